/*
 * Holds a response with code 142 that carries two strings, ParkedAt and ParkedAtPartition. It can
 * be built empty or with an invoke id and both strings. Its serializable field array is computed
 * once, at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class CallParkResponse extends Response {
    public String ParkedAt;
    public String ParkedAtPartition;
    
    public CallParkResponse() {
        super(142);
    }
    
    public CallParkResponse(int invokeId, String ParkedAt, String ParkedAtPartition) {
        // The code goes first, then the invoke id. Neither string is checked, so null is stored as
        // null.
        super(142, invokeId);
        this.ParkedAt = ParkedAt;
        this.ParkedAtPartition = ParkedAtPartition;
    }
    
    /**
     * Final, although the class itself can be subclassed; a subclass would still get this class's
     * field list.
     */
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    static Class callParkResponseClass;
    private final static Field[] serializableFields = calculateSerializableFields(callParkResponseClass == null ? (callParkResponseClass = loadClass("com.cisco.cti.protocol.CallParkResponse")) : callParkResponseClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
