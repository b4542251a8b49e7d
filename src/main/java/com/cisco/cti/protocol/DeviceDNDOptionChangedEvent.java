/*
 * An event carrying a DND option value. Both constructors set the superclass code to 246, and the
 * full one forwards its sequence number and cross-reference ID in the order it receives them.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceDNDOptionChangedEvent extends DeviceEvent
{
	public int dndOption;
	
	public DeviceDNDOptionChangedEvent()
	{
		super(246);
	}
	
	public DeviceDNDOptionChangedEvent(int eventSeqNo, int crossRefID, int dnd)
	{
		super(246, eventSeqNo, crossRefID);
		
		dndOption = dnd;
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceDNDOptionChangedEvent.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
