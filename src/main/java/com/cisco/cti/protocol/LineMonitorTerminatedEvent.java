/*
 * Line event reporting that monitoring ended. It carries a transaction ID, a cause code, the
 * monitored target's directory number and partition, its call manager and call leg IDs, and the
 * initiating device's name.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineMonitorTerminatedEvent extends LineEvent
{
    public int transactionID;
    public int cause;
    public String monitorTargetDN;
    public String monitorTargetPartition;
    public int targetCallManagerID;
    public int targetCallLegID;
    public String monitorInitiatorDeviceName;


    /**
     * This is the only constructor, so every field is set directly.
     */
    public LineMonitorTerminatedEvent()
    {
        super( 265 ); // message type
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    private static final Field[] serializableFields = calculateSerializableFields( LineMonitorTerminatedEvent.class );
}
