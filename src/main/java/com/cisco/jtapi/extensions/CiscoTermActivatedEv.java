package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;

/**
 * This event indicates that the terminal has activated.  A <I>Terminal</I> object is 
 * provided to allow the application to obtain such information as the terminal name, and 
 * to use this <I>Terminal</I> object in terminal calls.
 */
public interface CiscoTermActivatedEv extends CiscoProvEv {
    /**
     * Event id for this type. It must stay distinct from every other event ID in this package,
     * because listeners tell events apart by this number.
     */
    public static final int ID = 1073741843;
    /**
     * Returns the terminal that became active, for use in later terminal calls.
     */
    Terminal getTerminal();
}
