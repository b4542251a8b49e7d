/*
 * Registration details for a device: addressing mode and addresses, login user and encoding,
 * policies, a nested multimedia capability with its bitmask, and a hunt log status.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceRegistrationInfo extends ProtocolElement {
	public int mediaTermination;
	public int activeIpAddrMode;
	public int ipV4Addr;
	public byte[] ipV6Addr;
	public UnicodeString unicodeLoginUserID;
	public int encodingType;
	public int CtiControllable;
	public int deviceUserPolicy;
	public int deviceAppPolicy;
	public int deviceMultiMediaCapabilityBitMask;
	/**
	 * A nested ProtocolElement, null until it is assigned.
	 */
	public DeviceMultiMediaCapability deviceMultiMediaCapability;
	public int huntLogStatus;

	private static final Field[] serializableFields = calculateSerializableFields(DeviceRegistrationInfo.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
