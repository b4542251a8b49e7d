/*
 * Holds a call event with code 108 that carries a full snapshot of the parties on a call. Four
 * parties are described: calling, called, original called and last redirecting. Each has a number
 * string, a name, two Pi flags, a unicode name with its locale, and a PartyDNInfo. Only the
 * calling and called parties also have a Changed flag. Alongside these are far-end line data, hunt
 * member DN and partition pairs, pattern usage, the current device names, multimedia capabilities
 * and two UUID strings. All fields start at default values and are set directly, and the
 * serializable list is computed once when the class initializes.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class CallPartyInfoChangedEvent extends CallEvent {
    /**
     * Only the calling and called parties have a Changed flag; the original called and last
     * redirecting groups have none.
     */
    public boolean           callingPartyChanged;
    public String            callingParty;
    public String            callingPartyName;
    public boolean           calledPartyChanged;
    public String            calledParty;
    public String            calledPartyName;
    public String            originalCalledParty;
    public String            originalCalledPartyName;
    public String            lastRedirectingParty;
    public String            lastRedirectingPartyName;
    public int               farEndPointType;
    public int               reason;
    public boolean           bRemoteInUse;
    public boolean           bPrivacy;
    public String            unModifiedCallingParty;
    public String            unModifiedCalledParty;
    public String            unModifiedOriginalCalledParty;
    public String            unModifiedLastRedirectingParty;
    /**
     * Each of the four parties has two of these flags, one for its number and one for its name,
     * declared in the same party order as the strings above.
     */
    public boolean           callingPartyPi;
    public boolean           callingPartyNamePi;
    public boolean           calledPartyPi;
    public boolean           calledPartyNamePi;
    public boolean           originalCalledPartyPi;
    public boolean           originalCalledPartyNamePi;
    public boolean           lastRedirectingPartyPi;
    public boolean           lastRedirectingPartyNamePi;
    /**
     * Each unicode name below is paired, in the same order, with one of the four int locales that
     * follow it.
     */
    public UnicodeString     unicodeCallingPartyName;
    public UnicodeString     unicodeCalledPartyName;
    public UnicodeString     unicodeOriginalCalledPartyName;
    public UnicodeString     unicodelastRedirectingPartyName;
    public int               unicodeCallingPartyLocale;
    public int               unicodeCalledPartyLocale;
    public int               unicodeOriginalCalledPartyLocale;
    public int               unicodeLastRedirectingPartyLocale;
    public PartyDNInfo       callingPartyDNInfo;
    public PartyDNInfo       calledPartyDNInfo;
    public PartyDNInfo       originalCalledPartyDNInfo;
    public PartyDNInfo       lastRedirectingPartyDNInfo;
    public String            farEndLineIdDN;
    public String            farEndLineIdPartition;
    public String            globalizedCallingParty;
    /**
     * The cgpn and cdpn hunt member entries are each a DN string with a matching partition string,
     * kept side by side.
     */
    public String            cgpnHuntMemberDN;
    public String            cgpnHuntMemberPartition;
    public String            cdpnHuntMemberDN;
    public String            cdpnHuntMemberPartition;
    public int               cgpnPatternUsage;
    public int               cdpnPatternUsage;
    public String            currentCallingPartyDeviceName;
    public String            currentCalledPartyDeviceName;
    public int               callAttributeType;
    /**
     * For each side there is an int bit mask together with a DeviceMultiMediaCapability object,
     * and nothing here keeps the two in step.
     */
    public int               callingPartyMultiMediaCapBitMask;
    public int               calledPartyMultiMediaCapBitMask;
    public DeviceMultiMediaCapability callingPartyMultiMediaCapabilityInfo;
    public DeviceMultiMediaCapability calledPartyMultiMediaCapabilityInfo;
    public String            deviceUUID;
    public String            peerUUID;
    
    
    public CallPartyInfoChangedEvent()
    {
        // Only the code is set. Object fields stay null, ints 0 and booleans false until assigned.
        super(108);
    }
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
    
    static Class callPartyInfoChangedEventClass;
    private final static Field[] serializableFields = calculateSerializableFields(callPartyInfoChangedEventClass == null ? (callPartyInfoChangedEventClass = loadClass("com.cisco.cti.protocol.CallPartyInfoChangedEvent")) : callPartyInfoChangedEventClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
