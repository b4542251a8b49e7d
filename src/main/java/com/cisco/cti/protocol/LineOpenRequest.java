package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * The lineName field is the directory number of the line to open.
 * The filter field selects which line events the client receives for this line.
 */
public final class LineOpenRequest extends Request
{
    /**
     * Extends Request rather than LineRequest, since the line is named by device and number, not
     * by an id.
     */
    public String deviceName;
    public String lineName;
    public LineEventFilter filter;
    public int autoAcceptStatus;
    public String partition;


    public LineOpenRequest()
    {
        // Invoke id 0 and type 37; a sender is expected to set the fields before sending.
        super( 0, 37 ); // invoke id, message type
    }


    public LineOpenRequest( int invokeId,
                            String deviceName,
                            String lineName,
                            LineEventFilter filter,
                            int autoAcceptStatus,
                            String partition )
    {
        // Type 37 matches the no-argument constructor; the filter is stored by reference.
        super( invokeId, 37 );
        this.deviceName = deviceName;
        this.lineName = lineName;
        this.filter = filter;
        this.autoAcceptStatus = autoAcceptStatus;
        this.partition = partition;
    }


    //
    // Implements ProtocolElement.getSerializableFields.
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    /**
     * All five public fields above form the request body.
     */
    private static final Field[] serializableFields = calculateSerializableFields( LineOpenRequest.class );
}
