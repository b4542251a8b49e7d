/*
 * Event with code 193 describing one media resource on a device. It carries the resource id, type,
 * name and port count, a byte array of application data, the creator application id and an int
 * array of connection ids.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class DeviceExistingMediaResourceEvent extends DeviceEvent {
	public int mediaResourceId;

	public int mediaResourceType;

	public String mediaResourceName;

	public int numberOfPorts;

	public byte[] appData;

	public int creatorApplicationId;

	public int [] connectionCiList;

	private static final Field[] serializableFieldCache;

	public DeviceExistingMediaResourceEvent() {
		super(193);
	}

	/**
	 * Uses the parent constructor that takes only the event code, so deviceCallManagerID and
	 * deviceID keep their default of 0 unless set directly. Both arrays are stored by reference,
	 * so later changes by the caller show through in this event.
	 */
	public DeviceExistingMediaResourceEvent(int mediaResourceId, int mediaResourceType, String mediaResourceName, int numberOfPorts, byte[] appData, int creatorApplicationId, int [] connectionCiList) {
		super(193);
		this.mediaResourceId = mediaResourceId;
		this.mediaResourceType = mediaResourceType;
		this.mediaResourceName = mediaResourceName;
		this.numberOfPorts = numberOfPorts;
		this.appData = appData;
		this.creatorApplicationId = creatorApplicationId;
		this.connectionCiList = connectionCiList;
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceExistingMediaResourceEvent.class);
	}
}
