/*
 * Requests a new event filter for a device under message code 20, holding the filter as a nested
 * object. The empty constructor leaves the filter null and passes sequence ID 0.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceChangeEventFilterRequest extends DeviceRequest {
    
    // Device Event Filter
    public DeviceEventFilter filter;

    public DeviceChangeEventFilterRequest() {    
    
        super( 0, 20);
    }

    public DeviceChangeEventFilterRequest(
        int sequenceId,
        int deviceCallManagerId,
        int deviceId,
        DeviceEventFilter filter)
    {
        super( sequenceId, 20, deviceCallManagerId, deviceId);
        
        this.filter = filter;
    }

    private static final Field serializableFields[] = calculateSerializableFields( DeviceChangeEventFilterRequest.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
