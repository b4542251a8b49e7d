/*
 * Call event with code 281 that reports a call state, cause and reason, forwarding details,
 * including a nested PartyDNInfo_V2, and hunt member DNs and partitions. With only a no-argument
 * constructor, every field is filled in after the object is created.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallStateChangedEvent_V2 extends CallEvent{
	public int state;
	public int cause;
	public String fwdDestinationAddress;
	public PartyDNInfo_V2 fwdDestinationPartyDNInfo;
	public int reason;
	public boolean bRemoteInUse;
	public int overallCallSecurityStatus;
	public boolean bIsConsultSetupByRollover;
	public boolean bCallClearedByHuntList;
	public String cgpnHuntMemberDN;
	public String cgpnHuntMemberPartition;
	public String cdpnHuntMemberDN;
	public String cdpnHuntMemberPartition;

	public CallStateChangedEvent_V2() {
		super(281);
	}

	private static final Field[] serializableFields = calculateSerializableFields(CallStateChangedEvent_V2.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
