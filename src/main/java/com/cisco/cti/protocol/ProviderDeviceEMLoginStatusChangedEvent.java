/*
 * Event with type code 296 carrying a device name and an int EMStatus, left at null and 0 by the
 * constructor until assigned.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceEMLoginStatusChangedEvent extends ProviderEvent
{
    public String deviceName;
    public int EMStatus;
    
    public ProviderDeviceEMLoginStatusChangedEvent()
    {
        super(296);
    }
    
    private static final Field[] serializableFields = 
        calculateSerializableFields(ProviderDeviceEMLoginStatusChangedEvent.class);
    final Field[] getSerializableFields() { return serializableFields; }     

}
