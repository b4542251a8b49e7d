/*
 * Terminal-registered event built on CiscoProvFeatureEvImpl, which receives the meta code. This
 * class adds only the terminal and a fixed event ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvTerminalRegisteredEv;

import javax.telephony.Terminal;

public class CiscoProvTerminalRegisteredEvImpl extends CiscoProvFeatureEvImpl implements CiscoProvTerminalRegisteredEv {
   Terminal terminal;

   CiscoProvTerminalRegisteredEvImpl(ProviderImpl provider, int metaCode, Terminal term) {
      super("CiscoProvTerminalRegisteredEv", provider, metaCode);

      this.terminal = term;
   }

   final public Terminal getTerminal() {
      return terminal;
   }

   final public int getID() {
      return 1073741848;
   }
}
