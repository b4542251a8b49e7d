/*
 * Address event for a park-state change, carrying the state code, transaction ID, CiscoCallID,
 * park DN and parked party with their partitions, and a Terminal.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;

@SuppressWarnings("unused")
public interface CiscoAddrParkStatusEv extends CiscoAddrEv {
    int ID = 0x40002012;
    /**
     * The PARK_STATUS_ codes run 2 through 6; none is defined for 0 or 1.
     */
    int PARK_STATUS_PARKED = 2;
    int PARK_STATUS_REMINDER = 3;
    int PARK_STATUS_RETRIEVED = 4;
    int PARK_STATUS_ABANDONED = 5;
    int PARK_STATUS_FORWARDED = 6;
    int getParkState();
    String getTransactionID();
    CiscoCallID getCiscoCallID();
    String getParkDN();
    String getParkDNPartition();
    String getParkedParty();
    String getParkedPartyPartition();
    Terminal getTerminal();
}
