/*
 * Identifies a call leg by manager ID and leg ID, both fixed at construction, and compares by
 * value on both.
 */
package com.cisco.cti.client;

/**
 *  Represents the call ID.
 */
public final class CCNCallID
{
    final public int callManagerID;
    final public int callLegID;

    public CCNCallID(int my_callManagerID,int my_callLegID)
    {
        callManagerID = my_callManagerID;
        callLegID = my_callLegID;
    }

    public final boolean equals(Object obj)
    {
        if ((obj == null) || !(obj instanceof CCNCallID))
            return false;
        else
        {
            CCNCallID callID = (CCNCallID) obj;
            return (
                        (callLegID == callID.callLegID) &&
                        (callManagerID == callID.callManagerID)
                    );
        }
    }

    /**
     * Uses only callLegID, so IDs with the same leg under different managers share a hash and are
     * told apart by equals.
     */
    public final int hashCode()
    {
        return callLegID;
    }
}
