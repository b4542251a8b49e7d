package com.cisco.jtapi;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.jtapi.extensions.CiscoHuntConnection;

import java.util.Hashtable;

/**
 * append assigns callControlState, callReason and callRecordingType only in the multi-party branch
 * and does not clear them otherwise.
 */
public final class CallManager 
{

    ProviderImpl CLEAR_SEMAPHORE;
    CallImpl currentCall;
    Hashtable connectionsByAddress = new Hashtable();
    Hashtable INITIAL_CAUSE = new Hashtable();
    EventVector addConnection = new EventVector();
    int addElement = 136;
    boolean addPartyInfo = false;
    boolean callControlState = false;
    boolean append = false;
    boolean callAttributeType = true;
    AddressImpl[] callReason = null;
    int[] callRecordingType = null;

    /**
     * Builds this address's connection for a call: party info, local connection, far end or
     * conference parties, per-state events, then any external and hunt connections.
     */
    final void append(ICCNCall ccnCall, AddressImpl address, JTAPICallInfo callInfo, int initialState, byte[] callData, int endpointType, int metaCode, JTAPICCNParticipantInfo[] participants, 
            boolean isConference, int reasonCode, String bridgeId, String bridgeName, String bridgePartition)
    {
        errorTrace(ccnCall, callInfo, address);
        // Multimedia capability is merged into the call only when present, so existing info
        // survives a missing report.
        if(callInfo.getCallingPartyMultiMediaCapabilityInfo() != null)
            currentCall.setCallingTerminalMultiMediaCapabilityInfo(callAttributeType(callInfo.getCallingPartyMultiMediaBitMask(), callInfo.getCallingPartyMultiMediaCapabilityInfo().getVideoCapability(), callInfo.getCallingPartyMultiMediaCapabilityInfo().getTelepresenceInfo(), callInfo.getCallingPartyMultiMediaCapabilityInfo().getScreenCount(), currentCall.getCallingTerminalMultiMediaCapabilityInfo()));
        if(callInfo.getCalledPartyMultiMediaCapabilityInfo() != null)
            currentCall.setCalledTerminalMultiMediaCapabilityInfo(callAttributeType(callInfo.getCalledPartyMultiMediaBitMask(), callInfo.getCalledPartyMultiMediaCapabilityInfo().getVideoCapability(), callInfo.getCalledPartyMultiMediaCapabilityInfo().getTelepresenceInfo(), callInfo.getCalledPartyMultiMediaCapabilityInfo().getScreenCount(), currentCall.getCalledTerminalMultiMediaCapabilityInfo()));
        AddressImpl otherAddress = null;
        String otherName = new String("");
        boolean otherNumberPI = true;
        boolean otherNamePI = true;
        JTAPICCNParticipantInfo[] otherParticipants = null;
        boolean addLocalConnection = true;
        boolean createExternal = false;
        boolean isPark = false;
        boolean isMultiParty = false;
        
        String callingParty = callInfo.getCallingParty();
        callInfo.getCallingPartyName();
        String calledParty = callInfo.getCalledParty();
        String calledPartyName = callInfo.getCalledPartyName();
        int origin = callInfo.getOrigin();
        String huntPartyName = null;
        int reason = callInfo.getReason();
        // partiesMatch steers several later choices: the endpoint type used for the calling
        // lookup, which side counts as the far end for hunt lists, and which hunt connection gets
        // linked.
        boolean partiesMatch = matchesCallParties(address, ccnCall, callInfo);
        // The call type is recorded only for types 64 and 128, and only when the call is not
        // remotely in use.
        if(!ccnCall.isRemoteInUse() && (ccnCall.getCtiCallType() == 64 || ccnCall.getCtiCallType() == 128))
            currentCall.setCFwdAllKeyPressIndicator(ccnCall.getCtiCallType());
        AddressImpl callingAddress;
        // A match or calling pattern usage 3 forces endpoint type 1 for the lookup. Otherwise the
        // caller's endpointType is used.
        if(partiesMatch)
            callingAddress = findAddressByName(callingParty, callInfo.getCallingPartyPartition(), 1, callInfo.getCallingPartyName());
        else
        if(callInfo.getCCNCallInfo().getCgpnPatternUsage() == 3)
            callingAddress = findAddressByName(callingParty, callInfo.getCallingPartyPartition(), 1, callInfo.getCallingPartyName());
        else
            callingAddress = findAddressByName(callingParty, callInfo.getCallingPartyPartition(), endpointType, callInfo.getCallingPartyName());
        // A default address keeps callingAddress non-null for the isInUse checks in the offering
        // case. Index 0 is used when parties match.
        if(callingAddress == null)
            if(partiesMatch)
                callingAddress = getDefaultAddress(0);
            else
                callingAddress = getDefaultAddress(endpointType);
        CiscoUrlInfoImpl urlInfo = null;
        CiscoPartyInfoImpl partyInfo = null;
        // With two or more participants, party info comes from the first participant whose number
        // and partition match this address. If none match, partyInfo stays null.
        if(participants != null && participants.length >= 2)
        {
            for(int n = 0; n < participants.length; n++)
            {
                String number = participants[n].number;
                if(address.getName().equals(number) && getCallPtyInfoChg(participants[n].partition, address.getPartition()))
                {
                    if(participants[n] != null && participants[n].partyDnInfo != null && participants[n].partyDnInfo.unModifiedsipUrl != null)
                        urlInfo = new CiscoUrlInfoImpl(participants[n].partyDnInfo.unModifiedsipUrl.host, participants[n].partyDnInfo.unModifiedsipUrl.user, participants[n].partyDnInfo.unModifiedsipUrl.port, participants[n].partyDnInfo.unModifiedsipUrl.transPortType, participants[n].partyDnInfo.unModifiedsipUrl.urlType);
                    partyInfo = new CiscoPartyInfoImpl(urlInfo, address, participants[n].name, participants[n].extraString, participants[n].extraCode, participants[n].numberPI, participants[n].namePI, participants[n].partyDnInfo.getVoiceMailBox(), participants[n].partyDnInfo.getNumberType(), participants[n].bridgeParticipantID);
                    break;
                }
            }

        } else
        {
            // With fewer than two participants, party info comes from the calling side when this
            // address is the calling party. Any other case takes the called side.
            ICCNCallInfo ccnCallInfo = callInfo.getCCNCallInfo();
            if(address.getName().equals(callingParty) && getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition()))
            {
                if(ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                partyInfo = new CiscoPartyInfoImpl(urlInfo, address, callInfo.getCallingPartyName(), callInfo.getCurrentCallingPartyUnicodeDisplayName(), callInfo.getCurrentCallingPartyUnicodeDisplayNamelocale(), callInfo.getCallingPartyPi(), callInfo.getCallingPartyNamePi(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
            } else
            {
                if(ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                partyInfo = new CiscoPartyInfoImpl(urlInfo, address, callInfo.getCalledPartyName(), callInfo.getCurrentCalledPartyUnicodeDisplayName(), callInfo.getCurrentCalledPartyUnicodeDisplayNamelocale(), callInfo.getCalledPartyPi(), callInfo.getCalledPartyNamePi(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
            }
        }
        // A conference uses cause 110 and records the bridge on the call before the connection
        // lookup. A plain call uses cause 100.
        int cause;
        if(!isConference)
        {
            cause = 100;
        } else
        {
            currentCall.setLocalConferenceBridgeId(bridgeId, bridgeName, bridgePartition);
            cause = 110;
        }
        // An address that already has a connection is only refreshed: its INITIAL_CAUSE entry is
        // dropped and it is re-indexed by address. The method then returns, so no state handling
        // and no external connection happen on a repeat.
        ConnectionImpl connection = addElement(address);
        if(connection != null)
        {
            connection.updateCallInfo(ccnCall, partyInfo);
            INITIAL_CAUSE.remove(connection);
            connectionsByAddress.put(address, connection);
            getCallInfo(ccnCall, address, origin);
            return;
        }
        int savedCause = cause;
        String localName = new String("");
        boolean localNumberPI = true;
        boolean localNamePI = true;
        if(addLocalConnection)
        {
            // The called-party check runs after the calling-party check. When this address matches
            // both sides, the called side's name and presentation flags are the ones kept.
            if(address.getName().equals(callInfo.getCallingParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyPartition()))
            {
                localNumberPI = callInfo.getCallingPartyPi();
                localNamePI = callInfo.getCallingPartyNamePi();
                localName = callInfo.getCallingPartyName();
            }
            if(address.getName().equals(callInfo.getCalledParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyPartition()))
            {
                localNumberPI = callInfo.getCalledPartyPi();
                localNamePI = callInfo.getCalledPartyNamePi();
                localName = callInfo.getCalledPartyName();
            }
            connection = getOrCreateConnection(ccnCall, address, localName, cause, metaCode, origin, reasonCode, true, localNumberPI, localNamePI, partyInfo, null);
        }
        if(isConference && participants != null)
        {
            // In a conference with fewer than two participants, the first participant that is not
            // this address becomes the single far end. If there is none, otherAddress stays null
            // and the fallback below applies.
            if(participants.length < 2)
            {
                int n = 0;
                do
                {
                    if(n >= participants.length)
                        break;
                    String number = participants[n].number;
                    // A participant counts as another party when its number differs, or when the
                    // number is equal but getCallPtyInfoChg rejects the partition pair.
                    if(!address.getName().equals(number) || address.getName().equals(number) && !getCallPtyInfoChg(participants[n].partition, address.getPartition()))
                    {
                        otherAddress = findAddressByName(number, participants[n].partition, participants[n].endpointType, participants[n].name);
                        otherName = participants[n].name;
                        otherNumberPI = participants[n].numberPI;
                        otherNamePI = participants[n].namePI;
                        break;
                    }
                    n++;
                } while(true);
            } else
            {
                // Conference with several parties: collect every participant other than this address
                isMultiParty = true;
                callControlState = true;
                createExternal = true;
                // These arrays are sized to the full participant list, but only the first count
                // slots are filled. Example: with 4 participants, one of which is this address,
                // count ends at 3 and slot 3 stays null. The loops below stop at the first null
                // slot.
                callReason = new AddressImpl[participants.length];
                otherParticipants = new JTAPICCNParticipantInfo[participants.length];
                callRecordingType = new int[participants.length];
                int count = 0;
                for(int n = 0; n < participants.length; n++)
                {
                    String number = participants[n].number;
                    if(!address.getName().equals(number) || address.getName().equals(number) && !getCallPtyInfoChg(participants[n].partition, address.getPartition()))
                    {
                        callRecordingType[count] = participants[n].state;
                        // otherParticipants stores the same objects as participants, so the field
                        // writes below also change the caller's participant entries. Clearing the
                        // hunt fields on the plain path clears them in the caller's array too.
                        otherParticipants[count] = participants[n];
                        // A participant without a number is resolved by partition and endpoint
                        // type. One with a hunt member is resolved through findAddressOrHunt,
                        // keeping the member for the connection linking below.
                        if(number == null || number.length() == 0)
                        {
                            callReason[count] = getCallSelectStatus(participants[n].partition, participants[n].endpointType);
                            otherParticipants[count].name = participants[n].name;
                            otherParticipants[count].numberPI = participants[n].numberPI;
                            otherParticipants[count++].namePI = participants[n].namePI;
                        } else
                        if(participants[n].huntMemberDn != null && participants[n].huntMemberDn.length() != 0)
                        {
                            callReason[count] = findAddressOrHunt(participants[n].number, participants[n].partition);
                            otherParticipants[count].huntMemberDn = participants[n].huntMemberDn;
                            otherParticipants[count++].huntMemberPartition = participants[n].huntMemberPartition;
                        } else
                        {
                            // If this lookup yields null, that slot ends both later loops early.
                            // Participants after it then get no connection or party info.
                            callReason[count] = findAddressByName(number, participants[n].partition, participants[n].endpointType, participants[n].name);
                            otherParticipants[count].huntMemberDn = null;
                            otherParticipants[count++].huntMemberPartition = null;
                        }
                    }
                }

            }
        } else
        {
            String otherNumber = null;
            String otherPartition = null;
            // In a two-party call, the far end is the side opposite this address. The called-side
            // match is tested second and wins if both sides match.
            if(address.getName().equals(callingParty) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyPartition()))
            {
                otherNumber = calledParty;
                otherName = callInfo.getCalledPartyName();
                otherNumberPI = callInfo.getCalledPartyPi();
                otherNamePI = callInfo.getCalledPartyNamePi();
                otherPartition = callInfo.getCalledPartyPartition();
            }
            if(address.getName().equals(calledParty) && getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyPartition()))
            {
                otherNumber = callingParty;
                otherName = callInfo.getCallingPartyName();
                otherNumberPI = callInfo.getCallingPartyPi();
                otherNamePI = callInfo.getCallingPartyNamePi();
                otherPartition = callInfo.getCallingPartyPartition();
            }
            // With hunt lists enabled and pattern usage 4 on either side, this replaces the other
            // party chosen above. partiesMatch picks which side is the far end, and huntPartyName
            // takes the name of the opposite side for the hunt connections made later.
            if(CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled() && (callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4 || callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4))
                if(partiesMatch)
                {
                    otherNumber = calledParty;
                    otherName = callInfo.getCalledPartyName();
                    otherNumberPI = callInfo.getCalledPartyPi();
                    otherNamePI = callInfo.getCalledPartyNamePi();
                    otherPartition = callInfo.getCalledPartyPartition();
                    huntPartyName = callInfo.getCallingPartyName();
                } else
                {
                    otherNumber = callingParty;
                    otherName = callInfo.getCallingPartyName();
                    otherNumberPI = callInfo.getCallingPartyPi();
                    otherNamePI = callInfo.getCallingPartyNamePi();
                    otherPartition = callInfo.getCallingPartyPartition();
                    huntPartyName = callInfo.getCalledPartyName();
                }
            // The far end is looked up only when a non-empty number was found and no address is
            // set yet. Usage 4 on the far side goes through findAddressOrHunt: the called side
            // when partiesMatch is set, the calling side otherwise.
            if(otherNumber != null && otherNumber.length() > 0 && otherAddress == null)
                if(partiesMatch)
                {
                    if(callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
                        otherAddress = findAddressOrHunt(otherNumber, otherPartition);
                    else
                        otherAddress = findAddressByName(otherNumber, otherPartition, endpointType, otherName);
                } else
                if(callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4)
                    otherAddress = findAddressOrHunt(otherNumber, otherPartition);
                else
                    otherAddress = findAddressByName(otherNumber, otherPartition, endpointType, otherName);
        }
        // Park is detected from the literal display name "Park Number" on the called party or on
        // the far-end address. Park suppresses the external connection in the CONNECTED and
        // WHISPER states.
        if(calledPartyName.equals("Park Number"))
            isPark = true;
        // With no far end resolved, the call's current called or calling address is used, picked
        // by whether this address is the calling party. Both presentation flags are then reset to
        // true.
        if(otherAddress == null)
        {
            if(address.getName().equals(callingParty))
                otherAddress = (AddressImpl)currentCall.getCurrentCalledAddress();
            else
                otherAddress = (AddressImpl)currentCall.getCurrentCallingAddress();
            otherNumberPI = true;
            otherNamePI = true;
        } else
        if(otherAddress.getName().equals("Park Number") || calledPartyName.equals("Park Number"))
        {
            otherAddress.setAddElement(true);
            isPark = true;
            otherNumberPI = true;
            otherNamePI = true;
        }
        // callID is derived from the cause before any state handling, and feeds the trace text and
        // the event calls in each state.
        int callID = getCallID(savedCause, reason);
        // Each case's trace names the state. Unlisted states are traced with no enabled check and
        // change nothing else.
        switch(initialState)
        {
        case 2:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to OFFERING for ").append(address.toPrintString()).append(" Cause=").append(JTAPIDecoder.getCallCtlCause(callID)).append(" Reason= ").append(reason).toString());
            // For reason 11, the pickup condition is set on the terminal of the call's line
            // device. A failure there is only traced, and processing continues.
            if(reason == 11)
            {
                try
                {
                    ((TerminalImpl)CLEAR_SEMAPHORE.getTerminal(ccnCall.getLine().getDevice().getName())).setPickupCondition();
                }
                catch(Exception e)
                {
                    CLEAR_SEMAPHORE.errorTrace((new StringBuffer()).append("Caught Exception = ").append(e).toString());
                }
            }
            // A connection already in state 50 for this same call id skips the rest of the
            // offering handling. The break leaves only the switch, so the steps after it still
            // run.
            if(connection.getState() == 50 && connection.getCCNCall().getCallID().equals(ccnCall.getCallID()))
                break;
            // For reasons 3, 5, 6 and 7, a calling address without a connection may need an
            // external one. A cause address that is free and already has a connection also gets an
            // addConnection event.
            if(reason == 6 || reason == 7 || reason == 5 || reason == 3)
            {
                if((!callingAddress.isInUse() || endpointType == 2 || endpointType == 3) && addElement(callingAddress) == null)
                    createExternal = true;
                AddressImpl causeAddress = callStateCause(callInfo.getCallingParty(), callInfo.getCalledParty(), endpointType, callInfo.getCallingPartyPartition(), callInfo.getCalledPartyPartition());
                if(causeAddress != null && !causeAddress.isInUse() && addElement(causeAddress) != null)
                    addConnection(null, 1, ccnCall, 1, cause, metaCode, 210, reasonCode);
            }
            // An external connection is wanted here when the calling side is free or of endpoint
            // type 2 or 3. It also requires either a conference, or reason other than 6 with both
            // addPartyInfo and append false.
            if((!callingAddress.isInUse() || endpointType == 2 || endpointType == 3) && (isConference || reason != 6 && !addPartyInfo && !append))
                createExternal = true;
            // This block runs only for non-conference calls when offering is not deferred by the
            // provider property. An existing connection on the far end cancels the external one.
            if(!isConference && !CLEAR_SEMAPHORE.getJTAPIProperties().getProcessOfferingAfterNewcallevent())
            {
                if(addElement(otherAddress) != null)
                    createExternal = false;
                // The second test excludes 6, so only reasons 3, 4 and 5 set addElement to 129.
                if((reason == 6 || reason == 5 || reason == 3 || reason == 4) && reason != 6)
                    addElement = 129;
                clearWaitingSemaphores(ccnCall, address, localNumberPI ? 2 : 3, 49, cause, metaCode, connection, reasonCode);
                contains(ccnCall, address, 81, cause, metaCode, callID, connection, reasonCode);
            }
            break;

        case 3:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to ACCEPTED for ").append(address.toPrintString()).toString());
            // In this and the similar cases, multi-party calls are skipped because their far ends
            // are handled by the participant loops.
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2 || endpointType == 3))
                createExternal = true;
            break;

        case 4:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to DIALTONE for ").append(address.toPrintString()).toString());
            // Dial-tone events are issued only outside conferences. Which terminal-connection path
            // runs depends on remote use, presentability, privacy and select status.
            if(!isConference)
            {
                clearWaitingSemaphores(ccnCall, address, localNumberPI ? 2 : 3, 51, cause, metaCode, connection, reasonCode);
                contains(ccnCall, address, 84, cause, metaCode, callID, connection, reasonCode);
                if(!ccnCall.isRemoteInUse() && callInfo.getCallPresentable())
                {
                    ctiDebugTrace(address, ccnCall, 98, cause, metaCode, callID, connection, containsValue(address, ccnCall, 67, cause, metaCode, connection, null, reasonCode), reasonCode);
                } else
                {
                    TerminalConnectionImpl terminalConnection = containsValue(address, ccnCall, 66, cause, metaCode, connection, null, reasonCode);
                    if(!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && callInfo.getCallPresentable())
                        ctiDebugTrace(address, ccnCall, 100, cause, metaCode, callID, connection, terminalConnection, reasonCode);
                    else
                        ctiDebugTrace(address, ccnCall, 101, cause, metaCode, callID, connection, terminalConnection, reasonCode);
                }
            }
            break;

        case 5:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to DIALING for ").append(address.toPrintString()).toString());
            break;

        case 6:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to RINGBACK for ").append(address.toPrintString()).toString());
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2))
                createExternal = true;
            break;

        case 8:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to CONNECTED for ").append(address.toPrintString()).toString());
            if(!isMultiParty && !isPark && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2 || endpointType == 3))
                createExternal = true;
            break;

        case 9:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to PROCEEDING for ").append(address.toPrintString()).toString());
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2))
                createExternal = true;
            break;

        case 10:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to ONHOLD for ").append(address.toPrintString()).toString());
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2 || endpointType == 3))
                createExternal = true;
            break;

        case 14:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to DISCONNECTED for ").append(address.toPrintString()).toString());
            break;

        case 17:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to PROGRESSING for ").append(address.toPrintString()).toString());
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2))
                createExternal = true;
            break;

        case 18:
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to WHISPER for ").append(address.toPrintString()).toString());
            if(!isMultiParty && !isPark && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2 || endpointType == 3))
                createExternal = true;
            break;

        default:
            CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Unsupported initial state ").append(initialState).append(" for ").append(address.toPrintString()).toString());
            break;
        }
        // Pattern usage 4 on either side forces an external connection whatever the state switch
        // decided, including the park cases that suppressed it.
        if(callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4 || callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
            createExternal = true;
        // This runs after the pattern-usage override, so call type 8192 with a blank or null
        // calling party always ends with no external connection.
        if(ccnCall.getCtiCallType() == 8192 && (callInfo.getCallingParty() == null || callInfo.getCallingParty().trim().equals("")))
        {
            if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace((new StringBuffer()).append("initializeCallState: {Address:").append(address.toPrintString()).append(" Call:").append(currentCall).append("} This is a DVO call, do not create extra external connection for Unknown CallingParty").toString());
            createExternal = false;
        }
        ConnectionImpl otherConnection = null;
        // When append is true, no far-end connection is created even if createExternal was set.
        if(createExternal && !append)
            if(isMultiParty && callReason != null)
            {
                // The first pass creates connections for participants that are free and have none
                // yet. A type-6 address with a hunt member also gets a member connection linked
                // both ways; the casts assume a type-6 address yields a hunt connection.
                for(int n = 0; n < callReason.length; n++)
                {
                    if(callReason[n] == null)
                        break;
                    if(!callReason[n].isInUse() && addElement(callReason[n]) == null)
                    {
                        CiscoUrlInfoImpl participantUrlInfo = null;
                        if(otherParticipants[n] != null && otherParticipants[n].partyDnInfo != null && otherParticipants[n].partyDnInfo.unModifiedsipUrl != null)
                            participantUrlInfo = new CiscoUrlInfoImpl(otherParticipants[n].partyDnInfo.unModifiedsipUrl.host, otherParticipants[n].partyDnInfo.unModifiedsipUrl.user, otherParticipants[n].partyDnInfo.unModifiedsipUrl.port, otherParticipants[n].partyDnInfo.unModifiedsipUrl.transPortType, otherParticipants[n].partyDnInfo.unModifiedsipUrl.urlType);
                        CiscoPartyInfoImpl participantPartyInfo = new CiscoPartyInfoImpl(participantUrlInfo, callReason[n], otherParticipants[n].name, otherParticipants[n].extraString, otherParticipants[n].extraCode, otherParticipants[n].numberPI, otherParticipants[n].namePI, otherParticipants[n].partyDnInfo.getVoiceMailBox(), otherParticipants[n].partyDnInfo.getNumberType(), otherParticipants[n].bridgeParticipantID);
                        ConnectionImpl participantConnection = getOrCreateConnection(ccnCall, callReason[n], otherParticipants[n].name, cause, metaCode, origin, reason, false, otherParticipants[n].numberPI, otherParticipants[n].namePI, participantPartyInfo, otherParticipants[n].callId);
                        if(callReason[n].getType() == 6 && otherParticipants[n].huntMemberDn != null && otherParticipants[n].huntMemberDn.length() != 0)
                        {
                            AddressImpl huntMemberAddress = getAddressByName(otherParticipants[n].huntMemberDn, otherParticipants[n].huntMemberPartition, 1);
                            if(huntMemberAddress != null && !huntMemberAddress.isInUse())
                            {
                                ConnectionImpl huntMemberConnection = getOrCreateConnection(ccnCall, huntMemberAddress, "", cause, metaCode, origin, reason, false, otherParticipants[n].numberPI, otherParticipants[n].namePI, participantPartyInfo, otherParticipants[n].callId);
                                if(huntMemberConnection != null)
                                    huntMemberConnection.setCiscoHuntConnection((CiscoHuntConnection)participantConnection);
                                if(participantConnection != null)
                                    ((CiscoHuntConnectionImpl)participantConnection).setMemberConnection(huntMemberConnection);
                            }
                        }
                        if(participantConnection != null)
                        {
                            participantConnection.setConferenceCI(otherParticipants[n].callId);
                            // A non-null prefix code derived from the participant name is stored
                            // on the connection and announced with event 20.
                            String prefixCode = getCallSecurityStatus(otherParticipants[n].name);
                            if(prefixCode != null)
                            {
                                participantConnection.setPrefixCode(prefixCode);
                                addConnection(callReason[n], 1, ccnCall, 20, cause, metaCode, metaCode, reasonCode);
                            }
                        }
                    }
                }

                // The second pass also sees connections made in the first. It adds party info only
                // when the participant's callId is not already recorded, so one participant is not
                // added twice.
                for(int n = 0; n < otherParticipants.length; n++)
                {
                    if(callReason[n] == null)
                        break;
                    if(!callReason[n].isInUse())
                    {
                        ConnectionImpl participantConnection = addElement(callReason[n]);
                        if(participantConnection != null && !participantConnection.partyCallIds.containsValue(otherParticipants[n].callId))
                        {
                            CiscoUrlInfoImpl participantUrlInfo = null;
                            if(otherParticipants[n] != null && otherParticipants[n].partyDnInfo != null && otherParticipants[n].partyDnInfo.unModifiedsipUrl != null)
                            {
                                participantUrlInfo = new CiscoUrlInfoImpl(otherParticipants[n].partyDnInfo.unModifiedsipUrl.host, otherParticipants[n].partyDnInfo.unModifiedsipUrl.user, otherParticipants[n].partyDnInfo.unModifiedsipUrl.port, otherParticipants[n].partyDnInfo.unModifiedsipUrl.transPortType, otherParticipants[n].partyDnInfo.unModifiedsipUrl.urlType);
                            }
                            CiscoPartyInfoImpl participantPartyInfo = new CiscoPartyInfoImpl(participantUrlInfo, callReason[n], otherParticipants[n].name, otherParticipants[n].extraString, otherParticipants[n].extraCode, otherParticipants[n].numberPI, otherParticipants[n].namePI, otherParticipants[n].partyDnInfo.getVoiceMailBox(), otherParticipants[n].partyDnInfo.getNumberType(), otherParticipants[n].bridgeParticipantID);
                            participantConnection.addPartyInfo(participantPartyInfo, otherParticipants[n].callId);
                        }
                    }
                }

            } else
            {
                // For a two-party far end, party info comes from the call's current calling or
                // called address, on the same side as this address.
                ICCNCallInfo ccnCallInfo = callInfo.getCCNCallInfo();
                CiscoUrlInfoImpl otherUrlInfo = null;
                CiscoPartyInfoImpl otherPartyInfo = null;
                if(address.getName().equals(callingParty) && getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition()))
                {
                    if(ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                        otherUrlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                    otherPartyInfo = new CiscoPartyInfoImpl(otherUrlInfo, currentCall.getCurrentCallingAddress(), currentCall.getCurrentCallingPartyDisplayName(), currentCall.getCurrentCallingPartyUnicodeDisplayName(), currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), currentCall.getCurrentCallingAddressPI(), currentCall.getCurrentCallingDisplayNamePI(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
                } else
                {
                    if(ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                        otherUrlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                    otherPartyInfo = new CiscoPartyInfoImpl(otherUrlInfo, currentCall.getCurrentCalledAddress(), currentCall.getCurrentCalledPartyDisplayName(), currentCall.getCurrentCalledPartyUnicodeDisplayName(), currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), currentCall.getCurrentCalledAddressPI(), currentCall.getCurrentCalledDisplayNamePI(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
                }
                // The far-end connection is created only when no internal connection exists for
                // it, the address is free, and the call type is not 2048.
                if(getInternalConnection(otherAddress) == null && otherAddress != null && !otherAddress.isInUse() && ccnCall.getCtiCallType() != 2048)
                    otherConnection = getOrCreateConnection(ccnCall, otherAddress, otherName, cause, metaCode, origin, reason, false, otherNumberPI, otherNamePI, otherPartyInfo, null);
                // Hunt linking: when partiesMatch is set, the calling hunt connection is tied to
                // the far end. Otherwise the called hunt connection is tied to the local
                // connection, and an existing hunt connection on the call is used when none was
                // created here.
                if(CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled())
                {
                    AddressImpl calledHuntAddress = null;
                    AddressImpl callingHuntAddress = null;
                    ConnectionImpl calledHuntConnection = null;
                    ConnectionImpl callingHuntConnection = null;
                    if(callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
                        calledHuntAddress = findAddressOrHunt(callInfo.getCCNCallInfo().getUnModifiedCalledParty(), callInfo.getCCNCallInfo().getCalledPartyDnInfo().getPartition());
                    if(callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4)
                        callingHuntAddress = findAddressOrHunt(callInfo.getCCNCallInfo().getUnModifiedCallingParty(), callInfo.getCCNCallInfo().getCallingPartyDnInfo().getPartition());
                    if(calledHuntAddress != null && addElement(calledHuntAddress) == null)
                        calledHuntConnection = getOrCreateConnection(ccnCall, calledHuntAddress, huntPartyName, cause, metaCode, origin, reason, false, otherNumberPI, otherNamePI, otherPartyInfo, null);
                    if(callingHuntAddress != null && addElement(callingHuntAddress) == null)
                        callingHuntConnection = getOrCreateConnection(ccnCall, callingHuntAddress, huntPartyName, cause, metaCode, origin, reason, false, otherNumberPI, otherNamePI, otherPartyInfo, null);
                    if(partiesMatch)
                    {
                        if(otherConnection != null)
                            otherConnection.setCiscoHuntConnection((CiscoHuntConnection)callingHuntConnection);
                        if(callingHuntConnection != null)
                            ((CiscoHuntConnectionImpl)callingHuntConnection).setMemberConnection(otherConnection);
                    } else
                    {
                        if(connection != null)
                            connection.setCiscoHuntConnection((CiscoHuntConnection)calledHuntConnection);
                        if(calledHuntConnection != null)
                            ((CiscoHuntConnectionImpl)calledHuntConnection).setMemberConnection(connection);
                        else
                        {
                            CiscoHuntConnectionImpl huntConnection = (CiscoHuntConnectionImpl)findHuntConnection(ccnCall);
                            if(huntConnection != null)
                            {
                                // The member link is set only when the found hunt connection
                                // belongs to the called hunt address, but the local connection is
                                // linked to it either way.
                                if(huntConnection.getAddress().equals(calledHuntAddress))
                                    huntConnection.setMemberConnection(connection);
                                connection.setCiscoHuntConnection(huntConnection);
                            }
                        }
                    }
                }
                // The far end gets a prefix code and an event 20 only when one is derived from its
                // name.
                if(otherConnection != null)
                {
                    String prefixCode = getCallSecurityStatus(otherName);
                    if(prefixCode != null)
                    {
                        otherConnection.setPrefixCode(prefixCode);
                        addConnection(otherAddress, 1, ccnCall, 20, cause, metaCode, metaCode, reasonCode);
                    }
                }
            }
    }

}
