/*
 * Holds a call's manager ID and leg with its media encryption key info, serialized through a field
 * array computed once per class.
 */
package com.cisco.cti.protocol;

public final class TransmissionKeyEvent extends DeviceEvent {
	public int callCallManagerID;
	public int callLegID;
	public MediaEncryptionKeyInfo keyInfo;

	public TransmissionKeyEvent() {
		super( 222);
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( TransmissionKeyEvent.class);
}
