package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallAttributeInfo;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import java.util.Hashtable;
import java.util.Set;
import javax.telephony.Connection;

/**
 * Per-call state: the current call, connections by address, and terminal connections keyed by
 * device name plus address name. Call-control notifications from the call manager are turned into
 * connection and terminal-connection events here.
 */
final public class CallManager
{

    ProviderImpl CLEAR_SEMAPHORE;
    CallImpl currentCall;
    Hashtable connectionsByAddress = new Hashtable();
    Hashtable INITIAL_CAUSE = new Hashtable();
    final private Hashtable TYPE = new Hashtable();
    /**
     * Event vector that the send methods append to.
     */
    EventVector addConnection = new EventVector();
    int addElement = 136;
    TransferManager transferManager = null;
    ConferenceManager bridgeParticipantID = null;
    int eventCount;
    boolean callId = false;
    AddressImpl[] callReason = null;
    int[] callRecordingType = null;
    boolean callState = true;

    /**
     * Rebuilds the participant list from partyInfos plus relatedPartyInfo, then reconciles it with
     * the call's current connections. New addresses get connections, known ones get their party
     * info refreshed, and connections no longer reported are passed to addConnection.
     */
    final void callState(ICCNCall call, AddressImpl previousController, JTAPICCNParticipantInfo relatedPartyInfo, JTAPICCNParticipantInfo[] partyInfos, JTAPICCNParticipantInfo initiatorInfo, int transactionID)
    {
        AddressImpl[] addressImpl = null;
        JTAPICCNParticipantInfo[] CCNPartyInfo = null;
        // The default cause is 31. Transaction IDs 24 and 27 give 512, 29 gives 513, and 28 gives
        // 514. Only the secured new-connection path and the leftover connections use this value.
        int connectionCause = 31;
        String isCalledPartySecured = null;
        if ((27 == transactionID) || (24 == transactionID))
            connectionCause = 512;
        if (29 == transactionID)
            connectionCause = 513;
        if (28 == transactionID)
            connectionCause = 514;
        if(partyInfos != null && partyInfos.length > 0)
        {
            // The extra slot is for relatedPartyInfo. When relatedPartyInfo is null, that last
            // slot stays null in both arrays.
            addressImpl = new AddressImpl [partyInfos.length + 1];        
            CCNPartyInfo = new JTAPICCNParticipantInfo[partyInfos.length + 1];
            // k moves forward exactly once in every branch, so inside the loop it always equals i,
            // and after the loop it points at the spare last slot. Each write through
            // CCNPartyInfo[k] changes the caller's own partyInfos objects, because both arrays
            // hold the same references.
            int k=0;          
            for(int i=0;i<partyInfos.length;i++)
            {
                CCNPartyInfo[k] = partyInfos[k];
                // An empty or null number means no resolvable party. A default address for the
                // endpoint type is used, the name is blanked, and both presentation indicators are
                // kept.
                if(partyInfos[i].number == null || partyInfos[i].number.length() == 0)
                {
                    CCNPartyInfo[k].name = "";
                    addressImpl[k] = getDefaultAddress(partyInfos[i].endpointType);
                    CCNPartyInfo[k].numberPI = partyInfos[i].numberPI;
                    CCNPartyInfo[k++].namePI = partyInfos[i].namePI;
                }
                else if(partyInfos[i].huntMemberDn != null && partyInfos[i].huntMemberDn.length() != 0)
                {
                    addressImpl[k] = findAddressOrHunt(partyInfos[i].number,partyInfos[i].partition);
                    CCNPartyInfo[k].huntMemberDn = partyInfos[i].huntMemberDn;
                    CCNPartyInfo[k++].huntMemberPartition = partyInfos[i].huntMemberPartition;
                }
                else
                {
                    // Hunt member fields are cleared here so values left on the shared object do
                    // not carry over.
                    addressImpl[k] = findAddressByName(partyInfos[i].number,partyInfos[i].partition,partyInfos[i].endpointType,partyInfos[i].name);
                    CCNPartyInfo[k].huntMemberDn = null;
                    CCNPartyInfo[k++].huntMemberPartition = null;
                }
            }
            if(relatedPartyInfo != null)
            {
                CCNPartyInfo[k] = relatedPartyInfo;
                if(relatedPartyInfo.number == null || relatedPartyInfo.number.length() == 0)
                {
                    addressImpl[k] = getDefaultAddress(relatedPartyInfo.endpointType);
                    CCNPartyInfo[k].name = "";
                    CCNPartyInfo[k].numberPI = relatedPartyInfo.numberPI;
                    CCNPartyInfo[k++].namePI = relatedPartyInfo.namePI;
                }
                else if(relatedPartyInfo.huntMemberDn != null && relatedPartyInfo.huntMemberDn.length() != 0)
                {
                    addressImpl[k] = findAddressOrHunt(relatedPartyInfo.number,relatedPartyInfo.partition);
                    CCNPartyInfo[k].huntMemberDn = relatedPartyInfo.huntMemberDn;
                    CCNPartyInfo[k++].huntMemberPartition = relatedPartyInfo.huntMemberPartition;
                }
                else
                {
                    addressImpl[k] = findAddressByName(relatedPartyInfo.number,relatedPartyInfo.partition,relatedPartyInfo.endpointType,relatedPartyInfo.name);
                    CCNPartyInfo[k].huntMemberDn = null;
                    CCNPartyInfo[k++].huntMemberPartition = null;
                }
            }
        }        
        if(addressImpl != null)
        {
            Connection[] addrConnArray = currentCall.getConnections();
            
            // oldConnections starts with every current connection of the call. Each connection
            // matched below is removed from it, so whatever is left after the loop was not
            // reported this time.
            VectorLight oldConnections = new VectorLight(addrConnArray);
            for(int i=0;i<addressImpl.length;i++)
            {
                ConnectionImpl ci = (ConnectionImpl)currentCall.findConnection((AddressImpl)addressImpl[i]);
                CiscoUrlInfoImpl cuii = null;
                if(CCNPartyInfo[i] != null)
                {
                    if(CCNPartyInfo[i].partyDnInfo != null)
                    {
                        if(CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl != null)
                        {
                            cuii = new CiscoUrlInfoImpl(CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.host,
                                                        CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.user,
                                                        CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.port,
                                                        CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.transPortType,
                                                        CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.urlType);
                            
                        }
                     
                    }
                } 
                CiscoPartyInfoImpl ciscpartyInfo = new CiscoPartyInfoImpl(cuii ,
                                                                          addressImpl[i],
                                                                          CCNPartyInfo[i].name,
                                                                          CCNPartyInfo[i].extraString,
                                                                          CCNPartyInfo[i].extraCode,
                                                                          CCNPartyInfo[i].numberPI ,
                                                                          CCNPartyInfo[i].namePI,
                                                                          CCNPartyInfo[i].partyDnInfo.getVoiceMailBox(),
                                                                          CCNPartyInfo[i].partyDnInfo.getNumberType(),
                                                                          CCNPartyInfo[i].bridgeParticipantID);
                if(ci == null)
                {
                    // A connection is created only when the address is not in use. An in-use
                    // address with no connection in this call is left alone.
                    if(addressImpl[i].isInUse() == false)
                    {
                        ConnectionImpl newCI = getOrCreateConnection(call, addressImpl[i], CCNPartyInfo[i].name, 100, 31, 0, transactionID, false, CCNPartyInfo[i].numberPI, CCNPartyInfo[i].namePI,ciscpartyInfo,CCNPartyInfo[i].callId);
                        // The prefix code and the transaction-specific cause are used only when
                        // the name yields a security status and the connection was created.
                        // Otherwise addConnection gets fixed values.
                        isCalledPartySecured = getCallSecurityStatus(CCNPartyInfo[i].name);
                        if((isCalledPartySecured != null) && (newCI != null))
                        { 
                            newCI.setPrefixCode(isCalledPartySecured);
                            addConnection(addressImpl[i], 1, call, 20, 100, connectionCause, connectionCause, transactionID);
                        }
                        else
                        {
                            addConnection(addressImpl[i], 1, call, 8, 100, 31, 209, 10);
                        }
                    }
                }
                else  //ConnectionsIMPL is NOT null
                {                     
                    oldConnections.removeElement(ci);
                    // For type 6 addresses the connection is cast to CiscoHuntConnection. Its
                    // agent connections are also removed from oldConnections, so they are not
                    // treated as unreported below.
                    if(((CiscoAddress)ci.getAddress()).getType() == 6)
                    {
                        CiscoConnection [] huntAgentConns = ((CiscoHuntConnection) ci).getAgentConnections();    
                        int huntAgentConnsCnt=0;
                        while(huntAgentConns != null && huntAgentConnsCnt < huntAgentConns.length)
                        {
                            oldConnections.removeElement(huntAgentConns[huntAgentConnsCnt]);
                            huntAgentConnsCnt++;
                        }
                    }
                    // For an address not in use, party info with a null call ID is cleared first.
                    // The new party info is then added only if its call ID is not already a value
                    // in partyInfoTable, so a repeated report adds no duplicate. For an address in
                    // use, the entry is updated in place instead.
                    if (addressImpl[i].isInUse() == false)
                    {  
                        ci.clearPartyInfoWithNullCi();
                        if(!ci.partyInfoTable.containsValue(CCNPartyInfo[i].callId))
                            ci.addPartyInfo(ciscpartyInfo,CCNPartyInfo[i].callId);
                    }
                    else
                    {
                        ci.updatePartyInfo(ciscpartyInfo,CCNPartyInfo[i].callId);
                    }
                }
                
            }
            
            
            // connections that were not reported any more
            Iterator conniterator = oldConnections.elements();
            // Only live connections among the leftovers go to addConnection, with state 1 and the
            // cause derived from transactionID.
            while (conniterator != null && conniterator.hasMoreElements())
            {                
                ConnectionImpl element = (ConnectionImpl)conniterator.nextElement();
                if (element != null && element.isAlive())
                {
                    addConnection((AddressImpl)element.getAddress(), 1, call, 1, 100, 31, connectionCause, transactionID);
                }
          }
        }
        // This is set even when partyInfos was null or empty. While it is true, callStateCause
        // always returns null.
        setCallControlState(true);
        
        return;
    }//CallState

