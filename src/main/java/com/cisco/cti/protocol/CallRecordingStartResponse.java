package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * See {@link #CallRecordingStartResponse()}
 */
public final class CallRecordingStartResponse extends Response {
    /**
     * The vendor extension does not add any additional data fields to the {@link Response}.
     */
    public CallRecordingStartResponse() {
        // Type 234 is the reply paired with request type 233; there is no invoke-ID constructor,
        // so the ID is set elsewhere.
        super(234);
    }

    /**
     * Cached once per class; the response adds no fields of its own, so the list holds only
     * inherited ones.
     */
    private static final Field[] serializableFieldCache = calculateSerializableFields(CallRecordingStartResponse.cachedClass == null
            ? (CallRecordingStartResponse.cachedClass = loadClass("com.cisco.cti.protocol.CallRecordingStartResponse"))
            : CallRecordingStartResponse.cachedClass);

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
