/*
 * Base for terminal-connection events: it builds the event text from the event name plus the
 * terminal's name, hands the call data to the call-event base and keeps the terminal connection
 * for listeners. A second constructor also takes and stores a call-control cause.
 */
package com.cisco.jtapi;

import javax.telephony.TerminalConnection;
import javax.telephony.events.TermConnEv;

public abstract class TermConnEvImpl extends CallEvImpl implements TermConnEv {

  TerminalConnection terminalConnection;

  TermConnEvImpl(String eventName, TerminalConnection tc,
                int oldCallState, int callCtlCause, int systemCause) {
    // Appends the terminal's name to the event name, so both tc and tc.getTerminal() must be
    // non-null; "TermConnRingingEv" at terminal "T1" yields "TermConnRingingEv T1".
    super(eventName + " " + tc.getTerminal().getName(), tc,
          oldCallState, callCtlCause, systemCause);
    terminalConnection = tc;
  }

  TermConnEvImpl( String eventName, TerminalConnection tc,
                  int oldCallState, int callCtlCause, int systemCause,
                  int callControlCause ) {
    super( eventName + " " + tc.getTerminal().getName(), tc,
           oldCallState, callCtlCause, 136, systemCause, callControlCause );

    terminalConnection = tc;
    // Only this constructor assigns the call-control cause here; events built with the first
    // constructor report whatever value the base class holds.
    this.callControlCause = callControlCause;
  }

  /**
   * Get the terminal connection that this event is targeted for.
   * 
   */
  public TerminalConnection getTerminalConnection() {
     return terminalConnection;
  }

  public final int getCallCtlCause() {
         return callControlCause;
  }

}
