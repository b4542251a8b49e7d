/*
 * Base for events tied to a device. It adds call manager and device identifiers to the event code
 * that is passed to Event.
 */
package com.cisco.cti.protocol;

public abstract class DeviceEvent extends Event {
	public int deviceCallManagerID;
	public int deviceID;

	public DeviceEvent(int id) {
		super(id);
	}

	public DeviceEvent(int id, int deviceCallManagerID, int deviceID) {
		super(id);
		this.deviceCallManagerID = deviceCallManagerID;
		this.deviceID = deviceID;
	}
}
