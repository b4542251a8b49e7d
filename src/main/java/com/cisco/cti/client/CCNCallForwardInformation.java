/*
 * Holds a forward type, destination and optional partition for call forwarding, with the two
 * FORWARD_ALL constants as the type values this class defines.
 */
package com.cisco.cti.client;

public class CCNCallForwardInformation
{
    final static public int FORWARD_ALL_OFF = 0;
    final static public int FORWARD_ALL_ON = 1;

    /**
     * Leaves the partition null; neither constructor checks that the type is one of the constants.
     */
    public CCNCallForwardInformation(int type, String dest)
    {
        callForwardType = type;
        callForwardDestination = dest;
        callForwardPartition = null;
    }

    public CCNCallForwardInformation(int type, String dest, String partition)
    {
        callForwardType = type;
        callForwardDestination = dest;
        callForwardPartition = partition;
    }

    /**
     * get the forwardType
     */
    final public int getForwardType()
    {
        return( callForwardType );
    }

    /**
     * get the forwardDestination
     */
    final public String getForwardDestination()
    {
        return( callForwardDestination );
    }

    /**
     * get the forwardPartition
     */
    final public String getForwardPartition()
    {
        return( callForwardPartition );
    }

    /**
     * Public and writable, so the getters return whatever was last assigned directly to these
     * fields.
     */
    public int callForwardType;
    public String callForwardDestination;
    public String callForwardPartition;
}
