/*
 * Tracks one barge session between a target call and an initiator call, counting start and end
 * events so it can unregister itself from its BargeFactory. The start handlers look up both
 * CallImpl objects and record the tag. The end handlers decrement the shared count and remove the
 * manager when it reaches zero. globalCallIDChanged and conferenceStateChanged then drive the
 * CallManager objects of the calls involved, using endpointType, which bargeStartedEvent changes
 * from 100 to 509.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNLine;

public final class BargeManager
{
    ProviderImpl 			provider;
    CallFactory 			callFactory;
    BargeFactory 			factory;
    /**
     * Starts minus ends across both kinds of event (barge and cBarge); when an end event brings it
     * to zero, the manager unregisters itself.
     */
    int 					bargeStartEndCount;
    int 					bargeManagerId;
    /**
     * Holds the second call ID given by the factory, the initiator's, and is passed back to
     * removeBargeManager as the initiator key.
     */
    CCNGlobalCallID 		bridgeParticipantID;
    /**
     * The target call ID given by the factory, passed back to removeBargeManager as the target
     * key.
     */
    CCNGlobalCallID 		callId;
    CallImpl 				initiatorCall;
    CallImpl 				targetCall;
    /**
     * Stays 100 until bargeStartedEvent sets it to 509, and cBargeStartedEvent leaves it
     * unchanged. It is forwarded to every CallManager method called in globalCallIDChanged.
     */
    int 					endpointType;
    String 					bargeTag;

    BargeManager(ProviderImpl providerimpl, int i, BargeFactory bargefactory, CCNGlobalCallID ccnglobalcallid, CCNGlobalCallID ccnglobalcallid1)
    {
        endpointType = 100;
        factory = bargefactory;
        callFactory = providerimpl.getCallFactory();
        bargeManagerId = i;
        callId = ccnglobalcallid;
        bridgeParticipantID = ccnglobalcallid1;
        provider = providerimpl;
    }

    /**
     * ccnglobalcallid is the target and ccnglobalcallid1 the initiator. Both calls are looked up
     * again on every start event, replacing whatever an earlier event found.
     */
    public final void bargeStartedEvent(AddressCallObserver addresscallobserver, ICCNLine ccnline, int i, String s, String s1, CCNGlobalCallID ccnglobalcallid, CCNGlobalCallID ccnglobalcallid1, boolean flag, 
            String s2)
    {
        initiatorCall = callFactory.findCall(ccnglobalcallid1);
        targetCall = callFactory.findCall(ccnglobalcallid);
        bargeTag = s2;
        endpointType = 509;
        bargeStartEndCount++;
        provider.jtapiImplDebugTrace(new StringBuffer().append("BargeManager:BargeStartedEvent(): bargeStartEndCount=").append(bargeStartEndCount).append(" bRemoteInUse=").append(flag).append(" controllerName=").append(s).append(" controllerNumber=").append(s1).append(" addressCallObserver=").append(addresscallobserver).append(" ccnLine=").append(ccnline).append(" transactionID=").append(i).toString());
    }

    /**
     * At zero the manager is removed from all three factory maps, using its manager ID and the call IDs
     * given at construction.
     */
    public final void bargeEndedEvent(ICCNLine ccnline, int i, boolean flag, boolean flag1)
    {
        // The counter is shared with cBargeEndedEvent. For example, one barge start and one cBarge
        // start give 2; the first end leaves 1 and keeps the manager registered, and the second
        // reaches 0 and removes it.
        bargeStartEndCount--;
        if(bargeStartEndCount == 0)
        {
            factory.removeBargeManager(bargeManagerId, callId, bridgeParticipantID);
            provider.jtapiImplDebugTrace("BargeManager:BargeEndedEvent(): removing the BargeManager from BargeFactory");
        }
        provider.jtapiImplDebugTrace(new StringBuffer().append("BargeManager:BargeEndedEvent(): bargeStartEndCount=").append(bargeStartEndCount).append(" transactonID=").append(i).append(" success=").append(flag).append(" bRemoteInUse=").append(flag1).append(" ccnLine=").append(ccnline).toString());
    }

    /**
     * Same bookkeeping as bargeStartedEvent except that endpointType is not changed, so a session
     * started only this way keeps the value 100.
     */
    public final void cBargeStartedEvent(AddressCallObserver addresscallobserver, ICCNLine ccnline, int i, String s, String s1, CCNGlobalCallID ccnglobalcallid, CCNGlobalCallID ccnglobalcallid1, boolean flag, 
            String s2)
    {
        initiatorCall = callFactory.findCall(ccnglobalcallid1);
        targetCall = callFactory.findCall(ccnglobalcallid);
        bargeTag = s2;
        bargeStartEndCount++;
        provider.jtapiImplDebugTrace(new StringBuffer().append("BargeManager:CBargeStartedEvent(): bargeStartEndCount=").append(bargeStartEndCount).append(" controllerName=").append(s).append(" controllerNumber=").append(s1).append(" addressCallObserver=").append(addresscallobserver).append(" ccnLine=").append(ccnline).append(" transactionID=").append(i).append(" bRemoteInUse=").append(flag).toString());
    }

    /**
     * Mirrors bargeEndedEvent and decrements the same counter, so either kind of end event can
     * bring it to zero.
     */
    public final void cBargeEndedEvent(ICCNLine ccnline, int i, boolean flag, boolean flag1)
    {
        bargeStartEndCount--;
        if(bargeStartEndCount == 0)
        {
            factory.removeBargeManager(bargeManagerId, callId, bridgeParticipantID);
            provider.jtapiImplDebugTrace("BargeManager:CargeEndedEvent(): removing the BargeManager from BargeFactory");
        }
        provider.jtapiImplDebugTrace(new StringBuffer().append("BargeManager:CBargeEndedEvent(): bargeStartEndCount=").append(bargeStartEndCount).append(" ccnLine=").append(ccnline).append(" bRemoteInUse=").append(flag1).append(" success=").append(flag).toString());
    }

    /**
     * callimpl is the final call and callimpl1 is this call. With both present, the address is
     * barged into the final call and this call rebuilds all its addresses; with only the final
     * call, a remote call is made up on it. Each path passes the reason from jtapicallinfo and the
     * current endpointType.
     */
    public final void globalCallIDChanged(ICCNCall ccncall, JTAPICallInfo jtapicallinfo, AddressImpl addressimpl, CallImpl callimpl, CallImpl callimpl1)
    {
        if(callimpl == null)
        {
            provider.jtapiImplDebugTrace("BargeManager:GlobalCallIDChanged(): finalCall is null, possible error !!");
            return;
        }
        provider.jtapiImplDebugTrace(new StringBuffer().append("BargeManager:GlobalCallIDChanged(): Address=").append(addressimpl.toPrintString()).append(" FinalCall=").append(callimpl).append(" ThisCall=").append(callimpl1).append(" Reason=").append(jtapicallinfo.getReason()).toString());
        if(callimpl1 != null)
        {
            callimpl.callManager.bargeCall(ccncall, addressimpl, jtapicallinfo.getReason(), jtapicallinfo, endpointType);
            callimpl1.callManager.makeupAllAddresses(ccncall, jtapicallinfo.getReason(), endpointType);
        } else
        {
            callimpl.callManager.makeupRemoteCall(ccncall, addressimpl, jtapicallinfo.getReason(), jtapicallinfo, endpointType);
        }
    }

    /**
     * Ignored when no call manager is found or its callCode already equals i. With no
     * participants, only the conference flag changes and the extra participant is dropped too.
     */
    public final void conferenceStateChanged(ICCNCall ccncall, AddressImpl addressimpl, int i, CCNGlobalCallID ccnglobalcallid, int j, JTAPICCNParticipantInfo jtapiccnparticipantinfo, JTAPICCNParticipantInfo ajtapiccnparticipantinfo[], JTAPICCNParticipantInfo jtapiccnparticipantinfo1, int k)
    {
        // Applied to the target call found at the last start event, before the call-code check, so
        // it happens even when the rest of the method is skipped.
        targetCall.setConference(true);
        // The call manager is found by the incoming call's global call ID, not by the stored
        // target or initiator.
        CallManager callmanager = callFactory.findCallManager(ccncall.getGlobalCallID());
        if(callmanager != null && callmanager.callCode != i)
        {
            AddressImpl aaddressimpl[] = null;
            JTAPICCNParticipantInfo ajtapiccnparticipantinfo1[] = null;
            if(ajtapiccnparticipantinfo != null && ajtapiccnparticipantinfo.length > 0)
            {
                // One slot more than the participants, kept for the extra participant
                // jtapiccnparticipantinfo1. For example, two participants plus an extra fill slots
                // 0 and 1 from the array and slot 2 with the extra.
                aaddressimpl = new AddressImpl[ajtapiccnparticipantinfo.length + 1];
                ajtapiccnparticipantinfo1 = new JTAPICCNParticipantInfo[ajtapiccnparticipantinfo.length + 1];
                // Each branch below advances l exactly once per participant, so l equals i1 after
                // each step and ends at the participant count.
                int l = 0;
                for(int i1 = 0; i1 < ajtapiccnparticipantinfo.length; i1++)
                {
                    String s = ajtapiccnparticipantinfo[i1].number;
                    ajtapiccnparticipantinfo1[l] = ajtapiccnparticipantinfo[i1];
                    if(s != null && s.length() != 0)
                    {
                        aaddressimpl[l++] = callmanager.findAddressByName(s, ajtapiccnparticipantinfo[i1].partition, ajtapiccnparticipantinfo[i1].endpointType, ajtapiccnparticipantinfo[i1].name);
                        continue;
                    }
                    // With no number, the address falls back to the default for the endpoint type.
                    // The slot holds the same object as the input entry, so the name is blanked on
                    // that entry itself.
                    aaddressimpl[l] = callmanager.getDefaultAddress(ajtapiccnparticipantinfo[i1].endpointType);
                    ajtapiccnparticipantinfo1[l].name = "";
                    ajtapiccnparticipantinfo1[l].numberPI = ajtapiccnparticipantinfo[i1].numberPI;
                    ajtapiccnparticipantinfo1[l++].namePI = ajtapiccnparticipantinfo[i1].namePI;
                }

                // Only runs when an extra participant is given; otherwise the last slot of both
                // arrays stays null.
                if(jtapiccnparticipantinfo1 != null)
                {
                    ajtapiccnparticipantinfo1[l] = jtapiccnparticipantinfo1;
                    if(jtapiccnparticipantinfo1.number != null && jtapiccnparticipantinfo1.number.length() != 0)
                    {
                        aaddressimpl[l++] = callmanager.findAddressByName(jtapiccnparticipantinfo1.number, jtapiccnparticipantinfo1.partition, jtapiccnparticipantinfo1.endpointType, jtapiccnparticipantinfo1.name);
                    } else
                    {
                        aaddressimpl[l] = callmanager.getDefaultAddress(jtapiccnparticipantinfo1.endpointType);
                        ajtapiccnparticipantinfo1[l].name = "";
                        ajtapiccnparticipantinfo1[l].numberPI = jtapiccnparticipantinfo1.numberPI;
                        ajtapiccnparticipantinfo1[l++].namePI = jtapiccnparticipantinfo1.namePI;
                    }
                }
            }
            for(int j1 = 0; aaddressimpl != null && j1 < aaddressimpl.length; j1++)
            {
                // the extra slot stays empty when no further participant was passed
                if(ajtapiccnparticipantinfo1[j1] == null)
                    continue;
                // Party info is built only when the participant carries an unmodified SIP URL;
                // otherwise ciscopartyinfoimpl stays null and is still passed on below.
                Object obj2 = null;
                CiscoPartyInfoImpl ciscopartyinfoimpl = null;
                if(ajtapiccnparticipantinfo1[j1] != null && ajtapiccnparticipantinfo1[j1].partyDnInfo != null && ajtapiccnparticipantinfo1[j1].partyDnInfo.unModifiedsipUrl != null)
                {
                    CiscoUrlInfoImpl ciscourlinfoimpl = new CiscoUrlInfoImpl(ajtapiccnparticipantinfo1[j1].partyDnInfo.unModifiedsipUrl.host, ajtapiccnparticipantinfo1[j1].partyDnInfo.unModifiedsipUrl.user, ajtapiccnparticipantinfo1[j1].partyDnInfo.unModifiedsipUrl.port, ajtapiccnparticipantinfo1[j1].partyDnInfo.unModifiedsipUrl.transPortType, ajtapiccnparticipantinfo1[j1].partyDnInfo.unModifiedsipUrl.urlType);
                    ciscopartyinfoimpl = new CiscoPartyInfoImpl(ciscourlinfoimpl, aaddressimpl[j1], ajtapiccnparticipantinfo1[j1].name, ajtapiccnparticipantinfo1[j1].extraString, ajtapiccnparticipantinfo1[j1].extraCode, ajtapiccnparticipantinfo1[j1].numberPI, ajtapiccnparticipantinfo1[j1].namePI, ajtapiccnparticipantinfo1[j1].partyDnInfo.getVoiceMailBox(), ajtapiccnparticipantinfo1[j1].partyDnInfo.getNumberType(), ajtapiccnparticipantinfo1[j1].bridgeParticipantID);
                }
                // The type (6, hunt) is set on the shared address object, so it persists beyond this event.
                if(ajtapiccnparticipantinfo1[j1].huntMemberDn != null && !ajtapiccnparticipantinfo1[j1].huntMemberDn.equals(""))
                    aaddressimpl[j1].type = 6;
                // Looks up this address's connection on the call manager's current call, and
                // addresses with no connection there are skipped.
                ConnectionImpl connectionimpl = (ConnectionImpl)callmanager.currentCall.findConnection(aaddressimpl[j1]);
                // For an address not in use, party info with a null call info is cleared first.
                // This participant's info is then added unless its callId is already a value in
                // the table. An address in use updates its entry instead.
                if(connectionimpl != null)
                    if(!aaddressimpl[j1].isInUse())
                    {
                        connectionimpl.clearPartyInfoWithNullCi();
                        if(!connectionimpl.partyInfoTable.containsValue(ajtapiccnparticipantinfo1[j1].callId))
                            connectionimpl.addPartyInfo(ciscopartyinfoimpl, ajtapiccnparticipantinfo1[j1].callId);
                    } else
                    {
                        connectionimpl.updatePartyInfo(ciscopartyinfoimpl, ajtapiccnparticipantinfo1[j1].callId);
                    }
            }

        }
    }

    public final void callPartyInfoChanged(AddressImpl addressimpl, ICCNCall ccncall, JTAPICallInfo jtapicallinfo, boolean flag, boolean flag1, int i)
    {
    }
}
