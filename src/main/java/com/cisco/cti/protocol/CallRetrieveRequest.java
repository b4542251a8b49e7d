/*
 * Request of type 78 with no fields beyond the device and call-leg identifiers that CallRequest
 * holds. Its serializable field list is computed once at class initialization and returned by
 * getSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * See {@link #CallRetrieveRequest()}
 */
public final class CallRetrieveRequest extends CallRequest {
    /**
     * The vendor extension does not add any additional data fields to the {@link CallRequest}.
     */
    public CallRetrieveRequest() {
        // Passes invoke ID 0 with type 78 and sets no call-leg identifiers.
        super(0, 78);
    }

    public CallRetrieveRequest(int invokeID, int callManagerID, int deviceID, int callLegCallManagerID,
            int callLegID) {
        // The invoke ID is the first argument and type code 78 the second, matching the parameter
        // order of CallRequest.
        super(invokeID, 78, callManagerID, deviceID, callLegCallManagerID, callLegID);
    }

    private static final Field[] serializableFieldCache = calculateSerializableFields(CallRetrieveRequest.cachedClass == null
            ? (CallRetrieveRequest.cachedClass = loadClass("com.cisco.cti.protocol.CallRetrieveRequest"))
            : CallRetrieveRequest.cachedClass);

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
