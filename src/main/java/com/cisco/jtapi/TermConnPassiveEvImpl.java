/*
 * Event announcing that a terminal connection became passive; it forwards its name and call data
 * to the shared base and reports fixed ID 118.
 */
package com.cisco.jtapi;

import javax.telephony.TerminalConnection;
import javax.telephony.events.TermConnPassiveEv;

public final class TermConnPassiveEvImpl
  extends TermConnEvImpl
  implements TermConnPassiveEv {

  TermConnPassiveEvImpl( TerminalConnection tc, 
			 int oldCallState, int callCtlCause, int systemCause ) {
    super("TermConnPassiveEv", tc, oldCallState, callCtlCause, systemCause );
  }

  public final int getID() { return 118; }
}
