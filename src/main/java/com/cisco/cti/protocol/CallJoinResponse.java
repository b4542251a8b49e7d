/*
 * Describes a response with code 175 that adds no fields to those of Response. The list of fields
 * to serialize is built once, when the class is initialized, from the class's own Class object,
 * and every call to getSerializableFields returns that same array.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallJoinResponse extends Response {
    public CallJoinResponse() {
        super(175);
    }
    
    public CallJoinResponse(int invokeId) {
        super(175, invokeId);
    }
    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    /**
     * Holds this class's own Class object. It is assigned only by the initializer below, so it is
     * still null during class initialization and the lookup by name runs once.
     */
    static Class callJoinResponseClass;
    private final static Field[] serializableFields = calculateSerializableFields(callJoinResponseClass == null ? (callJoinResponseClass = loadClass("com.cisco.cti.protocol.CallJoinResponse")) : callJoinResponseClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error with the lookup failure as its cause, so static initialization
            // fails with this error itself rather than one that wraps it.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
