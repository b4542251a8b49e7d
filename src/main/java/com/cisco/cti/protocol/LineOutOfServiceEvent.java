/*
 * Line event reporting that a line went out of service, with a reason code; both constructors use
 * message type 113.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineOutOfServiceEvent extends LineEvent
{
    public int reason;


    public LineOutOfServiceEvent()
    {
        super( 113 ); // message type
    }


    public LineOutOfServiceEvent( int callManagerID, int lineID, int reason )
    {
        super( 113, callManagerID, lineID );
        // The reason is copied as given, and no range is checked.
        this.reason = reason;
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    private static final Field[] serializableFields = calculateSerializableFields( LineOutOfServiceEvent.class );
}
