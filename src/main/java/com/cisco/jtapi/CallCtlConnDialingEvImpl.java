/*
 * Connection dialing event that also carries the dialed digits string; getID returns 204.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnDialingEv;

public final class CallCtlConnDialingEvImpl extends CallCtlConnEvImpl
    implements  CallCtlConnDialingEv
{
    String digits;

    CallCtlConnDialingEvImpl(Connection connection,
			     int metaId,
			     int causeId,
			     Address localAddress,
			     Terminal localTerminal,
                             Address callingAddress,
			     Address calledAddress,
			     String s1, int metaCode, int metaCause) {

        // metaCode and metaCause land in the base's numEvents and qualifier slots, in that order;
        // the digits are stored only after super returns.
        super("CallCtlConnDialingEv",
	      connection, metaId,causeId,
	      localAddress,
              localTerminal,
              callingAddress,
              calledAddress, metaCode, metaCause);

        digits = s1;
    }

    public final int getID() {
        return 204;
    }

    public final String getDigits() {
        return digits;
    }
}
