/*
 * Describes a response with code 71 that has no fields of its own and can be built with or without
 * an invoke id. The list of fields to serialize is set once when the class initializes and shared
 * by every instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallPlayToneResponse extends Response {
    
    public CallPlayToneResponse()
    {
        // Omits the invoke id, so only the code reaches the superclass.
        super(71);
    }
    
    public CallPlayToneResponse(int invokeId)
    {
        super(71, invokeId);
    }
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
    
    
    static Class callPlayToneResponseClass;
    private final static Field[] serializableFields = calculateSerializableFields(callPlayToneResponseClass == null ? (callPlayToneResponseClass = loadClass("com.cisco.cti.protocol.CallPlayToneResponse")) : callPlayToneResponseClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
