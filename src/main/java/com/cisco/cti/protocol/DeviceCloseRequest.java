/*
 * Builds a device close request with message code 22 from a sequence ID and the device's call
 * manager and device IDs. It adds no payload fields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/** 
  * Used by the application to indicate it is closing a device.
  */
public final class DeviceCloseRequest extends DeviceRequest {
    
    public DeviceCloseRequest() {    
    
        super( 0, 22);
    }

    public DeviceCloseRequest(
        int sequenceId,
        int deviceCallManagerId,
        int deviceId)
    {
        super( sequenceId, 22, deviceCallManagerId, deviceId);
    }

    private static final Field serializableFields[] = calculateSerializableFields( DeviceCloseRequest.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
