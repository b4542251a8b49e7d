/*
 * Device event giving a call manager ID, call leg ID and media IP addressing mode, on top of the
 * event call manager and device IDs handled by DeviceEvent.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceOpenMediaPortForCallEvent extends DeviceEvent {
	public int callManagerID;
	public int callLegID;
	public int mediaIPAddressingMode;

	/**
	 * The three fields stay 0. The same constant 276 goes to the superclass as in the full
	 * constructor.
	 */
	public DeviceOpenMediaPortForCallEvent()
	{
		super(276);
	}

	public DeviceOpenMediaPortForCallEvent(int eventCallManagerID, int deviceID, int callManagerID, int callLegID, int mediaIPAddressingMode)
	{
		super(276, eventCallManagerID, deviceID);

		this.callManagerID = callManagerID;
		this.callLegID = callLegID;
		this.mediaIPAddressingMode = mediaIPAddressingMode;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceOpenMediaPortForCallEvent.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
