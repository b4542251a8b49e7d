/*
 * Provider feature event describing a call park: the parking, parked and park DNs with their
 * partitions, the state, the reason and an int call ID, all stored at construction. The feature ID
 * goes to CiscoProvFeatureEvImpl, which returns it through getFeatureID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvCallParkEv;

public class CiscoProvCallParkEvImpl
        extends CiscoProvFeatureEvImpl
        implements CiscoProvCallParkEv {
    String parkingParty;
    String parkedParty;
    String parkDN;
    int state;
    int reason;
    int callIDValue;
    String parkingPartyPartition;
    String parkedPartyPartition;
    String parkPartyPartition;

    /**
     * The three partitions come last, in the same parking, parked, park order as the DNs; all are
     * plain Strings, so the compiler cannot catch a swapped pair.
     */
    CiscoProvCallParkEvImpl(ProviderImpl provider, int featureID, String parkingParty, String parkedParty, String parkDN, int state, int reason, int callIDValue, String parkingPartyPartition, String parkedPartyPartition, String parkPartyPartition) {
        super("CiscoProvCallParkEv", provider, featureID);
        this.parkingParty = parkingParty;
        this.parkedParty = parkedParty;
        this.parkDN = parkDN;
        this.state = state;
        this.reason = reason;
        this.callIDValue = callIDValue;
        this.parkingPartyPartition = parkingPartyPartition;
        this.parkedPartyPartition = parkedPartyPartition;
        this.parkPartyPartition = parkPartyPartition;
    }

    public final String getParkingParty() {
        return this.parkingParty;
    }

    public final String getParkedParty() {
        return this.parkedParty;
    }

    public final String getParkDN() {
        return this.parkDN;
    }

    public final int getState() {
        return this.state;
    }

    public final int getReason() {
        return this.reason;
    }

    /**
     * Returns the call ID as the raw int given to the constructor, not as a CiscoCallID object.
     */
    public final int getintCallIDValue() {
        return this.callIDValue;
    }

    public final int getID() {
        return 1073754113;
    }

    public final String getParkingPartyPartition() {
        return this.parkingPartyPartition;
    }

    public final String getParkedPartyPartition() {
        return this.parkedPartyPartition;
    }

    /**
     * Partition of the park DN, paired with getParkDN.
     */
    public final String getParkPartyPartition() {
        return this.parkPartyPartition;
    }
}
