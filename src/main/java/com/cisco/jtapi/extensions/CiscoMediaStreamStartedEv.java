package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

/**
 * MediaStreamStartedEv indicates the start of a media stream associated
 * with a terminal connection.
 *
 * @see CiscoMediaStreamEndedEv
 **/

public interface CiscoMediaStreamStartedEv extends TermConnEv
{

  /** The native constant of this event. */
    static final public int ID = 1 << 30 | 0x500C;

  /**
   * Returns the ID of this event.
   */
  public int getID();
}
