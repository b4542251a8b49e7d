package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.util.CountedCondition;
import com.cisco.cti.util.Iterator;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import java.util.Hashtable;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

/**
 * Per-call bookkeeping of connections and terminal connections. Events produced while handling CTI
 * input are collected in pendingEvents.
 */
public final class CallManager{

    ProviderImpl provider;
    CallImpl currentCall;
    Hashtable connectionsByAddress = new Hashtable();
    Hashtable addressesByConnection = new Hashtable();
    /**
     * Keyed by device name concatenated with address name. Lines 111, 119 and 344 must build the
     * key in exactly the same way, or lookups and removals miss.
     */
    private final Hashtable terminalConnections = new Hashtable();
    EventVector pendingEvents = new EventVector();
    int eventCode = 136;

    final synchronized void dispatchToneChanged(AddressImpl addr, ICCNCall ccnCall, int tone, int toneEvent, int cause){
        // Only tone event 121 is reported. It is dispatched at once through dispatchEvents rather
        // than added to pendingEvents.
        if(toneEvent==121){
            int metaCode = 510;
            int toneState = 22;
            EventVector v = new EventVector();
            v.addElement(new CiscoToneChangedEvImpl("CiscoToneChangedEv", currentCall, 100, metaCode, tone, cause, toneState));
            dispatchEvents(v,129);
        }
    }

    final void makeupCallState(ICCNCall ccnCall, AddressImpl address, int eventType){
        if(provider.ctiDebugTraceEnabled()){
           provider.ctiDebugTrace("{Address:" + address + "|Call:" + currentCall.toString(ccnCall) + "} MAKEUP CallStateChanged [ state=STATE_IDLE cause=NOERROR ]");
        }
        
        JTAPICallInfo callInfo = createCallInfo(ccnCall);
        // Reason -1 is passed, and the error code is derived from the CTI event type.
        clearCallWithReason(ccnCall, 1, JTAPIMapper.getSpecialErrorCode(eventType), address, null, -1, callInfo);
    }

