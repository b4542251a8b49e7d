package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;

/**
 * This event indicates that a terminal has been created.  A <I>Terminal</I> object is
 * provided to allow the application to obtain such information as the terminal name, and 
 * to use this <I>Terminal</I> object in terminal calls.
 */
public interface CiscoTermCreatedEv extends CiscoProvEv {
    /**
     * Provider-level event id, reused by no other event type.
     */
    public static final int ID = 1073745921;
    /**
     * Returns the newly created terminal, which can be used at once in terminal calls.
     */
    Terminal getTerminal();
}
