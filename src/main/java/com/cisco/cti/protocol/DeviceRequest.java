/*
 * Abstract base for requests aimed at one device, adding a call manager ID and a device ID to
 * Request.
 */
package com.cisco.cti.protocol;

public abstract class DeviceRequest extends Request {
	public int callManagerID;
	public int deviceID;

	/**
	 * Leaves callManagerID and deviceID at 0. Subclasses call it from their no-argument
	 * constructors.
	 */
	public DeviceRequest(int requestID, int messageType)
	{
		super(requestID, messageType);

	}

	public DeviceRequest(int requestID, int messageType, int callManagerID, int deviceID)
	{
		super(requestID, messageType);

		this.callManagerID = callManagerID;
		this.deviceID = deviceID;
	}

}
