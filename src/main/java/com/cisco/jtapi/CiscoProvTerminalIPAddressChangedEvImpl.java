/*
 * Provider event reporting a terminal's IP addressing mode and its IPv4 and IPv6 addresses. Each
 * value is held as passed in and returned unchanged by its getter.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvTerminalIPAddressChangedEv;

import java.net.InetAddress;

import javax.telephony.Terminal;

public class CiscoProvTerminalIPAddressChangedEvImpl extends ProvEvImpl implements CiscoProvTerminalIPAddressChangedEv {
   Terminal terminal;

   InetAddress ipv4Address;

   InetAddress ipv6Address;

   int ipAddressingMode;

   CiscoProvTerminalIPAddressChangedEvImpl(ProviderImpl provider, Terminal terminal, int ipAddressingMode, InetAddress ipv4Address, InetAddress ipv6Address) {
      // The event name is the fixed prefix joined straight to the terminal's name with no
      // separator, e.g. a terminal T1 gives CiscoProvTerminalIPAddressChangedEvT1. The terminal
      // must not be null, since getName runs before any field is set.
      super(new StringBuffer().append("CiscoProvTerminalIPAddressChangedEv").append(terminal.getName()).toString(), provider);
      this.terminal = terminal;
      this.ipAddressingMode = ipAddressingMode;
      this.ipv4Address = ipv4Address;
      this.ipv6Address = ipv6Address;
   }

   public final Terminal getTerminal() {
      return terminal;
   }

   public final InetAddress getIPV4Address() {
      return ipv4Address;
   }

   public final InetAddress getIPV6Address() {
      return ipv6Address;
   }

   public final int getIPAddressingMode() {
      return ipAddressingMode;
   }

   public final int getID() {
      return 1073741857;
   }
}
