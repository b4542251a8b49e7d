/*
 * Holds the call's manager ID and leg plus the media device fields of a device event, serialized
 * through a field array computed once per class.
 */
package com.cisco.cti.protocol;

public final class StopTransmissionEvent extends DeviceEvent {
	public int callCallManagerID;
	public int callLegID;

	public String mediaDeviceName;
	public int mediaResourceId;
	public int mediaConnectionMode;

	public StopTransmissionEvent() {
		super( 93);
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( StopTransmissionEvent.class);
}
