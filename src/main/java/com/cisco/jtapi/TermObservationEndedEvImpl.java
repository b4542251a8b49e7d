/*
 * Event announcing that observation of a terminal ended; it passes its name, terminal and cause to
 * the terminal-event base and reports ID 121.
 */
package com.cisco.jtapi;

import javax.telephony.events.TermObservationEndedEv;

public final class TermObservationEndedEvImpl
  extends TermEvImpl
  implements TermObservationEndedEv {
  TermObservationEndedEvImpl(TerminalImpl term, int callCtlCause) {
    super("TermObservationEndedEv", term, callCtlCause);
  }

  public final int getID() { return 121; }
}
