/*
 * Sets a device's default RTP address and port under message code 157. The IP address is packed
 * into an int.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public  class DeviceChangeRTPDefaultRequest extends DeviceRequest {
    
    // the IP address of the application
    public int ipAddr;
    
    // rtp port number
    public int rtpPortNumber;

    public DeviceChangeRTPDefaultRequest() {    
    
        super( 0, 157);
    }

    public DeviceChangeRTPDefaultRequest(
        int sequenceId,
        int deviceCallManagerId,
        int deviceId,
        int ipAddr,
        int rtpPortNumber)
    {
        super( sequenceId, 157, deviceCallManagerId, deviceId);
        
        // Both values are kept as plain ints with no range check in this class, so the constructor
        // stores whatever it is given.
        this.ipAddr = ipAddr;
        this.rtpPortNumber = rtpPortNumber;
    }

    private static final Field serializableFields[] = calculateSerializableFields( DeviceChangeRTPDefaultRequest.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
