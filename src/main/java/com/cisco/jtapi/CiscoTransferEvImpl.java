/*
 * Base for the transfer start and end events, holding the calls and controllers of a transfer. Two
 * constructors set the fields differently: the first takes an originating call and records it as
 * both the event's call and the final call; the second takes only a final call and records it as
 * the event's call and the transferred call, leaving the final call unset. Subclasses choose a
 * constructor and add their own fields and ID.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

public abstract class CiscoTransferEvImpl extends CallEvImpl {
    /**
     * Set by both constructors; in the second it is the same object as the event's call.
     */
    Call transferredCall;
    /**
     * Assigned only by the first constructor; otherwise it keeps the default null.
     */
    Call finalCall;
    /**
     * Array of controllers alongside the single controller and address below; each is stored as
     * passed, without checks or copies.
     */
    TerminalConnection[] transferControllers;
    TerminalConnection transferController;
    Address transferControllerAddress;

    /**
     * Constructs a new <tt>CiscoTransferEvImpl</tt> whose final call is
     * the originating call.
     */
    CiscoTransferEvImpl(String name, Call originatingCall, int cause,
			int metaCode, Call transferredCall,
			TerminalConnection[] transferControllers,
                        Address transferControllerAddress,
                        TerminalConnection transferController) {
        // The 2 is the event id argument of CallEvImpl, fixed for every transfer event whichever
        // constructor is used.
        super(name, originatingCall, cause, metaCode, 2);
        this.transferredCall = transferredCall;
        this.finalCall = originatingCall;
        this.transferControllers = transferControllers;
        this.transferControllerAddress = transferControllerAddress;
        this.transferController = transferController;
    }

    /**
     * Constructs a new <tt>CiscoTransferEvImpl</tt> without a final call.
     */
    CiscoTransferEvImpl(String name, int cause, int metaCode,
			Call finalCall, TerminalConnection[] transferControllers,
                        Address transferControllerAddress,
                        TerminalConnection transferController) {
        // The finalCall argument becomes the event's call and transferredCall; the finalCall field
        // is not assigned, so getFinalCall returns null for events built here.
        super(name, finalCall, cause, metaCode, 2);
        this.transferredCall = finalCall;
        this.transferControllers = transferControllers;
        this.transferControllerAddress = transferControllerAddress;
        this.transferController = transferController;
    }

    /**
     * @see com.cisco.jtapi.extensions.CiscoTransferEv#getTransferredCall()
     */
    public final Call getTransferredCall() {
	return transferredCall;
    }

    /**
     * @see com.cisco.jtapi.extensions.CiscoTransferEv#getFinalCall()
     */
    public final Call getFinalCall() {
	return finalCall;
    }

    /**
     * @see com.cisco.jtapi.extensions.CiscoTransferEv#getTransferController()
     */
    public final TerminalConnection getTransferController() {
	return this.transferController;
    }

    /**
     * @see com.cisco.jtapi.extensions.CiscoTransferEv#getTransferControllers()
     */
    public final TerminalConnection[] getTransferControllers() {
        return this.transferControllers;
    }

    /**
     * @see com.cisco.jtapi.extensions.CiscoTransferEv#getTransferControllerAddress()
     */
    public final Address getTransferControllerAddress() {
        return this.transferControllerAddress;
    }

}
