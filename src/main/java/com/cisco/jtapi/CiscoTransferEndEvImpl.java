/*
 * End-of-transfer call event that adds a success flag to the transfer data held by
 * CiscoTransferEvImpl.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTransferEndEv;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

/**
 * Implements an extended <tt>CallControlTransferEndEv</tt>.
 */
public final class CiscoTransferEndEvImpl extends CiscoTransferEvImpl
    implements CiscoTransferEndEv {

    // TRUE if the transfer succeeded
    boolean success;
    /**
     * Constructs a new <tt>CiscoTransferEndEvImpl</tt>.
     */
    CiscoTransferEndEvImpl(Call call, int cause, int metaCode,
			   Call targetCall, TerminalConnection[] regulars,
                           Address dc, TerminalConnection dtc, boolean success) {
        // Uses the originating-call constructor, so getFinalCall returns call and
        // getTransferredCall returns targetCall.
        super("CiscoTransferEndEv", call, cause, metaCode, targetCall,
	      regulars, dc, dtc);
	this.success = success;
    }

    public final int getID() {
        return 1073754117;
    }

    /**
     * Returns the flag exactly as the constructor received it.
     */
    public final boolean isSuccess() {
        return success;
    }
}
