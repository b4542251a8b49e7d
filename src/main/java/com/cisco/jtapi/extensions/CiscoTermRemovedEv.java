package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;

/**
 * This event indicates that the terminal has been removed.  A <I>Terminal</I> object is
 * provided to allow the application to obtain such information as the terminal name.
 */
public interface CiscoTermRemovedEv extends CiscoProvEv {
    /**
     * Event id. The terminal that is returned is meant for reading information such as its name,
     * not for making further calls.
     */
    public static final int ID = 1073745925;
    Terminal getTerminal();
}
