package com.cisco.services.CAPFClient.protocol;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Thrown when an object cannot be serialized, optionally naming the field
 * that caused the problem.
 *  
 */
public class SerializationException extends IOException
{
    /**
     * Names the failing field to make serialization errors traceable.
     */
    public SerializationException(Object o, Field f, String problem)
    {
        super("Couldn't serialize " + o + " because of an error with field " + f + ": " + problem);
    }

    public SerializationException(Object o, String problem)
    {
        super("Couldn't serialize " + o + ": " + problem);
    }
}
