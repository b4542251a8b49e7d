/*
 * Security indicator for one call leg, identified by call manager ID and leg ID. It has no message
 * type of its own because it extends ProtocolElement directly.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceSecurityInfo extends ProtocolElement {
	public int callCallManagerID;
	public int callLegID;
	public int securityIndicator;

	/**
	 * All three fields start at 0.
	 */
	public DeviceSecurityInfo()
	{
	}

	public DeviceSecurityInfo(int callCallManagerID, int callLegID, int securityIndicator)
	{
		this.callCallManagerID = callCallManagerID;
		this.callLegID = callLegID;
		this.securityIndicator = securityIndicator;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceSecurityInfo.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
