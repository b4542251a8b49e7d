/*
 * Line request carrying a single autoAcceptStatus int under the constant 201.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineAutoAcceptChangeRequest extends LineRequest 
{
	public int autoAcceptStatus;
	
	public LineAutoAcceptChangeRequest()
    {
       // Passes 0 where the full constructor passes requestID, so a blank instance starts with
       // request ID 0 until its fields are set.
       super( 0, 201 );
    }
	public LineAutoAcceptChangeRequest( int requestID, int sessionID, int appID, int autoAcceptStatus)
	{
		super(requestID, 201, sessionID, appID);
		this.autoAcceptStatus = autoAcceptStatus;
	}

	final Field[] getSerializableFields()
    {
        return serialFieldCache;
    }
    private static final Field[] serialFieldCache = calculateSerializableFields(LineAutoAcceptChangeRequest.class);
}
