package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

/**
 * The JTAPI 1.3 CTI-specific call transfer start event.  This
 * event indicates call-transfer starts on a call and
 * contains the transferred call and the final call originated
 * as a result of the transfer.
 * <p>
 * Application must not assume that Call Control
 * events from the above
 * <code>Call</code>s will be delivered along with this event.
 * <p>
 * Application must not perform any operation on the above
 * <code>Call</code>s until the respective ConnAlertingEv
 * /
 * ConnOutofServiceEv is received.
 * <p>
 * Application shall perform Observer removal on the Call
 * object before its use.
 */
public interface CiscoTransferStartEv extends CiscoCallEv {

    /**
	 * Call-transfer start event ID.
	 */
    final static public int ID = 1073754118;

    /**
	 * Trasferred call in the call-transfer operation. This call
	 * object might be not require any cleanup explicitly from
	 * the application. This is non-null field.
	 *
	 * @return Transferred call
	 */
    Call getTransferredCall();

    /**
	 * Final call originated as a result of the call-transfer
	 * operation. This call object might be not require any 
	 * cleanup explicitly from the application. 
	 * This is non-null field.
	 *
	 * @return Final call originated
	 */
    Call getFinalCall();

    /**
	 * Terminal Connection controlling this call-transfer
	 * operation.
	 *
	 * @return Controller of the call-transfer operation
	 */
    TerminalConnection getTransferController();

    /**
     * Array of Terminal Connections controlling this call-transfer operation
     *
     * @return Array of Terminal connections controlling this call-transfer
     */
    TerminalConnection[] getTransferControllers();

    /**
	 * Address on which the call-transfer controller was alerted.
	 *
	 * @return Controller's address
	 */
    Address getTransferControllerAddress();

    /**
	 * Controlling terminal that initiated Call Transfer
     */
    String getControllerTerminalName();
}
