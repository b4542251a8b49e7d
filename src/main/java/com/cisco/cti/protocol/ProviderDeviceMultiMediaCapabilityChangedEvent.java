/*
 * Event naming a device and its video capability; the no-arg constructor leaves the name null and
 * the capability 0, while the two-argument form sets both.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Event using type code 301 that reports a device's video capability as an int.
 */
public final class ProviderDeviceMultiMediaCapabilityChangedEvent extends ProviderEvent
{
    public String deviceName;
    public int videoCapability;
    
    public ProviderDeviceMultiMediaCapabilityChangedEvent()
    {
        super(301);
    }

    public ProviderDeviceMultiMediaCapabilityChangedEvent(String deviceName,int videoCapability)
    {
        super(301);
        this.deviceName = deviceName;
        this.videoCapability = videoCapability;
    }
    
    /**
     * Cached once per class, so each serialization reuses the same array.
     */
    private static final Field[] serializableFields = 
        calculateSerializableFields(ProviderDeviceMultiMediaCapabilityChangedEvent.class);
    final Field[] getSerializableFields() { return serializableFields; }
}