   /**
    * Dispatches on transactionIndicator and treatmentDescription. eventCount holds the last
    * handled transactionID, so a repeated transaction is ignored by every branch except the
    * 15/16/10/27/24 branch, which always runs.
    */
   final void onConferenceStateChanged(ICCNCall call,
                                        AddressImpl previousController,
                                        int transactionID,
                                        CCNGlobalCallID globalCallID,
                                        int treatmentDescription,
                                        JTAPICCNParticipantInfo primaryParticipantInfo ,
                                        JTAPICCNParticipantInfo[] additionalParticipantsList,
                                        JTAPICCNParticipantInfo restrictedParticipantInfo,
                                        int transactionIndicator,
                                        JTAPICCNParticipantInfo restrictedParticipantInfoList,
                                        String string1,
                                        String localConferenceBridgeID,
                                        String localConferenceBridgeRefID,
                                        boolean conferenceType,
                                        String isCalledPartySecured)
    { 
        // The bridge ID is stored first, for every indicator, before any branch can return early.
        currentCall.setLocalConferenceBridgeId(localConferenceBridgeID,localConferenceBridgeRefID,isCalledPartySecured);
        if((transactionIndicator == 9) && (treatmentDescription == 1))
        {
            currentCall.setConference(true);
            callId = conferenceType;
            if((bridgeParticipantID == null) && CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
            {
                CLEAR_SEMAPHORE.jtapiImplDebugTrace("{"+currentCall+"}CallManager:ConferenceStateChangedEv: is received for feature other than conference,ConferenceMgr is NULL !! ");
               
            }
            if(eventCount != transactionID)
            {
                eventCount = transactionID;
                callReason(call, previousController,
                          primaryParticipantInfo,
                          additionalParticipantsList , 
                          restrictedParticipantInfo,
                          transactionIndicator);
            }
          
        }
        else if((transactionIndicator == 2) && (treatmentDescription == 1))
        {
            currentCall.setConference(true);
            if(eventCount != transactionID)
            {
                eventCount = transactionID;
                callRecordingType(call, previousController,
                         primaryParticipantInfo,
                         additionalParticipantsList , 
                         transferManager != null ? transferManager.getTransferControllerAddress() : null);
                // callRecordingType has already run, with a null controller address. Only
                // setTransferEnded is skipped when transferManager is null.
                if(transferManager == null)
                {
                    if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                        CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "}CallManager:ConferenceStateChangedEv: ERROR or conference chain scenario: Transfer Manager is null");
                    return;
                }
                transferManager.setTransferEnded(true);
            }
        }
        else if(((transactionIndicator == 15) || (transactionIndicator == 16) || (transactionIndicator == 10) || (27 == transactionIndicator) || (transactionIndicator == 24 && getCallSecurityStatus(primaryParticipantInfo.name) != null)) && (treatmentDescription == 1))
        {
            currentCall.setConference(true);
            eventCount = transactionID;
            // eventCount is updated here without a check, so later events carrying the same
            // transaction ID are skipped by the other branches.
            callState(call, previousController,
                                primaryParticipantInfo,
                                additionalParticipantsList,
                                restrictedParticipantInfo,
                                transactionIndicator);
        }
        else if(((transactionIndicator == 2) && (treatmentDescription == 2)) || (transactionIndicator == 20))
        {
            // nothing is reported for these
        }
        else if(treatmentDescription == 2)
        { 
            AddressImpl entityBeingKnock = null;
            
            if(eventCount != transactionID)
            {
                eventCount = transactionID;
                // The cause is 100 by default, 207 for indicator 9 when getAvailableTerminal is
                // true, and 209 for indicator 10.
                int cause = 100;
                if ((transactionIndicator == 9) && getAvailableTerminal())
                    cause = 207;
                else if(transactionIndicator == 10)
                    cause = 209;
                
                if(primaryParticipantInfo != null && !previousController.getName().equals(primaryParticipantInfo.number) || previousController.getName().equals(primaryParticipantInfo.number) && !getCallPtyInfoChg(primaryParticipantInfo.partition, previousController.getPartition()))
                {
                    if(primaryParticipantInfo.huntMemberDn != null && primaryParticipantInfo.huntMemberDn.length() != 0)  
                        entityBeingKnock = findAddressOrHunt(primaryParticipantInfo.number,primaryParticipantInfo.partition);
                    else
                        entityBeingKnock = findAddressByName(primaryParticipantInfo.number,primaryParticipantInfo.partition,primaryParticipantInfo.endpointType,primaryParticipantInfo.name);
                     
                    ConnectionImpl connBeingKnock = null;
                    // In-use addresses are looked up in connectionsByAddress. Otherwise
                    // INITIAL_CAUSE is scanned for a connection mapped to this address, and the
                    // last match wins.
                    if(entityBeingKnock.isInUse())
                        connBeingKnock = (ConnectionImpl)(connectionsByAddress.get(entityBeingKnock));
                    else 
                    {
                        // check if it is on value
                        for(ConnectionImpl conn : (Set<ConnectionImpl>)INITIAL_CAUSE.keySet())
                        {
                            AddressImpl addr = (AddressImpl)INITIAL_CAUSE.get(conn);
                            if(addr.equals(entityBeingKnock))
                                connBeingKnock = conn;
                        }
                    }
                    
                    int i=0;
                    CiscoUrlInfoImpl cuii = null;
                    if(primaryParticipantInfo != null)
                    {
                        if(primaryParticipantInfo.partyDnInfo != null)
                        {
                            if(primaryParticipantInfo.partyDnInfo.unModifiedsipUrl != null)
                            {
                                cuii = new CiscoUrlInfoImpl(primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.host,
                                                            primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.user,
                                                            primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.port,
                                                            primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.transPortType,
                                                            primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.urlType);
                           }
                        }
                    }
                    CiscoPartyInfoImpl partyInfo = new CiscoPartyInfoImpl(cuii ,
                                                                           entityBeingKnock,
                                                                           primaryParticipantInfo.name,
                                                                           primaryParticipantInfo.extraString,
                                                                           primaryParticipantInfo.extraCode,
                                                                           primaryParticipantInfo.numberPI ,
                                                                           primaryParticipantInfo.namePI,
                                                                           primaryParticipantInfo.partyDnInfo.getVoiceMailBox(),
                                                                           primaryParticipantInfo.partyDnInfo.getNumberType(),
                                                                           primaryParticipantInfo.bridgeParticipantID);
                    if(connBeingKnock != null)
                    {
                        connBeingKnock.removePartyInfo(partyInfo);
                        // If the connection still holds other party info, its updateSignal is set
                        // when present.
                        if((connBeingKnock.isPartyInfoEmpty() == false) && (connBeingKnock.updateSignal != null))
                            connBeingKnock.updateSignal.set();                        
                    }
                    // addConnection runs only for an address not in use, and only when no
                    // connection was found or the found one has no party info left.
                    if(!entityBeingKnock.isInUse())
                    {
                        if((connBeingKnock == null) || (connBeingKnock.isPartyInfoEmpty() == true))
                        {
                            addConnection(entityBeingKnock, 1, call, 1, 100, 0, cause, transactionIndicator);
                        }
                    }
                    
                    // The agent connections of a hunt connection are each signalled. Those on
                    // addresses not in use also go to addConnection with the same cause. A null
                    // entry ends the loop early.
                    if(connBeingKnock instanceof CiscoHuntConnection)
                    {
                        CiscoConnection [] ciscAgentConns = ((CiscoHuntConnection) connBeingKnock).getAgentConnections();
                        
                        if(ciscAgentConns != null && ciscAgentConns.length > 0)
                        {
                            while(i < ciscAgentConns.length)
                            {
                                if(ciscAgentConns[i] == null)
                                    break;
                                else
                                {
                                    if(((ConnectionImpl)ciscAgentConns[i]).updateSignal != null)
                                        ((ConnectionImpl)ciscAgentConns[i]).updateSignal.set();
                                    if(!((AddressImpl)ciscAgentConns[i].getAddress()).isInUse())
                                        addConnection((AddressImpl)ciscAgentConns[i].getAddress(), 1, call, 1, 100, 0, cause, transactionIndicator);
                                }
                                i++;
                            }
                        }
                    } //if Hunt Conn
                }
               
            }
        }
        else if(treatmentDescription == 3)
        {
            // For treatment 3, the primary participant's address is added with the state it
            // reports. This happens only if the address is not in use and addElement returns
            // non-null.
            if(eventCount != transactionID)
            {
                eventCount = transactionID;  
                AddressImpl entityBeingKnock = null;
                if(primaryParticipantInfo.huntMemberDn != null && primaryParticipantInfo.huntMemberDn.length() != 0)  
                    entityBeingKnock = findAddressOrHunt(primaryParticipantInfo.number,primaryParticipantInfo.partition);
                else
                    entityBeingKnock = findAddressByName(primaryParticipantInfo.number,primaryParticipantInfo.partition,primaryParticipantInfo.endpointType,primaryParticipantInfo.name);
                if(!entityBeingKnock.isInUse())
                {
                    if(addElement(entityBeingKnock) != null)
                    addConnection((AddressImpl)entityBeingKnock, 1, call, primaryParticipantInfo.state, 100, 0, 100, transactionIndicator);
                }
            }
            
        }
         else
         {
             // Any other treatment goes to callReason, once per transaction ID.
             if(eventCount != transactionID)
             {
                 eventCount = transactionID;
                 callReason( call, previousController,
                            primaryParticipantInfo,
                            additionalParticipantsList,
                            restrictedParticipantInfo,
                            transactionIndicator);
                
              }//if
          }//else
    }

