package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
Event carrying device and line information.
 */



public class DeviceLineInfoEvent extends ProviderEvent {
	/** reference number for requested device info. */
	public int requestId;
	
	/** device name. */
	public String deviceName;
	
	/** device registration status. */
	public int deviceRegistrationStatus;
	
	/** control mode bitmap. */
	public int controlModeBitMap;
	
	/** Event content. */
	public int eventContent;
	
	/** Status code for the event. */
	public int eventStatusCode;
	
	/** static device information. */
	public DeviceInfoStatic deviceInfoStatic;
	
	/** dynamic device information. */
	public DeviceInfoDynamic deviceInfoDynamic;
	
	/** device registration info. */
	public DeviceRegistrationInfo deviceRegistrationInfo;
	
	/** line info. */
	public LineInfo[] lineInfo;
	
	/** total number of lines. */
	public int totalLines;
	
	/** whether more lines follow. */
	public boolean moreLines;
	
	/** remote destination info. */
	public RemoteDestinationInfo[] remoteDestinationsInfo;
	
	/**
	 * Covers the nested info objects and both arrays; any of them may be null on a
	 * default-constructed instance.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceLineInfoEvent.class);
	
	/** Default constructor. */
	public DeviceLineInfoEvent () {
		// Only a no-argument constructor exists, so every field is filled after construction,
		// typically by deserialization.
		super (279);
	}

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
