/*
 * Rethrows a fixed set of fatal error types after logging them, so catch-all handlers cannot
 * swallow them; any other throwable returns normally for the caller to handle.
 */
package com.cisco.cti.util;

import com.cisco.services.tracing.Trace;

public final class ThrowableHandler
{
	private static Class[] unrecoverableTypes = { // errors treated as unrecoverable
	loadClass("java.lang.ThreadDeath"), loadClass("java.lang.OutOfMemoryError"), loadClass("java.lang.StackOverflowError"),};

	public static final void check(final String source, final Throwable e, final Trace errorTrace) throws Error
	{
		for (int i = 0; i < unrecoverableTypes.length; i++)
		{
			if (unrecoverableTypes[i].isInstance(e))
			{
				errorTrace.println(source + ": unrecoverable error (" + unrecoverableTypes[i].getName() + ") occurred: " + e);
				throw (Error) e;
			}
		}
	}

	private static final Class loadClass(final String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (final ClassNotFoundException e)
		{
			// A missing class fails this class's initialization, with the lookup error as cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
