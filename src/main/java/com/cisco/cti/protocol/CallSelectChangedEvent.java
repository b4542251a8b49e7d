/*
 * Event of type 200 carrying calling and called party numbers and names, their unmodified and
 * globalized forms, Unicode names with locales, DN info and flags, plus callSelectStatus. Apart
 * from that field and the type code, it has the same fields as CallPrivacyChangedEvent. The full
 * constructor passes the call identifiers to CallEvent and copies each remaining argument onto its
 * field, while the no-argument form leaves them all at defaults. The serializable field list is
 * computed once at class initialization and returned as the same array each time.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallSelectChangedEvent extends CallEvent {

    public CallSelectChangedEvent() {
        // Fields stay null, 0 or false until they are assigned directly.
        super(200);
    }

    public CallSelectChangedEvent(int callManagerID, int callID, int deviceID, int lineID, String callingParty,
            String callingPartyName, String calledParty, String calledPartyName, int reason, boolean bPrivacy,
            boolean bRemoteInUse, int callSelectStatus, String unModifiedCallingParty, String unModifiedCalledParty,
            boolean callingPartyPi, boolean callingPartyNamePi, boolean calledPartyPi, boolean calledPartyNamePi,
            UnicodeString unicodeCallingPartyName, UnicodeString unicodeCalledPartyName, int unicodeCallingPartyLocale,
            int unicodeCalledPartyLocale, PartyDNInfo callingPartyDNInfo, PartyDNInfo calledPartyDNInfo,
            String globalizedCallingParty) {
        // callSelectStatus sits between bRemoteInUse and unModifiedCallingParty in the parameter
        // list, so a call copied from the CallPrivacyChangedEvent constructor must insert it
        // there.
        super(200, callManagerID, callID, deviceID, lineID);
        this.callingParty = callingParty;
        this.callingPartyName = callingPartyName;
        this.calledParty = calledParty;
        this.calledPartyName = calledPartyName;
        this.reason = reason;
        this.bPrivacy = bPrivacy;
        this.bRemoteInUse = bRemoteInUse;
        this.callSelectStatus = callSelectStatus;
        this.unModifiedCallingParty = unModifiedCallingParty;
        this.unModifiedCalledParty = unModifiedCalledParty;
        this.callingPartyPi = callingPartyPi;
        this.callingPartyNamePi = callingPartyNamePi;
        this.calledPartyPi = calledPartyPi;
        this.calledPartyNamePi = calledPartyNamePi;
        this.unicodeCallingPartyName = unicodeCallingPartyName;
        this.unicodeCalledPartyName = unicodeCalledPartyName;
        this.unicodeCallingPartyLocale = unicodeCallingPartyLocale;
        this.unicodeCalledPartyLocale = unicodeCalledPartyLocale;
        this.callingPartyDNInfo = callingPartyDNInfo;
        this.calledPartyDNInfo = calledPartyDNInfo;
        this.globalizedCallingParty = globalizedCallingParty;

    }

    public String callingParty;

    public String callingPartyName;

    public String calledParty;

    public String calledPartyName;

    public int reason;

    public boolean bPrivacy;

    public boolean bRemoteInUse;
    
    public int callSelectStatus;

    public String unModifiedCallingParty;

    public String unModifiedCalledParty;

    public boolean callingPartyPi;

    public boolean callingPartyNamePi;

    public boolean calledPartyPi;

    public boolean calledPartyNamePi;

    public UnicodeString unicodeCallingPartyName;

    public UnicodeString unicodeCalledPartyName;

    public int unicodeCallingPartyLocale;

    public int unicodeCalledPartyLocale;

    public PartyDNInfo callingPartyDNInfo;

    public PartyDNInfo calledPartyDNInfo;

    public String globalizedCallingParty;

    /**
     * Evaluated during class initialization while cachedClass, declared below without an
     * initializer, is still null, so the class is loaded by name once and that reference is kept.
     */
    private static final Field[] serializableFieldCache = calculateSerializableFields(CallSelectChangedEvent.cachedClass == null
            ? (CallSelectChangedEvent.cachedClass = loadClass("com.cisco.cti.protocol.CallSelectChangedEvent"))
            : CallSelectChangedEvent.cachedClass);

    final Field[] getSerializableFields() {
        return serializableFieldCache;
    }

    static Class cachedClass;

    /**
     * Rethrows a missing class as a NoClassDefFoundError with the original exception as its cause,
     * an unchecked error that the static initializer above is allowed to propagate.
     */
    static final Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
