package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

/**
 * This event indicates that a transfer operation has completed.
 */
public interface CiscoTransferEndEv extends CiscoCallEv {
    /**
     * Event id. It is sent whether or not the transfer succeeded, so check isSuccess before using
     * the calls.
     */
    public static final int ID = 1073754117;

    /**
     * @return 	the transferred <I>Call</I> (consulting or held). This is the call
     *			that has just been transferred.
     * @see 	Call
     */
    Call getTransferredCall();
   
    /**
     * @return	the final <I>Call</I> (new connection with transfer to party). May
     *			be null.
     * @see		Call            
     */
    Call getFinalCall();


    /** 
     * Returns the <CODE>TerminalConnection</CODE> that 
     * is the controller for the transferred portion of the transferred party.
     * @return 	the <CODE>TerminalConnection</CODE> that is the controller for the 
     * 			transferred portion of the party's call.
     * @see 	TerminalConnection
     */
    TerminalConnection getTransferController();

    /** 
     * Returns the <CODE>TerminalConnection</CODE>s that 
     * are the controllers for the transferred portion of the transferred party.
     * @return 	the <CODE>TerminalConnection</CODE>s that are the controllers  for the 
     * 			transferred portion of the party's call.
     * @see 	TerminalConnection
     */
    TerminalConnection[]  getTransferControllers();

    /** 
     * Returns the <CODE>Address</CODE> that 
     * is the controller for the transferred portion of the transferred party.
     * @return 	the <CODE>Address</CODE> that is the controller for the 
     * 			transferred portion of the party's call.
     * @see 	TerminalConnection
     */
    Address getTransferControllerAddress();


    /** 
     * Returns true iff the transfer was completed
     * successfully.
     * @return 	 true iff the transfer was completed successfully.
     */
    boolean isSuccess();


}
