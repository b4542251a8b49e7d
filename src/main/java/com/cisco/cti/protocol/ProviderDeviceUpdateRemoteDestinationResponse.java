/*
 * Response with type code 289, one above the update request's 288, holding no fields of its own.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceUpdateRemoteDestinationResponse extends Response 
{
    public ProviderDeviceUpdateRemoteDestinationResponse()
    {
        super(289);
    }
    
    public ProviderDeviceUpdateRemoteDestinationResponse(int requestId)
    {
        // Argument order is type code, then request ID.
        super(289, requestId);
    }
    
    private static final Field[] serializableFields = 
        calculateSerializableFields(ProviderDeviceUpdateRemoteDestinationResponse.class);
    final Field[] getSerializableFields() { return serializableFields; }
}
