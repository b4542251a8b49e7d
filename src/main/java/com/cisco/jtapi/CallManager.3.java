package com.cisco.jtapi;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Applies CTI call events for currentCall to its connections, collecting JTAPI events in
 * eventQueue until deliverEvents sends them.
 */
public final class CallManager {

  ProviderImpl provider;
  CallImpl currentCall;

  /**
   * Keys are ConnectionImpl and values are their AddressImpl; findConnectionByAddress and the
   * external state loop both rely on this layout.
   */
  Hashtable connectionsByAddress  = new Hashtable();
  private final Hashtable pendingConnections = new Hashtable();

  EventVector eventQueue  = new EventVector();

  int lastCause = 136;
  boolean stateUpdated = false;
  boolean infoPending = false;
  boolean dynamicMode = true;
  AddressImpl[] pendingAddresses = null;
  int[] pendingStates = null;

  /**
   * This only delivers queued events, and every call site uses it as a flush point.
   */
  private final void updateAgentConnections()
  {
      deliverEvents();
  }

  final void onExternalCallStateChanged(AddressImpl address, int connectionState, ICCNCall ccnCall, int state, int cause,
                           int statusCode, int reason, int csqCallStatus) {
    ConnectionImpl localConn;

    AddressImpl addressTmp = null;
    if (connectionsByAddress.isEmpty()) {
      return;
    }

    // Flushes events already queued so they go out ahead of those this change produces.
    updateAgentConnections();

    if (provider.ctiDebugTraceEnabled()) {
      provider.ctiDebugTrace("{ALL EXTERNAL ADDRESSES|Call:" + currentCall + "} ExternalCallStateChanged" +
                             " [ state=" + CTITrace.callState(state) + " cause=" + cause
                             + " processEvent=" + " reason =" + reason + " ]");
    }

    // The state must map to an event in EventList, and this is checked before any connection is
    // updated.
    Event evt = EventList.getEvent(state);
    Assert.checkPostcondition(currentCall.getCallID(),
                              evt != null,
                              "event != null", provider);

    // handle for all addresses on the call
    Enumeration e = connectionsByAddress.keys();
    while (e.hasMoreElements()) {
      localConn = null;
      addressTmp = null;
      // get the connection for the specified address
      if (address != null) {
        localConn = findConnectionByAddress(address);
        addressTmp = address;
      }
      else {
        localConn = (ConnectionImpl) (e.nextElement());
        addressTmp = (AddressImpl) (localConn.getAddress());
      }

      if (localConn != null) {
        localConn.setCcnCall(ccnCall);
      }

      /* Conference Bridge address is not supported */
      if (addressTmp.getName().equals("ConferenceBridge")) {
        // A conference bridge address is skipped without any state update; with a given address
        // the handler stops here.
        if (address != null)
          break;
        continue;
      }

      switch (state) {

        case 1:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_IDLE for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 52, 89, cause, statusCode, csqCallStatus, localConn, reason);
            lastCause = 131;
            break;
          }

        case 2:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_OFFERING for " +
                                         addressTmp.toPrintString());
            // Address types other than these and 2 get no update for an offering call.
            if ((addressTmp.getType() == 5) ||
                (addressTmp.getType() == 1) ||
                (addressTmp.getType() == 4) ||
                (addressTmp.getType() == 6)) {
              clearAndUpdate(ccnCall, addressTmp, connectionState, 49, 81, cause, statusCode, csqCallStatus, localConn, reason);
            }
            else if (2 == addressTmp.getType()) {
              clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 86, cause, statusCode, csqCallStatus, localConn, reason);
            }
            break;
          }

        case 3:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_ACCEPTED for " +
                                         addressTmp.toPrintString());
            // Only types 5, 1 and 6 take this pair here; any type other than 2, including 4, gets
            // no update in this state.
            if ((addressTmp.getType() == 5) ||
                (addressTmp.getType() == 1) ||
                (addressTmp.getType() == 6)) {
              clearAndUpdate(ccnCall, addressTmp, connectionState, 50, 83, cause, statusCode, csqCallStatus, localConn, reason);
            }
            else if (2 == addressTmp.getType()) {
              clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 86, cause, statusCode, csqCallStatus, localConn, reason);
              // This connection sends a second control state as well
              updateCallControlState(ccnCall, addressTmp, 87,
                       cause, statusCode, csqCallStatus, localConn,reason);
            }
            break;
          }

        case 6:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_RINGBACK for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 8:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_CONNECTED for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 9:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_PROCEEDING for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 10:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_ONHOLD for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 14:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_DISCONNECTED for " +  addressTmp.toPrintString() + " Cause: " + JTAPIDecoder.getCallCtlCause(cause));
            clearAndUpdate(ccnCall, addressTmp, connectionState, 53, 90, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 15:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_WAITING for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 54, 91, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 17:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_PRORESSING for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 86, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 18:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_WHISPER for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 20:
          {
            if (provider.jtapiImplDebugTraceEnabled()) {
                provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_QUEUED for " +  addressTmp.toPrintString());
            }
            clearAndUpdate(ccnCall, addressTmp, connectionState, 49, 82, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        // Unlisted states change nothing, but events are still delivered and connection states
        // checked below.
        default:
          break;
      }

      // For cause 110, queued events are delivered once after every address is handled rather than
      // after each one.
      if (cause != 110) {
        updateAgentConnections();
      }
      checkConnectionStates();
      // When an address is given, the enumeration is never advanced. This break, and the one for
      // the conference bridge, is what ends the loop after that single address.
      if (address != null)
        break;
    }

    if (cause == 110) {
      updateAgentConnections();
    }
    return;
  }

  // Clears the connection's waiting state, then moves its call control state on
  private final void clearAndUpdate(ICCNCall ccnCall, AddressImpl addressTmp, int connectionState,
                                    int connState, int controlState, int cause, int statusCode,
                                    int csqCallStatus, ConnectionImpl localConn, int reason) {
    // Connection state always goes first, then call control state, for every switch branch that
    // calls this.
    updateConnectionState(ccnCall, addressTmp, connectionState, connState, cause, statusCode, localConn, reason);
    updateCallControlState(ccnCall, addressTmp, controlState, cause, statusCode, csqCallStatus, localConn, reason);
  }

  private final ConnectionImpl findConnectionByAddress(AddressImpl addr) {
    ConnectionImpl conn = null;
    Enumeration e = null;

    // Hashtable.contains searches values, so this only checks that the address is mapped at all.
    // Connections are the keys, which is why the scan below walks keys and compares each
    // connection's address.
    if (connectionsByAddress.contains(addr)) {
      e = connectionsByAddress.keys();
      while (e.hasMoreElements()) {
        conn = (ConnectionImpl) (e.nextElement());
        if (addr.equals(conn.getAddress())) {
          return conn;
        }
      }
    }
    return null;
  }

  /**
   * Hashtable order is unspecified, so this returns any one connection, not the earliest added;
   * null when the map is empty.
   */
  private final ConnectionImpl firstConnection()
  {
        Enumeration keys;

        if (true != connectionsByAddress.isEmpty())
        {
                keys = connectionsByAddress.keys();
                if (keys.hasMoreElements()) {
                  return (ConnectionImpl) keys.nextElement();
                }
          }

          return null;
  }

  final synchronized void onNewCall (ICCNCall callID, AddressImpl address,
                                     JTAPICallInfo info, int state, byte[] facility, int facilityType, int facilityLen, int cause)
  {
        int processEvent = JTAPIMapper.getMappedErrorCode(info.getOrigin());
        updateCallInfo(callID, address, info, state, facility, facilityLen, processEvent, null, false, cause, null,null,null);
        // lastCause is set to 130 only outside dynamic mode; otherwise it keeps its previous
        // value.
        if (!dynamicMode) {
          lastCause = 130;
        }

        updateAgentConnections();
        if ((currentCall != null) && (callID != null) && (info != null)) {
          if (currentCall.dvoSemaphore != null) {
            if (callID.getCtiCallType() == 8192) {
              // A call of type 8192 with a missing or blank calling party releases whoever waits
              // on dvoSemaphore once its connection exists.
              if ( (info.getCallingParty() == null) ||
                  info.getCallingParty().trim().equals("")) {
                if (provider.jtapiImplDebugTraceEnabled())
                  provider.jtapiImplDebugTrace("NewCall: {Address:" + address.toPrintString() + " Call:" + currentCall +
                                             "} This is a DVO call, clear condition on connection creation");
                currentCall.dvoSemaphore.set();
              }
            }
          }

          if (callID.getCtiCallType() == 16384) {
            currentCall.ctiTypeFlag = true;
          }
        }
  }

  final void onPlayDtmfCompleted(ICCNCall ccnCall, int dtmfRequestId, int dtmfReason)
  {
          if (provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace("{"+currentCall+"} Handling playDTMFCompleted event");
          if (currentCall.dtmfSemaphore != null)
          {
                // A reason of 0 releases the waiter normally; any other reason is handed to it as
                // an interruption.
                if (0 == dtmfReason)
                  currentCall.dtmfSemaphore.set();
                else
                  currentCall.dtmfSemaphore.interrupt(dtmfReason);
          }
          else
          {
                // With no semaphore there is no waiter, so the completion is only traced and
                // dropped.
                if (provider.jtapiImplDebugTraceEnabled())
                      provider.jtapiImplDebugTrace("{"+currentCall+"} DTMFSemaphore not set - ignoring DTMFCompleteEvent");
          }
  }
  final void onCallSecurityChanged(AddressImpl address, ICCNCall ccnCall, int callSecStatus){

          // An event is queued only when the status actually changes, so repeated reports of the
          // same status stay silent.
          if( callSecStatus != currentCall.getCallSecurityStatus()){
              currentCall.securityStatus = callSecStatus;
              this.eventQueue.addElement(new CiscoCallSecurityStatusChangedEvImpl(currentCall,
                                callSecStatus, 100, 12));
              deliverEvents();
          }

  }
  final void onMakeupCallStateChanged(ICCNCall callID, AddressImpl address,
                                      JTAPICallInfo info, int state, byte[] facility, int facilityType, int facilityLen,
                                      int cause, JTAPICCNParticipantInfo[] participantsInfo, boolean redirectonNoAnswer,
                                      String destAliasH323, String srcAliasH323,boolean autoConfCompleted, int callSecurityStatus, String locusID) {
        int processEvent = JTAPIMapper.getMappedErrorCode(info.getOrigin());
        updateCallInfo(callID, address, info, state, facility, facilityLen, processEvent, participantsInfo, true,
               info.getReason(), destAliasH323, srcAliasH323,locusID);

        if (provider.ctiDebugTraceEnabled())
          provider.ctiDebugTrace("{Address:" + address.toPrintString() + " Call:" + currentCall + "}" +
                                 " MAKEUP CallStateChanged [ state=" + CTITrace.callState(state) +
                                 " cause=" + CTITrace.callStateCause(cause) + CTITrace.decodeCallInfo(info.getCCNCallInfo())  + " ]");

        // Any participant info marks the call as a conference; a null or empty array leaves the
        // flag as it was.
        if( participantsInfo!=null && participantsInfo.length > 0){
                currentCall.setConference(true);
        }

        if ( (callID != null) && (currentCall != null)) {
              if (callID.getCtiCallType() == 16384) {
                currentCall.ctiTypeFlag = true;
              }
          }

        // This runs with the security status held before this event; the new status is stored and
        // its event queued only afterwards.
        handleCallStateChanged(callID, state, cause, address, 110,
                      110, null, 12, info, currentCall.securityStatus);

        // Cleared after handling so pending addresses and states do not carry over into the next
        // state change.
        pendingAddresses = null;
        pendingStates = null;

        if (redirectonNoAnswer == true) {
          notifyHeldReversion(callID, address, 110, 110, info.getReason());
        }

        // Fireoff Security Event if we have a change in state.
        if( callSecurityStatus != currentCall.getCallSecurityStatus()){
            currentCall.securityStatus = callSecurityStatus;
            this.eventQueue.addElement(new CiscoCallSecurityStatusChangedEvImpl(currentCall,
                                callSecurityStatus, 110, 12));
            deliverEvents();
        }
  }

}