        final void sendRecordingStarted(ICCNCall call, AddressImpl address)
        {
            // The terminal connection key is the device name followed by the address name. The
            // same key is used by every send method and by sendDtmfEvent.
            TerminalConnectionImpl tci = (TerminalConnectionImpl)TYPE.get(call.getDeviceName() + address.getName());
            // Events go into the addConnection vector, and getAgentConnections is then called
            // after each queueing.
            addConnection.addElement(new CiscoTermConnRecordingStartedEvImpl(tci, 100, 100, 12));
            getAgentConnections();
        }
        final void sendRecordingEnded(ICCNCall call, AddressImpl address, int transactionID, int metaCode_)
        {
            TerminalConnectionImpl tci = (TerminalConnectionImpl)TYPE.get(call.getDeviceName() + address.getName());
            tci.setCiscoRecorderInfo(null);
            addConnection.addElement(new CiscoTermConnRecordingEndEvImpl(tci,transactionID,elements(metaCode_), 12));
            getAgentConnections();
        }
        final void sendMonitoringStarted(ICCNCall call, AddressImpl address, int transactionID, int metaCode_)
        {
            TerminalConnectionImpl tci = (TerminalConnectionImpl)TYPE.get(call.getDeviceName() + address.getName());
            addConnection.addElement(new CiscoTermConnMonitoringStartedEvImpl(tci, 100, 100, transactionID, 12, metaCode_));
            getAgentConnections();
        }
        final void sendMonitoringEnded(ICCNCall call, AddressImpl address, int transactionID, int metaCode_, int metaSignal_, int metaCode)
        {
            TerminalConnectionImpl tci = (TerminalConnectionImpl)TYPE.get(call.getDeviceName() + address.getName());
            tci.setCiscoMonitorInitiatorInfo(null);
            addConnection.addElement(new CiscoTermConnMonitoringEndEvImpl(tci,metaCode_,elements(metaSignal_), transactionID, 12, metaCode));
            getAgentConnections();
        }
        final void sendCallAttributeInfo(ICCNCall call, AddressImpl address, CCNCallAttributeInfo info)
        {
            TerminalConnectionImpl tci = (TerminalConnectionImpl)TYPE.get(call.getDeviceName() + address.getName());
            int metaCode = 100;
            // Attribute events carry meta code 110 for an existing attribute, otherwise 100.
            if (info.existing)
                    metaCode = 110;
            if (info == null)
            {
                if(CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                    CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "}CM: null CCNCallAttributeInfo !! ");
                return;
            }

            AddressImpl newAddress = getAddressByName(info.number, info.partition, 1);
            // Types 1 and 4 use the address from getAddressByName with type 1, with initiator kind
            // 1 or 2. Types 2 and 5 resolve by name as "Monitoring" or "Coaching". Type 3 uses
            // getAddressByName with type 0. Any other type queues no event, but
            // getAgentConnections still runs.
            switch (info.callAttributeType)
            {
                case 1:
                    CiscoMonitorInitiatorInfoImpl min = new CiscoMonitorInitiatorInfoImpl(newAddress, info.deviceName, info.callID, 1, info.toneDirection); 

                    tci.setCiscoMonitorInitiatorInfo(min);
                    addConnection.addElement(new CiscoTermConnMonitorInitiatorInfoEvImpl(tci, metaCode, metaCode, 12, min, info.transactionID));
                    break;

                case 2:
                    newAddress = findAddressByName(info.number, info.partition, 0, "Monitoring");
                    CiscoMonitorTargetInfoImpl mot = new CiscoMonitorTargetInfoImpl(newAddress, info.deviceName, info.callID, 1, info.toneDirection);
                    tci.setCiscoMonitorTargetInfo(mot);
                    addConnection.addElement(new CiscoTermConnMonitorTargetInfoEvImpl(tci, metaCode, metaCode, 12, mot, info.transactionID));
                    break;

                case 3:
                    newAddress = getAddressByName(info.number, info.partition, 0);
                    CiscoRecorderInfoImpl recInfo = new CiscoRecorderInfoImpl(newAddress, info.deviceName, info.callRecordingType, info.forkingDeviceType,
                                         info.forkingDeviceName, info.protocolReferenceGUID, info.forkingClusterID);
                    if(CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                        CLEAR_SEMAPHORE.jtapiDebugTrace("{" + currentCall + "} creating CiscoTermConnRecordingTargetInfoEv with " + newAddress +" "+ info.deviceName);
                    tci.setCiscoRecorderInfo(recInfo);
                    addConnection.addElement(new CiscoTermConnRecordingTargetInfoEvImpl(tci, metaCode, metaCode, 12, recInfo));
                    break;
                case 4:
                    CiscoMonitorInitiatorInfoImpl cinfo = new CiscoMonitorInitiatorInfoImpl(newAddress, info.deviceName, info.callID, 2, info.toneDirection); 

                    tci.setCiscoMonitorInitiatorInfo(cinfo);
                    addConnection.addElement(new CiscoTermConnMonitorInitiatorInfoEvImpl(tci, metaCode, metaCode, 12, cinfo, info.transactionID));
                    break;

                case 5:
                    newAddress = findAddressByName(info.number, info.partition, 0, "Coaching");
                    CiscoMonitorTargetInfoImpl ctinfo = new CiscoMonitorTargetInfoImpl(newAddress, info.deviceName, info.callID, 2, info.toneDirection);
                    tci.setCiscoMonitorTargetInfo(ctinfo);
                    addConnection.addElement(new CiscoTermConnMonitorTargetInfoEvImpl(tci, metaCode, metaCode, 12, ctinfo, info.transactionID));
                    break;
            }
            getAgentConnections();
	}

        /**
         * Returns the first participant address that is neither the caller's nor the called
         * party's address. For example, participants A, B and C with caller A and called B give C.
         * It returns null when no participant qualifies, or while call control state is true.
         */
        final AddressImpl callStateCause(String callerName, String calledName, int type, String callerPartition, String calledPartition)
        {
            if(getCallControlState() == true)
            {
                return null;
            }
            AddressImpl newAddress = null;
            AddressImpl[] extAddress = new AddressImpl [2];
            extAddress[0] = getAddressByName(callerName, callerPartition, type);
            extAddress[1] = getAddressByName(calledName, calledPartition, 1);
            AddressImpl [] addressList = currentCall.getParticipantAddresses();
            for(int i=0; i<addressList.length; i++)
            {
                if(!(addressList[i].equals(extAddress[0])) && !(addressList[i].equals(extAddress[1])))
                {
                    newAddress = addressList[i];
                    break;
                }
            }
            return newAddress;
        }


        /**
         * True for names starting with "cbn" or "Barge", or equal to "Call Manager" or
         * "Conference". False for null, empty or any other name.
         */
        final boolean callStateChanged(String name)
        {
            if (name == null || name.equals(""))
                return false;
            if (name.startsWith("cbn") || name.equals("Call Manager") ||
               name.equals("Conference") || name.startsWith("Barge"))
                return true;
            else
                return false;
        }
        
        /**
         * Returns without an event when the provider has no terminal for the device, when there is
         * no terminal connection for the key, or when DTMF detection is off.
         */
        final synchronized void sendDtmfEvent(AddressImpl srcPort, ICCNCall icall, int dtmf) {
            if (CLEAR_SEMAPHORE.findTerminal(icall.getDeviceName()) == null)
                return;

            TerminalConnectionImpl ti = (TerminalConnectionImpl)TYPE.get(icall.getDeviceName() + srcPort.getName());
            
            if (ti!= null) {
                if (ti.isDtmfDetectionEnabled()) {
                
                if(CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                     CLEAR_SEMAPHORE.jtapiDebugTrace("{" + currentCall + "}" + " MediaTermConnDtmfEvImpl event.");
                    
                    // create and fill in event
                    EventVector addedEventsVector = new EventVector();
                    // 'Z' is never sent, because every unmapped code clears isSupported.
                    int ascii = 'Z';
                    boolean isSupported = true;
                    // Codes 0 to 9 map to the digits, 10 to 13 to A to D, 14 to '*' and 15 to '#'.
                    // For example, 12 becomes 'C'. Any other code is only traced.
                    switch (dtmf) {
                        case 0:
                            ascii = '0';
                            break;
                        case 1:
                            ascii = '1';
                            break;
                        case 2:
                            ascii = '2';
                            break;
                        case 3:
                            ascii = '3';
                            break;
                        case 4:
                            ascii = '4';
                            break;
                        case 5:
                            ascii = '5';
                            break;
                        case 6:
                            ascii = '6';
                            break;
                        case 7:
                            ascii = '7';
                            break;
                        case 8:
                            ascii = '8';
                            break;
                        case 9:
                            ascii = '9';
                            break;
                        case 10:
                            ascii = 'A';
                            break;
                        case 11:
                            ascii = 'B';
                            break;
                        case 12:
                            ascii = 'C';
                            break;
                        case 13:
                            ascii = 'D';
                            break;
                        case 14:
                            ascii = '*';
                            break;
                        case 15:
                            ascii = '#';
                            break;
                        default:
                            isSupported = false;
                            if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled()) {
                                CLEAR_SEMAPHORE.jtapiDebugTrace("{" + currentCall + "}" + " MediaTermConnDtmfEvImpl Unsupported digit = " + dtmf);
                            }
                    }
                    
                    if (isSupported) {
                        addedEventsVector.addElement(new MediaTermConnDtmfEvImpl(ti, 400,(char) ascii, 12));
                        getAddress(addedEventsVector, 129);
                    }
                } 
                else 
                {
                    if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                    {
                      CLEAR_SEMAPHORE.jtapiDebugTrace("{"+currentCall+"} skipping MediaTermConnDtmfEvImpl event because dtmfDetection is disabled");
                    }
                }
            }
        }
}//end class
