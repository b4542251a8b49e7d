/*
 * Line event describing a parked call. It carries the call manager and call IDs, a string
 * transaction ID, the park state, the park DN and its partition, the parked party and its
 * partition, and an isExisting flag.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineParkStatusEvent extends LineEvent
{
    public int globalCallManagerID;
    public int callID;
    public String transactionID;
    public int parkState;
    public String parkDN;
    public String parkDNPartition;
    public String parkedParty;
    public String parkedPartyPartition;
    public boolean isExisting;


    public LineParkStatusEvent()
    {
        super( 254 ); // message type
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    private static final Field[] serializableFields = calculateSerializableFields( LineParkStatusEvent.class );
}
