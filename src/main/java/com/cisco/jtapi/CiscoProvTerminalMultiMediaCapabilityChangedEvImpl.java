/*
 * Provider event carrying a terminal and its video capability value, both returned exactly as
 * passed to the constructor.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvTerminalMultiMediaCapabilityChangedEv;

import javax.telephony.Terminal;

public class CiscoProvTerminalMultiMediaCapabilityChangedEvImpl extends ProvEvImpl implements CiscoProvTerminalMultiMediaCapabilityChangedEv {
   Terminal terminal;

   int videoCapability;

   CiscoProvTerminalMultiMediaCapabilityChangedEvImpl(ProviderImpl provider, Terminal terminal, int videoCapability) {
      // Here a space separates the prefix from the terminal name, so a terminal T1 gives the name
      // "CiscoProvTerminalMultiMediaCapabilityChangedEv T1". A null terminal throws before any
      // field is assigned.
      super(new StringBuffer().append("CiscoProvTerminalMultiMediaCapabilityChangedEv ").append(terminal.getName()).toString(), provider);
      this.terminal = terminal;
      this.videoCapability = videoCapability;
   }

   public final Terminal getTerminal() {
      return terminal;
   }

   public final int getVideoCapability() {
      return videoCapability;
   }

   public final int getID() {
      return 1073741858;
   }
}
