/*
 * Abstract base for device responses. It stores a call manager ID and a device ID after Response
 * takes the message type and request ID.
 */
package com.cisco.cti.protocol;

public abstract class DeviceResponse extends Response {
	public int callManagerID;
	public int deviceID;

	public DeviceResponse(int messageType)
	{
		super(messageType);

	}

	public DeviceResponse(int messageType, int requestID, int callManagerID, int deviceID)
	{
		super(messageType, requestID);

		this.callManagerID = callManagerID;
		this.deviceID = deviceID;
	}

}
