/*
 * An event carrying a boolean DND status. Both constructors set the superclass code to 244, and
 * the full one forwards the sequence number and cross-reference ID before storing the status.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceDNDStatusChangedEvent extends DeviceEvent
{
	public boolean dndStatus;
	
	public DeviceDNDStatusChangedEvent()
	{
		super(244);
	}
	
	public DeviceDNDStatusChangedEvent(int eventSeqNo, int crossRefID, boolean dndStatus)
	{
		super(244, eventSeqNo, crossRefID);
		
		this.dndStatus = dndStatus;
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceDNDStatusChangedEvent.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
