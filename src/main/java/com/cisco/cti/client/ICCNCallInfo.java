package com.cisco.cti.client;

import java.net.InetAddress;

/**
 * Provides details of the call for the CCNCall
 */
public interface ICCNCallInfo
{
    /**
     * Returned when the multimedia capability is not known; -1 is outside the bit-mask values, and
     * NONE in DEVICEVIDEOCAPABILITYBITMASK is 0.
     */
    public static final int MULTIMEDIA_UNKNOWN = -1;

    /*
        * * Returns the ICCNCall object to which this Call Information Object
        * is * related
        * 
        * @return ICCNCall - The Call object to which this call info is related
        */
    ICCNCall getCall();

    /**
     * Name of the device that has this call.
     */
    String getDeviceName();

    /**
     * Party the call was first placed to, with getOriginalPartyName giving the display name.
     */
    String getOriginalParty();

    String getOriginalPartyName();

    String getCallingParty();

    String getCallingPartyName();

    String getCalledParty();

    String getCalledPartyName();

    /**
     * Reason code for the current call state.
     */
    int getReason();

    int getOrigin();

    /**
     * Tone now active on the call.
     */
    int getActiveTone();

    /**
     * Party that last redirected the call.
     */
    String getLastRedirectedParty();

    String getLastRedirectedPartyName();

    /**
     * Name of the calling party's device.
     */
    String getCallingPartyDeviceName();

    /* PrivacyAPIs for the base set of privacy line state interfaces */

    /**
     * @return Returns whether this call is a remote-icc call and remote phone
     *         is using this call.
     */
    boolean isRemoteInUse();

    /**
     * @return Returns whether a conversation is currently under privacy
     */
    boolean isPrivacyOn();

    /**
     * Selection state of this call, matching ICCNCall.getCallSelectStatus.
     */
    int getCallSelectStatus();

    /**
     * The UnModified getters give party numbers before any change is applied to them; the plain
     * getters may give the changed form.
     */
    String getUnModifiedCallingParty();

    String getUnModifiedCalledParty();

    String getUnModifiedOriginalCalledParty();

    String getUnModifiedLastRedirectedParty();

    /**
     * The Pi getters are presentation flags for each party's number or name.
     */
    boolean getCallingPartyPi();

    boolean getCallingPartyNamePi();

    boolean getCalledPartyPi();

    boolean getCalledPartyNamePi();

    boolean getOriginalCalledPartyPi();

    boolean getOriginalCalledPartyNamePi();

    boolean getLastRedirectingPartyPi();

    boolean getLastRedirectingPartyNamePi();

    /**
     * Prefix code for the call.
     */
    String getPrefixCode();

    /**
     * Unicode display names for each party before any change.
     */
    String getUnicodeUnModifiedCallingPartyDisplayName();

    String getUnicodeUnModifiedCalledPartyDisplayName();

    String getUnicodeUnModifiedOriginalCalledPartyDisplayName();

    String getUnicodeUnModifiedLastRedirectedPartyDisplayName();

    /*
     * ~ Get locale of the calling party
     * 
     * @return
     */
    int getCallingPartyLocale();

    /*
     * ~ Get locale of the called party
     * 
     * @return
     */
    int getCalledPartyLocale();

    /*
     * ~ Get locale of the original called party
     * 
     * @return
     */
    int getOriginalCalledPartyLocale();

    /*
     * ~ Get locale of the last redirecting party
     * 
     * @return
     */
    int getLastRedirectingPartyLocale();

    /**
     * * ~ Get the original digits as entered or presented by the caller.
     * 
     * @return
     */
    CCNPartyDnInfo getCallingPartyDnInfo();

    /**
     * * ~ Get the original digits as dialed in
     * 
     * @return
     */
    CCNPartyDnInfo getCalledPartyDnInfo();

    /**
     * Dialed-number details for the original called party, as for the calling and called party
     * above.
     */
    CCNPartyDnInfo getOriginalCalledPartyDnInfo();

    /**
     * Lower-case "l" and "f" in these two names are part of the method names.
     */
    CCNPartyDnInfo getlastRedirectingPartyDnInfo();

    /**
     * Dialed-number details for the party the call is forwarded to.
     */
    CCNPartyDnInfo getfwdDestinationPartyDnInfo();

    /**
     * Get calling party ip address
     * 
     * @return ip address
     */
    InetAddress getCallingPartyIpAddr();

    /*
     * Get the FarEndLineId (Line number)
     * 
     * @return String representation
     */
    String getFarEndLineIdDN();

    /*
     * Get the FarEndLineId (Line partition)
     * 
     * @return String representation
     */
    String getFarEndLineIdPartition();

    /**
     * Whether this call may be presented.
     */
    boolean getCallPresentable();

    /**
     * One of the FEATUREPRIORITY values: NORMAL 1, URGENT 2 or EMERGENCY 3.
     */
    int getFeaturePriority();

    /**
     * Calling party number in globalized form.
     */
    String getGlobalizedCallingParty();

    /**
     * IPv6 form of the calling party's address, separate from getCallingPartyIpAddr.
     */
    InetAddress getCallingPartyIpAddr_v6();

    /**
     * Unique identifier of the call.
     */
    String getUniqueID();

    /**
     * Whether the consult call was set up by rollover.
     */
    boolean consultSetupbyRollover();

    /**
     * Whether this is a rollover call.
     */
    boolean isRolloverCall();

    /**
     * Hunt member line and partition for the calling and called sides.
     */
    String getCgpnHuntMemberDN();

    String getCgpnHuntMemberPartition();

    String getCdpnHuntMemberDN();

    String getCdpnHuntMemberPartition();

    /**
     * Pattern usage codes for the called and calling party.
     */
    int getCdpnPatternUsage();

    int getCgpnPatternUsage();

    /**
     * "Partiton" in the next getter's name is spelled as it stands; keep the spelling when calling
     * it.
     */
    String getRoutedDn();

    String getRoutedPartiton();

    /**
     * One of the HuntListCallDispositionType values from 1 to 4.
     */
    int getHuntListCallDispositionType();

    /**
     * Whether the hunt list cleared this call.
     */
    boolean isCallClearedByHuntList();

    /**
     * Multimedia bit masks; MULTIMEDIA_UNKNOWN (-1) means the capability is not known.
     */
    int getCallingPartyMultiMediaBitMask();

    int getCalledPartyMultiMediaBitMask();

    /**
     * Multimedia capability details for each side of the call.
     */
    CCNMultiMediaCapabilityInfo getCallingPartyMultiMediaCapabilityInfo();

    CCNMultiMediaCapabilityInfo getCalledPartyMultiMediaCapabilityInfo();

}
