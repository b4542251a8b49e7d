/*
 * Serves as the shared base for the call-control terminal-connection events in this package. It
 * hands the event name, terminal connection, cause and both reason codes to TermConnEvImpl, then
 * copies the four party values into fields it inherits.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

//
// Implements common framework information and methods for CallTerminalConnection events
//
abstract public class CallCtlTermConnEvImpl extends TermConnEvImpl
{

    CallCtlTermConnEvImpl(String name, TerminalConnection tc, int m, int cause,
			  Address callingAddress,
			  Terminal callingTerminal,
			  Address calledAddress,
			  Address lastRedirectedAddress,
			  int featReason,
			  int metaFeatReason)
    {
	super(name, tc, m, cause, metaFeatReason, featReason);
        // These four fields are assigned only after super returns, so they are unset while the
        // superclass constructor runs.
        this.callingAddress = callingAddress;
        this.callingTerminal = callingTerminal;
        this.calledAddress = calledAddress;
        this.lastRedirectedAddress = lastRedirectedAddress;
    }

}
