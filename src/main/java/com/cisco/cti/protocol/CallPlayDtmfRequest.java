/*
 * Holds a request with code 68 that carries an array of DTMF digits and an int rate, along with
 * the ids and extension data passed to CallRequest. The fields to serialize are calculated once,
 * when the class initializes.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallPlayDtmfRequest extends CallRequest {
    public int[] dtmfDigits;
    public int rate;
    
    public CallPlayDtmfRequest() {
        // Leaves dtmfDigits null and rate 0, with 0 passed as the invoke id.
        super(0, 68);
    }
    
    public CallPlayDtmfRequest(int invokeId, int objectId, int clientId, int connectionId, int extensionData, int[] dtmfDigits, int rate) {
        super(invokeId, 68, objectId, clientId, connectionId, extensionData);
        // Keeps a reference to the caller's array rather than a copy, so changes the caller makes
        // later show up in this request. A null array is accepted.
        this.dtmfDigits = dtmfDigits;
        this.rate = rate;
    }
    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    static Class callPlayDtmfRequestClass;
    private final static Field[] serializableFields = calculateSerializableFields(callPlayDtmfRequestClass == null ? (callPlayDtmfRequestClass = loadClass("com.cisco.cti.protocol.CallPlayDtmfRequest")) : callPlayDtmfRequestClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