    final ConnectionImpl getOrCreateConnection(ICCNCall ccnCall, AddressImpl address, String callingPartyNumber, int cause, int connCreatedMetacode, int connState, int eventType, boolean isUnknown, boolean isOutOfArea, 
        boolean isHiddenNumber, CiscoPartyInfo partyInfo, CCNCallID partyCallID){
        ConnectionImpl connection = null;
        // For an address in use, the cached connection is only reused if it still belongs to this
        // very address.
        if(!address.isInUse())
            connection = lookupConnection(address);
        else
        if((connection = (ConnectionImpl)connectionsByAddress.get(address)) != null && !connection.getAddress().equals(address))
            connection = null;
        // Calls whose calling number is a conference bridge are ignored on a non-bridge address
        // (null is returned) unless eventType is 14. Every caller must accept a null connection.
        if(isConferenceBridge(callingPartyNumber) && !isConferenceBridge(address.getName()) && eventType!=14)
            return null;
        if(connection == null){
            // No connection for this address yet: create one
            updateCallInfo(ccnCall, address, connState);

            // The first connection created on a call in state 32 moves it to 33, which queues the
            // call-active event before the connection-created event.
            if(currentCall.internalState==32){
                updateCallState(currentCall, 33, cause, connCreatedMetacode, eventType);
            }
            // The type-6 test here and the one below must stay identical. The hunt event casts the
            // connection to CiscoHuntConnection.
            if(address.getType()==6)
                connection = new CiscoHuntConnectionImpl(provider, currentCall, address, ccnCall, 48, eventType, false, isOutOfArea, isHiddenNumber, null);
            else
                connection = new ConnectionImpl(provider, currentCall, address, ccnCall, 48, eventType, isUnknown, isOutOfArea, isHiddenNumber);
            if(address.getType()==6)
                pendingEvents.addElement(new CiscoHuntConnCreatedEvImpl((CiscoHuntConnection)connection, cause, connCreatedMetacode, getEventCause(eventType)));
            else
                pendingEvents.addElement(new ConnCreatedEvImpl(connection, cause, connCreatedMetacode, getEventCause(eventType)));
            if(provider.jtapiDebugTraceEnabled())
                provider.jtapiDebugTrace("{ CcnCall=" + ccnCall + " Connection=" + connection + ": creating new Connection for CCNCall }");

            // Shared connections are recorded by connection, with the supplied partyCallID.
            // Non-shared ones are recorded by address, with the CCNCall's own call id.
            if(connection.isShared()){
                addressesByConnection.put(connection, address);
                connection.addPartyInfo(partyInfo, partyCallID);
            }else{
                connectionsByAddress.put(address, connection);
                connection.addPartyInfo(partyInfo, ccnCall.getCallID());
            }
            
        }else if(!connection.isShared() && connection.getAddress().equals(address)){
            // Connection already exists: attach this CCNCall to it
            updateCallInfo(ccnCall, address, connState);

            connection.addCall(ccnCall);
            // Waiters are released only when the CCNCall is not in use remotely.
            if(currentCall.readySignal!=null && !ccnCall.isRemoteInUse()){
                currentCall.readySignal.set();
            }
            if(provider.jtapiDebugTraceEnabled())
                provider.jtapiDebugTrace("{ Adding CCNCall " + ccnCall + " to Connection:" + connection + " }");
            // Skips adding party info a second time for a call id the connection already holds.
            if(!connection.callIds.containsValue(ccnCall.getCallID())){
                connection.addPartyInfo(partyInfo, ccnCall.getCallID());
            }            	
        }
        // Runs for both new and existing connections. A missing chain is only traced, and no chain
        // event is queued.
        if(isConferenceBridge(address.getName())){
            CiscoConferenceChainImpl conferenceChain = provider.getConferenceChainFactory().getChainForConnection(connection);
            if(conferenceChain != null){
                conferenceChain.addConnection(connection);
                pendingEvents.addElement(new CiscoConferenceChainAddedEvImpl(conferenceChain, connection, cause, connCreatedMetacode));
            }else
            if(provider.jtapiDebugTraceEnabled()){
                provider.jtapiDebugTrace("{CCNCall=" + ccnCall + ", Connection=" + connection + "} ERROR: Conference Chain on " + address.getName() + " is null?!");
            }
        }
        return connection;
    }

    final TerminalConnectionImpl getTerminalConnection(ICCNCall ccnCall, int metacode, int state, AddressImpl address, Connection connection, int connectionCause){
        TerminalConnectionImpl terminalConnection = null;
        terminalConnection = (TerminalConnectionImpl)terminalConnections.get(ccnCall.getDeviceName() + address.getName());
       // Nothing is cached unless both a Terminal and a Connection exist. A null result lets a
       // later event retry the creation.
       if(terminalConnection == null){
            // haven't created a TerminalConnection for this device and address yet
            TerminalImpl terminal = provider.findTerminal(ccnCall.getDeviceName());
            if(terminal != null){
                if(connection!=null){
                    terminalConnection = new TerminalConnectionImpl(provider, connection, terminal, ccnCall, 64);
                    pendingEvents.addElement(new TermConnCreatedEvImpl(terminalConnection, metacode, state, getEventCause(connectionCause)));
                    terminalConnections.put(ccnCall.getDeviceName() + address.getName(), terminalConnection);
                }
            }else
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace("{" + currentCall + "} CallManager.getTerminalConnection: did not find Terminal for this event.");
        }else
        if(terminalConnection != null)
            terminalConnection.updateCall(ccnCall);
        return terminalConnection;
    }

