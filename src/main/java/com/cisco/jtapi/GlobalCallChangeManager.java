/*
 * Reacts when CTI reports that a call's global call ID has changed at one address.
 * globalCallIDChanged registers the ID alias, finds or creates the CallImpl for the new ID,
 * notifies the address's observer holder, and has the old call's manager report the change. It
 * then hands the event to a barge manager if one exists; if not, it goes to handleRemoteConnection
 * when there is no old call, or to handleCallChange. handleCallChange picks a branch by reason
 * code: 2 and 9 build a connection in the new call, 16 and 29 carry a parked connection ID across,
 * and all other codes move the connection and clear the old call. Reason 11 adds a pickup alias
 * and marks the terminal.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.cti.util.CountedCondition;
import com.cisco.jtapi.extensions.CiscoConnectionID;
import com.cisco.jtapi.extensions.CiscoHuntConnection;

import javax.telephony.Connection;

final public class GlobalCallChangeManager {
  /**
   * Source of the call factory, tracing, JTAPI properties, barge-manager table and terminals; set
   * once in the constructor.
   */
  ProviderImpl provider;
  /**
   * Fetched once from the provider at construction and reused for all alias registration and call
   * lookups.
   */
  CallFactory callFactory;

  // Constructor
  GlobalCallChangeManager(ProviderImpl provider) {
    this.provider = provider;
    callFactory = provider.getCallFactory();
  }

  /**
   * The order of steps matters: the new CallImpl is created before the old call's manager reports
   * the change, so that report and the later handlers receive a non-null newCall whenever
   * newGlobalCallID is non-null.
   */
  final void globalCallIDChanged(ICCNCall call,
                                 ICCNCallInfo callInfo,
                                 CCNGlobalCallID oldGlobalCallID,
                                 CCNGlobalCallID newGlobalCallID,
                                 AddressImpl addr) {

	// register the new global call id
	callFactory.addCallAlias(call, oldGlobalCallID, newGlobalCallID);

    // Set only when the new call object is created in this method; for reasons other than 23 it
    // triggers the observer notification after the change has been reported.
    boolean changeCallObserver = false;

    int reason = callInfo.getReason();

    CallImpl newCall = callFactory.findCall(newGlobalCallID);
    CallImpl oldCall = callFactory.findCall(oldGlobalCallID);
    // addr must be an IntraProviderAddress, otherwise this cast throws ClassCastException before
    // anything else is done.
    AddressCallObserver callObserverHolder = ((IntraProviderAddress) addr).getCallObserverHolder();

    // One wrapper is built and shared by the old call's manager, the barge manager and the
    // handlers, so all of them see the same converted call info.
    JTAPICallInfo jtapiInfo = new JTAPICallInfo(callInfo, provider);

    if (newCall == null) {
      if (provider.ctiDebugTraceEnabled()) {
        provider.ctiDebugTrace("GlobalCallChangeManager:globalCallIDChanged{Address:" + addr.toPrintString()
            + " thisCall=" + oldCall + "} MAKEUP NewCall [" + " state=" + CTITrace.callState(call.getState())
            + CTITrace.decodeCallInfo(callInfo) + " ]");
      }

      // A null new ID leaves newCall null, so each later handler traces an error and returns
      // without changing any call.
      if (newGlobalCallID != null) {
        newCall = provider.getCallFactory().createCall(newGlobalCallID);
        changeCallObserver = true;
        if (reason == 23) {
          callObserverHolder.newCall(call, callInfo, call.getState(), call.getUserData(), 0, 0, oldCall);
        }
      }
    }

    // With no old call object there is nothing to report the change to, so this step is skipped.
    if (oldCall != null) {
      oldCall.callManager.reportCallChanged(call, newCall, addr, reason, jtapiInfo);
    }

    if (23 != reason && changeCallObserver) {
      callObserverHolder.newCall(call, callInfo, call.getState(), call.getUserData(), 0, 0);
    }

    // The lookup uses the ICCNCall's current global ID. When a barge manager is found it handles
    // the event and the return skips both handlers and the pickup alias step below.
    BargeManager bargeManager = provider.getBargeManagerTable().findBargeManager(call.getGlobalCallID());
    if (bargeManager != null) {
      bargeManager.globalCallIDChanged(call, jtapiInfo, addr, newCall, oldCall);
      return;
    }
    // A missing old call is handled as a remote connection, with the reason code passed through as
    // the remote state.
    if (oldCall == null) {
      if (provider.jtapiImplDebugTraceEnabled()) {
        provider.jtapiImplDebugTrace("GlobalCallChangeManager.HandleEvent(): thisCall is null, CallManager not found");
      }
      handleRemoteConnection(call, jtapiInfo, addr, newCall, reason);
    } else {
      handleCallChange(call,
                       jtapiInfo,
                       oldGlobalCallID,
                       newGlobalCallID,
                       addr,
                       newCall,
                       oldCall,
                       reason);
    }

	// pickup: add call id alias
	if(11 == reason && false == callInfo.isRemoteInUse()) {
	   // Runs for reason 11 only when the remote side is not in use. Any exception from the alias
	   // call, the terminal lookup by device name or the TerminalImpl cast is caught and logged,
	   // so the event handling still returns normally.
	   try {
          callFactory.addCallIdAlias(oldGlobalCallID, newGlobalCallID);
		  TerminalImpl t = (TerminalImpl)provider.getTerminal(call.getLine().getDevice().getName());
		  t.setPickupCondition();
	   } catch(Exception e) {
            provider.errorTrace("Caught Exception = " + e);
       }
	}
  }

  /**
   * Synchronized on this manager, so it cannot run at the same time as handleRemoteConnection or
   * another handleCallChange. Equal old and new IDs make the whole method a no-op.
   */
  synchronized final void handleCallChange(ICCNCall call, JTAPICallInfo jtapiCallInfo,
     CCNGlobalCallID oldGlobalCallID, CCNGlobalCallID newGlobalCallID, AddressImpl addr,
     CallImpl newCall, CallImpl oldCall, int reason) {
    // Holds the connection built in the new call for reasons 2 and 9; setHuntMemberRelation then
    // links it to a hunt connection.
    ConnectionImpl tranferConnection = null;
    Connection connection = null;
    CiscoConnectionID connectionID = null;
    if (oldCall == null) {
      provider.jtapiImplDebugTrace("GlobalCallChangeManager:GlobalCallIDChanged(): thisCall is null, "
          + "possible Error !!");
      return;
    }

    if (!(newGlobalCallID.equals(oldGlobalCallID))) {
      // Reason 2: a connection for addr is created in the new call with the old call as its
      // source, the temporary feature flag is cleared, and the old call is made up for addr with
      // the same code.
      if (2 == reason) { // transfer
        if (newCall == null) {
          provider
              .jtapiImplDebugTrace("GlobalCallChangeManager:GlobalCallIDChanged(): Transfer scenario, "
                  + "finalCall is null, possible Error !!");
          return;
        }
        tranferConnection = newCall.callManager.createConnection(call, addr, 2, jtapiCallInfo, call
            .getState(), oldCall, null, null);
        newCall.setTempFeatureCallObject(false);
        oldCall.callManager.makeupCallForAddress(call, addr, 2);
        setHuntMemberRelation(tranferConnection, newCall, call, jtapiCallInfo, addr, reason);
      } else if (9 == reason) { // conference
        if (newCall == null) {
          provider
              .jtapiImplDebugTrace("GlobalCallChangeManager:GlobalCallIDChanged(): Conference scenario,"
                  + " finalCall is null, possible Error !!");
          return;
        }

        newCall.callManager.append = true;

        // Defaults used when addr matches neither party; for example, addr "1000" in partition
        // "P1" against a calling party "1000" in "P1" takes the calling party's name and both
        // presentation flags.
        String remoteAddressName = "";
        boolean remoteDest_pi = true;
        boolean remoteDest_pn = true;

        // A party matches only if the names are equal and the partitions are equal or both null.
        if ((addr.getName().equals(jtapiCallInfo.getCallingParty())) && (sameOrBothNull(addr.getPartition(), jtapiCallInfo.getCallingPartyPartition()))) {
          remoteAddressName = jtapiCallInfo.getCallingPartyName();
          remoteDest_pi = jtapiCallInfo.getCallingPartyPi();
          remoteDest_pn = jtapiCallInfo.getCallingPartyNamePi();
        } else if ((addr.getName().equals(jtapiCallInfo.getCalledParty())) && (sameOrBothNull(addr.getPartition(), jtapiCallInfo.getCalledPartyPartition()))) {
          remoteAddressName = jtapiCallInfo.getCalledPartyName();
          remoteDest_pi = jtapiCallInfo.getCalledPartyPi();
          remoteDest_pn = jtapiCallInfo.getCalledPartyNamePi();
        }

        // The ICCNCall's current state is passed on as the cause of the conference connection.
        int cause = call.getState();
        CiscoPartyInfoImpl info;
        CiscoUrlInfoImpl url = null;
        // The party info is based on the raw CTI call info and chosen by the same
        // name-and-partition match; url stays null unless that side carries an unmodified SIP URL.
        ICCNCallInfo callinfo = call.getCallInfo();
        String callingParty = callinfo.getCallingParty();
        if ((addr.getName().equals(callingParty)) && (sameOrBothNull(addr.getPartition(), callinfo.getCallingPartyDnInfo().getPartition() ))) {
          if(callinfo != null && callinfo.getCallingPartyDnInfo() != null &&
             callinfo.getCallingPartyDnInfo().unModifiedsipUrl != null){
                    url = new CiscoUrlInfoImpl(
                        callinfo.getCallingPartyDnInfo().unModifiedsipUrl.host,
                        callinfo.getCallingPartyDnInfo().unModifiedsipUrl.user,
                        callinfo.getCallingPartyDnInfo().unModifiedsipUrl.port,
                        callinfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType,
                        callinfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType); 
                    }
          info = new CiscoPartyInfoImpl(url, addr, jtapiCallInfo.getCallingPartyName(),
              jtapiCallInfo.getCurrentCallingPartyUnicodeDisplayName(),
              jtapiCallInfo.getCurrentCallingPartyUnicodeDisplayNamelocale(),
              jtapiCallInfo.getCallingPartyPi(),
              jtapiCallInfo.getCallingPartyNamePi(),
              callinfo.getCallingPartyDnInfo().getVoiceMailBox(),
              callinfo.getCallingPartyDnInfo().getNumberType());
        } else {
             if(callinfo != null && callinfo.getCalledPartyDnInfo() != null &&
                callinfo.getCalledPartyDnInfo().unModifiedsipUrl != null){
                    url = new CiscoUrlInfoImpl(
                            callinfo.getCalledPartyDnInfo().unModifiedsipUrl.host,
                            callinfo.getCalledPartyDnInfo().unModifiedsipUrl.user,
                            callinfo.getCalledPartyDnInfo().unModifiedsipUrl.port,
                            callinfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType,
                            callinfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                        } 
          info = new CiscoPartyInfoImpl(url, addr, jtapiCallInfo.getCalledPartyName(),
              jtapiCallInfo.getCurrentCalledPartyUnicodeDisplayName(),
              jtapiCallInfo.getCurrentCalledPartyUnicodeDisplayNamelocale(),
              jtapiCallInfo.getCalledPartyPi(), jtapiCallInfo.getCalledPartyNamePi(),
              callinfo.getCalledPartyDnInfo().getVoiceMailBox(),
              callinfo.getCalledPartyDnInfo().getNumberType());
        }

        // Built from the name, flags and party info chosen above, using the ICCNCall's own call
        // ID.
        tranferConnection = newCall.callManager.createConferenceConnection(call,
                                        addr,
                                        remoteAddressName,
                                        reason,
                                        jtapiCallInfo,
                                        remoteDest_pi,
                                        remoteDest_pn,
                                        cause,
                                        call.getCallID(),
                                        info,
                                        null);
        newCall.setTempFeatureCallObject(false);
        oldCall.callManager.makeupCallForAddress(call, addr, 9);
        setHuntMemberRelation(tranferConnection, newCall, call, jtapiCallInfo, addr, reason);

      } else if (16 != reason && 29 != reason) {

        // Reached by every reason code other than 2, 9, 16 and 29.
        if (newCall == null) {
          provider.jtapiImplDebugTrace("GlobalCallChangeManager:GlobalCallIDChanged(): finalCall is null, "
              + "possible Error !! reason = " + reason);
          return;
        }

        // For reason 23 the connection already in the new call for addr is turned into an internal
        // one before the move below.
        if (23 == reason) {
          tranferConnection = (ConnectionImpl) newCall.findConnection(addr);          
          newCall.callManager.changeConnectionToInternal(call, oldCall, addr, tranferConnection, reason, jtapiCallInfo);
        }

        // The moved connection keeps the old connection's ID; if addr has no connection in the old
        // call, nothing is moved but the old call is still cleared for addr.
        connection = oldCall.findConnection(addr);
        if (connection != null) {
          connectionID = ((ConnectionImpl) connection).getConnectionID();
          newCall.callManager.moveConnection(call, addr, reason, jtapiCallInfo, call.getState(), (ConnectionIDImpl) connectionID);
          newCall.setTempFeatureCallObject(false);
        }
        if (provider.ctiDebugTraceEnabled()) {
          provider.ctiDebugTrace("{Address:" + addr.toPrintString() + " Call:" + oldCall
              + "} MAKEUP CallStateChanged [ state=IDLE" + CTITrace.decodeCallInfo(jtapiCallInfo.getCCNCallInfo())
              + " ]");
        }

        // The old call is always cleared for addr on this branch, tagged with its current
        // stateChangeId.
        oldCall.callManager.clearCall(call,
                                          1,
                                          0,
                                          addr,
                                          null,
                                          jtapiCallInfo,
                                          oldCall.stateChangeId);

      } else { // For Park and Unpark Scenarios
        // Reasons 16 and 29: the connection ID is resolved from the old call before newCall is
        // checked, so it is resolved even when the method then returns early.
        ConnectionIDImpl connectionId = oldCall.callManager.resolveConnectionID(call, addr, reason, jtapiCallInfo);
        provider.jtapiDebugTrace("::: ParkedParty ConnectionID Storing = " + connectionId);
        if (newCall == null) {
          provider.jtapiImplDebugTrace("GlobalCallChangeManager:Unpark, finalCall is null, "
              + "possible Error !!");
          return;
        }
        // The resolved ID is stored on the new call before makeupCall runs, which also receives
        // the old global ID.
        newCall.setParkedConnectionID(connectionId);

        newCall.callManager.makeupCall(call, addr, reason, jtapiCallInfo, oldGlobalCallID);
      }
      provider.jtapiDebugTrace("Trying to clear the semaphores");
      // The old call is looked up again by its ID rather than through oldCall, and its waiting
      // semaphores are released with the initial cause; this runs only for branches that did not
      // return early.
      CallImpl tempSeminalCall = callFactory.findCall(oldGlobalCallID);
      if (tempSeminalCall != null && tempSeminalCall.callManager != null) {
        tempSeminalCall.callManager.releaseWaitingSemaphores(CountedCondition.INITIAL_CAUSE);
      }
    }
  }

  /**
   * Synchronized like handleCallChange. Rebuilds the call info from the new call's manager instead
   * of using the info argument, and remoteState carries the reason code given by
   * globalCallIDChanged.
   */
  synchronized final void handleRemoteConnection(ICCNCall call, JTAPICallInfo info, AddressImpl addr,
      CallImpl newCall, int remoteState) {
    if (newCall == null) {
      provider
          .jtapiImplDebugTrace("GlobalCallChangeManager:GlobalCallIDChanged() calling remoteConnection: "
              + "finalCall is null, possible error !!");
      return;
    }
    JTAPICallInfo newInfo = newCall.callManager.createCallInfo(call);
    newCall.callManager.makeupRemoteCall(call, addr, remoteState, newInfo, 100);
    newCall.setTempFeatureCallObject(false);
  }

  /**
   * True when both strings are null or both are non-null and equal; ("P1", null) gives false,
   * while (null, null) gives true.
   */
  private boolean sameOrBothNull(String s1, String s2) {
    if ((s1 != null) && (s2 != null) && (s1.equals(s2))) {
      return true;
    }
    if ((s1 == null) && (s2 == null)) {
      return true;
    } else {
      return false;
    }

  }

  /**
   * Links the active member connection with the CiscoHuntConnection of the hunt group
   * address on the call, and adds it to that hunt connection as an agent connection.
   */

  public final void setHuntMemberRelation (ConnectionImpl  activeMemberConnection, CallImpl callObject, ICCNCall
  call, JTAPICallInfo callInfo, AddressImpl addr, int reason){
  
    //If HUNTLIST_ENABLED is false, HUNT is disabled
    if(provider.getJTAPIProperties().getHuntListEnabled() == false) {
      // With the hunt list disabled, connections are left with no hunt links at all.
      return;
    }

    AddressImpl calledAddr = null;
    AddressImpl callingAddr = null;
    ConnectionImpl calledHuntConnection = null;
    ConnectionImpl callingHuntConnection = null;
    
    // Each side is resolved only when its pattern usage equals 4, using that side's unmodified
    // number and its partition; otherwise that address stays null.
    if(callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4) {
      calledAddr = callObject.callManager.findAddressOrHunt(
                             callInfo.getCCNCallInfo().getUnModifiedCalledParty(), 
                             callInfo.getCCNCallInfo().getCalledPartyDnInfo().getPartition());
    }
    if(callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4) {
      callingAddr = callObject.callManager.findAddressOrHunt(
                             callInfo.getCCNCallInfo().getUnModifiedCallingParty(),
                             callInfo.getCCNCallInfo().getCallingPartyDnInfo().getPartition());
    }
    // A hunt connection already recorded for this ICCNCall is reused for a side only when its
    // address equals that side's resolved address.
    CiscoHuntConnectionImpl userConnection = (CiscoHuntConnectionImpl) callObject.callManager.findHuntConnection(call); 

    if(calledAddr != null) {
      if(userConnection != null &&  //if user has set the connection
         userConnection.getAddress().equals(calledAddr)) {
        calledHuntConnection = userConnection;
      } else {
        // The arguments mirror each other: the called hunt connection is given the calling party's
        // presentation flags and info, and the calling hunt connection is given the called
        // party's.
        calledHuntConnection = callObject.callManager.getOrCreateConnection(call, 
                                                 calledAddr,  
                                                 callInfo.getCalledPartyName(), 
                                                 0,
                                                 31, 
                                                 9,
                                                 reason, 
                                                 false,
                                                 callInfo.getCallingPartyPi(), 
                                                 callInfo.getCallingPartyNamePi(), 
                                                 callObject.getCurrentCallingPartyInfo(),
                                                 null);
      }
    }
    if(callingAddr != null) {
      if(userConnection != null &&
         userConnection.getAddress().equals(callingAddr)){
        callingHuntConnection = userConnection;
      } else {
        callingHuntConnection = callObject.callManager.getOrCreateConnection(call,
                                                 callingAddr, 
                                                 callInfo.getCallingPartyName(), 
                                                 0, 
                                                 31,
                                                 9,
                                                 reason, 
                                                 false,
                                                 callInfo.getCalledPartyPi(), 
                                                 callInfo.getCalledPartyNamePi(), 
                                                 callObject.getCurrentCalledPartyInfo(),
                                                 null);
      } 
    }
    // If addr does not match the call's parties, the member is linked to the called-side hunt
    // connection; otherwise it is linked to the calling side. A null hunt connection on the chosen
    // side sets a null link and adds no agent.
    if(!(callObject.callManager.matchesCallParties(addr, call, callInfo))) {
      //calledAddr is the hunt group
        if(activeMemberConnection != null) {
          activeMemberConnection.setCiscoHuntConnection((CiscoHuntConnection) calledHuntConnection);
        }
        if(calledHuntConnection != null) {
          ((CiscoHuntConnectionImpl)calledHuntConnection).addAgentConnection(activeMemberConnection);
        }
    } else {
      //callingAddr is the hunt group
        if(activeMemberConnection != null) {
          activeMemberConnection.setCiscoHuntConnection((CiscoHuntConnection) callingHuntConnection);
        }
        if(callingHuntConnection != null) {
          ((CiscoHuntConnectionImpl)callingHuntConnection).addAgentConnection(activeMemberConnection);
        }
    }
  }  
}
