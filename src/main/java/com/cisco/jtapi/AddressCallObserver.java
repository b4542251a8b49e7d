/*
 * Receives call and line events for one address and routes each one to the object that owns the
 * matching state. Call events go to the CallManager found by the call's global call ID. Transfer,
 * conference and barge events go to managers taken from the provider's factories, keyed by
 * connection state. Line-level changes go straight to the address. Line observers sit in a
 * Hashtable keyed by line, and enableEvents and disableEvents walk that table under its lock while
 * also setting the flag read by hasActiveLineObservers. Most call handlers look up a CallManager
 * first and, when none exists, drop the event after a debug trace instead of raising an error.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallAttributeInfo;
import com.cisco.cti.client.CCNCallForwardInformation;
import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNParticipantInfo;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One instance serves one address. Handlers hand either that address or this observer itself to
 * the managers, so each manager can tell which address reported the event.
 */
public class AddressCallObserver {

    /**
     * Obtained by casting the address's provider. It supplies the factories, the debug trace, the
     * exception handler and the JTAPI properties used throughout.
     */
    ProviderImpl provider;
    IntraProviderAddress address;
    /**
     * Maps each ICCNLine to its LineObserverImpl. Hashtable methods synchronize on the table
     * itself, so the synchronized blocks in enableEvents and disableEvents exclude concurrent put
     * and remove calls.
     */
    Hashtable lineObservers;

    /**
     * The four factories are fetched once in the constructor, so every handler in this observer
     * uses the same factory instances.
     */
    CallFactory callFactory;
    TransferFactory transferFactory;
    ConferenceFactory conferenceFactory;
    BargeFactory bargeFactory;

    /**
     * Holds the value set most recently by addLineObserver, enableEvents or disableEvents. It
     * starts as true.
     */
    boolean eventsEnabled = true;

    /**
     * Lines opened with call filtering on, kept without duplicates by the add method below.
     */
    VectorLight linesWithCallFilter = new VectorLight();

    /**
     * The address's provider must be a ProviderImpl; any other type makes the cast throw
     * ClassCastException before any field is set.
     */
    AddressCallObserver(IntraProviderAddress address)
    {
        provider = (ProviderImpl)address.getProvider();
        this.address = address;
        lineObservers = new Hashtable();
        callFactory = provider.getCallFactory();
        transferFactory = provider.getTransferFactory();
        conferenceFactory = provider.getConferenceFactory();
        bargeFactory = provider.getBargeFactory();
    }

     /**
      * Returns true only when events are enabled and at least one line observer is registered. For
      * example, after disableEvents it returns false even if observers are stored.
      */
     final boolean hasActiveLineObservers() {
        return eventsEnabled && !lineObservers.isEmpty();
    }

     /**
      * Builds a LineObserverImpl for the line, stores it under that line, then registers the line
      * with the address. A second call for the same line replaces the stored observer. Any
      * exception from either step is wrapped in LineOpenFailedException and passed to the
      * provider's exception handler rather than thrown to the caller.
      */
     final void addLineObserver(ICCNLine line, boolean enabled)
            throws LineOpenFailedException {
        // Set before the observer is built, so the flag changes even when opening the line fails.
        eventsEnabled = enabled;

		try {
		    LineObserverImpl linelistener = 
		            new LineObserverImpl(provider, this, line, enabled);

		    // The put happens before address.addLine, so if addLine throws, the observer stays in
		    // the table.
		    lineObservers.put(line, linelistener);
		    address.addLine(line);
		} catch(Exception  ex) {
		    provider.getExHandler().handleException(this,
                    new LineOpenFailedException("caught "+ex));
		}
    }

    /**
     * Removes the observer for the line and closes it. A line with no stored observer leaves
     * everything unchanged.
     */
    final void removeLineObserver(ICCNLine line)
    {
        LineObserverImpl lineObs = (LineObserverImpl)lineObservers.remove(line);

        if (lineObs != null) {
            lineObs.close();
        }
    }

    public final AddressImpl getAddress()
    {
        return address;
    }

    /**
     * Sets the flag and then enables every stored observer while holding the table's lock, so no
     * observer is added or removed partway through the walk.
     */
    public final void enableEvents()
    {
        synchronized (lineObservers) {
            eventsEnabled = true;
            if (!lineObservers.isEmpty()) {
                for (Enumeration e = lineObservers.elements(); e.hasMoreElements(); ) {
                    ((LineObserverImpl)e.nextElement()).enableEvents();
                }
            }
        }
    }

    /**
     * Mirror of enableEvents: clears the flag and disables every stored observer under the same
     * lock.
     */
    public final void disableEvents()
    {
        synchronized (lineObservers){
            eventsEnabled = false;
            if (!lineObservers.isEmpty()) {
                for (Enumeration e = lineObservers.elements(); e.hasMoreElements(); ) {
                    ((LineObserverImpl)e.nextElement()).disableEvents();
                }
            }
        }
    }

   
    /**
     * The contains check keeps each line in the list at most once.
     */
    public final void addOpenedLineWithCallFilterEnable(ICCNLine line)
    {
       if (!linesWithCallFilter.contains(line))
          linesWithCallFilter.addElement(line);
    }

    /**
     * Removing a line that was never added does nothing.
     */
    public final void removeOpenedLineWithCallFilterEnable(ICCNLine line)
    {
      if (linesWithCallFilter.contains(line))
         linesWithCallFilter.removeElement(line);
    }

    public final int getLineCallFilterEnabledSize() {
        return linesWithCallFilter.size();
    }

