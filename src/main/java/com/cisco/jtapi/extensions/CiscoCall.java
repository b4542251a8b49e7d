/*
 * Extends the JTAPI CallControlCall with a priority-aware connect, party details (current,
 * modified, last redirecting), the boolean ...PI getters, Unicode display names, conference and
 * transfer variants, monitoring, and security, recording and persistent-call queries. Constants
 * are grouped by name prefix; the groups reuse the same small integers, so an int alone doesn't
 * tell which group it belongs to, and callers must pass the group the receiving method expects.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlCall;

@SuppressWarnings("unused")
public interface CiscoCall extends CallControlCall, CiscoObjectContainer {
    /**
     * Feature priority codes start at 1, not 0.
     */
    int FEATUREPRIORITY_NORMAL = 1;
    int FEATUREPRIORITY_URGENT = 2;
    int FEATUREPRIORITY_EMERGENCY = 3;
    /**
     * Play-tone codes are not in declaration order: NOLOCAL_OR_REMOTE is 3 while LOCALONLY through
     * BOTHLOCALANDREMOTE are 0 to 2.
     */
    int PLAYTONE_NOLOCAL_OR_REMOTE = 3;
    int PLAYTONE_LOCALONLY = 0;
    int PLAYTONE_REMOTEONLY = 1;
    int PLAYTONE_BOTHLOCALANDREMOTE = 2;
    /**
     * Monitor type codes 1 and 2; neither is 0.
     */
    int SILENT_MONITOR = 1;
    int WHISPER_MONITOR = 2;
    /**
     * Recording type codes are also out of order: USER_INITIATED_FROM_DEVICE is 3 and
     * USER_INITIATED_FROM_APPLICATION is 4.
     */
    int CALL_RECORDING_TYPE_NONE = 0;
    int CALL_RECORDING_TYPE_AUTOMATIC = 1;
    int CALL_RECORDING_TYPE_APPLICATION_INITIATED_SILENT = 2;
    int CALL_RECORDING_TYPE_USER_INITIATED_FROM_APPLICATION = 4;
    int CALL_RECORDING_TYPE_USER_INITIATED_FROM_DEVICE = 3;
    int CALLSECURITY_UNKNOWN = 0;
    int CALLSECURITY_NOTAUTHENTICATED = 1;
    int CALLSECURITY_AUTHENTICATED = 2;
    int CALLSECURITY_ENCRYPTED = 3;
    /**
     * CFWD_ALL_SET and CFWD_ALL_CLEAR are single bits, 64 is 1 << 6 and 128 is 1 << 7, while NONE
     * is 0.
     */
    int CFWD_ALL_NONE = 0;
    int CFWD_ALL_SET = 64;
    int CFWD_ALL_CLEAR = 128;
    int CALL_RECORDING_MEDIA_FORKING_DEVICE_TYPE_NONE = 0;
    int CALL_RECORDING_MEDIA_FORKING_DEVICE_TYPE_PHONE = 1;
    int CALL_RECORDING_MEDIA_FORKING_DEVICE_TYPE_GW = 2;

    /**
     * Like the standard connect, with an extra int featurePriority after the destination string.
     */
    Connection[] connect(Terminal originatingTerminal, Address originatingAddress, String destination, int featurePriority)
            throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException, MethodNotSupportedException;

    CiscoCallID getCallID();
    Address getCurrentCalledAddress();
    Address getCurrentCallingAddress();
    Address getModifiedCallingAddress();
    Address getModifiedCalledAddress();
    String getCurrentCalledPartyDisplayName();
    String getCurrentCallingPartyDisplayName();
    void conference(Call[] otherCalls) throws InvalidStateException, InvalidArgumentException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;

    /**
     * Transfers to a destination string with two extra code strings and returns one Connection.
     */
    Connection transfer(String destination, String facilityCode, String clientMatterCode) throws InvalidArgumentException, InvalidStateException, InvalidPartyException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;

    boolean getCurrentCalledAddressPI();
    boolean getCurrentCalledDisplayNamePI();
    boolean getCurrentCallingAddressPI();
    boolean getCurrentCallingDisplayNamePI();
    boolean getLastRedirectingAddressPI();
    boolean getCalledAddressPI();
    boolean getCallingAddressPI();
    String getCurrentCalledPartyUnicodeDisplayName();
    int getCurrentCalledPartyUnicodeDisplayNamelocale();
    String getCurrentCallingPartyUnicodeDisplayName();
    int getCurrentCallingPartyUnicodeDisplayNamelocale();
    CiscoPartyInfo getCurrentCallingPartyInfo();
    CiscoPartyInfo getCurrentCalledPartyInfo();
    CiscoPartyInfo getLastRedirectingPartyInfo();
    CiscoPartyInfo getLastRedirectedPartyInfo();
    CiscoPartyInfo getCalledPartyInfo();

    /**
     * The monitored party is named either by a TerminalConnection or, in the overload below, by
     * call ID, DN and partition; both end with monitorType and playToneDirection ints, so swapping
     * those two compiles without error.
     */
    Connection[] startMonitor(Terminal monitorTerminal, Address monitorAddress, TerminalConnection monitoredTerminalConnection, int monitorType, int playToneDirection)
            throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException, MethodNotSupportedException;


    Connection[] startMonitor(Terminal monitorTerminal, Address monitorAddress, int monitorTargetCallID, String monitorTargetDN, String monitorTargetPartition, int monitorType, int playToneDirection)
            throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException, MethodNotSupportedException;


    CiscoConferenceChain getConferenceChain();
    int getCallSecurityStatus();
    String getGlobalizedCallingParty();
    boolean isConference();
    Terminal getCurrentCallingTerminal();
    Terminal getCurrentCalledTerminal();
    int getCFwdAllKeyPressIndicator();
    boolean isPersistentCall();
    CiscoMultiMediaCapabilityInfo getCallingTerminalMultiMediaCapabilityInfo();
    CiscoMultiMediaCapabilityInfo getCalledTerminalMultiMediaCapabilityInfo();
}
