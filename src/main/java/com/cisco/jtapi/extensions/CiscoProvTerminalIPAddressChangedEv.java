/*
 * Provider event for a terminal's address change, giving the terminal, an int addressing mode, and
 * separate IPv4 and IPv6 addresses.
 */
package com.cisco.jtapi.extensions;

import java.net.InetAddress;

import javax.telephony.Terminal;

public interface CiscoProvTerminalIPAddressChangedEv extends CiscoProvEv {

  public static final int ID = 1073741857;

  public Terminal getTerminal();

  public int getIPAddressingMode();

  public InetAddress getIPV4Address();

  public InetAddress getIPV6Address();
}
