/*
 * Terminal that keeps remote destinations, each with a name, number and active flag, which can be
 * listed, added, removed, renamed, renumbered or activated. Every method except
 * isRegisteredByThisApp and getRegistrationType declares InvalidStateException. Each method that
 * takes a number also declares InvalidArgumentException.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;

public interface CiscoRemoteTerminal extends CiscoTerminal {

  /**
   * Registration type values 8 and 0. CiscoRouteTerminal also uses 0, for NO_MEDIA_REGISTRATION.
   */
  public static final int EXTEND_MEDIA_REGISTRATION = 8;

  public static final int NO_EXTEND_MEDIA_REGISTRATION = 0;

  public CiscoRemoteDestinationInfo[] getAllRemoteDestinations()
      throws InvalidStateException;

  public CiscoRemoteDestinationInfo[] getActiveRemoteDestinations()
      throws InvalidStateException;

  public void setActiveRemoteDestination(String number, boolean active)
      throws InvalidStateException, InvalidArgumentException;

  public void addRemoteDestination(String name, String number, boolean active)
      throws InvalidStateException, InvalidArgumentException;

  public void removeRemoteDestination(String number)
      throws InvalidStateException, InvalidArgumentException;

  public void removeAllRemoteDestinations() throws InvalidStateException;

  public void updateRemoteDestinationName(String number, String newName)
      throws InvalidStateException, InvalidArgumentException;

  public void updateRemoteDestinationNumber(String oldNumber, String newNumber)
      throws InvalidStateException, InvalidArgumentException;

  /**
   * Changes the name, number and active flag in one call, whereas the two updates above each
   * change a single field.
   */
  public void updateRemoteDestination(String number, String newName, String newNumber,
      boolean active)
      throws InvalidStateException, InvalidArgumentException;

  public boolean isRegisteredByThisApp();

  public int getRegistrationType();

  public boolean isMyAppLastToSetActiveRD() throws InvalidStateException;
}