    /**
     * Returns the live list itself, so the caller sees later adds and removes, and its own changes
     * reach this observer.
     */
    public final VectorLight getLinesWithCallFilterEnabled()
    {
      return linesWithCallFilter;
    }

    /**
     * Gives an iterator over the same list that getLinesWithCallFilterEnabled returns.
     */
    public final Iterator getLinesCallFilterEnabledElements()
    {
      return linesWithCallFilter.elements();
    }

     /**
      * Serialized on this observer's monitor. The manager is found through lookupCallManager using
      * the call's global call ID, whereas most event handlers below use findCallManager instead.
      */
     public final synchronized CallManager getCallManager(ICCNCall call) {
       return callFactory.lookupCallManager(call.getGlobalCallID());
    }


    /**
     * Passes a call state change to the call's CallManager.clearCall, with the info wrapped in a
     * JTAPICallInfo. The call must already be known to the call factory, and the state may be
     * remapped before it is passed on.
     */
    public void callStateChanged(ICCNCall call,
				 ICCNCallInfo info,
				 int callState,
				 int cause,
                                 String calledParty,
				 int callSecProtectStatus)
    {
        CCNGlobalCallID globalCallID = call.getGlobalCallID();
        // When the factory holds no call for this global ID, only the alias entry for that ID is
        // removed and the event goes no further.
        if (callFactory.findCall(globalCallID) == null)
        {
            callFactory.removeCallByAlias(globalCallID);
            return;
        }

        // A copy is made so the received callState stays untouched; only the copy is remapped.
        int newCallState = callState;
        // state 17 with one of the configured causes is reported as state 14
        if ((newCallState == 17) && (provider.getUseProgressAsDisconnectedCauses()!=null)){
           // Linear scan of the configured causes, stopping at the first match. For example, with
           // configured causes [16, 31] and cause 31, the match is found at index 1 and the flag
           // is set.
           int[] progressAsDisconnectedCauses = provider.getUseProgressAsDisconnectedCauses();

           boolean bUseProgressAsDisconnected = false;

            for(int i=0;i<progressAsDisconnectedCauses.length;i++){
                      if (cause == progressAsDisconnectedCauses[i]){
                         bUseProgressAsDisconnected = true;
                         break;
                     }                 
                 }  

            // A cause with no match, or no configured list at all, leaves the state exactly as
            // received.
            if (bUseProgressAsDisconnected){  
                newCallState =  14;
            }
        }

        // clearCall receives the possibly remapped state; the raw callState is not passed on.
        getCallManager(call).clearCall(call, newCallState,
				   cause, address,
				   calledParty,
				   new JTAPICallInfo(info, provider),
                                   callSecProtectStatus);
    }

    /**
     * Convenience overload that takes the cause from info.getReason() and delegates to the full
     * form.
     */
    public final void newCall(ICCNCall call,
                              ICCNCallInfo info,
                              int firstPartyState,
                              byte[] callSecurityInfo,
                              int callSecurityMsgLen,
                              int callSecurityStatus)
    {
         newCall(call, info, firstPartyState,
            callSecurityInfo, callSecurityMsgLen,
            callSecurityStatus, info.getReason());
    }

