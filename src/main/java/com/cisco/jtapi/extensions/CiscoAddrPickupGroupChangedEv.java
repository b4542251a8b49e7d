/*
 * Address event that carries both the old and the new CiscoPickupGroup, plus an ID.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAddrPickupGroupChangedEv extends CiscoAddrEv {
    int ID = 0x40002014;
    CiscoPickupGroup getOldPickupGroup();
    CiscoPickupGroup getNewPickupGroup();
}