    /**
     * Call info is built once, from c, and reused for every in-use address. Addresses not in use
     * are skipped. Terminal connections are cleared even when the call has no connections.
     */
    final void makeupAllAddresses(ICCNCall c, int makeupCause, int connCreatedMetacode){
        JTAPICallInfo callInfo = null;
        Connection connection[] = currentCall.getConnections();
        if(connection!=null)
            for(int i = 0; i < connection.length; i++){
                AddressImpl address = (AddressImpl)((ConnectionImpl)connection[i]).getAddress();
                if(address.isInUse()){
                   if(callInfo == null)
                     callInfo = createCallInfo(c);
                   if(provider.ctiDebugTraceEnabled()){
                       provider.ctiDebugTrace("{Address:" + address + "|Call:" + currentCall.toString(c) + "} MAKEUP CallStateChanged [ state=STATE_IDLE Reason=" + makeupCause + " cause=JTAPIINTERNALCAUSE ]");
                   }
                   // An external idle state is reported first, but only while shared connections
                   // are tracked.
                   if(!addressesByConnection.isEmpty()){
                      externalCallStateChanged(null, 1, c, 1, 100, 31, connCreatedMetacode, makeupCause);
                   }
                   clearCallState(c, 1, 500, address, 100, connCreatedMetacode, null, makeupCause, callInfo, currentCall.terminalCause);
               }
            }
        clearTerminalConnections();
    }

    final void makeupCallsForReason(int reason){
        Connection connection[] = currentCall.getConnections();
        JTAPICallInfo callInfo = null;
        // A decoder result of -1 falls back to 100. Reasons 2, 9 and 16 then override it with 212,
        // 207 and 209 whatever the decoder returned. makeupCallForAddress repeats this mapping, so
        // the two must change together.
        int newCause = JTAPIDecoder.getCallCtlCauseFromReason(reason);
        if(newCause == -1){ newCause = 100; }
        if(2 == reason)
            newCause = 212;
        else if(9 == reason)
            newCause = 207;
        else if(16 == reason)
            newCause = 209;
        if(connection!=null){
           for(int i = 0; i < connection.length; i++){
              ConnectionImpl connection1 = (ConnectionImpl)connection[i];
              AddressImpl address = (AddressImpl)connection1.getAddress();
              ICCNCall calls[] = connection1.getCalls();
              // Every CCNCall on every connection is cleared. The call info comes from the first
              // in-use CCNCall and is shared by all of them.
              for(int j = 0; j < calls.length; j++){
                 ICCNCall cc = calls[j];
                 if(address.isInUse()){
                    if(callInfo == null)
                       callInfo = createCallInfo(cc);
                    if(provider.ctiDebugTraceEnabled()){
                       provider.ctiDebugTrace("{Address:" + address + "|Call:" + currentCall.toString(cc) + "} MAKEUP CallStateChanged [ state=STATE_IDLE cause=JTAPIINTERNALCAUSE ]");
                    }
                    if(!addressesByConnection.isEmpty()){
                       externalCallStateChanged(null, 1, cc, 1, 100, 31, newCause, reason);
                    }
                    clearCallWithReason(cc, 1, 500, address, null, reason, callInfo);
                 }
              }
           }
        }
        clearTerminalConnections();
    }

    final void makeupCallForAddress(ICCNCall ccnCall, AddressImpl address, int reason){
        Connection c = currentCall.findConnection(address);
        JTAPICallInfo callInfo = null;
        int newCause = JTAPIDecoder.getCallCtlCauseFromReason(reason);
        if(newCause == -1){ newCause = 100; }
        if(2 == reason)
            newCause = 212;
        else if(9 == reason)
            newCause = 207;
        else if(16 == reason)
            newCause = 209;
        if(c != null && address.isInUse()){
            if(callInfo == null)
               callInfo = new JTAPICallInfo(ccnCall.getCallInfo(), provider);
            if(provider.ctiDebugTraceEnabled()){
               provider.ctiDebugTrace("{Address:" + address + "|Call:" + currentCall.toString(ccnCall) + "} MAKEUP CallStateChanged [ state=STATE_IDLE cause=JTAPIINTERNALCAUSE ]");
            }
            if(!addressesByConnection.isEmpty()){
                externalCallStateChanged(null, 1, ccnCall, 1, 100, 31, newCause, reason);
            }
            clearCallWithReason(ccnCall, 1, 500, address, null, reason, callInfo);
        }
        clearTerminalConnections();
    }

