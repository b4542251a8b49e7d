/*
 * Builds a request with code 127 and no payload fields. The two constructors differ only in the
 * request id they hand to Request. The field list is cached once at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderGetCapabilitiesRequest extends Request {

    /**
     * Passes request id 0.
     */
    public ProviderGetCapabilitiesRequest() {
        super(0, 127);
    }

    public ProviderGetCapabilitiesRequest(int requestId) {
        super(requestId, 127);
    }

    final Field[] getSerializableFields()
    {
        return serializableFields;
    }

    /**
     * A Field array caching the serializable fields for this class
     */
    private final static Field[] serializableFields = calculateSerializableFields(
            ProviderGetCapabilitiesRequest.ownClass == null ? (ProviderGetCapabilitiesRequest.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetCapabilitiesRequest")) : ProviderGetCapabilitiesRequest.ownClass);
    /**
     * Assigned by the serializableFields initializer above it; having no initializer of its own
     * keeps that value from being overwritten.
     */
    static Class ownClass;

    static final Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The lookup failure stays attached as the cause of the unchecked error thrown from
            // class initialization.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(
                    e);
        }
    }
}
