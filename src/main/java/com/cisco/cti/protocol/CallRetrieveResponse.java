/*
 * Response of type 79 with no fields of its own, built either from the type code alone or with the
 * invoke ID of the request it answers. Its serializable field list is computed once at class
 * initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * See {@link #CallRetrieveResponse()}
 */
public final class CallRetrieveResponse extends Response {
    /**
     * The vendor extension does not add any additional data fields to the {@link Response}.
     */
    public CallRetrieveResponse() {
        super(79);
    }

    public CallRetrieveResponse(int invokeID) {
        // The type code comes first and the invoke ID second, the opposite of the order used by
        // the request constructors.
        super(79, invokeID);
    }

    private static final Field[] serializableFieldCache = calculateSerializableFields(CallRetrieveResponse.cachedClass == null
            ? (CallRetrieveResponse.cachedClass = loadClass("com.cisco.cti.protocol.CallRetrieveResponse"))
            : CallRetrieveResponse.cachedClass);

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
