/*
 * Event with type code 295 carrying a device name, an int activeIPAddrMode, an int ipV4Addr and a
 * byte array ipV6Addr; the constructor sets only the type.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceIPAddressChangedEvent extends ProviderEvent
{
    public String deviceName;
    public int activeIPAddrMode;
    public int ipV4Addr;
    public byte[] ipV6Addr;
    
    public ProviderDeviceIPAddressChangedEvent()
    {
        super(295);
    }
    
    private static final Field[] serializableFields = 
        calculateSerializableFields(ProviderDeviceIPAddressChangedEvent.class);
    final Field[] getSerializableFields() { return serializableFields; }     

}
