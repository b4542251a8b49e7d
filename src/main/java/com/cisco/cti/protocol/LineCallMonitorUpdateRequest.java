/*
 * Call request under the constant 273 that adds monitorMode and toneDirection to the call and
 * device IDs taken by the CallRequest superclass. Unlike the other classes here, it is not
 * declared final.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class LineCallMonitorUpdateRequest extends CallRequest
{

    public int monitorMode;
    public int toneDirection;

    public LineCallMonitorUpdateRequest()
    {
	super( 0, 273 );
    }

    public LineCallMonitorUpdateRequest( int requestID, int sessionID, int appID, int callID, int deviceID, int monitorMode, int toneDirection )
    {
	super( requestID, 273, sessionID, appID, callID, deviceID );
	this.monitorMode = monitorMode;
	this.toneDirection = toneDirection;
    }

    final Field[] getSerializableFields()
    {
	return serialFieldCache;
    }
    private static final Field[] serialFieldCache = calculateSerializableFields(LineCallMonitorUpdateRequest.class);
    
}
