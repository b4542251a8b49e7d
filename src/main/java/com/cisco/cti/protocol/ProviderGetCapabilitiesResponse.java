/*
 * Carries a ProviderCapabilitiesInfo back as a response with code 128. The field is either given
 * to the constructor together with a request id or left null by the no-argument form. Serializable
 * fields are cached once at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderGetCapabilitiesResponse extends Response{

    /**
     * Null when the no-argument constructor is used.
     */
    public ProviderCapabilitiesInfo providerCapabilitiesInfo;

    
    public ProviderGetCapabilitiesResponse() {
        super(128);
    }

    /**
     * Constructor with parameters
     * @param requestID
     * @param providerCapabilitiesInfo
     */
    public ProviderGetCapabilitiesResponse(int requestID, ProviderCapabilitiesInfo providerCapabilitiesInfo) {
    	// Response takes the code first and the request id second, the reverse of the order that
    	// Request subclasses use.
    	super(128, requestID);
    	this.providerCapabilitiesInfo = providerCapabilitiesInfo;
    }

    final Field[] getSerializableFields()
    {
        return serializableFields;
    }

    /**
     * A Field array caching the serializable fields for this class
     */
    private final static Field[] serializableFields = calculateSerializableFields(
            ProviderGetCapabilitiesResponse.ownClass == null ? (ProviderGetCapabilitiesResponse.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetCapabilitiesResponse")) : ProviderGetCapabilitiesResponse.ownClass);
    /**
     * Set by the serializableFields initializer during class initialization, because it starts out
     * null.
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
            // Wraps the checked exception so it can leave the static field initializer.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(
                    e);
        }
    }
}
