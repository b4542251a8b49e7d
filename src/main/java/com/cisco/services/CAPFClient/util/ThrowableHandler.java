/*
 * Rethrows errors the program cannot recover from and lets every other throwable pass. check tests
 * the throwable against a class table built when the class loads, traces any match and throws it
 * as an Error.
 */
package com.cisco.services.CAPFClient.util;

import com.cisco.services.tracing.Trace;

public final class ThrowableHandler
{
	private static Class[] unrecoverableTypes =
	{
			classForName( "java.lang.ThreadDeath" ),
	    	classForName( "java.lang.OutOfMemoryError" ),
	    	classForName( "java.lang.StackOverflowError" )
	};
	
	/*
	 **************************************************************************
	 *  Methods
	 **************************************************************************
	 */
    
	
	public static final void check( String process, Throwable throwable, Trace trace ) throws Error
	{
	    for ( int i=0; i<unrecoverableTypes.length; i++ )
	    {
			// isInstance also matches subclasses; if nothing matches, check returns normally and
			// the caller handles the throwable.
			if ( unrecoverableTypes[ i ].isInstance( throwable ) )
	        {
				trace.println( process + ": unrecoverable error (" + 
			    		unrecoverableTypes[ i ].getName() + ") occurred: " + throwable );
	        	
			    throw (Error)throwable;
	        }
	    }
	}
	// end of check() method...
	
	private static final Class classForName( String name )
	{
		try
		{
			return Class.forName( name );
		}
		catch ( ClassNotFoundException e )
		{
			// A missing class makes class loading fail, with the lookup failure kept as the cause.
			throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause( e );
		}
	}
	// end of (static) classForName() method...
    
}
