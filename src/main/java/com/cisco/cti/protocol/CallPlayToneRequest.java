/*
 * Holds a request with code 70 that carries a tone and a direction as ints, plus the invoke,
 * object, client and connection ids and the extension data it passes to CallRequest. Its
 * serializable fields are found once, at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallPlayToneRequest extends CallRequest {
    public int tone;
    public int direction;
    
    public CallPlayToneRequest() {
        super(0, 70);
    }
    
    public CallPlayToneRequest(int invokeId, int objectId, int clientId, int connectionId, int extensionData, int tone, int direction) {
        // The invoke id goes first and the code second, the order CallRequest subclasses use. The
        // tone and direction ints are stored here with no range check.
        super(invokeId, 70, objectId, clientId, connectionId, extensionData);
        this.tone = tone;
        this.direction = direction;
    }
    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    static Class callPlayToneRequestClass;
    private final static Field[] serializableFields = calculateSerializableFields(callPlayToneRequestClass == null ? (callPlayToneRequestClass = loadClass("com.cisco.cti.protocol.CallPlayToneRequest")) : callPlayToneRequestClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
