/*
 * An event that adds a reason code to the superclass fields. Both constructors set the superclass
 * code to 30, and the full one also forwards the cross-reference ID and sequence number.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceClosedEvent extends DeviceEvent
{
	public int reason;
	
	public DeviceClosedEvent()
	{
		super(30);
	}
	
	public DeviceClosedEvent(int crossRefID, int eventSeqNo, int reason)
	{
		super(30, crossRefID, eventSeqNo);
		
		this.reason = reason;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceClosedEvent.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
