/*
 * Event announcing that a terminal connection entered an unknown state; it forwards its name and
 * call data to the shared base and reports ID 120.
 */
package com.cisco.jtapi;

import javax.telephony.TerminalConnection;
import javax.telephony.events.TermConnUnknownEv;

public final class TermConnUnknownEvImpl
  extends TermConnEvImpl
  implements TermConnUnknownEv {

  TermConnUnknownEvImpl( TerminalConnection tc, 
			 int oldCallState, int callCtlCause, int systemCause ) {
    super( "TermConnUnknownEv", tc, oldCallState, callCtlCause, systemCause );
  }

  public final int getID() { return 120; }
}
