/*
 * Provider event naming a terminal, stored as passed in and returned by getTerminal alongside a
 * fixed event ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermActivatedEv;

import javax.telephony.Terminal;

public final class CiscoTermActivatedEvImpl extends ProvEvImpl implements CiscoTermActivatedEv {
   Terminal terminal;

   CiscoTermActivatedEvImpl(ProviderImpl provider, Terminal terminal) {
      super("CiscoTermActivatedEv", provider);

      this.terminal = terminal;
   }

   public final int getID() {
      return 1073741843;
   }

   public final Terminal getTerminal() {
      return terminal;
   }
}