    /**
     * Does nothing when the connection has no CCNCall. In that case the terminal connections are
     * not cleared either.
     */
    final void makeupConnection(ConnectionImpl connection){
        ICCNCall ccnCall = connection.ccnCall;
        AddressImpl address = connection.address;
        if(ccnCall!=null){
            if(connection.address.isInUse()){
               if(provider.ctiDebugTraceEnabled()){
                  provider.ctiDebugTrace(" MAKEUP CallStateChanged [ state=STATE_IDLE cause=INTERNALCAUSE ]");
               }
               clearCallWithReason(ccnCall, 1, 500, address, null, 12, createCallInfo(ccnCall));
            }else{
               if(provider.ctiDebugTraceEnabled()){
                  provider.ctiDebugTrace(" MAKEUP ExternalCallStateChanged [ state=STATE_IDLE cause=NONSELECTEDUSERCLEARING ]");
               }
               // Address not in use: only an external idle state is reported, with no CCNCall
               // attached.
               externalCallStateChanged(null, 1, null, 1, 100, 31, 100, 12);
            }
            clearTerminalConnections();
        }
    }

    final JTAPICallInfo createCallInfo(ICCNCall ccnCall){
        return new JTAPICallInfo(ccnCall.getCallInfo(), provider);
    }

    final void updateCallState(CallImpl call, int callControlState, int cause, int metaCode, int connectionCause){
        CallEvImpl event = null;
        // Does nothing, and queues nothing, when the call is null or already in the requested
        // state.
        if(call != null && call.getState() != callControlState){
            call.setCallState(callControlState);
            switch(callControlState){
            case 32:
                call.setCallState(32);
                break;

            case 33:
                TerminalConnection terminalConnection = call.getConsultTerminalConnection();
                // The consult variant is used whenever the call has a consult terminal connection
                // or a consulting call.
                if(terminalConnection == null && call.getConsultingCall()==null)
                	event = new CallActiveEvImpl(call, 106, metaCode, getEventCause(connectionCause));
                else
                	event = new CiscoConsultCallActiveEvImpl(call, terminalConnection, 106, metaCode, getEventCause(connectionCause));
                break;

            case 34:
                event = new CallInvalidEvImpl(call, cause, metaCode, getEventCause(connectionCause));
                // Semaphore release value: connection cause 16 or 29 gives CLEAR_SEMAPHORE, 9
                // gives 207 (the same mapping the makeup methods use for reason 9), and anything
                // else passes the cause through.
                if(connectionCause == 16 || connectionCause == 29)
                    releaseWaitingSemaphores(CountedCondition.CLEAR_SEMAPHORE);
                else
                if(connectionCause == 9)
                    releaseWaitingSemaphores(207);
                else
                    releaseWaitingSemaphores(cause);
                break;

            default:
                break;
            }
            pendingEvents.addElement(event);
        }
    }

    final Connection changeConnectionState(ICCNCall ccnCall, AddressImpl address, int state, int hierarchyControl, int cause, int connErrMetacode, ConnectionImpl connection, int connMetacode){
        if(connection != null){
            connection.setState(state);
            // The state is always stored, but an event is queued only when the call control state
            // actually changed.
            if(connection.changeCallControlState(hierarchyControl))
                pendingEvents.addElement(createConnectionEvent(connection, cause, connErrMetacode, connMetacode));
        }
        return connection;
    }

