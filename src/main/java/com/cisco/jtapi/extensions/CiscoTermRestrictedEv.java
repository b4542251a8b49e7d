package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;

/**
 * This event indicates that the terminal has been restricted.  A <I>Terminal</I> object is
 * provided to allow the application to obtain such information as the terminal name.
 */
public interface CiscoTermRestrictedEv extends CiscoProvEv {
    /**
     * Event id. A restricted terminal can be checked with CiscoTerminal.isRestricted.
     */
    public static final int ID = 1073741841;
    Terminal getTerminal();
}
