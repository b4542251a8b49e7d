/*
 * Groups a change bitmap, an array of RemoteDestinationInfo entries and the
 * isMyAppLastToSetActiveRD flag. The no-arg constructor leaves the array null.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceConfigInfo_V2 extends ProtocolElement
{
	public int deviceConfigChangeBitMap;
	
	public RemoteDestinationInfo[] remoteDestinationsInfo;
	
	public boolean isMyAppLastToSetActiveRD;
	
	public DeviceConfigInfo_V2() { }
	
	public DeviceConfigInfo_V2(int devCfgChangedBmp, RemoteDestinationInfo[] remoteDestsInfo, boolean isMyaAlsttoActvRD)
	{
		deviceConfigChangeBitMap = devCfgChangedBmp;
		// The array is stored by reference without copying, so later edits to its elements by the
		// caller show through this object.
		remoteDestinationsInfo = remoteDestsInfo;
		isMyAppLastToSetActiveRD = isMyaAlsttoActvRD;
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceConfigInfo_V2.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
