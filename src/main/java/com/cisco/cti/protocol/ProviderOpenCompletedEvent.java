/*
 * Provider event with code 126; the constructor sets none of the public fields, so heartbeat
 * values, counts, the failure description and the cluster ID keep their defaults until filled in
 * after construction.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderOpenCompletedEvent extends ProviderEvent {
	
	public int reason;
	public int sequenceNumber;
	public String providerInfoString;
	public int clientHeartbeat;	
	public int serverHeartbeat;	
	public String failureDescription;
	public boolean bMonitorCallParkDNs;
	public int providerId;
	public int precedenceValue;
	public boolean canSupportIPv6;
	/**
	 * Unlike the other text fields here, this one is a UnicodeString rather than a String.
	 */
	public UnicodeString loginUserName;
	public int daysUntilPasswordExpiry;
	public int totalControllableDevices;
	public String clusterID;

	public ProviderOpenCompletedEvent() {
		super(126);
	}

	
	private static final Field[] serializableFields = calculateSerializableFields(ProviderOpenCompletedEvent.class);
	final Field[] getSerializableFields() {return serializableFields;}

}
