package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Notifies the application that restoring the intercom speed dial failed,
 * for the reason given in the event.
 */
public final class LineIntercomSpeedDialInfoRestorationFailedEv extends LineEvent
{
    /**
     * The meaning of the reason code is not defined here and is passed through unchanged.
     */
    public int reason;


    public LineIntercomSpeedDialInfoRestorationFailedEv()
    {
        super( 227 ); // message type
    }


    /**
     * Type 227 identifies the restoration failure and is shared with the no-argument constructor.
     */
    public LineIntercomSpeedDialInfoRestorationFailedEv( int callManagerID, int lineID, int reason )
    {
        super( 227, callManagerID, lineID );
        this.reason = reason;
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    private static final Field[] serializableFields = calculateSerializableFields( LineIntercomSpeedDialInfoRestorationFailedEv.class );
}
