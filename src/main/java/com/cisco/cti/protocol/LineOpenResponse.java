/*
 * Response to a line open request that adds the auto-accept status to the request ID, status and
 * error code held by LineResponse.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineOpenResponse extends LineResponse
{
    public int autoAcceptStatus;


    public LineOpenResponse()
    {
        super( 38 ); // message type
    }


    /**
     * Uses the same message type, 38, as the no-argument constructor.
     */
    public LineOpenResponse( int requestID, int status, int errorCode, int autoAcceptStatus )
    {
        super( 38, requestID, status, errorCode );
        this.autoAcceptStatus = autoAcceptStatus;
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    private static final Field[] serializableFields = calculateSerializableFields( LineOpenResponse.class );
}
