/*
 * Request of type 76 asking to redirect a call leg to redirectAddress, with options such as the
 * calling search space, redirect reason, modified calling party, feature codes, priority, optional
 * XML data and a device name. The full constructor hands the invoke ID, device and call-leg
 * identifiers to CallRequest and stores the rest here; the no-argument form leaves everything at
 * defaults for later assignment. The serializable field list is computed once when the class
 * initializes.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallRedirectRequest extends CallRequest {

    public CallRedirectRequest() {
        // Passes invoke ID 0 with type 76; every field below stays null, 0 or false until set.
        super(0, 76);
    }

    public CallRedirectRequest(int invokeID, int callManagerID, int deviceID, int callLegCallManagerID,
            int callLegID, String redirectAddress, boolean unconditional, int callingSearchSpace,
            int calledAddressOption, int redirectReason, String preferredOriginalCalledParty,
            String modifiedCallingParty, int modifiedCallingPartyReason, String facCode, String cmcCode,
            int featurePriority, byte[] applicationXMLData, String deviceName) {
        super(invokeID, 76, callManagerID, deviceID, callLegCallManagerID, callLegID);
        this.redirectAddress = redirectAddress;
        this.unconditional = unconditional;
        this.callingSearchSpace = callingSearchSpace;
        this.calledAddressOption = calledAddressOption;
        this.redirectReason = redirectReason;
        this.preferredOriginalCalledParty = preferredOriginalCalledParty;
        this.modifiedCallingParty = modifiedCallingParty;
        this.modifiedCallingPartyReason = modifiedCallingPartyReason;
        this.facCode = facCode;
        this.cmcCode = cmcCode;
        this.featurePriority = featurePriority;
        // The array is stored by reference, not cloned, so any later change the caller makes to it
        // also changes this request.
        this.applicationXMLData = applicationXMLData;
        this.deviceName = deviceName;
    }

    public String redirectAddress;
    public boolean unconditional;
    public int callingSearchSpace;
    public int calledAddressOption;
    public int redirectReason;
    public String preferredOriginalCalledParty;
    public String modifiedCallingParty;
    public int modifiedCallingPartyReason;
    public String facCode;
    public String cmcCode;
    public int featurePriority;
    public byte [] applicationXMLData;
    public String deviceName;

    /**
     * cachedClass is declared later and is still null at this point, so the class is loaded by
     * name here and kept in that field.
     */
    private static final Field[] serializableFieldCache = calculateSerializableFields(CallRedirectRequest.cachedClass == null
            ? (CallRedirectRequest.cachedClass = loadClass("com.cisco.cti.protocol.CallRedirectRequest"))
            : CallRedirectRequest.cachedClass);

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
