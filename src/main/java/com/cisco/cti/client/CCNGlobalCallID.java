/*
 * Identifies a call by manager ID and call ID, compared by value, hashed on callID alone and
 * printed as callID/managerID.
 */
package com.cisco.cti.client;

public final class CCNGlobalCallID {

    final public int callManagerID;
    final public int callID;

    public CCNGlobalCallID(int lcallManagerID,int lcallID)
    {
        callManagerID = lcallManagerID;
        callID = lcallID;
    }

    public final boolean equals(Object obj)
    {
        if ((obj == null) || !(obj instanceof CCNGlobalCallID))
            return false;
        else
        {
            CCNGlobalCallID callID = (CCNGlobalCallID) obj;
            return (
                        (this.callID == callID.callID) &&
                        (this.callManagerID == callID.callManagerID)
                    );
        }
    }

    /**
     * Equal IDs share callID, so returning it keeps hashCode consistent with equals.
     */
    public final int hashCode()
    {
        return callID;
    }

    /**
     * Prints callID before callManagerID, the reverse of the constructor's order: manager 1 with
     * call 42 gives "42/1".
     */
    public final String toString()
    {
        StringBuffer classNameBuffer = new StringBuffer ();
        classNameBuffer.append (Integer.toString (callID));
        classNameBuffer.append ("/");
        classNameBuffer.append (Integer.toString (callManagerID));
        return classNameBuffer.toString();
    }
}
