/*
 * Line event sent when the intercom speed dial changes. It carries the same three payload fields
 * as the in-service event: default info, current info and the target-set flag. Both constructors
 * use message type 226, and the serializable field list is computed once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/** 
 * Notifies the application of intercom speed dial changes, carrying both the
 * current and the default values of the intercom speed dial.
 */
public final class LineIntercomSpeedDialInfoChangedEv extends LineEvent
{
    public LineIntercomSpeedDialInfo defaultIntercomInfo;
    public LineIntercomSpeedDialInfo currentIntercomInfo;
    public boolean isIntercomTargetSet;


    public LineIntercomSpeedDialInfoChangedEv()
    {
        super( 226 ); // message type
    }


    public LineIntercomSpeedDialInfoChangedEv( int callManagerID, int lineID,
                                               LineIntercomSpeedDialInfo defaultIntercomInfo,
                                               LineIntercomSpeedDialInfo currentIntercomInfo,
                                               boolean isIntercomTargetSet )
    {
        // The call manager and line IDs go to LineEvent, and the payload fields are copied as
        // given, so either info may be null.
        super( 226, callManagerID, lineID );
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


    private static final Field[] serializableFields = calculateSerializableFields( LineIntercomSpeedDialInfoChangedEv.class );
}
