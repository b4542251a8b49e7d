/*
 * Two-int handle for a device, compared by both ids; DeviceMap stores it as the value paired with
 * each open Device.
 */
package com.cisco.cti.client.implementation;

/**
 * The device handle identifies a device on the CTI, used for device tracking.  
 */

public final class DeviceHandle
{
	final int deviceManagerId;
	final int deviceId;

	DeviceHandle(int managerId, int deviceId)
	{
		this.deviceManagerId = managerId;
		this.deviceId = deviceId;
	}

	DeviceHandle()
	{
		this(0, 0);
	}

	public final boolean equals(Object o)
	{
		if(o == null || !(o instanceof DeviceHandle))
		{
			return false;
		}

		DeviceHandle h = (DeviceHandle) o;

		return (this.deviceId == h.deviceId) && (this.deviceManagerId == h.deviceManagerId);
	}

	public final String toString()
	{
		return "(" + deviceManagerId + "," + deviceId + ")";
	}

	/**
	 * Only deviceId feeds the hash, which stays consistent with equals because equal handles share
	 * deviceId.
	 */
	public final int hashCode()
	{
		return deviceId;
	}
}
