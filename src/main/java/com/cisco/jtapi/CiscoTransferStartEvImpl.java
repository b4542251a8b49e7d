/*
 * Start-of-transfer call event that adds the name of the controlling terminal to the transfer data
 * in CiscoTransferEvImpl. Each of its two constructors forwards to the matching base constructor,
 * so whether a final call exists depends on which one the caller uses.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTransferStartEv;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

/**
 * Implements an extended <tt>CallControlTransferStartEv</tt>.
 */
public final class CiscoTransferStartEvImpl
    extends CiscoTransferEvImpl implements CiscoTransferStartEv {

    /**
     * Stored as given by either constructor; it may be null.
     */
    String controllerTerminalName;

    /**
     * Constructs a new <tt>CiscoTransferStartEvImpl</tt>.
     */
    CiscoTransferStartEvImpl(Call call, int cause, int metaCode,
			     Call targetCall, TerminalConnection[] regulars,
                             Address controllerAddress,
                             TerminalConnection dynamic,
                             String controllerTerminalName) {
        // With an originating call: getFinalCall returns call, and getTransferredCall returns
        // targetCall.
        super("CiscoTransferStartEv", call, cause, metaCode, targetCall,
	      regulars, controllerAddress, dynamic);
	    this.controllerTerminalName = controllerTerminalName;
    }

    /**
     * Constructs a new <tt>CiscoTransferStartEvImpl</tt>.
     */
    CiscoTransferStartEvImpl(int cause, int metaCode,
			     Call targetCall, TerminalConnection[] regulars,
                             Address controllerAddress,
                             TerminalConnection dynamic,
                             String controllerTerminalName) {
        // Without an originating call: targetCall becomes the event's call and the transferred
        // call, and getFinalCall returns null.
        super("CiscoTransferStartEv", cause, metaCode, targetCall,
	      regulars, controllerAddress, dynamic);
	    this.controllerTerminalName = controllerTerminalName;
    }

    /**
     * Constant shared by every event of this class, regardless of which constructor built it.
     */
    public final int getID() {
        return 1073754118;
    }

    public final String getControllerTerminalName() {
        return controllerTerminalName;
    }

}
