/*
 * A request carrying display text, a timeout and a UnicodeString form of the text for one device,
 * under the fixed code 26.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceDisplayStringRequest extends DeviceRequest
{
	public String display;
	public int displayTimeout;
	public UnicodeString unicodeDisplay;
	
	public DeviceDisplayStringRequest()
	{
		super(0, 26);
	}
	
	public DeviceDisplayStringRequest(int deviceID, int userCookie, int proxiedDeviceID, String str, int timeout, String unicodeStr)
	{
		super(deviceID, 26, userCookie, proxiedDeviceID);
		
		display = str;
		displayTimeout = timeout;
		// Here unicodeDisplay always gets a new UnicodeString, even when unicodeStr is null. The
		// no-arg constructor leaves it null.
		unicodeDisplay = new UnicodeString(unicodeStr);
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceDisplayStringRequest.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
