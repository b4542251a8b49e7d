/*
 * Holds a feature identifier and a reason code as a provider event with code 154. The serializable
 * field list is computed once at class initialization through the inherited
 * calculateSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderFeatureActivationUnRegisteredEvent extends ProviderEvent {
    public int featureID; 

    public int reason; 


    
    public ProviderFeatureActivationUnRegisteredEvent() {
        // Delegates to the two-argument constructor, so a default instance holds featureID 154 and
        // reason 0, not zeros.
        this(154, 0);
    }

    /**
     * Constructor with parameters
     */
    public ProviderFeatureActivationUnRegisteredEvent(int featureID, int reason) {
        super(154);
        this.featureID = featureID;
        this.reason = reason;
    }

    final Field[] getSerializableFields() {
        return serializableFields;
    }

    /**
     * ownClass is still null when this runs, so loadClass sets it and this class is what the
     * fields are computed from.
     */
    private static final Field[] serializableFields = calculateSerializableFields((ProviderFeatureActivationUnRegisteredEvent.ownClass == null) ? (ProviderFeatureActivationUnRegisteredEvent.ownClass = loadClass("com.cisco.cti.protocol.ProviderFeatureActivationUnRegisteredEvent")) : ProviderFeatureActivationUnRegisteredEvent.ownClass);
    static Class ownClass;

    static final Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
