/*
 * Holds the data of a feature-activated provider event as public fields: feature, call manager and
 * call identifiers, device name, call state, dialed digits, the identifiers of the activating
 * call, and calling, called and redirect party details. The fields are either set all at once by
 * the full constructor or assigned one by one after the no-argument constructor. Both constructors
 * give ProviderEvent the fixed code 133. The serializable field list is computed once when the
 * class initializes and handed back unchanged by getSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderFeatureActivatedEvent extends ProviderEvent {
    public int featureID; 

    public int globalCallManagerID; 

    public int globalCallID; 

    public String deviceName; 

    public int callState; 

    public String dialedDigits; 

    public int featureActivatingCallManagerID; 

    public int featureActivatingCallID; 

    public PartyInfo callingPartyInfo; 

    public PartyInfo calledPartyInfo; 

    public RedirectPartyInfo redirectPartyInfo; 

    public String globalizedCallingParty; 


    
    /**
     * Leaves every field at its default, 0 for the ints and null for the strings and party
     * objects, so callers must assign what they need afterwards.
     */
    public ProviderFeatureActivatedEvent() {
        super(133);
    }

    /**
     * Constructor with parameters
     */
    public ProviderFeatureActivatedEvent(int featureID, int globalCallManagerID, int globalCallID, String deviceName, int callState, String dialedDigits, int featureActivatingCallManagerID, int featureActivatingCallID, PartyInfo callingPartyInfo, PartyInfo calledPartyInfo, RedirectPartyInfo redirectPartyInfo, String globalizedCallingParty) {
        super(133);
        this.featureID = featureID;
        this.globalCallManagerID = globalCallManagerID;
        this.globalCallID = globalCallID;
        this.deviceName = deviceName;
        this.callState = callState;
        this.dialedDigits = dialedDigits;
        this.featureActivatingCallManagerID = featureActivatingCallManagerID;
        this.featureActivatingCallID = featureActivatingCallID;
        this.callingPartyInfo = callingPartyInfo;
        this.calledPartyInfo = calledPartyInfo;
        this.redirectPartyInfo = redirectPartyInfo;
        this.globalizedCallingParty = globalizedCallingParty;
    }

    /**
     * Returns the same cached array to every caller and every instance, so changing its elements
     * would affect all of them.
     */
    final Field[] getSerializableFields() {
        return serializableFields;
    }

    /**
     * Runs once at class initialization; ownClass has not been set yet, so loadClass fills it
     * before the field list is computed.
     */
    private static final Field[] serializableFields = calculateSerializableFields((ProviderFeatureActivatedEvent.ownClass == null) ? (ProviderFeatureActivatedEvent.ownClass = loadClass("com.cisco.cti.protocol.ProviderFeatureActivatedEvent")) : ProviderFeatureActivatedEvent.ownClass);
    /**
     * Declared below serializableFields with no initializer, so the value stored above survives;
     * adding "= null" here would clear it again once the earlier initializer had run.
     */
    static Class ownClass;

    static final Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A checked exception cannot leave a static initializer, so the failure is rethrown as
            // an unchecked error with the original kept as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
