/*
 * Response to a line intercom speed dial change, with no fields of its own; both constructors use
 * message type 225.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Response to LineIntercomSpeedDialInfoChangeRequest.
 */
public final class LineIntercomSpeedDialInfoChangeResponse extends LineResponse
{
    public LineIntercomSpeedDialInfoChangeResponse()
    {
        super( 225 ); // message type
    }


    public LineIntercomSpeedDialInfoChangeResponse( int requestID, int status, int errorCode )
    {
        // The request ID, status and error code are handed to LineResponse unchanged.
        super( 225, requestID, status, errorCode );
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    private static final Field[] serializableFields = calculateSerializableFields( LineIntercomSpeedDialInfoChangeResponse.class );
}
