/*
 * Device event with an int reason code. Both constructors send the same constant 111 to
 * DeviceEvent, and the no-argument one leaves reason at 0.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceOutOfServiceEvent extends DeviceEvent {
	public int reason;

	public DeviceOutOfServiceEvent()
	{
		super(111);
	}

	public DeviceOutOfServiceEvent(int eventCallManagerID, int deviceID, int reason)
	{
		super(111, eventCallManagerID, deviceID);

		this.reason = reason;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceOutOfServiceEvent.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
