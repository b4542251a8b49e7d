/*
 * Event announcing that a terminal connection is ringing; it forwards its name and call data to
 * the shared base and reports fixed ID 119.
 */
package com.cisco.jtapi;

import javax.telephony.TerminalConnection;
import javax.telephony.events.TermConnRingingEv;

public final class TermConnRingingEvImpl
  extends TermConnEvImpl
  implements TermConnRingingEv {

  TermConnRingingEvImpl( TerminalConnection tc, 
			 int oldCallState, int callCtlCause, int systemCause ) {
    super( "TermConnRingingEv", tc, oldCallState, callCtlCause, systemCause );
  }

  public final int getID() { return 119; }
}