    final void updateConnection(ICCNCall ccnCall, Address address, int connState, int cause, int connErrError, int metacode, ConnectionImpl connection, int connMetacode){
        boolean fireIt = true;
        // Nothing is updated or queued unless changeState reports a change.
        if(connection != null && connection.changeState(connState, metacode, ccnCall)){
            switch(connState){
            case 88:
               if(currentCall.getCalledAddress() != null){
                  connection.setCalledAddressName(currentCall.getCalledAddress().getName());
               }
               break;

            // A disconnect is not reported while the call control state is 80. The break
            // statements below only leave the switch; fireIt is still checked afterwards.
            case 89:
            	if(connection.getCallControlState()==80)
                    fireIt = false;
                // Shared connections are tracked by connection, not by address, so they are
                // removed from addressesByConnection here and never touch connectionsByAddress.
                if(connection.isShared()){
                    addressesByConnection.remove(connection);
                    CiscoConferenceChainImpl conferenceChain = null;
                    if(isConferenceBridge(connection.getAddress().getName())){
                        ConferenceBridgeID bridgeID1 = ((CallImpl)connection.getCall()).getLocalConferenceBridgeId();
                        if(bridgeID1 != null)
                            conferenceChain = provider.getConferenceChainFactory().getChainForBridge(bridgeID1);
                        if(conferenceChain != null){
                            conferenceChain.removeConnection(connection);
                            pendingEvents.addElement(new CiscoConferenceChainRemovedEvImpl(conferenceChain, connection, cause, connErrError));
                            break;
                        }
                        if(provider.jtapiDebugTraceEnabled()){
                            provider.jtapiDebugTrace("{CCNCall=" + ccnCall + ", Connection=" + connection + "} ERROR: Cannot remove connection. Conference Chain on " + connection.getAddress().getName() + " is null?!");
                        }
                    }
                    break;
                }
                // A non-shared connection leaves connectionsByAddress only when the call has no
                // connection left for this address. Otherwise another connection still stands for
                // the address, so the disconnect event is suppressed.
                if(currentCall.findConnection((AddressImpl)address) == null){
                    connectionsByAddress.remove(address);
                    break;
                }
                fireIt = false;
                break;

            default:
                break;
            }
            if(fireIt){
                pendingEvents.addElement(createConnectionStateEvent(connection, cause, connErrError, metacode, connMetacode));
            }
            // When the last connection is gone the call moves to state 34, which queues
            // CallInvalid and releases waiting semaphores.
            if(currentCall.getConnections() == null)
                updateCallState(currentCall, 34, cause, connErrError, connMetacode);
        }
    }

    final TerminalConnectionImpl updateTerminalConnection(AddressImpl address, ICCNCall ccnCall, int tcState, int cause, int termCause, ConnectionImpl connection, TerminalConnectionImpl terminalConnection, int connMetacode){
        if(terminalConnection == null)
            terminalConnection = getTerminalConnection(ccnCall, termCause, cause, address, connection, connMetacode);
        if(terminalConnection != null && terminalConnection.changeState(tcState, ccnCall))
            pendingEvents.addElement(createTerminalConnectionEvent(terminalConnection, cause, termCause, connMetacode));
        return terminalConnection;
    }

    final TerminalConnectionImpl changeTerminalConnection(AddressImpl address, ICCNCall ccnCall, int predictedState, int hierarchyControl, int state, int cause, ConnectionImpl connection, TerminalConnectionImpl termConn, int connMetacode){
        if(termConn == null)
            termConn = getTerminalConnection(ccnCall, hierarchyControl, state, address, connection, connMetacode);
        if(termConn != null){
            // A move from state 99 to 98 reports cause 214, unless the cause already is 212 or
            // 207, which are kept.
            if(termConn.getCallControlState() == 99 && predictedState == 98 && cause != 212 && cause != 207)
                cause = 214;
            if(termConn.changeCallControlState(predictedState, ccnCall)){
                // Once the terminal connection reaches 102 its cache entry is dropped, so a later
                // getTerminalConnection for the same device and address builds a fresh one.
                if(termConn.getCallControlState() == 102)
                   // remove term con because it is no longer valid for this call
                   terminalConnections.remove(ccnCall.getDeviceName() + address.getName());
                pendingEvents.addElement(terminalConnectionEvent(termConn, hierarchyControl, state, cause, connMetacode));
            }
        }
        return termConn;
    }

    /**
     * Never returns null. When lookup throws or finds nothing, a stub TerminalImpl with the given
     * device name is returned.
     */
    final Terminal getTerminalForDevice(String deviceName){
        Terminal terminal;
        try{
        terminal = provider.getAvailableTerminal(deviceName);
        }catch (Exception ex) {
        	provider.jtapiDebugTrace("findTerminalForDeviceName: Exception caught"+ ex);
        	terminal=null;
        }
        if(terminal == null)
            // fall back to a stub Terminal
            terminal = new TerminalImpl(provider, deviceName, false, false, 0);
        return terminal;
    }

