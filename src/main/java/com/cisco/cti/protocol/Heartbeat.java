/*
 * Message with no fields of its own, built only through a no-argument constructor that passes 120
 * to Message. Its cached field list is computed once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class Heartbeat extends Message
{
	public Heartbeat()
	{
		super(120);
	}

	private static final Field[] serializableFields = calculateSerializableFields(Heartbeat.class$com$cisco$cti$protocol$Heartbeat == null ? (Heartbeat.class$com$cisco$cti$protocol$Heartbeat = class$("com.cisco.cti.protocol.Heartbeat")) : Heartbeat.class$com$cisco$cti$protocol$Heartbeat);

	final Field[] getSerializableFields()
	{
		return serializableFields;
	}

	// Resolves a class by name for the lazily cached class reference
	final static Class class$(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException _e)
		{
			// Rethrows a lookup failure as NoClassDefFoundError and keeps the original exception
			// as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_e);
		}
	}

	static Class class$com$cisco$cti$protocol$Heartbeat;
}
