/*
 * Address event carrying a CiscoIntercomAddress, like the intercom-changed event, with constant
 * ID.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAddrIntercomInfoRestorationFailedEv extends CiscoAddrEv {
    int ID = 0x40002010;
    CiscoIntercomAddress getIntercomAddress();
}
