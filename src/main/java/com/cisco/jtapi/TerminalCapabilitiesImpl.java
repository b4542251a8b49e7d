/*
 * Terminal capabilities that answer false to every do-not-disturb and pickup query, whatever
 * arguments are passed. The only configurable part is the onAddress flag, which is handed to the
 * Capabilities base class.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.capabilities.CallControlTerminalCapabilities;
import javax.telephony.capabilities.TerminalCapabilities;

public final class TerminalCapabilitiesImpl
  extends Capabilities
  implements TerminalCapabilities, CallControlTerminalCapabilities {
  
  /**
   * Forwards onAddress unchanged to the base class; the no-argument constructor below passes true.
   */
  TerminalCapabilitiesImpl(boolean onAddress) {
    super(onAddress);
  }

  TerminalCapabilitiesImpl() {
    this(true);
  }
    
  // -- TerminalCapabilities impl
  public final boolean canGetDoNotDisturb() { return false; }
  /**
   * Do-not-disturb can be neither read nor set through these capabilities.
   */
  public final boolean canSetDoNotDisturb() { return false; }

  // -- CallControlTerminalCapabilities impl
  public final boolean canPickup()                                   { return false; }
  /**
   * Every pickup variant answers false, and none of them looks at its arguments, including null
   * ones.
   */
  public final boolean canPickup(Connection connection, Address idleAddress)  { return false; }
  public final boolean canPickup(TerminalConnection terminalConnection, Address address) { return false; }
  public final boolean canPickup(Address fromAddress, Address idleAddress) { return false; }
  public final boolean canPickupFromGroup()   { return false; }
  public final boolean canPickupFromGroup(String string, Address address)  { return false; }
  public final boolean canPickupFromGroup(Address address) { return false; }
}
