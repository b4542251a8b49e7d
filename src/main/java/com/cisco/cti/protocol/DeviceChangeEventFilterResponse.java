/*
 * Acknowledges an event filter change with message code 21. It carries only the sequence and
 * device IDs passed to its superclass and declares no fields of its own.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceChangeEventFilterResponse extends DeviceResponse {
    
    public DeviceChangeEventFilterResponse() {    
    
        super( 21);
    }

    public DeviceChangeEventFilterResponse(
        int sequenceId,
        int deviceCallManagerId,
        int deviceId)
    {
        super( 21, sequenceId, deviceCallManagerId, deviceId);
    }

    private static final Field serializableFields[] = calculateSerializableFields( DeviceChangeEventFilterResponse.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
