/*
 * Request to register a device by name under message type 18. It carries the device's IPv4
 * address, RTP port, media specification timeout, media capabilities, event filter, registration
 * type, failure close delay, algorithm IDs, IPv6 RTP destination and active addressing mode. The
 * full constructor copies each argument into the public field of the same name.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceRegisterDeviceRequest extends Request {
	public String deviceName;
	public int ipAddr;
	public int rtpPortNumber;
	public int mediaSpecificationTimeout;
	public MediaCapability[] mediaCaps;
	public DeviceEventFilter filter;
	public int mediaRegistrationType;
	public int failureCloseDelay;
	public int[] algorithmIDs;
	public RTPDestinationV6 rtpDest_v6;
	public int activeIpAddressingMode;

	public DeviceRegisterDeviceRequest()
	{
		// Request ID is 0, every int field is 0 and every reference, including both arrays, is
		// null.
		super(0, 18);
	}

	public DeviceRegisterDeviceRequest(int requestID, String deviceName, int ipAddr, int rtpPortNumber, int mediaSpecificationTimeout, MediaCapability[] mediaCaps, DeviceEventFilter filter, int mediaRegistrationType, int failureCloseDelay, int[] algorithmIDs, RTPDestinationV6 rtpDest_v6, int activeIpAddressingMode)
	{
		super(requestID, 18);

		this.deviceName = deviceName;
		this.ipAddr = ipAddr;
		this.rtpPortNumber = rtpPortNumber;
		this.mediaSpecificationTimeout = mediaSpecificationTimeout;
		// The arrays are stored by reference, so a caller who changes mediaCaps or algorithmIDs
		// after construction changes this request too.
		this.mediaCaps = mediaCaps;
		this.filter = filter;
		this.mediaRegistrationType = mediaRegistrationType;
		this.failureCloseDelay = failureCloseDelay;
		this.algorithmIDs = algorithmIDs;
		this.rtpDest_v6 = rtpDest_v6;
		this.activeIpAddressingMode = activeIpAddressingMode;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceRegisterDeviceRequest.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
