/*
 * Line event carrying a hunt call's global call identifiers, a disposition code and a reroute
 * directory number with its partition; senders set the public fields directly.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineHuntCallStatusEvent extends LineEvent
{
    public int GlobalCallManagerID;
    public int GlobalCallID;
    public int huntCallDisposition;
    public String reRouteDn;
    public String reRoutePartition;


    public LineHuntCallStatusEvent()
    {
        super( 255 ); // message type
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    /**
     * Computed once when the class initializes and shared by every instance.
     */
    private static final Field[] serializableFields = calculateSerializableFields( LineHuntCallStatusEvent.class );
}
