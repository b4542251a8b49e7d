/*
 * Request with type code 292 naming a CTI remote device and one of its remote destination numbers;
 * ProviderDeviceRemoveRemoteDestinationResponse uses the next code, 293.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceRemoveRemoteDestinationRequest extends Request 
{
    public String ctiRemoteDeviceName;
    public String remoteDestinationNumber;
    
    public ProviderDeviceRemoveRemoteDestinationRequest()
    {
        // The request ID is 0 when this constructor is used.
        super(0, 292);
    }

    public ProviderDeviceRemoveRemoteDestinationRequest(
    		int requestId, String ctiRemoteDeviceName, String remoteDestinationNumber) 
    {
        super(requestId, 292);
        this.ctiRemoteDeviceName = ctiRemoteDeviceName;
        this.remoteDestinationNumber = remoteDestinationNumber;
    }    

    private static final Field[] serializableFields = 
        calculateSerializableFields(ProviderDeviceRemoveRemoteDestinationRequest.class);
    final Field[] getSerializableFields() { return serializableFields; }
}
