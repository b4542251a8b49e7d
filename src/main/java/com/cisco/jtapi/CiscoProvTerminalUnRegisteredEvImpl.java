/*
 * Terminal-unregistered event built on CiscoProvFeatureEvImpl with a meta code, adding the
 * terminal and an integer reason. Unlike the IP address and multimedia events, its name is the
 * fixed prefix alone, without the terminal name.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvTerminalUnRegisteredEv;

import javax.telephony.Terminal;

public class CiscoProvTerminalUnRegisteredEvImpl extends CiscoProvFeatureEvImpl implements CiscoProvTerminalUnRegisteredEv {
   Terminal terminal;

   int reason;

   CiscoProvTerminalUnRegisteredEvImpl(ProviderImpl provider, int metaCode, Terminal term, int reason) {
      super("CiscoProvTerminalUnRegisteredEv", provider, metaCode);
      this.terminal = term;
      this.reason = reason;
   }

   final public Terminal getTerminal() {
      return terminal;
   }

   final public int getReason() {
      return reason;
   }

   final public int getID() {
      return 1073741849;
   }
}
