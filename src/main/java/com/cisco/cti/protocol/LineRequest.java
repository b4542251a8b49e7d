package com.cisco.cti.protocol;

/**
 * Use this as a base class for requests that are relative to a particular line.
 * All such messages have lineCallManagerID and lineID fields.
 */
public abstract class LineRequest extends Request
{
    /**
     * Leaves the line id and its call manager id at zero, for requests that are filled in after
     * construction.
     */
    public LineRequest( int invokeId, int messageId )
    {
        super( invokeId, messageId );
    }


    public LineRequest( int invokeId, int messageId, int targetCallManagerID, int lineID )
    {
        super( invokeId, messageId );
        this.lineCallManagerID = targetCallManagerID;
        this.lineID = lineID;
    }


    /**
     * Declared in the base so that every line request shares these two header fields.
     */
    public int lineCallManagerID;
    public int lineID;
}
