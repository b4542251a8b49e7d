package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.ICCNCall;
import com.cisco.jtapi.extensions.CiscoRTPHandle;

public class RTPHandleImpl extends UniqueID
    implements CiscoRTPHandle
{
    /* The callID of this handle */
    CCNCallID callID;
    /* The CCN call of this handle */
    ICCNCall call;
    /* The TerminalImpl of this handle */
    TerminalImpl callLegID;

    RTPHandleImpl(CCNCallID cs,
                  ICCNCall Call,
                  TerminalImpl callLeg)
    {
        // The handle number comes from the call leg ID and the call manager ID; getHandle and
        // hashCode both return it.
        super(cs.callLegID, cs.callManagerID);
        this.callID = cs;

        this.call = Call;
        this.callLegID = callLeg;
    }
    final CCNCallID getCallID()
    {
        return callID;
    }

    final ICCNCall getCall()
    {
        return call;
    }

    final TerminalImpl getCallLeg()
    {
        return callLegID;
    }

    /**
     * The integer value used as an RTP handle
     *
     * @return integer The RTP handle number
     */
    public final int getHandle()
    {
        return intValue();
    }

    /**
     * Compares the callID object of RTPHandleImpl object to determine
     * if two RTPHandleImpls are the same
     *
     * @param o        The object to compare
     *
     * @return boolean <code>true</code> if the callID of these two RTPHandleImpls are
     *                 the same; <code>false</code> otherwise.
     */
    public final boolean equals(Object o)
    {
        // Equality compares only callID; call and the terminal are not compared.
        if(o == null || (!(o instanceof RTPHandleImpl)))
            return false;
        return (callID.equals(((RTPHandleImpl)o).callID));
    }

    /**
     * Returns the integer value of this RTPHandleImpl as its hash value.
     *
     * @return int  The integer value of this handle.
     */
    public final int hashCode()
    { 
        return intValue();
    }
}
