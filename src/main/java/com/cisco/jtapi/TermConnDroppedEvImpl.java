/*
 * Event announcing that a terminal connection was dropped; it hands its name and call data to the
 * shared base and reports fixed ID 117.
 */
package com.cisco.jtapi;

import javax.telephony.TerminalConnection;
import javax.telephony.events.TermConnDroppedEv;

public final class TermConnDroppedEvImpl
  extends TermConnEvImpl
  implements TermConnDroppedEv {

  TermConnDroppedEvImpl( TerminalConnection tc, 
			 int oldCallState, int callCtlCause, int systemCause ) {
    super( "TermConnDroppedEv", tc, oldCallState, callCtlCause, systemCause );
  }

  public final int getID() { return 117; }
}
