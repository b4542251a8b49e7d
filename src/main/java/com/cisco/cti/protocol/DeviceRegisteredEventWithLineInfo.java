/*
 * Provider event, built with constant 280, that reports a device registration with its dynamic
 * info, registration info, line and remote destination arrays, a line total and a moreLines flag.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class DeviceRegisteredEventWithLineInfo extends ProviderEvent {
	public String deviceName;
	public int controlModeBitMap;
	public int registerReason;
	public int eventContent;
	public DeviceInfoDynamic deviceInfoDynamic;
	public DeviceRegistrationInfo deviceRegistrationInfo;
	public LineInfo[] lineInfo;
	public int totalLines;
	public boolean moreLines;
	public RemoteDestinationInfo[] remoteDestinationsInfo;
	public int protocol;

	/**
	 * This is the only constructor, so every field keeps its Java default until it is assigned
	 * directly.
	 */
	public DeviceRegisteredEventWithLineInfo()
	{
		super(280);
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceRegisteredEventWithLineInfo.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