    /**
     * Hands a new call to its CallManager.handleNewCall along with this address and the wrapped
     * info. If no manager is found, only a trace is written.
     */
    public final void newCall(ICCNCall call,
                              ICCNCallInfo info,
                              int firstPartyState,
                              byte[] callSecurityInfo,
                              int callSecurityMsgLen,
                              int callSecurityStatus,
                              int cause)
    {
        CallManager callMgr = getCallManager(call);
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.newCall(): CallManager not found");
            return;
        }
        callMgr.handleNewCall(call, this.address,
                                new JTAPICallInfo(info, provider), firstPartyState,
                                 callSecurityInfo, callSecurityMsgLen, callSecurityStatus,
                                 cause);
    }

    /**
     * Variant that first copies the called address, the called party info and the calling address
     * from call2 onto the manager's current call, then calls handleNewCall with the cause taken
     * from info.getReason().
     */
    public final void newCall(ICCNCall call,
                              ICCNCallInfo info,
                              int firstPartyState,
                              byte[] callSecurityInfo,
                              int callSecurityMsgLen,
                              int callSecurityStatus,
                              CallImpl call2)
    {

    	CallManager callMgr = getCallManager(call);
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.newCall(): CallManager not found");
            return;
        }
        // A null call2 skips the copying, and the method then behaves like the cause-from-info
        // overload.
        if (call2 != null) { 
        	callMgr.currentCall.setCalledAddress(call2.getCalledAddress(), 
        			call2.calledAddressDetail, call2.calledAddressExtra);
        	// The called party info is wrapped in a new CiscoPartyInfoImpl before it is stored on
        	// the current call.
        	callMgr.currentCall.setCalledPartyInfo(new CiscoPartyInfoImpl(call2.getCalledPartyInfo()));
        	callMgr.currentCall.setCallingAddress(call2.getCallingAddress(), call2.callingAddressDetail, call2.callingAddressExtra);
        } 
        callMgr.handleNewCall(call, 
                this.address, new JTAPICallInfo(info, provider), firstPartyState, 
                callSecurityInfo, callSecurityMsgLen, callSecurityStatus, info.getReason());
    }

    public final void callSecurityStatusUpdateEvent(ICCNCall call,
                                                    int callSecurityStatus)
    {
        // Forwards the new security status to the call's manager, which is looked up by global
        // call ID.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.SecurityStatusUpdateEvent(): CallManager not found");
            return;
        }

        callMgr.onCallSecurityChanged(this.address, call, callSecurityStatus);
    }


    public final void existingCall(ICCNCall call,
				   ICCNCallInfo info,
				   int callState,
				   byte[] callSecurityInfo,
				   int callSecurityMsgLen,
				   int cause,
				   int callSecurityStatus,
				   CCNParticipantInfo[] conferenceParticipantList,
				   boolean distributed,
				   String callingParty,
				   String calledParty,
				   boolean hasRestrictedCaller, 
				   int endpointType, String locale)
    {

        // Reports a call that already exists on the line. The participant list is converted and
        // everything goes to onMakeupCallStateChanged.
        CallManager callMgr = getCallManager(call);
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.existingCall(): CallManager not found");
            return;
        }

        JTAPICCNParticipantInfo[] convertedParticipantList = null;

        // A null participant list stays null. Otherwise each element is converted in place, so the
        // result has the same length and order, and null entries stay null.
        if (conferenceParticipantList != null)
        {
            convertedParticipantList = new JTAPICCNParticipantInfo[conferenceParticipantList.length];

            for (int i = 0; i < convertedParticipantList.length; i++)
            {
                convertedParticipantList[i] = toJtapiParticipantInfo(conferenceParticipantList[i]);
            }
        }

        callMgr.onMakeupCallStateChanged(call, this.address,
                                       new JTAPICallInfo(info, provider), 
                                       callState, callSecurityInfo, callSecurityMsgLen,
                                       cause, callSecurityStatus,
                                       convertedParticipantList, distributed, callingParty, 
				       calledParty, hasRestrictedCaller, endpointType, locale);
    }

    /**
     * Handled only while the call factory still knows the call; for an unknown call the event is
     * ignored without a trace.
     */
    public void callClosed(ICCNCall call, int callClosedCause)
    {
        CCNGlobalCallID globalCallID = call.getGlobalCallID();
        if (callFactory.findCall(globalCallID) != null) {
            CallManager callMgr = getCallManager(call);
            if (callMgr == null)
            {
                provider.jtapiImplDebugTrace("AddressCallObserver.callClosed(): CallManager not found");
                return;
            }

            // The close cause is passed to makeupCallState along with this address.
            callMgr.makeupCallState(call, this.address, callClosedCause);
        }
    }

    public final void callHoldReversionEvent(ICCNCall call)
    {
        // A hold reversion goes to notifyHeldReversion with two fixed 100 arguments and the reason
        // from the call's current call info.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.holdReversionEvent(): CallManager not found");
            return;
        }

        callMgr.notifyHeldReversion(call, getAddress(),
                100, 100,
                call.getCallInfo().getReason());
    }

    //Recording events - started and ended
    public final void callRecordingStartedEvent(ICCNCall call)
    {
        // Recording start reaches the manager with this observer's address as returned by
        // getAddress.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.callRecordingStartedEvent(): CallManager not found");
            return;
        }

        callMgr.sendRecordingStarted(call, getAddress());
    }

    public final void callRecordingEndedEvent(ICCNCall call, int reason, 
		    int hasRecording)
    {
        // Both the reason and the hasRecording value are passed through unchanged to
        // sendRecordingEnded.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.callRecordingEndedEvent(): CallManager not found");
            return;
        }

        callMgr.sendRecordingEnded(call, getAddress(), reason, hasRecording);
    }

    public final void callMonitoringStartedEvent(ICCNCall call, int localconnectionstate, int reason)
    {
        // Forwards the local connection state and reason given by the event.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.callMonitoringStartedEvent(): CallManager not found");
            return;
        }

        callMgr.sendMonitoringStarted(call, getAddress(),localconnectionstate, reason);
    }


    public final void callMonitoringEndedEvent(ICCNCall call, int reason, 
		    int hasMonitoring, int warn, int errordelay)
    {
        // All four status values from the event are passed unchanged to sendMonitoringEnded.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.callMonitoringEndedEvent(): CallManager not found");
            return;
        }

        callMgr.sendMonitoringEnded(call, getAddress(), reason, hasMonitoring, warn, errordelay);
    }

    public final void callAttributeInfoEvent(ICCNCall call, CCNCallAttributeInfo callattrinfo)
    {
        // The attribute info object is handed over as received, with no conversion.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.callAttributeInfoEvent(): CallManager not found");
            return;
        }
	     callMgr.sendCallAttributeInfo(call, getAddress(), callattrinfo);
    }


    public final void dtmfEvent(ICCNCall call, int digit)
    {
        // Note the argument order of sendDtmfEvent: the address comes before the call, unlike the
        // recording handlers.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.dtmfEvent(): CallManager not found");
            return;
        }

        callMgr.sendDtmfEvent(this.address, call, digit);
    }

    public final void toneChanged(ICCNCall call, int tone, int audibleAlertType, int callReceiveToneType)
    {
        // All three tone values go to dispatchToneChanged with the address first.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.toneChanged(): CallManager not found");
            return;
        }

        callMgr.dispatchToneChanged(this.address, call, tone, audibleAlertType, callReceiveToneType);
    }

    /**
     * No CallManager lookup happens here; the provider's global call ID handler gets both the old
     * and the new ID plus this address, so the change is handled even when no manager is
     * registered.
     */
    public final void globalCallIDChanged(ICCNCall call, ICCNCallInfo info, CCNGlobalCallID oldGlobalCallID, CCNGlobalCallID newGlobalCallID) {
	provider.getGlobalCallIDHandler().globalCallIDChanged(call, info, oldGlobalCallID, newGlobalCallID, address);
    }

    public final void callPartyInfoChanged(ICCNCall call, ICCNCallInfo info, boolean localOnly, boolean convertPILocalToPI, int transferRedirectProcess)
    {
        // A CallManager must exist even when a barge manager ends up handling the event; without
        // one the event is dropped.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	  if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.existingCall(): CallManager not found");
            return;
        }

         // When the call has a barge manager, that manager receives the party info change instead
         // of the call manager. Exactly one of the two gets each event.
         BargeManager barg = bargeFactory.findBargeManagerForCall(call.getGlobalCallID());

         if (barg != null)
              barg.callPartyInfoChanged(this.address, call, new JTAPICallInfo(info, provider), localOnly, convertPILocalToPI, transferRedirectProcess);
        else 
              callMgr.callPartyInfoChanged(this.address, call, new JTAPICallInfo(info, provider), localOnly, convertPILocalToPI, transferRedirectProcess);

    }

    public final void callPrivacyChangedEvent(ICCNCall call, String GroupCP, String PrivateCP,  
	                                              String callingParty, String callingPartyUnModMask,
                                                  String callingPartyName,
	                                              String callingPartyNameUnmaskedText, int callingparty_PI,                                                    
                                                  boolean callingPartyNameUnmaskedText_PI, boolean localOnly,                                                
                                                  boolean callingPartyName_PI, boolean callingPartyName_PI_localOnly,
                                                  String callingPartyName_ucs2, String callingPartyName_ucs2_unmaskedText, 
                                                  int callingPartyName_ucs2_PI, int callingPartyName_ucs2_PI_localOnly,
                                                  String callingPartyName_unicode, String callingPartyName_unicode_unmaskedText,
                                                  String cdpnGroupCP)
    {
        // Forwards to notifyPrivacyChanged. There callingPartyName is placed before PrivateCP,
        // unlike the order of this method's own parameters, so check positions carefully when
        // changing either signature.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.existingCall(): CallManager not found");
            return;
        }

        callMgr.notifyPrivacyChanged(this.address, call, callingPartyName, PrivateCP, callingPartyNameUnmaskedText, 
	                                callingPartyUnModMask, callingparty_PI, 
                                          callingPartyNameUnmaskedText_PI, localOnly,
                                       callingPartyName_PI, callingPartyName_PI_localOnly,
                                       callingPartyName_ucs2, callingPartyName_ucs2_unmaskedText, 
                                       callingPartyName_ucs2_PI, callingPartyName_ucs2_PI_localOnly,
                                       callingPartyName_unicode, callingPartyName_unicode_unmaskedText, 
                                       cdpnGroupCP);                                       

		    }

    public final void callSelectChangedEvent(ICCNCall call, String GroupCP, String PrivateCP,  
    		                               String callingParty, String callingPartyUnModMask,
                                           String callingPartyName,
    		                               String callingPartyNameUnmaskedText, int callingparty_PI,                                                    
                                           boolean callingPartyNameUnmaskedText_PI, boolean localOnly,                                                
                                           boolean callingPartyName_PI, boolean callingPartyName_PI_localOnly,
                                           String callingPartyName_ucs2, String callingPartyName_ucs2_unmaskedText, 
                                           int callingPartyName_ucs2_PI, int callingPartyName_ucs2_PI_localOnly,
                                           String callingPartyName_unicode, String callingPartyName_unicode_unmaskedText,
                                           String cdpnGroupCP)
	  {
        // Same shape as the privacy handler, but the values go to notifySelectChanged.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.existingCall(): CallManager not found");
            return;
        }

        callMgr.notifySelectChanged(this.address, call, callingPartyName, PrivateCP, callingPartyNameUnmaskedText, 
    	                                callingPartyUnModMask, callingparty_PI, 
                                              callingPartyNameUnmaskedText_PI, localOnly,
                                           callingPartyName_PI, callingPartyName_PI_localOnly,
                                           callingPartyName_ucs2, callingPartyName_ucs2_unmaskedText, 
                                           callingPartyName_ucs2_PI, callingPartyName_ucs2_PI_localOnly,
                                           callingPartyName_unicode, callingPartyName_unicode_unmaskedText, 
                                           cdpnGroupCP);                                       

		    }    
    
    //conference event
    public final void conferenceStateChanged(ICCNCall call,
                                             int callState,
                                             CCNGlobalCallID intermediateCallID,
                                             int maxConferees,
                                             CCNParticipantInfo controller,
                                             CCNParticipantInfo[] participants,
                                             CCNParticipantInfo addedParty,
                                             int addedPartyState,
					     ICCNCall[] huntList,
                                             CCNParticipantInfo intailer, 
                                             String conferenceNameUnmaskedText,
                                             String conferencePrivateCP,
                                             String conferenceGroupCP,
                                             boolean hasResricted ,
                                             String Locale)
    {
        // Converts the participant data and routes a conference state change. A barge manager for
        // the call takes precedence; otherwise a transfer manager may see the event first, and
        // then the call manager always gets it.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.existingCall(): CallManager not found");
            return;
        }


        // Each converted value stays null when its source is null.
        JTAPICCNParticipantInfo[] convertedParticipantList = null;
        JTAPICCNParticipantInfo convertedController = null;
        JTAPICCNParticipantInfo convertedAddedParty = null;
	JTAPICCNParticipantInfo convertedIntailer = null;

        if (participants != null)
        {
            convertedParticipantList = new JTAPICCNParticipantInfo[participants.length];

            for (int i = 0; i < convertedParticipantList.length; i++)
            {
                convertedParticipantList[i] = toJtapiParticipantInfo(participants[i]);
            }
        }

        // toJtapiParticipantInfo returns null for null input, so a missing controller, added party
        // or intailer needs no extra check here.
        convertedController = toJtapiParticipantInfo(controller);
        convertedAddedParty = toJtapiParticipantInfo(addedParty);
	convertedIntailer = toJtapiParticipantInfo(intailer);


        // The barge path gets a shorter argument list: the hunt list, the intailer and the
        // conference name, privacy and locale values do not reach it.
        BargeManager barg = bargeFactory.findBargeManagerForCall(call.getGlobalCallID());

        if (barg != null)
        {

              barg.conferenceStateChanged(call, this.address, callState,
                                       intermediateCallID, maxConferees,
                                       convertedController, convertedParticipantList,
                                       convertedAddedParty, addedPartyState);

        }
	else
        {
            // A transfer manager is involved only when addedPartyState equals 2; any other value
            // goes straight to the call manager.
            if (addedPartyState == 2)
            {
                // A transfer manager already attached to the call manager is reused, and the
                // factory is asked only when none is attached.
                TransferManager  txMgr  =  callMgr.transferManager;
 
                // No transfer manager is created for calls with hunt connections
                if (txMgr == null) {
                  // With the hunt list enabled, a call holding a non-empty hunt connection array
                  // gets no transfer manager, and only a trace is written. A null or empty array
                  // still lets the factory supply one keyed by callState.
                  if(provider.getJTAPIProperties().getHuntListEnabled()){
                    if((callMgr.currentCall.getHuntConnections() != null)
                                && (callMgr.currentCall.getHuntConnections().length > 0)){
                                    provider.jtapiImplDebugTrace("Call :"+call+"HuntConnections - not creating TM");
                         }else{
                             txMgr =  transferFactory.getTransferManager(callState);
                     }
                  }else {
                               txMgr =  transferFactory.getTransferManager(callState);
                  }
                }

              // The transfer manager handles the event before the call manager does, so its state
              // is already updated when onConferenceStateChanged runs.
              if (txMgr != null ){ 
         	 	provider.jtapiImplDebugTrace("Call :"+call+"AddressCallObserver.conferenceStateChanged()");
         	 	txMgr.handleConferenceStateChanged(call, this.address, callState, intermediateCallID,
         	 			maxConferees, convertedController, 
         	 			convertedParticipantList, convertedAddedParty, addedPartyState);		  
         	} 
            }
        	// Runs on every non-barge path, whatever addedPartyState is and whether a transfer
        	// manager was found.
        	callMgr.onConferenceStateChanged(call, this.address, callState,
                                   intermediateCallID, maxConferees,
                                   convertedController, convertedParticipantList,
                                   convertedAddedParty, addedPartyState,
							      convertedIntailer, 
							      conferenceNameUnmaskedText,
							      conferencePrivateCP,
							      conferenceGroupCP,
							      hasResricted,
							      Locale);
        }
    }

    //t_started event 
    public final void transferStartedEvent(ICCNLine line, int callState, 
                                           String referredToAddress,  
                                           String referredByAddress, 
                                           CCNGlobalCallID FinalCall, 
                                           CCNGlobalCallID OtherCall,  
                                           int callTxType,
                                           int status, 
	                                       boolean IsOutofDialog,
                                           String sType, 
                                           String XSCid,
                                           String XSCidType, 
                                           String ReferredByVar, 
                                           CCNCallID FinalCallID, 
                                           CCNCallID OtherCallID)
    {
    	
    	// Equal final and other global call IDs mark the event as one to skip; it is traced and
    	// dropped before any manager is looked up.
    	if (FinalCall != null && FinalCall.equals(OtherCall)) {
    		provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.transferStartedEvent():  Ignoring for SIP Barge scenario "+
     	 	                                          "FinalCall="+FinalCall+" OtherCall="+OtherCall);
   
    		return;
    	}
    	
		TransferManager txMgr = null;
		
		// reuse the transfer manager already attached to the other call
		if (status == 1) 
		{
			// The local named finalCall holds the call found for OtherCall. If that call's manager
			// has no transfer manager attached, txMgr stays null and the factory is asked next.
			CallImpl finalCall = callFactory.findCall(OtherCall);
			if (finalCall != null) {
				txMgr = finalCall.callManager.transferManager;
			}
		}
		
		// The factory is keyed by callState. If it returns null as well, the event is dropped
		// without a trace.
		if (txMgr == null)
			txMgr = transferFactory.getTransferManager(callState);

		if (txMgr != null)
		{
			// Passes this observer rather than the address, so the transfer manager can reach the
			// observer's own methods.
			txMgr.transferStartedEvent(this, line, callState, referredToAddress,
						 referredByAddress, 
						 FinalCall, OtherCall,
						 callTxType, status, IsOutofDialog,
						 sType, XSCid,
						 FinalCallID, OtherCallID);
		}
    }
   
    // t_ended event
    public final void transferEndedEvent(ICCNLine line, int connectionState, 
 	                                 boolean TransferAbortedFlag, 					     
					 boolean isQueued,
					 ICCNCall[] huntLst)
   
    {
    	// A manager is looked up by connectionState. When none is found, the ended event is only
    	// traced.
    	TransferManager txMgr = transferFactory.findTransferManager(connectionState);
    	if (txMgr != null) {
    		txMgr.transferEndedEvent(this.address, line, connectionState, 
    				TransferAbortedFlag, isQueued, huntLst);
      	} else {
      		provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.TransferEndedEvent(): TxMgr not found !!");
   		}
    }

    // c_started event
    public final void conferenceStartedEvent(ICCNLine line, int connectionState, 
	                                          String groupCP, 
	                                          String controllerCP, 
                                              CCNGlobalCallID FinalCall, 
                                              CCNGlobalCallID[] OtherCall, 
	                                          boolean IsOutofDialog, 
	                                          String smode,
	                                          String sconfId,
	                                          String scid, 
	                                          int nbConnections, 
		                                  int[] lConfConnections,
		                                  String controlleeId, 
	                                          int status,
		                                  CCNPartyDnInfo partyDnInfo,
		                                  String controlleeName, 
	                                          String controleeRdn, 
                                                  String conferenceNameUnmaskedText,
                                                  String conferencePrivateCP,
                                                  String conferenceGroupCP,
                                                  String Locale)
    {
		
		//Ignore c_started event if the local DN is part of a hunt group
		boolean bIsHuntConn = false;
                // A conference start is ignored when the hunt list is enabled and FinalCall or any
                // OtherCall has hunt connections. Here a non-null array is enough to count, even
                // an empty one.
                ConferenceManager confMgr = null;
		if (provider.getJTAPIProperties().getHuntListEnabled()){
			CallImpl firstcall = callFactory.findCall(FinalCall);
			if((firstcall != null) && (firstcall.getHuntConnections() != null)){						
				bIsHuntConn = true;
			}			
		
            // The scan stops at the first other call that has hunt connections; a null or empty
            // OtherCall array adds nothing.
            if ((OtherCall != null) && (OtherCall.length > 0)) {
                for (int i = 0; i < OtherCall.length; ++i) {
                    CallImpl c = callFactory.findCall(OtherCall[i]);
                    if((c != null) && (c.getHuntConnections() != null)) {
                        bIsHuntConn = true;
                       break;
				      }			
                }
             }
        }
            
            // Only non-hunt conferences reach a manager from the factory keyed by connectionState.
            // A null manager drops the event without a trace.
            if (bIsHuntConn == false){
			    confMgr = conferenceFactory.getConferenceManager(connectionState);
				 if (confMgr != null){
					        confMgr.conferenceStartedEvent(this, line, connectionState, groupCP, controllerCP, FinalCall, 
					 			                          	OtherCall, IsOutofDialog, smode, sconfId, scid, 
					 			                          	nbConnections, lConfConnections, controlleeId, status,
					 			                          	partyDnInfo, controlleeName, controleeRdn);
				        }
			}else {
					provider.jtapiImplDebugTrace("Line :"+line+"Ignoring conferenceStartedEvent() for huntConnection"); 
			}
       }
        
    // c_ended event
    public final void conferenceEndedEvent(ICCNLine line, int connectionState,  
	        				   boolean sticky,
	        				   boolean singleParty,	
	        				   ICCNCall[] huntLst,
                                                   String conferenceNameUnmaskedText,
                                                   String conferencePrivateCP,
                                                   String conferenceGroupCP,
                                                   String Locale
	                                          )
    {
        // The manager is removed from the factory only when its conferenceEndedEvent returns true;
        // otherwise it stays registered under the same connectionState for later events.
        ConferenceManager confMgr = conferenceFactory.findConferenceManager(connectionState);
        if (confMgr != null) {
            provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.conferenceEndedEvent()");
            if (confMgr.conferenceEndedEvent(this.address, line, connectionState, sticky, singleParty, huntLst)) {
                conferenceFactory.removeConferenceManager(connectionState);
            }
        }
        else {
            provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.conferenceEndedEvent(): ConferenceManager Not found !!");
        }
     }

    //B_started event (barge)
    public final void bargeStartedEvent(ICCNLine line, int connectionState,
                                        String EventType,
                                        String Version, 
                                        CCNGlobalCallID GlobalCallID, 
                                        CCNGlobalCallID InitiatedCallID,
                                        boolean encryption_status,
                                        String encryption_info)
    {

        // The manager is obtained from the factory using the connection state and both call IDs. A
        // null result drops the event without a trace.
        BargeManager barg = bargeFactory.getBargeManager(connectionState, GlobalCallID, InitiatedCallID);

        if (barg != null)
        {
            provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.bargeStartedEvent()"); 
            barg.bargeStartedEvent(this, line, connectionState, 
                                        EventType,
                                        Version,
                                        GlobalCallID, 
                                        InitiatedCallID,
                                        encryption_status,
                                        encryption_info);
        }
    }

    // B_ended event
    public final void bargeEndedEvent(ICCNLine line, int connectionState, 
                                      boolean sticky,                                       
                                      boolean singleParty                                      
	                              )
    {
        // Only an existing manager is looked up here. When none is registered for connectionState,
        // the event is only traced.
        BargeManager barg = bargeFactory.findBargeManager(connectionState);
        if (barg != null) {
             provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.bargeEndedEvent()");
             barg.bargeEndedEvent(line, connectionState, sticky, singleParty);
            }
        else {
            provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.bargeEndedEvent(): BargeManager not found !!");
        }

    }


    //C_BARGE started event (barge)
    public final void cBargeStartedEvent(ICCNLine line, int connectionState, 
                                 String EventType,
                                 String Version,
                                 CCNGlobalCallID GlobalCallID, 
                                 CCNGlobalCallID InitiatedCallID,
                                 boolean encryption_status,
                                 String encryption_info,
                                 String conferenceNameUnmaskedText,
                                 String Locale)
                               
    {
          // Uses the same factory lookup as bargeStartedEvent. The conference name and locale
          // parameters are not forwarded to cBargeStartedEvent.
          BargeManager barg = bargeFactory.getBargeManager(connectionState, GlobalCallID, InitiatedCallID);

        if (barg != null)
        {
            provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.cBargeStartedEvent()"); 
            barg.cBargeStartedEvent(this, line, connectionState, EventType, Version,
                                    GlobalCallID, InitiatedCallID, encryption_status,encryption_info);
        }

     }

    // CBARGE ended event
    public final void cBargeEndedEvent(ICCNLine line, int connectionState, 
                 boolean sticky,                                       
                 boolean singleParty                                     
              )
{
   // Mirror of bargeEndedEvent for the C_BARGE form, sending the event to cBargeEndedEvent.
   BargeManager barg = bargeFactory.findBargeManager(connectionState);
    if (barg != null) {
        provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.cBargeEndedEvent()"); 
        barg.cBargeEndedEvent(line, connectionState, sticky, singleParty);
      }
    else {
        provider.jtapiImplDebugTrace("Line :"+line+"AddressCallObserver.cBargeEndedEvent(): BargeManager not found !!");
    } 

}

    
    /**
     * Unlike most handlers, no address is passed; the manager receives only the call, the status
     * and the emc value.
     */
    public final void playDTMFComplete(ICCNCall call, int status, int emc){        
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.playDTMFComplete(): CallManager not found");
            return;
        }
        callMgr.onPlayDtmfCompleted(call, status, emc);
    }
   
    
    public final void callPresentEvent(ICCNCall call)
    {
        // A present call is reported to the manager through notifyRemoteInUse for this address.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	
        if (callMgr == null)
        {
            provider.jtapiImplDebugTrace("AddressCallObserver.callPresentEvent(): CallManager not found");
            return;
        }
        callMgr.notifyRemoteInUse(this.address, call);		
    }

    /**
     * Copies a CCNParticipantInfo field by field into a new JTAPICCNParticipantInfo, 15 values in
     * the order the constructor takes them. A null input returns null, which is what the
     * converters above rely on.
     */
    private JTAPICCNParticipantInfo toJtapiParticipantInfo(CCNParticipantInfo cniInfo)
    {

        JTAPICCNParticipantInfo jtapiInfo = null;
        if (cniInfo != null)
        {
            jtapiInfo = new JTAPICCNParticipantInfo(cniInfo.number,
                                      cniInfo.unModifiedNumber,
                                      cniInfo.name,
                                      cniInfo.numberPI,
                                      cniInfo.namePI,
                                      cniInfo.endpointType,
                                      cniInfo.state,
                                      cniInfo.partition,
                                      cniInfo.unicodeUnModifiedNumberDisplayName,
                                      cniInfo.locale,
				      cniInfo.partyDnInfo,cniInfo.callId, cniInfo.huntMemberDN, cniInfo.huntMemberPartition,cniInfo.bridgeParticipantID);
        }
        return jtapiInfo;
    }

    /**
     * Call forward changes go straight to the address with no call lookup.
     */
    public final void lineCallForwardChanged(CCNCallForwardInformation[] callForwardInfo) {
        address.lineCallForwardChanged(callForwardInfo);
    }


    /**
     * The line's observer is taken out of the table first, then the address marks that line out of
     * service with the given cause.
     */
    public final void lineClosed(ICCNLine line, int cause) {
        lineObservers.remove(line);
        address.markOutOfService(line, cause);
    }

    /**
     * The address handles the line returning to service.
     */
    public final void lineInService(ICCNLine line) {
        address.lineInService(line);
    }

    /**
     * The service reason goes to the address's updateLineState.
     */
    public final void lineOutOfService(ICCNLine line, int serviceReason) {
        address.updateLineState(line, serviceReason);
    }
    /**
     * Auto-accept status is passed to the address unchanged.
     */
    public final void AutoAcceptStatusChanged(ICCNLine line, int Status)
    {
        address.AutoAcceptStatusChanged(line, Status);
    }

    /**
     * Both intercom notifications are delegated to the address for this line.
     */
    final void fireIntercomRestorationFailed(ICCNLine line, int isibility) 
    {
        address.fireIntercomRestorationFailed(line,isibility);
    }
    final void fireIntercomInfoChanged(ICCNLine line) 
    {
       address.fireIntercomInfoChanged(line);
    }

    /**
     * Despite this method's name, the value is treated as a recording configuration and goes to
     * LineRecordingConfigChanged on the address.
     */
    final void updateLineState(ICCNLine line, int recordingConfig)
    {
        address.LineRecordingConfigChanged(line, recordingConfig);
    }

    /**
     * All pickup group details are forwarded in the same order to the address.
     */
    final void notifyLinePickupGroupChanged(ICCNLine line, 
	    String linepickgrpname,  String sLine, String displayname, String rdN)
    {
	address.LinePickupGroupChanged(line, linepickgrpname, 
			sLine,  displayname, rdN);
    }

    public final void CallFeatureCancelledEvent(
                                                ICCNCall finalCall, ICCNCall otherCall
                                               )
    {
        // The manager is looked up by finalCall's global ID. otherCall is only passed along to
        // fireCallFeatureCancelled.
        CallManager callMgr = callFactory.findCallManager(finalCall.getGlobalCallID());

        if (callMgr != null)
     
        {
            callMgr.fireCallFeatureCancelled(finalCall, otherCall);
        }
        else {
            provider.jtapiImplDebugTrace("AddressCallObserver.callFeatureCancelledEvent(): CallManager not found");
        }
    }

    public final void LineAssociatedInfoChanged(ICCNLine line, String uniqueID)
    {
	     // Passed straight to the address with the line and unique ID.
	     address.LineAssociatedInfoChanged( line, uniqueID);
    }

    public final void CallOrphanStatusEvent(
                                                ICCNCall call, int status
                                               )
    {
        // The orphan status goes to the manager's handleCallEventCode as an event code.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());

        if (callMgr != null)
     
        {
            callMgr.handleCallEventCode(call, status);
        }
        else {
            provider.jtapiImplDebugTrace("AddressCallObserver.CallOrphanStatusEvent(): CallManager not found");
        }
    }

    //send media to BiB
      public final void CallSendMediaToBIBStartedEvent(
                                                ICCNCall call 
                                               )
    {
        // Reports that media sending started for this address on the call.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());

        if (callMgr != null)
     
        {
            callMgr.fireMediaStreamStarted(call, this.address);
        }
        else {
            provider.jtapiImplDebugTrace("AddressCallObserver.CallSendMediaToBIBStartedEvent(): CallManager not found");
        }
    }

    //send media to BiB
     public final void CallSendMediaToBIBEndedEvent(
                                                ICCNCall call, int status
                                               )
    {
        // The status from the event is passed to fireMediaStreamEnded along with this address.
        CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());

        if (callMgr != null)
     
        {
            callMgr.fireMediaStreamEnded(call, this.address, status);
        }
        else {
            provider.jtapiImplDebugTrace("AddressCallObserver.CallSendMediaToBIBEndedEvent(): CallManager not found");
        }
    }

     /**
      * Every park detail is forwarded unchanged to the address's LineParkStatusEvent.
      */
     final void notifyLineParkStatus(ICCNLine parkingLine, CCNGlobalCallID globalcallId,
        String sIndex,  int parkstatus,String pilotDN, String pilotPartition, 
        String sSnapDest, String snapReason,	boolean devicefectch)
    {
	address.LineParkStatusEvent(parkingLine, globalcallId,
			    sIndex,   parkstatus, pilotDN,  
				pilotPartition, sSnapDest, snapReason, 
				devicefectch);
    }


     /**
      * The delay values and destinations are passed in their received order to
      * LineMonitorTerminatedEvent.
      */
     final void notifyLineMonitorTerminated(ICCNLine line, int totalaudiodelay,
    		 int totalvideodelay,   String sTxAudioDest, String sRxAudioDest, 
    		 int sdesstatus, String sRxSaltDest)
    {
	address.LineMonitorTerminatedEvent(line, totalaudiodelay, totalvideodelay, sTxAudioDest, sRxAudioDest, sdesstatus, sRxSaltDest);
    }


    public final void CallMonitorUpdatedEvent(
                                                ICCNCall call,
					        int monitoredVideoState,
						int callMonitoringState
                                              )
    {
	// Both monitoring states go to fireTermConnMonitorUpdated along with this address.
	CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());

        if (callMgr != null)
     
        {
            callMgr.fireTermConnMonitorUpdated(call, this.address,monitoredVideoState,  callMonitoringState);
           
        }
        else {
            provider.jtapiImplDebugTrace("AddressCallObserver.CallMonitorUpdatedEvent(): CallManager not found");
        }
    }

   /**
    * These four queries only read the matching event-enable flags held by the address; this
    * observer stores no copy.
    */
   final boolean isParkStatusEventEnabled()
   {	  
       return address.getParkStatusEventEnabled();	  
   }
   
   final boolean isIntercomInfoChangedEnabled()
   {
       return address.getIntercomInfoChangedEnabled();	  
   }

 final boolean isIntercomRestorationFailedEnabled() 
 {
    return address.getIntercomInfoRestorationFailedEnabled();     
 }

 final boolean isMonitoringTerminatedEventEnabled()
  {
	  return address.getMonitoringTerminatedEventEnabled();
  }

 public final void callAnnouncementStartedEvent(ICCNCall call,
			       String icid)
 { 
	// An announcement start goes to the manager with the icid string; no address is passed.
	CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
		 
	if(callMgr == null){
		provider.jtapiImplDebugTrace("AddressCallObserver.callAnnouncementStartedEvent(): CallManager not found");
		 		return;
		 	}	  
	callMgr.fireAnnouncementStarted(call, icid);
		 	 	
 }

 public final void callAnnouncementEndedEvent(ICCNCall call,
 boolean status, 
 int reason)
 {
	// The status and reason are forwarded unchanged to fireAnnouncementEnded.
	CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
		 
	if(callMgr == null){
		provider.jtapiImplDebugTrace("AddressCallObserver.callAnnouncementEndedEvent(): CallManager not found");
		 		return;
		 	}	  
	callMgr.fireAnnouncementEnded(call, status, reason);
				 	 	
 }

 public final void callAnnouncementErrorEvent(
		 ICCNCall call,
		 int error)
 { 
	// Only the call and the error code reach fireAnnouncementError.
	CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	 
	if(callMgr == null){
		provider.jtapiImplDebugTrace("AddressCallObserver.callAnnouncementErrorEvent(): CallManager not found");
		 		return;
	}	  
	callMgr.fireAnnouncementError(call, error);
			
 }

 public final void callRecordingFailedEvent(
		 ICCNCall call, int error
     )
 { 
	// Unlike the announcement handlers, this one also passes the address from getAddress, together
	// with the error code.
	CallManager callMgr = callFactory.findCallManager(call.getGlobalCallID());
	 
	 if(callMgr == null){
		 provider.jtapiImplDebugTrace("AddressCallObserver.callRecordingFailedEvent(): CallManager not found");
 				return;
 			}	  
		
			callMgr.fireRecordingFailed(call, getAddress(), error);
			 
 }
 }
