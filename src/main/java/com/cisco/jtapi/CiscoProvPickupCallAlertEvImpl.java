/*
 * Provider event alerting a pickup group to a call; the constructor turns raw CTI values into a
 * pickup group, a call ID and calling and called party infos, which the getters then return. For
 * each party it asks the provider for the address by DN and partition and, when the provider
 * rejects it with InvalidArgumentException, builds an ExtraProviderAddress instead. The SIP URL of
 * each party is copied into a CiscoUrlInfoImpl, so both DN infos, their sipUrl and both Unicode
 * names must be non-null.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.protocol.UnicodeString;
import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import com.cisco.jtapi.extensions.CiscoPickupGroup;
import com.cisco.jtapi.extensions.CiscoProvPickupCallAlertEv;

import javax.telephony.Address;
import javax.telephony.InvalidArgumentException;

public class CiscoProvPickupCallAlertEvImpl
        extends ProvEvImpl
        implements CiscoProvPickupCallAlertEv {
    CiscoPickupGroup pickupGroup;
    CiscoCallID ciscoCallID;
    CiscoPartyInfo calledPartyInfo;
    CiscoPartyInfo callingPartyInfo;
    int host;

    CiscoProvPickupCallAlertEvImpl(ProviderImpl provider, String pickupGroupDN, String pickupGroupPartition, CCNGlobalCallID globalCallID, String callingDN, String callingAltDN, String callingDisplayName, UnicodeString callingUnicodeName, boolean callingAddressPI, boolean callingDisplayNamePI, int callingLocale, CCNPartyDnInfo callingDnInfo, String calledDN, String calledAltDN, String calledDisplayName, UnicodeString calledUnicodeName, boolean calledAddressPI, boolean calledDisplayNamePI, int calledLocale, CCNPartyDnInfo calledDnInfo, int host) {
        super("CiscoProvPickupCallAlertEv", provider);
        // Built from the two strings as given; an empty DN makes its toString report no group.
        this.pickupGroup = new CiscoPickupGroupImpl(pickupGroupDN, pickupGroupPartition);

        // The call ID carries the call the provider knows for the global call ID when the event
        // is constructed.
        this.ciscoCallID = new CallIDImpl(globalCallID, provider.getCallFactory().findCall(globalCallID));

        // Also passed to the calling party's fallback address below.
        this.host = host;

        CiscoUrlInfoImpl ciscoUrlInfoImpl = new CiscoUrlInfoImpl(callingDnInfo.sipUrl.host, callingDnInfo.sipUrl.user, callingDnInfo.sipUrl.port, callingDnInfo.sipUrl.transPortType, callingDnInfo.sipUrl.urlType);

        Address address;

        try {
            address = provider.getAddress(callingDN, callingDnInfo.partition);
        } catch (InvalidArgumentException e) {
            // The fallback for the calling party uses the host argument.
            address = new ExtraProviderAddress(callingDN, provider, host, callingDnInfo.partition);
        }

        // Voice mailbox and number type come from the DN info, not from separate arguments.
        this.callingPartyInfo = new CiscoPartyInfoImpl(ciscoUrlInfoImpl, address, callingDisplayName, callingUnicodeName.toString(), callingLocale, callingAddressPI, callingDisplayNamePI, callingDnInfo.getVoiceMailBox(), callingDnInfo.getNumberType());

        try {
            address = provider.getAddress(calledDN, calledDnInfo.partition);
        } catch (InvalidArgumentException e) {
            // Unlike the calling side, the called party's fallback address gets the literal 1
            // instead of host.
            address = new ExtraProviderAddress(calledDN, provider, 1, calledDnInfo.partition);
        }

        ciscoUrlInfoImpl = new CiscoUrlInfoImpl(calledDnInfo.sipUrl.host, calledDnInfo.sipUrl.user, calledDnInfo.sipUrl.port, calledDnInfo.sipUrl.transPortType, calledDnInfo.sipUrl.urlType);

        // The bridge participant ID of both party infos stays null, since the nine-argument
        // constructor is used.
        this.calledPartyInfo = new CiscoPartyInfoImpl(ciscoUrlInfoImpl, address, calledDisplayName, calledUnicodeName.toString(), calledLocale, calledAddressPI, calledDisplayNamePI, calledDnInfo.getVoiceMailBox(), calledDnInfo.getNumberType());
    }

    public final int getID() {
        return 1073754131;
    }

    public final CiscoCallID getCiscoCallID() {
        return this.ciscoCallID;
    }

    public final CiscoPickupGroup getPickupGroup() {
        return this.pickupGroup;
    }

    public final CiscoPartyInfo getCalledPartyInfo() {
        return this.calledPartyInfo;
    }

    public final CiscoPartyInfo getCallingPartyInfo() {
        return this.callingPartyInfo;
    }
}
