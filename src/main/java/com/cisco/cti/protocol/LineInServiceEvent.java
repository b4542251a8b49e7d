/*
 * Line event reporting that a line is in service, with its default and current intercom speed dial
 * info and whether an intercom target is set. Both constructors pass the same message type, 114,
 * so a change to it must be made in both places.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineInServiceEvent extends LineEvent
{
    public LineIntercomSpeedDialInfo defaultIntercomInfo;
    public LineIntercomSpeedDialInfo currentIntercomInfo;
    public boolean isIntercomTargetSet;


    public LineInServiceEvent()
    {
        super( 114 ); // message type
    }


    public LineInServiceEvent( int callManagerID,
                               int lineID,
                               LineIntercomSpeedDialInfo defaultIntercomInfo,
                               LineIntercomSpeedDialInfo currentIntercomInfo,
                               boolean isIntercomTargetSet )
    {
        // Passes the call manager and line IDs up to LineEvent, which the no-argument constructor
        // does not do.
        super( 114, callManagerID, lineID );
        this.defaultIntercomInfo = defaultIntercomInfo;
        this.currentIntercomInfo = currentIntercomInfo;
        this.isIntercomTargetSet = isIntercomTargetSet;
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    private static final Field[] serializableFields = calculateSerializableFields( LineInServiceEvent.class );
}
