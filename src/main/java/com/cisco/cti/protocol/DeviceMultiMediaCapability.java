/*
 * Groups a device's video capability, telepresence info and screen count as ints, with the field
 * list cached once per class for serialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceMultiMediaCapability extends ProtocolElement {
	public int videoCapability;
	public int telepresenceInfo;
	public int screenCount;

	private static final Field[] serializableFields = calculateSerializableFields(DeviceMultiMediaCapability.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
