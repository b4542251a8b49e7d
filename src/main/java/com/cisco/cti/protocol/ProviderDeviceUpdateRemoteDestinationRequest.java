/*
 * Request with type code 288 naming a CTI remote device and an existing remote destination number,
 * and carrying a name, a new number and an isActiveRD flag.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceUpdateRemoteDestinationRequest extends Request 
{
    public String ctiRemoteDeviceName;
    public String remoteDestinationNumber;
    public UnicodeString remoteDestinationName;
    public String newRemoteDestinationNumber;
    public boolean isActiveRD;
    
    public ProviderDeviceUpdateRemoteDestinationRequest()
    {
        // The request ID is 0 when this constructor is used.
        super(0, 288);
    }
    
    public ProviderDeviceUpdateRemoteDestinationRequest(
    		int requestId, String ctiRemoteDeviceName, String remoteDestinationNumber, 
    		String remoteDestinationName, String newRemoteDestinationNumber, boolean isActiveRD)
    {
        super(requestId, 288);
        this.ctiRemoteDeviceName = ctiRemoteDeviceName;
        this.remoteDestinationNumber = remoteDestinationNumber;
        // The name arrives as a String and is wrapped in a UnicodeString here; the no-arg
        // constructor leaves this field null instead.
        this.remoteDestinationName = new UnicodeString(remoteDestinationName);
        this.newRemoteDestinationNumber = newRemoteDestinationNumber;
        this.isActiveRD = isActiveRD;
    }
 
    private static final Field[] serializableFields = 
        calculateSerializableFields(ProviderDeviceUpdateRemoteDestinationRequest.class);
    final Field[] getSerializableFields() { return serializableFields; }
}
