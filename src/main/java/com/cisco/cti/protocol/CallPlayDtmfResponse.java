/*
 * Describes a response with code 69 that holds no fields of its own, built with or without an
 * invoke id. Its serializable field array is computed once at class initialization and returned by
 * getSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallPlayDtmfResponse extends Response {
    
    public CallPlayDtmfResponse()
    {
        super(69);
    }
    
    public CallPlayDtmfResponse(int invokeId)
    {
        // The code comes first and the invoke id second, the same order as the other Response
        // subclasses.
        super(69, invokeId);
    }
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
    
    
    static Class callPlayDtmfResponseClass;
    private final static Field[] serializableFields = calculateSerializableFields(callPlayDtmfResponseClass == null ? (callPlayDtmfResponseClass = loadClass("com.cisco.cti.protocol.CallPlayDtmfResponse")) : callPlayDtmfResponseClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
