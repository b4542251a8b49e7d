/*
 * Event message of type 178 carrying a call's calling and called party numbers and names, their
 * unmodified and globalized forms, Unicode names with locales, DN info and privacy flags. The
 * no-argument constructor yields an empty event whose public fields are assigned directly, while
 * the full constructor sets the call identifiers through CallEvent and copies each remaining
 * argument onto its field. A static initializer computes the serializable field list once, and
 * getSerializableFields returns that same array on every call.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallPrivacyChangedEvent extends CallEvent {

    public String callingParty;

    public String callingPartyName;

    public String calledParty;

    public String calledPartyName;

    public int reason;

    public boolean bPrivacy;

    public boolean bRemoteInUse;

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
     * Leaves every field declared here at its Java default (null, 0 or false) until a caller
     * assigns it.
     */
    public CallPrivacyChangedEvent() {
        super(178);
    }

    public CallPrivacyChangedEvent(int callManagerID, int callID, int deviceID, int lineID, String callingParty,
            String callingPartyName, String calledParty, String calledPartyName, int reason, boolean bPrivacy,
            boolean bRemoteInUse, String unModifiedCallingParty, String unModifiedCalledParty, boolean callingPartyPi,
            boolean callingPartyNamePi, boolean calledPartyPi, boolean calledPartyNamePi,
            UnicodeString unicodeCallingPartyName, UnicodeString unicodeCalledPartyName, int unicodeCallingPartyLocale,
            int unicodeCalledPartyLocale, PartyDNInfo callingPartyDNInfo, PartyDNInfo calledPartyDNInfo,
            String globalizedCallingParty) {
        // Only the type code and the four identifiers go to CallEvent; the UnicodeString and
        // PartyDNInfo arguments are stored by reference, so the event shares those objects with
        // the caller.
        super(178, callManagerID, callID, deviceID, lineID);
        this.callingParty = callingParty;
        this.callingPartyName = callingPartyName;
        this.calledParty = calledParty;
        this.calledPartyName = calledPartyName;
        this.reason = reason;
        this.bPrivacy = bPrivacy;
        this.bRemoteInUse = bRemoteInUse;
        this.unModifiedCallingParty = unModifiedCallingParty;
        this.unModifiedCalledParty = unModifiedCalledParty;
        this.callingPartyPi = callingPartyPi;
        this.callingPartyNamePi = callingPartyNamePi;
        this.calledPartyPi = calledPartyPi;
        this.calledPartyNamePi = calledPartyNamePi;
        this.unicodeCallingPartyName = unicodeCallingPartyName;
        this.unicodeCalledPartyName = unicodeCalledPartyName;
        // These two locale assignments run in the reverse of the parameter order, but each still
        // lands on its own field.
        this.unicodeCalledPartyLocale = unicodeCalledPartyLocale;
        this.unicodeCallingPartyLocale = unicodeCallingPartyLocale;
        this.callingPartyDNInfo = callingPartyDNInfo;
        this.calledPartyDNInfo = calledPartyDNInfo;
        this.globalizedCallingParty = globalizedCallingParty;
    }

    /**
     * Runs during class initialization, before cachedClass below is assigned, so the null branch
     * loads the class by name and stores it; cachedClass has no initializer of its own, so the
     * stored value is not reset afterwards.
     */
    private static final Field[] serializableFieldCache = calculateSerializableFields(CallPrivacyChangedEvent.cachedClass == null
            ? (CallPrivacyChangedEvent.cachedClass = loadClass("com.cisco.cti.protocol.CallPrivacyChangedEvent"))
            : CallPrivacyChangedEvent.cachedClass);

    final Field[] getSerializableFields() {
        return serializableFieldCache;
    }

    static Class cachedClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
     * original cause, which lets the call sit in a static field initializer; a failure there stops
     * the class from initializing.
     */
    static final Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
