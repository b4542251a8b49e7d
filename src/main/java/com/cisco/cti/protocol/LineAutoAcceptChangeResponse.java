/*
 * Line response carrying an autoAcceptStatus int under the constant 202, one above the request's
 * 201.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineAutoAcceptChangeResponse extends LineResponse 
{
	public int autoAcceptStatus;
	
	public LineAutoAcceptChangeResponse()
    {
       super( 202 );
    }
	public LineAutoAcceptChangeResponse( int requestID, int sessionID, int appID, int autoAcceptStatus)
	{
		// Unlike the request classes, the response superclass takes the constant first and
		// requestID second.
		super(202,requestID, sessionID, appID);
		this.autoAcceptStatus = autoAcceptStatus;
	}

	final Field[] getSerializableFields()
    {
        return serialFieldCache;
    }
    private static final Field[] serialFieldCache = calculateSerializableFields(LineAutoAcceptChangeResponse.class);
}
