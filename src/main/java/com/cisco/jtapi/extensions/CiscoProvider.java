/*
 * Extends the JTAPI Provider with Cisco operations: a callback guard switch with its getter,
 * lookup of media and remote terminals, feature registration, call lookup by id or by RTP handle,
 * terminal creation and deletion, and pickup alert registration. Each register method has an
 * unregister counterpart with the same arguments.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.Provider;
import javax.telephony.ResourceUnavailableException;

public interface CiscoProvider extends Provider, CiscoObjectContainer {

  public void setCallbackGuardEnabled(boolean enabled);

  public boolean getCallbackGuardEnabled();

  public CiscoMediaTerminal[] getMediaTerminals() throws ResourceUnavailableException;

  public CiscoMediaTerminal getMediaTerminal(String name) throws InvalidArgumentException;

  /**
   * Declares three checked exceptions, so callers must handle bad state, missing privilege and an
   * invalid feature id. unregisterFeature declares only InvalidStateException.
   */
  public void registerFeature(int featureID) throws InvalidStateException,
      PrivilegeViolationException, InvalidArgumentException;

  public void unregisterFeature(int featureID) throws InvalidStateException;

  public void deleteCall(Call call) throws InvalidStateException;

  /**
   * One of three getCall overloads, this one keyed by an RTP handle instead of an int call id. It
   * is the only one that declares InvalidStateException.
   */
  public CiscoCall getCall(CiscoRTPHandle rtpHandle) throws InvalidStateException;

  public String getVersion();

  public CiscoTerminal createTerminal(String terminalName) throws InvalidArgumentException,
      InvalidStateException, PrivilegeViolationException;

  public void deleteTerminal(CiscoTerminal terminal) throws InvalidArgumentException,
      InvalidStateException, PrivilegeViolationException;

  public int getAppDSCPValue();

  /**
   * Takes only a number and returns an array that can hold several addresses. getAddress below
   * adds a partition and returns a single Address.
   */
  public Address[] getAddresses(String number);

  public Address getAddress(String number, String partition)
      throws InvalidArgumentException;

  public CiscoIntercomAddress[] getIntercomAddresses();

  public CiscoCall getCall(int callID);

  /**
   * Takes a call manager id as well as the call id, unlike the one-argument form above.
   */
  public CiscoCall getCall(int callID, int callManagerID);

  /**
   * Pickup alerts can be registered either by group number plus partition or by a CiscoPickupGroup
   * object. Both forms declare only InvalidStateException.
   */
  public void registerPickupAlert(String pickupGroupNumber, String partition)
      throws InvalidStateException;

  public void unregisterPickupAlert(String pickupGroupNumber, String partition)
      throws InvalidStateException;

  public void registerPickupAlert(CiscoPickupGroup pickupGroup)
      throws InvalidStateException;

  public void unregisterPickupAlert(CiscoPickupGroup pickupGroup)
      throws InvalidStateException;

  public CiscoPickupGroup[] getRegisteredPickupGroups();

  /**
   * Two separate FIPS compliance checks, each answered independently.
   */
  public boolean isFIPSCompliantJTAPI();

  public boolean isFIPSCompliantCUCM();

  /**
   * Unlike getRemoteTerminal(String), the array form declares ResourceUnavailableException, as
   * getMediaTerminals does.
   */
  public CiscoRemoteTerminal[] getRemoteTerminals() throws ResourceUnavailableException;

  public CiscoRemoteTerminal getRemoteTerminal(String name)
      throws InvalidArgumentException;

  public String getClusterID() throws InvalidStateException;
}
