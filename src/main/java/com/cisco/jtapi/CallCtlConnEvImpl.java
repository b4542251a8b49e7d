/*
 * Abstract base for call-control connection events that records the local address and terminal
 * plus the calling and called addresses.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;

public abstract class CallCtlConnEvImpl  extends ConnEvImpl {
    Address address;
    Terminal terminal;

    CallCtlConnEvImpl(String classname, Connection connection,   int metaId,
		      int causeId, Address localAddress, Terminal localTerminal,
		      Address callingAddress, Address calledAddress, int numEvents, int qualifier) {

        // Short form used by every subclass shown: fills in event ID 0x88.
        this(classname, connection, metaId, causeId, 0x88, localAddress,
	     localTerminal, callingAddress, calledAddress, numEvents, qualifier);
    }

    CallCtlConnEvImpl(String classname, Connection connection, int metaId,
		      int causeId,  int eventId, Address localAddress,
                      Terminal localTerminal, Address origAddress,
                      Address termAddress, int numEvents, int qualifier) {

        // ConnEvImpl receives qualifier before numEvents, the reverse of this constructor's
        // parameter order.
        super(classname, connection, metaId, causeId, eventId, qualifier, numEvents);
        address = localAddress;
        terminal = localTerminal;
        // callingAddress and calledAddress are inherited fields, set here from origAddress and
        // termAddress.
        callingAddress = origAddress;
        calledAddress = termAddress;
    }
}
