/*
 * Route terminal registered with an array of media capabilities and a registration type. Three
 * register overloads add algorithm ids and then registration options, and only the first omits
 * PrivilegeViolationException. setRTPParams ties a CiscoRTPParams address and port to an RTP
 * handle.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.PrivilegeViolationException;

public interface CiscoRouteTerminal extends CiscoTerminal {

  /**
   * Registration type values 0 and 2. CiscoRemoteTerminal also uses value 0, as
   * NO_EXTEND_MEDIA_REGISTRATION.
   */
  public static final int NO_MEDIA_REGISTRATION = 0;

  public static final int DYNAMIC_MEDIA_REGISTRATION = 2;

  public void register(CiscoMediaCapability[] capabilities, int registrationType)
      throws CiscoRegistrationException;

  public void register(CiscoMediaCapability[] capabilities, int registrationType,
      int[] algorithmIDs)
      throws CiscoRegistrationException, PrivilegeViolationException;

  public void register(CiscoMediaCapability[] capabilities, int registrationType,
      int[] algorithmIDs, int registrationOptions)
      throws CiscoRegistrationException, PrivilegeViolationException;

  public void unregister() throws CiscoUnregistrationException;

  public void setRTPParams(CiscoRTPHandle rtpHandle, CiscoRTPParams rtpParams)
      throws InvalidStateException, InvalidArgumentException, PrivilegeViolationException;

  /**
   * Two separate queries: whether the terminal is registered at all, and whether this application
   * registered it.
   */
  public boolean isRegistered();

  public boolean isRegisteredByThisApp();
}
