/*
 * Provider event, built with constant 15, that describes a registered device. It holds the device
 * info, login user, controllability, IPv4 and IPv6 addresses, addressing mode and user and
 * application policies.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Not final. Because getSerializableFields is final, a subclass would still return this class's
 * cached field array.
 */
public class DeviceRegisteredEvent extends ProviderEvent {
	public DeviceInfo deviceInfo;
	public boolean loginAllowed;
	public UnicodeString loginUserID;
	public boolean controllable;
	public int reason;
	public int registrationType;
	public int unicodeEnabled;
	public int ctiControl;
	public int ipV4addr;
	public byte[] ipV6addr;
	public int activeIPAddrMode;
	public int deviceUserPolicy;
	public int deviceAppPolicy;
	public int deviceControlFlagBitMask;

	public DeviceRegisteredEvent()
	{
		super(15);
	}

	public DeviceRegisteredEvent(DeviceInfo deviceInfo, boolean loginAllowed, UnicodeString loginUserID, boolean controllable, int reason, int registrationType, int unicodeEnabled, int ctiControl, int ipV4addr, byte[] ipV6addr, int activeIPAddrMode, int deviceUserPolicy, int deviceAppPolicy)
	{
		// deviceControlFlagBitMask has no constructor parameter and stays 0 unless it is assigned
		// afterwards.
		super(15);

		this.deviceInfo = deviceInfo;
		this.loginAllowed = loginAllowed;
		this.loginUserID = loginUserID;
		this.controllable = controllable;
		this.reason = reason;
		this.registrationType = registrationType;
		this.unicodeEnabled = unicodeEnabled;
		this.ctiControl = ctiControl;
		this.ipV4addr = ipV4addr;
		// The ipV6addr array is kept by reference, not copied.
		this.ipV6addr = ipV6addr;
		this.activeIPAddrMode = activeIPAddrMode;
		this.deviceUserPolicy = deviceUserPolicy;
		this.deviceAppPolicy = deviceAppPolicy;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceRegisteredEvent.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
