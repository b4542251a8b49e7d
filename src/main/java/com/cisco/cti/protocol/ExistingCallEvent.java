/*
 * Line event message, type code 49, describing one existing call on a line: call and leg ids,
 * party numbers and names, state, media, conference, security, hunt member and multimedia
 * capability details. It has only a no-argument constructor, so every field is set by direct
 * assignment after construction. The reflected field list is computed once when the class
 * initializes and returned for every instance.
 */
package com.cisco.cti.protocol;

/**
	 * This event provides information about an existing call on a line.
	 */
public final class ExistingCallEvent extends LineEvent {

	/**
	 * Public fields start at Java defaults of false, 0 or null, so an unset field cannot be told
	 * apart from one set to those values.
	 */
	public boolean lineHandleSpecified;
	public String deviceName;
	public int callCallManagerID;
	public int callLegID;
	public int globalCallManagerID;
	public int callID;
	/**
	 * Calling, called, original called and last redirecting parties each recur below in parallel
	 * fields for name, unmodified number, presentation flags, unicode name, locale and DN info.
	 */
	public String callingParty;
	public String calledParty;
	public String originalCalledParty;
	public String lastRedirectingParty;
	public int state;
	public int origin;
	public byte[] userData;
	public int auxiliaryData;
	public int farEndpointCallManagerID;
	public int farEndpointType;
	public int reason;
	public int cause;
	public ParticipantInfo[] participantsInfo;
	public String callingPartyName;
	public String calledPartyName;
	public String originalCalledPartyName;
	public String lastRedirectingPartyName;
	public String callingPartyDeviceName;
	public ParticipantInfo controllerParticipant;
	public String mediaDeviceName;
	public int mediaResourceId;
	public boolean mediaTransmitActive;
	public boolean mediaReceiveActive;
	public boolean bRemoteInUse;
	public int parentCallManagerID;
	public int parentCallID;
	public boolean bPrivacy;
	public int callSelectStatus;
	public String unModifiedCallingParty;
	public String unModifiedCalledParty;
	public String unModifiedOriginalCalledParty;
	public String unModifiedLastRedirectingParty;
	/**
	 * Flags come in pairs: each party has one for its number and one for its name.
	 */
	public boolean callingPartyPi;
	public boolean callingPartyNamePi;
	public boolean calledPartyPi;
	public boolean calledPartyNamePi;
	public boolean originalCalledPartyPi;
	public boolean originalCalledPartyNamePi;
	public boolean lastRedirectingPartyPi;
	public boolean lastRedirectingPartyNamePi;
	public UnicodeString unicodeCallingPartyName;
	public UnicodeString unicodeCalledPartyName;
	public UnicodeString unicodeOriginalCalledPartyName;
	public UnicodeString unicodelastRedirectingPartyName;
	public int unicodeCallingPartyLocale;
	public int unicodeCalledPartyLocale;
	public int unicodeOriginalCalledPartyLocale;
	public int unicodeLastRedirectingPartyLocale;
	public PartyDNInfo callingPartyDNInfo;
	public PartyDNInfo calledPartyDNInfo;
	public PartyDNInfo originalCalledPartyDNInfo;
	public PartyDNInfo lastRedirectingPartyDNInfo;
	public boolean bHoldReversionDelivered;
	public String localConferenceBridgeId;
	public String localConferenceBridgeName;
	public boolean bAdvanceAdhocConference;
	public int ctiCallType;
	/**
	 * The calling party address is held both as an int here and as a byte array below, alongside
	 * an addressing mode field.
	 */
	public int callingPartyIpAddr;
	public int overallCallSecurityStatus;
	public String farEndLineIdDN;
	public String farEndLineIdPartition;
	public boolean callPresentable;
	public int featurePriority;
	public String globalizedCallingParty;
	public byte[] callingPartyIpAddr_v6;
	public int callingPartyIpAddressingMode;
	public boolean consultSetupbyRollover;
	public String uniqueProtocolCallReference;
	public String cgpnHuntMemberDN;
	public String cgpnHuntMemberPartition;
	public String cdpnHuntMemberDN;
	public String cdpnHuntMemberPartition;
	public int cgpnPatternUsage;
	public int cdpnPatternUsage;
	public String calledPartyDeviceName;
	public String localConferenceBridgePartition;
	public int callingPartyMultiMediaCapBitMask;
	public int calledPartyMultiMediaCapBitMask;
	public DeviceMultiMediaCapability callingPartyMultiMediaCapabilityInfo;
	public DeviceMultiMediaCapability calledPartyMultiMediaCapabilityInfo;
	public String deviceUUID;
	public String peerUUID;
	public ExistingCallEvent() {
		// Sets only the type code; no parameterized constructor exists for this message.
		super(49);
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ExistingCallEvent.existingCallEventClass == null
		? (existingCallEventClass = loadClass("com.cisco.cti.protocol.ExistingCallEvent")) : ExistingCallEvent.existingCallEventClass);

	static Class existingCallEventClass;
	/**
	 * Called only from the serializableFields initializer; wraps ClassNotFoundException as the
	 * cause of a NoClassDefFoundError.
	 */
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
