/*
 * Response of type 77 with no fields of its own. It is built either from the type code alone or
 * with the invoke ID of the request it answers, and its serializable field list is cached once at
 * class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * See {@link #CallRedirectResponse()}
 */
public final class CallRedirectResponse extends Response {
    /**
     * The vendor extension does not add any additional data fields to the {@link Response}.
     */
    public CallRedirectResponse() {
        super(77);
    }

    public CallRedirectResponse(int invokeID) {
        // Here the type code comes before the invoke ID, the reverse of the request constructors,
        // which take the invoke ID first.
        super(77, invokeID);
    }

    private static final Field[] serializableFieldCache = calculateSerializableFields(CallRedirectResponse.cachedClass == null
            ? (CallRedirectResponse.cachedClass = loadClass("com.cisco.cti.protocol.CallRedirectResponse"))
            : CallRedirectResponse.cachedClass);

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
