/*
 * Request of type 233 that adds tone and invocationType to the device and call-leg identifiers
 * kept by CallRequest. The serializable field list is computed once at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallRecordingStartRequest extends CallRequest {
    public CallRecordingStartRequest(int invokeID, int callManagerID, int deviceID, int callLegCallManagerID,
                                     int callLegID, int tone, int invocationType) {
        // The invoke ID comes before the type code here, and callLegCallManagerID and callLegID
        // are stored by CallRequest rather than in this class.
        super(invokeID, 233, callManagerID, deviceID, callLegCallManagerID, callLegID);
        this.tone = tone;
        this.invocationType = invocationType;
    }
    
    public CallRecordingStartRequest() {
        // Uses invoke ID 0 and leaves tone and invocationType at 0 until they are assigned.
        super(0, 233);
    }

    public int tone;
    public int invocationType;

    private static final Field[] serializableFieldCache = calculateSerializableFields(CallRecordingStartRequest.cachedClass == null
            ? (CallRecordingStartRequest.cachedClass = loadClass("com.cisco.cti.protocol.CallRecordingStartRequest"))
            : CallRecordingStartRequest.cachedClass);

    final Field[] getSerializableFields() {
        return serializableFieldCache;
    }

    static Class cachedClass;

    static final Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
