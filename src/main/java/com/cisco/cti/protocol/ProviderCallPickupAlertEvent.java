/*
 * Event describing a pickup alert: a group number and partition, a global call manager and call ID
 * pair, and matching sets of calling and called party details. Its only constructor passes code
 * 264 and sets nothing else, so every field holds its Java default of null, 0 or false until it is
 * assigned.
 */
package com.cisco.cti.protocol;

public final class ProviderCallPickupAlertEvent extends ProviderEvent {
	public int transactionID;
	public String pickupGroupNumber;
	public String pickupGroupPartition;

	public int globalCallManagerID;
	public int globalCallID;

	public String callingParty;
	public String unmodifiedCallingParty;
	public String callingPartyName;
	public UnicodeString callingPartyUnicodeDisplayName;
	public boolean callingPartyPi;
	public boolean callingPartyNamePi;
	public int callingPartyLocale;
	public PartyDNInfo callingPartyDNInfo;

	/**
	 * These called-party fields mirror the eight calling-party fields above one for one, followed
	 * by farEndpointType.
	 */
	public String calledParty;
	public String unmodifiedCalledParty;
	public String calledPartyName;
	public UnicodeString calledPartyUnicodeDisplayName;
	public boolean calledPartyPi;
	public boolean calledPartyNamePi;
	public int calledPartyLocale;
	public PartyDNInfo calledPartyDNInfo;
	public int farEndpointType;

	public ProviderCallPickupAlertEvent() {
		super(264);
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderCallPickupAlertEvent.class);
}
