/*
 * Provider event that carries one Terminal; the constructor passes a fixed event name and the
 * caller's meta code to ProvEvImpl, and getID returns a constant.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermRestrictedEv;

import javax.telephony.Terminal;

public final class CiscoTermRestrictedEvImpl extends ProvEvImpl
    implements CiscoTermRestrictedEv {
    
    Terminal terminal;

    CiscoTermRestrictedEvImpl(ProviderImpl provider, Terminal terminal, int metaCode) {
        super("CiscoTermRestrictedEv", provider, metaCode);
        this.terminal = terminal;
    }

    public final int getID() {
        return 1073741841;
    }

    public final Terminal getTerminal() {
        return terminal;
    }

}
