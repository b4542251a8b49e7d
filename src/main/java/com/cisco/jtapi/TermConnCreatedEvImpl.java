/*
 * Event announcing that a terminal connection was created; it passes its name and call data to the
 * shared terminal-connection event base and reports fixed ID 116.
 */
package com.cisco.jtapi;

import javax.telephony.TerminalConnection;
import javax.telephony.events.TermConnCreatedEv;

public final class TermConnCreatedEvImpl
  extends TermConnEvImpl
  implements TermConnCreatedEv {

  /**
   * Creates a TermConnCreatedEv.
   * 
   *@see TermConnEvImpl
   *
   */
  TermConnCreatedEvImpl( TerminalConnection tc, 
			 int oldCallState, int callCtlCause, int systemCause ) {
    super( "TermConnCreatedEv", tc, oldCallState, callCtlCause, systemCause );
  }

  /**
   * Each of the terminal-connection event classes returns its own fixed ID.
   */
  public final int getID() { return 116; }
}
