/*
 * Provider event giving a remote terminal, its remote destinations, and whether this application
 * was the last to set the active one.
 */
package com.cisco.jtapi.extensions;

public interface CiscoProvTerminalRemoteDestinationChangedEv extends CiscoProvEv {

  public static final int ID = 1073741856;

  public CiscoRemoteTerminal getTerminal();

  public CiscoRemoteDestinationInfo[] getRemoteDestinations();

  public boolean isMyAppLastToSetActiveRD();
}
