/*
 * Acknowledges the RTP default change with message code 158 and declares no fields of its own. The
 * empty constructor sets only the code.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceChangeRTPDefaultResponse extends DeviceResponse {
    
    public DeviceChangeRTPDefaultResponse() {    
    
        super( 158);
    }

    public DeviceChangeRTPDefaultResponse(
        int sequenceId,
        int deviceCallManagerId,
        int deviceId)
    {
        super( 158, sequenceId, deviceCallManagerId, deviceId);
    }

    private static final Field serializableFields[] = calculateSerializableFields( DeviceChangeRTPDefaultResponse.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