    // Maps a meta code to the id of the event that carries its call info.

    static final int getCallInfoEventId(int metaCode){
        // Meta code 17 maps to 203 here, whereas getEventId maps it to 17. Every other code uses
        // getEventId.
        switch( metaCode ){
            case 17:
                return 203;

            default:
                return getEventId( metaCode );
        }
    }

    /**
     * Any code not listed maps to 100, so the explicit 100 cases behave the same as the default.
     */
    static final int getEventId(int metaCode){

        switch( metaCode ){
            case -1593835503: return 17;
            case -1577058283: return 100;
            case -1560281087: return 103;
            case -1543503841: return 100;
            case 0: return 100;
            case 1: return 103;
            case 2: return 109;
            case 3: return 103;
            case 4: return 4;
            case 6: return 104;
            case 7: return 100;
            case 16: return 100;
            case 17: return 17;
            case 18: return 18;
            case 19: return 100;
            case 20: return 18;
            case 21: return 100;
            case 22: return 103;
            case 25: return 103;
            case 26: return 100;
            case 27: return 103;
            case 28: return 103;
            case 29: return 109;
            case 30: return 100;
            case 31: return 100;
            case 34: return 108;
            case 38: return 109;
            case 41: return 109;
            case 42: return 108;
            case 43: return 100;
            case 44: return 107;
            case 47: return 107;
            case 49: return 107;
            case 50: return 107;
            case 53: return 101;
            case 54: return 100;
            case 57: return 100;
            case 58: return 100;
            case 63: return 100;
            case 65: return 100;
            case 66: return 100;
            case 69: return 100;
            case 70: return 100;
            case 79: return 100;
            case 81: return 100;
            case 82: return 100;
            case 83: return 100;
            case 84: return 100;
            case 85: return 100;
            case 86: return 100;
            case 88: return 100;
            case 90: return 100;
            case 91: return 100;
            case 95: return 100;
            case 96: return 100;
            case 97: return 100;
            case 98: return 100;
            case 99: return 100;
            case 100: return 101;
            case 101: return 100;
            case 102: return 101;
            case 111: return 101;
            case 122: return 102;
            case 123: return 102;
            case 125: return 108;
            case 127: return 100;
            case 262144: return 100;
            case 393216: return 100;
            case 458752: return 100;
            case 16777257: return 109;
            case 33554453: return 100;
            case 50331669: return 100;
            case 67108885: return 100;
            case 83886081: return 103;
            case 100663359: return 100;
            case 117440591: return 100;
            case 134217749: return 100;
            case 150995046: return 101;
            case 184549398: return 103;
            case 201326719: return 100;
            case 234881151: return 100;
            case 251658367: return 100;
            case 268435535: return 100;
            case 285212799: return 100;
            case 352321663: return 100;
            case 369098879: return 100;
            case 402653311: return 100;
            case 1073741842: return 18;
            case 1090519081: return 109;
            case 1107296281: return 103;
            case 1124073497: return 103;
            case 1140850716: return 103;
            case 1157627905: return 103;
            case 1174405137: return 17;
            case 1191182367: return 100;
            case 1207959583: return 100;
            case 1258291217: return 17;
            case 1291845649: return 17;
            case 1409286185: return 109;
            case 1426063439: return 100;
            case 1442840614: return 109;
            case 1459617833: return 109;
            case 1476395110: return 101;
            case 1493172351: return 100;
            case 1509949567: return 100;
            default:
                return 100;
            }
	}

    // Sets the given meta code on every event of the iterator
    final void setMetaCodes(Iterator e, int metacode){
        // A null iterator is a no-op. Every element must be an EvImpl, or the cast throws.
        if(e != null) while(e.hasMoreElements()){
            EvImpl event = (EvImpl)e.nextElement();
            event.setMetaCode(metacode);
        }
    }


    /**
     * Only 0 and 1 have their own codes. Every other value gives 100.
     */
    final int getElementCode(int value) {
        switch (value) {
          case 0 :
            return 0;
          case 1 :
            return 515;
          default :
            return 100;
        }
    }
    
}
