/*
 * Answers every address-capability query with false: the address cannot be observed, cannot get,
 * set or cancel forwarding, cannot get or set do-not-disturb or message waiting, and cannot route
 * calls.
 */
package com.cisco.jtapi;

import javax.telephony.callcontrol.capabilities.CallControlAddressCapabilities;
import javax.telephony.capabilities.AddressCapabilities;

final class ExtraProviderAddress$AddrCaps
    implements AddressCapabilities, CallControlAddressCapabilities
{
  public boolean isObservable()
  {
    return false;
  }
  public boolean canSetForwarding()
  {
    return false;
  }
  public boolean canGetForwarding()
  {
    return false;
  }
  public boolean canCancelForwarding()
  {
    return false;
  }
  public boolean canGetDoNotDisturb()
  {
    return false;
  }
  public boolean canSetDoNotDisturb()
  {
    return false;
  }
  public boolean canGetMessageWaiting()
  {
    return false;
  }
  public boolean canSetMessageWaiting()
  {
    return false;
  }
  public boolean canRouteCalls()
  {
    return false;
  }
}
