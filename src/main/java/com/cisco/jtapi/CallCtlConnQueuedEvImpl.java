/*
 * Builds a queued-connection event from the shared call, party and reason data, which go to
 * CallCtlConnEvImpl under the name "CallCtlConnQueuedEv", plus a queue position kept in
 * numberInQueue for getNumberInQueue.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnQueuedEv;

final public class CallCtlConnQueuedEvImpl extends CallCtlConnEvImpl
    implements CallCtlConnQueuedEv
{
    
    public final int getID()
    {
        return 212;
    }

    CallCtlConnQueuedEvImpl(Connection c, int m, int cause,
			    Address callingAddress,
			    Terminal callingTerminal,
			    Address calledAddress,
			    Address lastRedirectedAddress,
			    int queuePosition,
			    int featReason,
			    int metaFeatReason)
			     
    {
	super("CallCtlConnQueuedEv", c, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
	// The position is copied as given with no range check, so zero or negative values reach
	// getNumberInQueue unchanged.
	numberInQueue = queuePosition;
    }

    int numberInQueue;

    public final int getNumberInQueue()
    {
	return numberInQueue;
    }
    
}
