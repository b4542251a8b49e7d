/*
 * A terminal-connection event named TermConnActiveEv. It passes its connection, old call state and
 * causes to TermConnEvImpl and returns a fixed ID.
 */
package com.cisco.jtapi;

import javax.telephony.TerminalConnection;
import javax.telephony.events.TermConnActiveEv;

public final class TermConnActiveEvImpl
  extends TermConnEvImpl
  implements TermConnActiveEv {

  TermConnActiveEvImpl( TerminalConnection tc,
			 int oldCallState, int callCtlCause, int systemCause ) {
    super("TermConnActiveEv", tc, oldCallState, callCtlCause, systemCause );
  }

  public final int getID() { return 115; }
}
