/*
 * Line response under the constant 44, one above the 43 request, returning a call manager ID and a
 * call leg ID.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCallInitiateResponse extends LineResponse
{

    public int callManagerID;
    public int callLegID;

    public LineCallInitiateResponse()
    {
	super( 44 );
    }

    /**
     * Takes requestID first and sessionID and appID last, but the superclass call needs the
     * constant, requestID, sessionID and appID in that order.
     */
    public LineCallInitiateResponse( int requestID, int callManagerID, int callLegID, int sessionID, int appID )
    {
	super( 44, requestID, sessionID, appID );
	this.callManagerID = callManagerID;
	this.callLegID = callLegID;
    }

    final Field[] getSerializableFields()
    {
	return serialFieldCache;
    }
    private static final Field[] serialFieldCache = calculateSerializableFields(LineCallInitiateResponse.class);
    
}
