/*
 * Returns the ID of an allocated media resource plus opaque device data for a device, under
 * message code 181.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceAllocateMediaResourceResponse extends DeviceResponse {
    
    // id of the allocated media resource
    public int mediaResourceId;
    
    // Opaque device data
    public byte[] deviceDataObj;

    public DeviceAllocateMediaResourceResponse() {    
    
        // Response superclass constructors take the message code first, the reverse of request
        // constructors, which take the sequence ID first.
        super( 181);
    }

    public DeviceAllocateMediaResourceResponse(
        int sequenceId,
        int deviceCallManagerId,
        int deviceId,
        int mediaResourceId,
        byte[] deviceDataObj)
    {
        super( 181, sequenceId, deviceCallManagerId, deviceId);
        
       
        this.mediaResourceId = mediaResourceId;
        this.deviceDataObj = deviceDataObj;
    }
    
    private static final Field serializableFields[] = calculateSerializableFields( DeviceAllocateMediaResourceResponse.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
