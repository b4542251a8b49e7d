/*
 * Response with type code 293, carrying no fields of its own beyond what Response holds.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceRemoveRemoteDestinationResponse extends Response 
{
    public ProviderDeviceRemoveRemoteDestinationResponse()
    {
        super(293);
    }
    
    public ProviderDeviceRemoveRemoteDestinationResponse(int requestId)
    {
        // Type code comes first and request ID second here, unlike Request's constructor.
        super(293, requestId);
    }
    
    private static final Field[] serializableFields = 
        calculateSerializableFields(ProviderDeviceRemoveRemoteDestinationResponse.class);
    final Field[] getSerializableFields() { return serializableFields; }
}
