/*
 * Asks for a media resource of a given type, name and port count on a device, carrying opaque
 * application and device byte arrays. Both constructors give the superclass the same message code
 * 180.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceAllocateMediaResourceRequest extends DeviceRequest {
    
    // Type of Media Resource to allocate
    public int mediaResourceType;
    
    // Name of Media Resource
    public String mediaResourceName;
    
    // Number of ports
    public int numberOfPorts;
  
     // Opaque application data
    public byte[] appData;
    
    // Opaque device data
    public byte[] deviceData;

    public DeviceAllocateMediaResourceRequest() {    
    
        // Sequence ID 0 goes in the position the full constructor uses for sequenceId, and no
        // device IDs are passed here.
        super( 0, 180);
    }

    public DeviceAllocateMediaResourceRequest(
        int sequenceId,
        int deviceCallManagerId,
        int deviceId,
        int mediaResourceType,
        String mediaResourceName,
        int numberOfPorts,
        byte[] appData,
        byte[] deviceData)
    {
        super( sequenceId, 180, deviceCallManagerId, deviceId);
        
      
        this.mediaResourceType = mediaResourceType;
        this.mediaResourceName = mediaResourceName;
        this.numberOfPorts = numberOfPorts;
        // The arrays are stored by reference, so later changes to them by the caller show in this
        // request.
        this.appData = appData;
        this.deviceData = deviceData;
    }
    
    private static final Field serializableFields[] = calculateSerializableFields( DeviceAllocateMediaResourceRequest.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
