/*
 * Connection event reporting a change of a connection's unique ID, holding the previous and the
 * new ID strings together with a terminal; the getters return them exactly as passed.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoConnectionUniqueIDChangedEv;

import javax.telephony.Connection;
import javax.telephony.Terminal;

public class CiscoConnectionUniqueIDChangedEvImpl extends ConnEvImpl
        implements CiscoConnectionUniqueIDChangedEv {

    /**
     * Neither ID string is checked here, so either may be null.
     */
    String oldUniqueID;
    String uniqueID;
    Terminal terminal;

    public CiscoConnectionUniqueIDChangedEvImpl( Connection connection, int i, int j, String s, String s1, Terminal terminal1 ) {
        super("CiscoConnectionUniqueIDChangedEv", connection, i, i, j);
        oldUniqueID = s;
        uniqueID = s1;
        terminal = terminal1;
    }

    public final int getID() {
        // Equals CiscoEventID.CISCO_CONNECTION_UNIQUE_ID_CHANGED_EV; keep both in step.
        return 1073766401;
    }

    public final String getOldUniqueID() {
        return oldUniqueID;
    }

    public final String getUniqueID() {
        return uniqueID;
    }

    public final Terminal getTerminal() {
        return terminal;
    }
}
