/*
 * An IOException whose message names the object that failed to serialize, and optionally the
 * offending field, ahead of the caller's detail text.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class SerializationException extends java.io.IOException {
	public SerializationException( Object object, Field field, String message) {
		super( "Couldn't serialize "+ object +" because of an error with field "+ field +": "+ message);
	}

	public SerializationException( Object object, String message) {
		super( "Couldn't serialize "+ object +": "+ message);
	}
}
