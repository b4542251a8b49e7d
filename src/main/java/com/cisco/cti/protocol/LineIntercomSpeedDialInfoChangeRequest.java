/*
 * Request to change the intercom speed dial info of one line, carrying the new info and a flag for
 * whether to set the intercom target. Both constructors use message type 224, and LineRequest
 * holds the line's call manager and line IDs.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Used to change the intercom target for the specified line.
 */
public final class LineIntercomSpeedDialInfoChangeRequest extends LineRequest
{
    public LineIntercomSpeedDialInfo intercomInfo;
    public boolean bSetIntercomTarget;


    public LineIntercomSpeedDialInfoChangeRequest()
    {
        // Uses invoke ID 0 and leaves lineCallManagerID and lineID at 0, so those fields must be
        // set directly.
        super( 0, 224 ); // invoke id, message type
    }


    public LineIntercomSpeedDialInfoChangeRequest( int requestID,
                                                   int lineCallManagerID,
                                                   int lineID,
                                                   LineIntercomSpeedDialInfo intercomInfo,
                                                   boolean bSetIntercomTarget )
    {
        super( requestID, 224, lineCallManagerID, lineID );
        this.intercomInfo = intercomInfo;
        this.bSetIntercomTarget = bSetIntercomTarget;
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    private static final Field[] serializableFields = calculateSerializableFields( LineIntercomSpeedDialInfoChangeRequest.class );
}
