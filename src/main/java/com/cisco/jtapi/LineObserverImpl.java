/*
 * Receives the line and call callbacks for one CTI line and passes them on to an
 * AddressCallObserver, writing a trace of each one through the provider when CTI debug tracing is
 * on. The constructor opens the line with this object as its event sink. After that, each callback
 * is optionally logged with decoded fields and then forwarded, often with fewer arguments, to the
 * observer. One eventsEnabled flag, changed by enableEvents and disableEvents, answers most of the
 * filter getters, and each change is pushed to the line with ChangeEventFilter. The in-service,
 * out-of-service, closed and close paths keep the observer's record of filter-enabled lines in
 * step, and close must come last because it clears the stored line.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallAttributeInfo;
import com.cisco.cti.client.CCNCallForwardInformation;
import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNParticipantInfo;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNLineInfo;
import com.cisco.cti.client.OutOfServiceException;

/**
 * One instance serves one line. The constructor binds it, close releases it, and the line's
 * callbacks arrive here in between.
 */
public final class LineObserverImpl implements ICCNLineEvents
{
    /**
     * Stores its collaborators before opening, so any handler or filter getter that runs once Open
     * has registered this object finds them already set. The eventsEnabled argument is the
     * starting filter state.
     */
    LineObserverImpl (ProviderImpl provider,
		      AddressCallObserver callObserver,
		      ICCNLine lineToMonitor,
		      boolean eventsEnabled)
	throws LineOpenFailedException
    {
	this.provider = provider;
	this.callObserver = callObserver;
	this.monitoredLine = lineToMonitor;
	this.eventsEnabled = eventsEnabled;
	// Read only once. Handler traces use this cached value, while the service and close traces
	// print the provider object itself.
	this.providerId = provider.getProviderID();

        try
        {
            // Registers this object as the event sink for the line. A failure goes to the
            // provider's exception handler, which logs it and throws it as LineOpenFailedException.
            lineToMonitor.Open (this);
        }
        catch (Exception e)
        {
	    provider.getExHandler().handleException (this,
						 new LineOpenFailedException
						 ("caught " + e));
        }
    } // constructor

    /**
     * Closes the line and removes it from the observer's filter-enabled lines. The removal and
     * trace run whether or not Close failed. Afterwards monitoredLine is null, so later handlers
     * forward null, and enableEvents or disableEvents would throw NullPointerException.
     */
    final void close ()
    { 
	try
	{
	    monitoredLine.Close ();
	}
	catch (Exception e)
	{
	    // An OutOfServiceException is swallowed without any trace. Any other exception is only
	    // traced and never rethrown, so close itself does not fail.
	    if ((e instanceof OutOfServiceException) == false)
	    {
		provider.jtapiImplDebugTrace ("Caught exception while " + 
					      "closing line " + e);
	    }
	}
	
	// Runs after the Close attempt, so the observer forgets the line even when Close threw.
	callObserver.removeOpenedLineWithCallFilterEnable(monitoredLine);

	// getLineCallFilterEnabledSize is read only to build this message.
	if (provider.ctiDebugTraceEnabled()) 
	{
	    provider.jtapiDebugTrace (provider + "{Line:" + monitoredLine + "} " + 
				      "close () Removed Line into Vector size = " +
				      callObserver.getLineCallFilterEnabledSize());
	}

	// Cleared last, because the removal and trace above still need the line.
	monitoredLine = null;
    } // close

    /**
     * Handles loss of service in two steps: the observer first drops the stored line from its
     * filter-enabled lines, then receives lineOutOfService with the reason translated by
     * mapOutOfServiceReason. The stored monitoredLine, not the line argument, is what gets
     * forwarded.
     */
    public final void LineOutOfService (ICCNLine line, int reason)
    {
	// Each trace message is built only inside a ctiDebugTraceEnabled check, so the string
	// concatenation and CTITrace decoding cost nothing when tracing is off.
	if(provider.ctiDebugTraceEnabled())
	    provider.ctiDebugTrace(provider + 
			"{Line:" + monitoredLine + "} LineOutOfServiceEvent");
	
	// Removed unconditionally, unlike LineInService, which adds the line back only while
	// eventsEnabled is true.
	callObserver.removeOpenedLineWithCallFilterEnable(monitoredLine);
	
	if (provider.ctiDebugTraceEnabled()) 
	{
	    provider.jtapiDebugTrace (provider + "{Line:" + monitoredLine + "} " + 
				      "open() Added Line into Vector size = " +
				      callObserver.getLineCallFilterEnabledSize());
	}

	// Example: reason 3 reaches the observer as 1003, and an unlisted reason such as 9 becomes
	// 101.
	callObserver.lineOutOfService (monitoredLine, mapOutOfServiceReason (reason));
    } // LineOutOfService

    /**
     * Mirror of LineOutOfService: the line rejoins the observer's filter-enabled lines only while
     * eventsEnabled is true, but lineInService is forwarded in every case.
     */
    public final void LineInService (ICCNLine line)
    {
	if(provider.ctiDebugTraceEnabled())
	    provider.ctiDebugTrace(provider + 
			"{Line:" + monitoredLine + "} LineInServiceEvent");

	// With events disabled the line stays out of the list, which matches disableEvents, since that
	// method removes it.
	if (eventsEnabled)
	{
	    callObserver.addOpenedLineWithCallFilterEnable(monitoredLine);
	    
	    if (provider.ctiDebugTraceEnabled()) 
	    {
		provider.jtapiDebugTrace (provider + "{Line:" + monitoredLine + "} " + 
					  "open() Added Line into Vector size = " +
					  callObserver.getLineCallFilterEnabledSize());
	    }
	}

	// Forwarded after any add, so the observer's list already includes the line when lineInService
	// runs.
	callObserver.lineInService (monitoredLine);
    }

    public final void LineInfoChanged (ICCNLineInfo lineInfo)
    {
	// XXX add TRACE
    }

    /**
     * Unlike most handlers, this one traces and forwards the line argument it receives rather than
     * the stored monitoredLine.
     */
    public final void AutoAcceptStatusChanged(ICCNLine line,int status)
    {
        if(provider.ctiDebugTraceEnabled())
            provider.ctiDebugTrace(provider + "{Line:" + line + "} " + 
                   "AutoAcceptStatusChanged");
        callObserver.AutoAcceptStatusChanged(line, status);
    }
    
    /**
     * The removal comes before lineClosed, so the observer no longer counts the line as
     * filter-enabled while it handles the close.
     */
    public final void LineClosed(ICCNLine line, int reason)
    {
	if(provider.ctiDebugTraceEnabled())
	    provider.ctiDebugTrace(provider + 
			"{Line:" + monitoredLine + "} LineClosedEv");

	callObserver.removeOpenedLineWithCallFilterEnable(monitoredLine);
	// Example: reason 2 is forwarded as 1005 and reason 3 as 1006.
	callObserver.lineClosed (monitoredLine, mapLineClosedReason (reason));
    }

    /**
     * Translates a raw close reason into the code the observer is given. Java switch picks by
     * label, so listing default first changes nothing: 0 gives 101, 1 gives 1001, 2 gives 1005, 3
     * gives 1006. Any other value, including a negative one, falls to default and also gives 101.
     */
    private int mapLineClosedReason (int reason)
    {
	switch (reason)
	{
	  default:
	    return 101;
	    
	  case 0:
	    return 101;
	    
	  case 1:
	    return 1001;
	    
	  case 2:
	    return 1005;
	    
	  case 3:
	    return 1006;
	}
    } // mapLineClosedReason

    /**
     * Same shape as mapLineClosedReason with a longer table. Reasons 0 to 6 map to 101, 1001,
     * 1002, 1003, 1004, 1005 and 1010, and 257 maps to 1007. Every other value, such as 7 or 256,
     * returns the default 101, so it gives the same result as reason 0.
     */
    private int mapOutOfServiceReason (int reason)
    {
	switch (reason)
	{
	  default:
	    return 101;
	    
	  case 0:
	    return 101;
	    
	  case 1:
	    return 1001;
	    
	  case 2:
	    return 1002;
	    
	  case 3:
	    return 1003;
	    
	  case 4:
	    return 1004;
	    
	  case 5:
	    return 1005;
	    
	  case 6:
	    return 1010;
	    
	  case 257:
	    return 1007;
	}
    } // mapOutOfServiceReason

    /**
     * The dir value is traced but not forwarded. The observer receives the call, tone, cause and
     * destination CallManager ID.
     */
    public final void ToneChanged (ICCNCall call, int tone, int cause, 
				int destinationCallManagerID, int dir)
    {
	// The CTITrace helpers only turn codes into readable text for the log. The raw ints are what
	// get forwarded.
	if (provider.ctiDebugTraceEnabled())
	{ 
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + call + "} ToneChanged [" +
			    " tone=" + CTITrace.tone (tone) +
			    " cause=" + CTITrace.featureID (cause) +
			" destType=" +
			CTITrace.whichCodeRequired (destinationCallManagerID) +
			    " dir=" + dir +
			"]");
        }
	callObserver.toneChanged (call, tone, cause, destinationCallManagerID);
    } // ToneChanged


    /**
     * Of the forwarding, tone and security arguments, only fwdDn and secStatus reach the observer;
     * fwdDest and tone are not passed on.
     */
    public final void CallStateChanged (ICCNCall call, ICCNCallInfo callInfo, int callState,
			     int cause, String fwdDn, String fwdDest, 
			     int tone,int secStatus)
    {
	// With tracing on, call, callInfo and its forwarded-destination DN info must all be non-null,
	// because the message dereferences each of them. With tracing off, none of them is touched
	// here.
	if (provider.ctiDebugTraceEnabled())
        {
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + call + "} CallStateChanged (V2) [" +
			    "state=" + CTITrace.callState (callState) +
			    " cause=" + CTITrace.callStateCause (cause) +
			    " destType=" +
			CTITrace.destinationType (call.getDestinationType()) +
			    " destCM=" + call.getDestinationCallManagerID() +
			    " fwdDest=" + fwdDn + ":" +
			    callInfo.getfwdDestinationPartyDnInfo().getPartition() +
			    " SecStat=" + secStatus +
				CTITrace.decodeCallInfo (callInfo) + 
			"]");
	}

	callObserver.callStateChanged (call, callInfo, callState, cause, 
					   fwdDn, secStatus);
    } // CallStateChanged


    /**
     * Forwards the call, its info, state, local connection bytes, called CallManager ID and
     * destination type. Cause appears only in the trace, where it is labelled auxData. Trigger and
     * the final int are not passed on.
     */
    public final void NewCall (ICCNCall call, ICCNCallInfo callInfo, int callState,
			byte[] localConnectionInfo, int cause,
			int calledCallManagerID, int DestinationType,
			String trigger, int zero)
    {
	// The trace calls getParentCall and getCtiCallType, so call must be non-null whenever tracing
	// is enabled.
	if (provider.ctiDebugTraceEnabled())
	{
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + call + "} NewCall [" +
			    "state=" + CTITrace.callState (callState) +
			    " auxData=" + cause +
			    " destCM=" + calledCallManagerID +
			    " destType=" +
			CTITrace.destinationType (DestinationType) + 
				CTITrace.decodeCallInfo (callInfo) +
			" pCall=" + call.getParentCall () +
			" CallType=" + call.getCtiCallType() +
			"]");
	}

	callObserver.newCall (call, callInfo, callState, localConnectionInfo, 
			      calledCallManagerID, DestinationType);
    } // NewCall

    /**
     * Reports a call already present on the line. The observer receives the call data, hold count,
     * conference parties and flag, bridge ID, name and partition, the advanced ad hoc flag and the
     * security status. It does not receive cause, trigger, trigger2, zero or acfCall.
     */
    public final void ExistingCall (ICCNCall call, ICCNCallInfo callInfo, int callState,
	byte[] localConnectionInfo, int cause, int calledCallManagerID,
	int DestinationType, int nCallsOnHold, CCNParticipantInfo
	localConferenceParties[], String trigger, int trigger2,
	boolean zero, boolean acfCall, boolean isConferenceCall, String
	localConferenceBridgeID, String localConferenceBridgeNAme, 
        boolean bAdvancedAdhocConference, int callSecurityStatus, String localConferenceBridgePartition)
    {
	// CTITrace.participantInfoToString formats the conference party array for this message only.
	// The array itself is forwarded unchanged.
	if (provider.ctiDebugTraceEnabled())
        {
	    provider.ctiDebugTrace ("(" + providerId + ")" +
		"{Line:" + monitoredLine + "|" + call + "} ExistingCall [" +
			    "state=" + CTITrace.callState (callState) +
			    " auxData=" + cause +
			    " destCM=" + calledCallManagerID +
			" destType=" +
			CTITrace.destinationType (DestinationType) +
			" cause=" + nCallsOnHold +
			" confParties=" +
			CTITrace.participantInfoToString (localConferenceParties) +
				" localConferenceBridgeId=" + localConferenceBridgeID +
				" localConferenceBridgeName=" + localConferenceBridgeNAme +
                               " localConferenceBridgePartition=" + localConferenceBridgePartition +
			" bAdvanceAdhocConference=" + bAdvancedAdhocConference +
			" CallType=" + call.getCtiCallType() +
			" CallSecurityStatus=" + callSecurityStatus +
			    CTITrace.decodeCallInfo (callInfo) +
			"]");
	}

	callObserver.existingCall (call, callInfo, callState, localConnectionInfo, 
		calledCallManagerID, DestinationType, nCallsOnHold, 
		localConferenceParties, isConferenceCall, 
			   localConferenceBridgeID, localConferenceBridgeNAme, bAdvancedAdhocConference, callSecurityStatus, localConferenceBridgePartition);
    } // ExistingCall


    /**
     * Passes the status straight through. The filter getter with the matching name,
     * getCallSecurityStatusUpdateEnabled, is the one getter that needs a JTAPI property in
     * addition to eventsEnabled.
     */
    public final void CallSecurityStatusUpdateEvent (ICCNCall call, int callSecurityStatus)
    {
	if (provider.ctiDebugTraceEnabled())
        {
	    provider.ctiDebugTrace ("(" + providerId + ")" +
		"{Line:" + monitoredLine + "|" + call + "} CallSecurityStatusUpdateEvent [" +
			"CallSecurityStatus=" + callSecurityStatus +
			"]");
	}

	callObserver.callSecurityStatusUpdateEvent (call, callSecurityStatus);
    } // CallSecurityStatusUpdateEvent


    /**
     * Only the call and localConnectionState reach the observer. The old local and global call IDs
     * are neither traced nor forwarded.
     */
    public final void CallClosed (ICCNCall call, CCNCallID oldCallID,
			   CCNGlobalCallID oldGlobalCallID, int
			   localConnectionState)
    {
	if (provider.ctiDebugTraceEnabled())
        {
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + call + "} CallClosed [" +
			    "reason=" + localConnectionState +
			"]");
	}

	callObserver.callClosed (call, localConnectionState);
    } // CallClosed


    /**
     * The digit is forwarded as the raw int received, with no conversion.
     */
    public final void DTMF (ICCNCall call, int digit)
    {
	if (provider.ctiDebugTraceEnabled())
        {
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + call + "} DTMF [" +
			    "digit=" + digit +
			"]");
	}

	callObserver.dtmfEvent (call, digit);
    } // DTMF


    /**
     * Only traces. Nothing reaches the observer, and getRingEnabled returns false.
     */
    public final void Ring (ICCNCall call)
    {
	if (provider.ctiDebugTraceEnabled())
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + call + "} Ring");
    } // Ring


    /**
     * The trace reads callID from both IDs, so oldId and newId must be non-null when tracing is
     * on. All four arguments are forwarded unchanged.
     */
    public final void GlobalCallIDChanged (ICCNCall newCall, ICCNCallInfo callInfo, CCNGlobalCallID oldId,
				    CCNGlobalCallID newId)
    {
	if (provider.ctiDebugTraceEnabled())
        {
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + newCall + "} GCIDChanged [" + 
			     "old= " + oldId.callID +
			     " new=" + newId.callID +
				     CTITrace.decodeCallInfo (callInfo) +
			"]");
	}

	callObserver.globalCallIDChanged (newCall, callInfo, oldId, newId);
    } // GlobalCallIDChanged


    /**
     * param1 is traced as the completion ID and param2 in hexadecimal as the result; for example,
     * a param2 of 255 appears as result=ff. Both are forwarded as received.
     */
    public final void PlayDTMFComplete (ICCNCall call, int param1,
					int param2)
    {
	if (provider.ctiDebugTraceEnabled())
        {
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + call + "} PlayDTMFComplete [" +
			    "completionID=" + param1 +
			    " result=" + Integer.toHexString (param2) +
			"]");
	}

	callObserver.playDTMFComplete (call, param1, param2);
    } // PlayDTMFComplete


    /**
     * All five arguments are forwarded. trigger is the value the trace labels farEndType, and the
     * trace also reads the call's CTI call type.
     */
    public final void CallPartyInfoChanged (ICCNCall call, ICCNCallInfo callInfo, boolean callingChanged,
				     boolean calledChanged, int trigger)
    {
	if (provider.ctiDebugTraceEnabled())
        {
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + call + "} CallPartyInfoChanged [" +
				"cgC=" + callingChanged +
				" cdC=" + calledChanged +
				" farEndType=" + trigger +
				CTITrace.decodeCallInfo (callInfo) +
			    " CallType=" + call.getCtiCallType() +
			"]");
	}

	callObserver.callPartyInfoChanged (call, callInfo, callingChanged, 
					  calledChanged, trigger);
    } // CallPartyInfoChanged

    /**
     * Forwards every party field in the order received, with the calling partition before the
     * called partition. The trace also reads call.isPrivacyOn and labels numRedirections as
     * reason.
     */
    public final void CallPrivacyChangedEvent(ICCNCall call,
        String callingPartyNumber, String callingPartyName,
        String calledPartyNumber, String calledPartyName,
        String originalCalledPartyNumber, String lastRedirectNumber,
        int numRedirections, boolean callingPartyNumberPI,
        boolean callingPartyNamePI, boolean calledPartyNumberPI,
        boolean calledPartyNamePI, String unicodeCallingPartyName,
        String unicodeCalledPartyName, int callingPartyNameLocale,
        int calledPartyNameLocale,
        String callingPartition, String calledPartition,
        String callingPartyOpenstring)
    {
    if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace ("(" + providerId + ")" + 
            "{Line:" + monitoredLine + "|" + call + "} CallPrivacyChangedEvent [" +
                    "calling=" + callingPartyNumber +
                    " callingPartyName=" + callingPartyName +
                " callingPartition=" + callingPartition + 
                    " called=" + calledPartyNumber +
                    " calledPartyName=" + calledPartyName +
                    " calledPartition=" + calledPartition +
                " reason=" + numRedirections +
                    " Privacy=" + call.isPrivacyOn() +
                    " CallingPi=" + callingPartyNumberPI +
                    " CallingNamePi=" + callingPartyNamePI +
                    " CalledPi=" + calledPartyNumberPI +
                    " CalledNamePi=" + calledPartyNamePI +
                    " UnicodeCalling=" + unicodeCallingPartyName +
                    " UnicodeCalled=" + unicodeCalledPartyName +
                    " CallingLocale=" + callingPartyNameLocale +
                    " CalledLocale=" + calledPartyNameLocale +  
                    " GlobalizedCallingParty=" + callingPartyOpenstring + 
            "]");
    }

    callObserver.callPrivacyChangedEvent(call, 
        callingPartyNumber, callingPartyName,
        calledPartyNumber, calledPartyName,
        originalCalledPartyNumber, lastRedirectNumber,
        numRedirections, callingPartyNumberPI,
        callingPartyNamePI, calledPartyNumberPI, calledPartyNamePI,
        unicodeCallingPartyName, unicodeCalledPartyName,
        callingPartyNameLocale, calledPartyNameLocale,
        callingPartition, calledPartition, 
        callingPartyOpenstring);
    }
    
    /**
     * Here the partition parameters arrive called-first, the reverse of CallPrivacyChangedEvent,
     * and they are forwarded in that same called-then-calling order, so the observer's parameter
     * order must match. The trace prints no field values.
     */
    public final void CallSelectChangedEvent(ICCNCall call,
            String callingPartyNumber, String callingPartyName,
            String calledPartyNumber, String calledPartyName,
            String originalCalledPartyNumber, String lastRedirectNumber,
            int numRedirections, boolean callingPartyNumberPI,
            boolean callingPartyNamePI, boolean calledPartyNumberPI,
            boolean calledPartyNamePI, String unicodeCallingPartyName,
            String unicodeCalledPartyName, int callingPartyNameLocale,
            int calledPartyNameLocale,
            String calledPartition, String callingPartition,
            String callingPartyOpenstring)
    {
    if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace ("(" + providerId + ")" + 
            "{Line:" + monitoredLine + "|" + call + "} CallSelectChanged [" +
                   "]");
    }

    callObserver.callSelectChangedEvent(call, 
        callingPartyNumber, callingPartyName,
        calledPartyNumber, calledPartyName,
        originalCalledPartyNumber, lastRedirectNumber,
        numRedirections, callingPartyNumberPI,
        callingPartyNamePI, calledPartyNumberPI, calledPartyNamePI,
        unicodeCallingPartyName, unicodeCalledPartyName,
        callingPartyNameLocale, calledPartyNameLocale,
        calledPartition, callingPartition, 
        callingPartyOpenstring);
    }

    /**
     * Forwards only the call.
     */
    public final void CallHoldReversionEvent(ICCNCall call)
    {
        if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace ("(" + providerId + ")" + 
                "{Line:" + monitoredLine + "|" + call + "} CallHoldReversionEvent" +
                   "]");
        }

        callObserver.callHoldReversionEvent(call);
    }

    /**
     * Every argument is forwarded unchanged. The trace guards addedParty, controller and
     * origPartyInfo against null, but it dereferences confGCID without a check, so confGCID must
     * be non-null when tracing. The partition argument is traced under the reqDName label.
     */
    public final void ConferenceStateChanged (ICCNCall call, int confID, CCNGlobalCallID confGCID,
					int localConnectionState,
					CCNParticipantInfo addedParty,
					CCNParticipantInfo[] parties,
					CCNParticipantInfo controller,
					int confInit, 
					ICCNCall[] idleConnections,
					CCNParticipantInfo origPartyInfo,
                    String partition,
                    String localConferenceBridgeID, String localConferenceBridgeName,
                    boolean bAdvancedAdhocConferenceState, String localConferenceBridgePartition
                    )
    {
	if (provider.ctiDebugTraceEnabled())
	{ String s1 = new String ("");
	    if (idleConnections != null)
		for (int i = 0; i < idleConnections.length; i++)
		    s1 += " " + idleConnections[i];
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "|" + call + "} ConferenceStateChanged [" +
			    "id=" + confID +
			    " new=" + confGCID.callID +
			    " Status=" + localConnectionState +
			    " changed=" + (addedParty!=null?addedParty.number:null) +
			    " Parties=" +
			CTITrace.participantInfoToString (parties) +
			    " controller=" + (controller!=null?controller.number:null) +
			    " reason=" + confInit +
			    " RIU=" + call.isRemoteInUse() +
			    " Priv=" + call.isPrivacyOn() +
			    " Idle=" + s1 +
                " req=" + (origPartyInfo!=null?origPartyInfo.number:null) + 
                " reqDName=" + partition +
                " BdgeId=" + localConferenceBridgeID +
                " BdgeN=" + localConferenceBridgeName +  
                " BdgePart=" + localConferenceBridgePartition +
                " AdvanConf=" + bAdvancedAdhocConferenceState +
			"]");
	}

	callObserver.conferenceStateChanged (call,
		confID,
		confGCID,
		localConnectionState, 
		addedParty, parties, 
		controller, confInit,
		idleConnections,
			     origPartyInfo,
                 partition, localConferenceBridgeID,
                 localConferenceBridgeName, bAdvancedAdhocConferenceState, localConferenceBridgePartition);
    }

    /**
     * The observer receives only the forward-information array. The trace identifies the line by
     * monitoredLine rather than the line argument.
     */
    public final void LineCallForwardChanged (ICCNLine line, CCNCallForwardInformation[] cfwdInfo)
    {
	if (provider.ctiDebugTraceEnabled())
        {
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{Line:" + monitoredLine + "} LineCallForwardChanged [" +
		"forwardArray=" + CTITrace.callForwardInfoToString (cfwdInfo) +
		"]");
	}

	callObserver.lineCallForwardChanged (cfwdInfo);
    }

    /**
     * The unicode controller name and its locale are traced but not forwarded. All other arguments
     * reach transferStartedEvent in the same relative order.
     */
    public final void LineTransferStartedEvent(ICCNLine lineDev,
            int transactionId, String controllerName,
            String controllerDn, CCNGlobalCallID survivingCallGCID,
            CCNGlobalCallID otherCallGCID, int survivingCallDestType,
            int otherCallDestType, boolean remoteInUse,
            String unicodeControllerName, int controllerNameLocale,
            String callingPartition, String consultedDevice,
            String huntDn, String huntPartition,
            CCNCallID selectedFromLocalCallID, CCNCallID selectedToRemoteCallID
            )
    {
        if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace ("(" + providerId + ")" +
                "{Line:" + monitoredLine + "} LineTransferStartedEvent [" +
                            "ID=" +  transactionId +
                            " Ctrller=" + controllerName +
                            ":" + callingPartition +
                            " CtrllerN=" + controllerDn +
                            " Surv=" + survivingCallGCID +
                            " OtherGCID=" +  otherCallGCID +
                            " SurvType=" +  survivingCallDestType +
                            " OtherType=" +  otherCallDestType +
                            " RIU=" + remoteInUse +
                            " UCtrlName=" + unicodeControllerName +
                            " UCCtrlN=" + unicodeControllerName +
                            " locale=" + controllerNameLocale +
                " cntrlDev=" + consultedDevice +
                " huntDn=" + huntDn +
                ":" + huntPartition + 
                            " fCtrlCi=" + selectedFromLocalCallID + 
                            " oCtrlCi=" + selectedToRemoteCallID +
                        "]");
        }

        callObserver.transferStartedEvent(lineDev,
                transactionId, controllerName,
                controllerDn, survivingCallGCID,
                otherCallGCID, survivingCallDestType,
                otherCallDestType, remoteInUse, callingPartition,
                consultedDevice, huntDn, huntPartition,
                selectedFromLocalCallID, selectedToRemoteCallID);

    }

    /**
     * idleCalls is joined the same way as in ConferenceStateChanged. A null array traces as empty
     * and is still forwarded as null.
     */
    public final void LineTransferEndedEvent(ICCNLine lineDev,
            int transactionId, boolean success, boolean remoteInUse,
            ICCNCall [] idleCalls)
    {
        if (provider.ctiDebugTraceEnabled())
        {
            String s1 = new String ("");
            if (idleCalls != null)
                for (int i = 0; i < idleCalls.length; i++)
                    s1 += " " + idleCalls[i];

            provider.ctiDebugTrace ("(" + providerId + ")" + 
                "{Line:" + monitoredLine + "} LineTransferEndedEvent [" +
                            "ID=" + transactionId +
                            " success=" + success +
                            " RIU=" + remoteInUse +
                            " IdleCalls=" + s1 +
                        "]");
        }

        callObserver.transferEndedEvent(lineDev, 
                transactionId, success, remoteInUse, idleCalls);
    }

    /**
     * Forwards everything except the unicode controller name and its locale. The trace shows only
     * the lengths of the two arrays, then lists each other-call GCID in a trace call of its own.
     */
    public final void LineConferenceStartedEvent(ICCNLine lineDev,
        int transactionId, String controllerName,
        String controllerDn, CCNGlobalCallID survivingCallGCID,
        CCNGlobalCallID otherCallGCID[], boolean remoteInUse,
        String unicodeControllerName, int controllerNameLocale,
        String controllerPartition, String requestorDn, String requestorName,
        int controllerDestType, int[] otherCallDestType, String targetName,
        int targetDeviceType, CCNPartyDnInfo huntDnInfo, String consultedDevice,
        String requestedDevice, String huntDn, String huntDnPartition, String requestorHuntDn, String requestorHuntPartition )
    {
        if (provider.ctiDebugTraceEnabled())
        {
            // l1 and l2 start at 0, so a null array traces as a count of zero instead of throwing.
            // Example: three other calls and a null type array trace as Others=3 Types=0.
            int l1 = 0;
            int l2 = 0;
            if (otherCallGCID != null)
                l1 = otherCallGCID.length;
            if (otherCallDestType != null)
                l2 = otherCallDestType.length;

            provider.ctiDebugTrace ("(" + providerId + ")" +
                "{Line:" + monitoredLine + "} LineConferenceStartedEvent [" +
                            "ID=" + transactionId +
                            " Ctrl=" + controllerName +
                            ":" + controllerPartition +
                            " CtrlN=" + controllerDn +
                " huntDn=" + huntDn +
                ":" + huntDnPartition +
                " reqHunt=" + requestorHuntDn + ":" + requestorHuntPartition +
                            " Surviv=" + survivingCallGCID +
                            " Others=" + l1 +
                            " Types=" + l2 +
                            " RIU=" + remoteInUse +
                            " UCCtrlName=" + unicodeControllerName +
                            " locale=" + controllerNameLocale +
                            " Req=" + requestorDn +
                            " ReqN=" + requestorName +
                            " ctrlDev=" + consultedDevice +
                " reqDev=" + requestedDevice + 
                        "]");
            // l1 is reused as the loop index. The null check in the loop condition stops a null
            // array from throwing.
            for(l1 = 0;  otherCallGCID != null && l1<otherCallGCID.length; l1++) {
               provider.ctiDebugTrace(" OtherCallGCID[" + l1 + "]=" + otherCallGCID[l1]);
            }
        }
        callObserver.conferenceStartedEvent(lineDev, 
                transactionId, controllerName,
                controllerDn, 
                survivingCallGCID,
                otherCallGCID, remoteInUse,
                controllerPartition, requestorDn, requestorName,
            controllerDestType, otherCallDestType, targetName, targetDeviceType, huntDnInfo,
            consultedDevice, requestedDevice,
            huntDn, huntDnPartition, requestorHuntDn, requestorHuntPartition);
    }

    /**
     * All arguments are forwarded. The hunt and requested DNs are traced as number:partition
     * pairs.
     */
    public final void LineConferenceEndedEvent(ICCNLine lineDev,
            int transactionId, boolean success, boolean remoteInUse,
            ICCNCall [] idleCall, String huntDN, String huntPartition, String requestedDN, String requestedPartition)
    {
        if (provider.ctiDebugTraceEnabled())
        {
            String local = new String ("");
            if (idleCall != null)
                for (int i = 0; i < idleCall.length; i++)
                    local += " " + idleCall[i];

            provider.ctiDebugTrace ("(" + providerId + ")" + 
                "{Line:" + monitoredLine + "} LineConferenceEndedEvent [" +
                            "ID=" + transactionId +
                            " success=" + success +
                            " RIU=" + remoteInUse +
                            " IdleCalls=" + local +
                " huntDn=" + huntDN +
                ":" + huntPartition + " reqHunt=" + requestedDN + ":" + requestedPartition +
                        "]");
        }

        callObserver.conferenceEndedEvent(lineDev, 
                transactionId, success, remoteInUse, idleCall,
                huntDN, huntPartition, requestedDN, requestedPartition);
    }

    /**
     * The unicode name and locale go only to the trace. bargeStartedEvent receives the rest, with
     * controllerPartition last.
     */
    public final void LineBargeStartedEvent(ICCNLine lineDev,
        int transactionId, String controllerName,
        String controllerDn, CCNGlobalCallID survivingCallGCID,
        CCNGlobalCallID otherCallGCID, boolean remoteInUse,
        String unicodeControllerName, int controllerNameLocale,
        String controllerPartition)
    {
        if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace ("(" + providerId + ")" + 
                "{Line:" + monitoredLine + "} LineBargeStartedEvent ["+
                "transactionID=" +  transactionId +
                " ControllerNumber=" + controllerDn +
                " ControllerName=" + controllerName +
                " Controller Partition=" + controllerPartition +
                " transactionID=" + transactionId +
                " SurvivingGCID=" +  survivingCallGCID +
                " OtherCallGCID=" +  otherCallGCID +
                " bRemoteInUse=" + remoteInUse +
                " UnicodeCtrlName=" + unicodeControllerName +
                " locale=" + controllerNameLocale +
                "]");
        }


        callObserver.bargeStartedEvent(lineDev, 
            transactionId, controllerName,
            controllerDn, survivingCallGCID,
            otherCallGCID, remoteInUse, controllerPartition);
    }

    /**
     * Forwards all four arguments unchanged.
     */
    public final void LineBargeEndedEvent(ICCNLine lineDev,
                      int transactionId,
                      boolean success, 
                      boolean remoteInUse)
    {
        if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace ("(" + providerId + ")" +                 

                   "{Line:" + monitoredLine + "} LineBargeEndedEvent [" +
                       "transactionID=" + transactionId + 
                          " success=" + success +
                          " bRemoteInUse=" + remoteInUse +
                "]");
        }

        callObserver.bargeEndedEvent(lineDev, transactionId, success, remoteInUse);
    }

    /**
     * cBargeStartedEvent receives the transaction, controller and call-ID fields, the
     * remote-in-use flag, the partition and the requestor number and name. The unicode name and
     * locale are only traced. The target name, target device type and party DN info are neither
     * traced nor forwarded.
     */
    public final void LineCBargeStartedEvent(ICCNLine lineDev, 
            int transactionId, String controllerName,
            String controllerDn, CCNGlobalCallID survivingCallGCID,
            CCNGlobalCallID otherCallGCID, boolean remoteInUse,
            String unicodeControllerName, int controllerNameLocale,
            String controllerPartition, String requestorDn, String requestorName,
            String targetName, int targetDeviceType, CCNPartyDnInfo partyDnInfo)
    {
        if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace ("(" + providerId + ")" + 
                   "{Line:" + monitoredLine + "} LineCBargeStartedEvent [" +
                   "TransactionID=" + transactionId +
                            " ControllerNumber=" + controllerDn +
                            " ControllerName=" + controllerName +
                            " Controller Partition=" + controllerPartition +
                            " transactionID=" + transactionId +
                            " SurvivingGCID=" +  survivingCallGCID +
                            " OtherCallGCID=" +  otherCallGCID +
                            " bRemoteInUse=" + remoteInUse +
                            " UnicodeCtrlName=" + unicodeControllerName +
                            " locale=" + controllerNameLocale +
                " requestorNumber=" + requestorDn +
                " requestorName=" + requestorName +
                "]");

       }

        callObserver.cBargeStartedEvent(lineDev, 
            transactionId, controllerName,
            controllerDn, survivingCallGCID,
            otherCallGCID, remoteInUse, controllerPartition, requestorDn, requestorName);
    }

    /**
     * Forwards all four arguments unchanged, like LineBargeEndedEvent.
     */
    public final void LineCBargeEndedEvent(ICCNLine lineDev,
                      int transactionId,
                      boolean success, 
                      boolean remoteInUse) 
    {
        if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace ("(" + providerId + ")" + 
                   "{Line:" + monitoredLine + "} LineCBargeEndedEvent [" +
                "TransactionID=" + transactionId + 
                          " success=" + success +
                          " bRemoteInUse=" + remoteInUse +
                "]");
        }

        callObserver.cBargeEndedEvent(lineDev, transactionId, success, remoteInUse);
    }

    /**
     * Only traces, and identifies the line by the argument. Nothing is forwarded, and
     * getExistingCallCompletedEnabled returns false.
     */
    public final void ExistingCallCompletedEvent(ICCNLine line)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" + 
                   "{Line:" + line + "} ExistingCallCompletedEvent []");
	}
    }

    /**
     * Forwards only the call.
     */
    public final void CallRecordingStartedEvent (ICCNCall call)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + monitoredLine + "|" + call + "} CallRecordingStartedEvent []");
	}

        callObserver.callRecordingStartedEvent(call);
    }

    /**
     * cause and clearType pass through as raw ints.
     */
    public final void CallRecordingEndedEvent (ICCNCall call, int cause, int clearType)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + monitoredLine + "|" + call + "} CallRecordingEndedEvent [" +
               "cause=" + cause +
               " clearType=" + clearType +
               "]");
	}

        callObserver.callRecordingEndedEvent(call, cause, clearType);
    }
    
    /**
     * monitorMode and toneDir are forwarded as received.
     */
    public final void CallMonitoringStartedEvent (ICCNCall call, 
            int monitorMode, 
            int toneDir)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + monitoredLine + "|" + call + "} CallMonitoringStartedEvent [" +
               "monitorMode=" + monitorMode +
               " toneDir=" + toneDir +
               "]");
	}

        callObserver.callMonitoringStartedEvent(call, monitorMode, toneDir);
    }

    /**
     * All five arguments are forwarded in the order received.
     */
    public final void CallMonitoringEndedEvent (ICCNCall call, 
            int monitorMode, 
            int cause,
            int clearType,
            int toneDir)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + monitoredLine + "|" + call + "} CallMonitoringEndedEvent [" +
               "monitorMode=" + monitorMode +
               " cause=" + cause +
               " clearType=" + clearType +
               " toneDir=" + toneDir +
               "]");
	}

        callObserver.callMonitoringEndedEvent(call, monitorMode, cause, clearType, toneDir);
    }
    
    /**
     * The trace reads eleven fields of callAttrInfo, so it must be non-null when tracing is on.
     * The object itself is forwarded.
     */
    public final void CallAttributeInfoEvent (ICCNCall call, CCNCallAttributeInfo callAttrInfo)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + monitoredLine + "|" + call + "} CallAttributeInfoEvent [" +
                "Type=" + callAttrInfo.callAttributeType + 
                            " number=" + callAttrInfo.number +
                            ":" + callAttrInfo.partition +
                            " devName=" + callAttrInfo.deviceName +
                            " callID=" +  callAttrInfo.callID +
                            " existing=" +  callAttrInfo.existing +
                            " toneDir=" +  callAttrInfo.toneDirection +
                            " forkDevType=" + callAttrInfo.forkingDeviceType +
                            " forkDevName=" + callAttrInfo.forkingDeviceName +
                            " protoRefGUID=" + callAttrInfo.protocolReferenceGUID +
                            " forkCluster=" + callAttrInfo.forkingClusterID +
               "]");
	}

        callObserver.callAttributeInfoEvent(call, callAttrInfo);
    }

    /**
     * The trace calls call.getCallInfo().getCallPresentable(), so with tracing on both the call
     * and its call info must be non-null.
     */
    public final void CallPresentEvent (ICCNCall call)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + monitoredLine + "|" + call + "} CallPresentEvent [" +
               "callPresentable=" + call.getCallInfo().getCallPresentable() +
               "]");
	}

        callObserver.callPresentEvent(call);
    }
    
    /**
     * The trace reads the intercom target number and labels from the line argument, not from
     * monitoredLine, and that same line is forwarded.
     */
    public final void LineIntercomInfoChangedEv (ICCNLine line)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + line + "} LineIntercomInfoChangedEv [" +
              "IntercomTargetInfo: DN=" + line.getIntercomTargetNumber() +
              " AsciiLabel=" + line.getIntercomTargetAsciiLabel() +
              " UnicodeLabel=" + line.getIntercomTargetUnicodeLabel() + 
              "]");
	}

        callObserver.fireIntercomInfoChanged(line);
    }
    
    /**
     * Works like LineIntercomInfoChangedEv and adds the reason, which is forwarded with the line.
     */
    public final void LineIntercomInfoRestorationFailedEv (ICCNLine line, int reason)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + line + "} LineIntercomInfoRestorationFailedEv [" +
              "IntercomTargetInfo: DN=" + line.getIntercomTargetNumber() +
              " AsciiLabel=" + line.getIntercomTargetAsciiLabel() +
              " UnicodeLabel=" + line.getIntercomTargetUnicodeLabel() + 
              " reason=" + reason + 
              "]");
	}

        callObserver.fireIntercomRestorationFailed(line, reason);
    }

    /**
     * Calls the observer's updateLineState with the raw config int. CTITrace.recordConfig is used
     * only to make the trace readable.
     */
    public final void LineRecordingConfigChanged (ICCNLine line, int recordConfig)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + line + "} LineRecordingConfigChanged [" +
              "recordConfig=" + CTITrace.recordConfig (recordConfig) +
              "]");
	}

        callObserver.updateLineState(line, recordConfig);
    }

    /**
     * Forwards the old and new pickup group numbers and partitions. The trace prints them as
     * number/partition pairs.
     */
    public final void LinePickupGroupChanged(ICCNLine line, 
                                       String oldPickupGroupNumber,
                                       String oldPickupGroupPartition,
                                       String newPickupGroupNumber,
                                       String newPickupGroupPartition)
    {
        if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace("(" + providerId + ")" +
                    "{Line:" + line + "} LinePickupGroupChanged [" +
                    "from " + oldPickupGroupNumber + "/" + oldPickupGroupPartition + 
                    " to " + newPickupGroupNumber + "/" + newPickupGroupPartition + 
                    "]");
        }

        callObserver.notifyLinePickupGroupChanged(line,
                oldPickupGroupNumber,
                oldPickupGroupPartition,
                newPickupGroupNumber,
                newPickupGroupPartition);
    }

    /**
     * All nine arguments are forwarded in the order received. CTITrace.parkState only decodes
     * navigationState for the trace.
     */
    public final void LineParkStatusEvent (ICCNLine line,
            CCNGlobalCallID survivingGlobalCallID,
            String localParkNumber,
            int navigationState,
            String parkRetrievalNumber,
            String parkRetrievalPartition,
            String parkedParty, 
            String parkedPartyPartition, 
            boolean bIsExisting)
    {
        if (provider.ctiDebugTraceEnabled())
        {
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + line + "} LineParkStatusEvent [" +
              "GCID=" + survivingGlobalCallID +
              " ID:" + localParkNumber +
              " Stat:" + CTITrace.parkState(navigationState) +
              " Park=" + parkRetrievalNumber + ":" + parkRetrievalPartition +
              " parked=" + parkedParty + ":" + parkedPartyPartition +
              " isExisting:" + bIsExisting +
              "]");
	}

        callObserver.notifyLineParkStatus(line, 
                survivingGlobalCallID, localParkNumber, navigationState, 
                parkRetrievalNumber, parkRetrievalPartition, parkedParty, parkedPartyPartition,
                bIsExisting);
    }

    /**
     * Forwards both the call and its consult call.
     */
    public final void CallFeatureCancelledEvent (ICCNCall call,
            ICCNCall consultCall)
    {
	if (provider.ctiDebugTraceEnabled()) 
    {
        provider.ctiDebugTrace ("(" + providerId + ")" +
                "{Line:" + monitoredLine + "|" + call + "} CallFeatureCancelledEvent [" +
                "consultCall=" + consultCall +
                "]");
        }

    callObserver.CallFeatureCancelledEvent(call, consultCall);
    }
    
    /**
     * status is forwarded as the raw int received.
     */
    public final void CallOrphanStatusEvent (ICCNCall call, int status)
    {
    if (provider.ctiDebugTraceEnabled()) 
    {
    provider.ctiDebugTrace ("(" + providerId + ")" +
    "{Line:" + monitoredLine + "|" + call + "} CallOrphanStatusEvent [" +
    "status=" + status +
    "]");
    }

    callObserver.CallOrphanStatusEvent(call, status);
    }
    
    /**
     * Forwards only the call.
     */
    public final void CallSendMediaToBIBStartedEvent (ICCNCall call)
    {
    if (provider.ctiDebugTraceEnabled()) 
    {
    provider.ctiDebugTrace ("(" + providerId + ")" +
    "{Line:" + monitoredLine + "|" + call + "} CallSendMediaToBIBStartedEvent");
    }

    callObserver.CallSendMediaToBIBStartedEvent(call);
    }
    
    /**
     * result is forwarded as received.
     */
    public final void CallSendMediaToBIBEndedEvent (ICCNCall call, int result)
    {
    if (provider.ctiDebugTraceEnabled()) 
    {
    provider.ctiDebugTrace ("(" + providerId + ")" +
    "{Line:" + monitoredLine + "|" + call + "} CallSendMediaToBIBEndedEvent [" +
    "result=" + result +
    "]");
    }

    callObserver.CallSendMediaToBIBEndedEvent(call, result);
    }
    
    /**
     * All seven arguments are forwarded in the order received. The trace identifies the line by
     * the lineDev argument.
     */
    public final void LineMonitorTerminatedEvent(ICCNLine lineDev,
            int transactionId,
            int cause, 
            String targetDn,
            String targetPartition,
            int targetCid,
            String initiatorDevice)
    {
    if (provider.ctiDebugTraceEnabled()) 
    {
    provider.ctiDebugTrace ("(" + providerId + ")" +      
    "{Line:" + lineDev + "} LineMonitorTerminatedEvent [" +
    "Transaction ID=" + transactionId +
    " Cause=" + cause +
    " Monitor Target DN=" + targetDn +
    " Monitor Target Partition=" + targetPartition +
    " Monitor Taget CID=" + targetCid +
    " Initiator Device=" + initiatorDevice + 
    "]");
    }
    callObserver.notifyLineMonitorTerminated(lineDev,
            transactionId,
            cause, 
            targetDn,
            targetPartition,
            targetCid,
            initiatorDevice);    
    }
    
    /**
     * Passes newVMPilot through unchanged, together with the line argument.
     */
    public final void LineAssociatedInfoChanged (ICCNLine lineDev, String newVMPilot)
    {
        if (provider.ctiDebugTraceEnabled()) 
        {
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + lineDev + "} LineAssociatedInfoChanged [" +
                "newVMPilot=" + newVMPilot +
               "]");
	}

        callObserver.LineAssociatedInfoChanged(lineDev, newVMPilot);
    }
	
	/**
	 * The trace labels this CallMonitorEvent. mType and tDir are forwarded unchanged.
	 */
	public final void CallMonitorUpdatedEvent (ICCNCall call, 
            int mType, 
            int tDir)
    {
	if (provider.ctiDebugTraceEnabled()) 
	{	
	    provider.ctiDebugTrace ("(" + providerId + ")" +
	    "{Line:" + monitoredLine + "|" + call + "} CallMonitorEvent [" +
	    "mType=" + mType +
	    " tDir=" + tDir +
	    "]");
	}

	callObserver.CallMonitorUpdatedEvent(call, mType, tDir);
    }
    
    /**
     * Turns events on for a line that is already open. eventsEnabled is set first, so any getter
     * read during ChangeEventFilter already reports true. This method must not run after close,
     * because it dereferences monitoredLine.
     */
    final void enableEvents ()
    {
	eventsEnabled = true;
	
	/*
	 * The line is already open.
	 * Only set the enableCallFilter and don't call the callback.
	 */
	try 
	{
    	monitoredLine.ChangeEventFilter();
		// The line joins the observer's list only when getState returns 1. In any other state
		// nothing is added here, and LineInService adds the line when that event arrives while
		// events are enabled.
		if(monitoredLine.getState()==1)
		{
    		callObserver.addOpenedLineWithCallFilterEnable(monitoredLine);
			// This trace runs whether or not CTI debug tracing is enabled.
			provider.jtapiDebugTrace (provider + "{Line:" + monitoredLine + "} enableEvents " + 
		    					"Added Line into Vector size = " +
		    					callObserver.getLineCallFilterEnabledSize());
		}
	}
	catch (CCNException e) 
	{
		// If ChangeEventFilter throws, the add above is skipped while eventsEnabled stays true.
		provider.jtapiImplDebugTrace ("Caught exception from " +
					      "ICCNLine.ChangeEventFilter: " + e);
	}
    } // enableEvents


    /**
     * Reverse of enableEvents. The flag is cleared before ChangeEventFilter, and the line leaves
     * the observer's filter-enabled lines whatever its state. Like enableEvents, it must not run
     * after close.
     */
    final void disableEvents ()
    {
	eventsEnabled = false;

	/*
	 * Only clears the filter stuff and don't call the callback.
	 */
	try 
	{
    	monitoredLine.ChangeEventFilter();
	}
	catch (CCNException e) 
	{
		provider.jtapiImplDebugTrace ("Caught exception from " +
					      "ICCNLine.ChangeEventFilter: " + e);
	}

	// Outside the try, so the removal happens even when ChangeEventFilter failed.
	callObserver.removeOpenedLineWithCallFilterEnable(monitoredLine);
	
	if (provider.ctiDebugTraceEnabled()) 
	{
	    provider.jtapiDebugTrace (provider + "{Line:" + monitoredLine + "} " + 
				      "disableEvents " + 
		    				  "Removed Line into Vector size = " +
		    				  callObserver.getLineCallFilterEnabledSize());
	}
	
    } // disableEvents


    /**
     * This getter and the many others that return eventsEnabled answer their filter queries with
     * one shared flag, so enableEvents and disableEvents switch all of them together.
     */
    public final boolean getGlobalCallIDChangedEnabled ()
    {
	return eventsEnabled;
    } // getGlobalCallIDChangedEnabled

    public final boolean getDTMFEnabled ()
    {
	return eventsEnabled;
    } // getDTMFEnabled

    public final boolean getCallStateChangedEnabled ()
    {
	return eventsEnabled;
    } // getCallStateChangedEnabled

    public final boolean getCallPartyInfoChangedEnabled ()
    {
	return eventsEnabled;
    } // getCallPartyInfoChangedEnabled

    public final boolean getExistingCallEventEnabled ()
    {
	return eventsEnabled;
    } // getExistingCallEventEnabled

    public final boolean getNewCallEventEnabled ()
    {
	return eventsEnabled;
    } // getNewCallEventEnabled

    public final boolean getTransferStartedEventEnabled ()
    {
	return eventsEnabled;
    } // getTransferStartedEventEnabled

    public final boolean getTransferEndedEventEnabled ()
    {	
	return eventsEnabled;
    } // getTransferEndedEventEnabled

    public final boolean getTransferFailedEventEnabled ()
    {
	return eventsEnabled;
    } // getTransferFailedEventEnabled

    public final boolean getConferenceStartedEventEnabled ()
    {
	return  eventsEnabled;
    } // getConferenceStartedEventEnabled

    public final boolean getConferenceEndedEventEnabled ()
    {
	return eventsEnabled;
    } // getConferenceEndedEventEnabled

    public final boolean getConferenceFailedEventEnabled ()
    {
	return eventsEnabled;
    } // getConferenceFailedEventEnabled

    public final boolean getBargeStartedEventEnabled ()
    {
	return eventsEnabled;
    } // getBargeStartedEventEnabled

    public final boolean getBargeEndedEventEnabled ()
    {
	return eventsEnabled;
    } // getBargeEndedEventEnabled

    public final boolean getCBargeStartedEventEnabled ()
    {
	return eventsEnabled;
    } // getCBargeStartedEventEnabled

    public final boolean getCBargeEndedEnabled ()
    {
	return eventsEnabled;
    } // getCBargeEndedEnabled

    public final boolean getCallSelectChangedEventEnabled ()
    {
	return eventsEnabled;
    } // getCallSelectChangedEventEnabled


    public final boolean getPrivacyChangedEventEnabled ()
    {
	return eventsEnabled;
    } // getPrivacyChangedEventEnabled

    public final int getToneChangedEnabled ()
    {
	// Returns an int rather than a boolean: 1 when events are enabled, 0 otherwise.
	return eventsEnabled ? 1 : 0;
    } // getToneChangedEnabled


    public final boolean getCallSecurityStatusUpdateEnabled ()
    {
	// Needs both eventsEnabled and the JTAPI CallSecurityStatusChangedEv property, and returns
	// false if either is false. Because && short-circuits, the property is not read when the flag
	// is false.
	return eventsEnabled && provider.getJTAPIProperties().getCallSecurityStatusChangedEv();
    } // getCallSecurityStatusUpdateEnabled


    public final boolean getLineForwardAllStatusEnabled ()
    {
	// Fixed at true regardless of eventsEnabled, so enableEvents and disableEvents do not affect
	// it.
	return true;
    } // getLineForwardAllStatusEnabled

    public final boolean getLineInfoChangedEnabled ()
    {
	// Fixed at false regardless of eventsEnabled, like getRingEnabled and
	// getExistingCallCompletedEnabled below.
	return false;
    } // getLineInfoChangedEnabled

    public final boolean getRingEnabled ()
    {
	return false;
    } // getRingEnabled

    public final boolean getExistingCallCompletedEnabled ()
    {
	return false;
    } // getExistingCallCompletedEnabled

    public final boolean getHoldReversionEnabled ()
    {
        return eventsEnabled;
    } // getHoldReversionEnabled

    public final boolean getIntercomInfoChangedEnabled ()
    {
        // Delegates to the observer instead of reading eventsEnabled. The intercom, park and
        // monitoring-terminated getters therefore follow the observer's settings, not
        // enableEvents.
        return callObserver.isIntercomInfoChangedEnabled();
    } // getIntercomInfoChangedEnabled

    public final boolean getIntercomInfoRestorationFailedEnabled ()
    {
        return callObserver.isIntercomRestorationFailedEnabled();
    } // getIntercomInfoRestorationFailedEnabled

    public final boolean getCallRecordingStartedEventEnabled ()
    {
        return eventsEnabled;
    } // getCallRecordingStartedEventEnabled

    public final boolean getCallRecordingEndedEventEnabled ()
    {
        return eventsEnabled;
    } // getCallRecordingEndedEventEnabled

    public final boolean getCallMonitoringStartedEventEnabled ()
    {
        return eventsEnabled;
    } // getCallMonitoringStartedEventEnabled

    public final boolean getCallMonitoringEndedEventEnabled ()
    {
        return eventsEnabled;
    }

    public final boolean getCallAttributeInfoEventEnabled ()
    {
        return eventsEnabled;
    }

    public final boolean getCallPresentEventEnabled ()
    {
        return eventsEnabled;
    }

    public final boolean getCallFeatureCancelledEventEnabled ()
    {
        return eventsEnabled;
    }

    public final boolean getParkStatusEventEnabled ()
    {
        // Decided by the observer, like the intercom getters.
        return callObserver.isParkStatusEventEnabled();
    }
    
    public final boolean getMonitoringTerminatedEventEnabled ()
    {
        // Decided by the observer, like the intercom getters.
        return callObserver.isMonitoringTerminatedEventEnabled();
    }
    
    public final boolean getCallOrphanStatusEventEnabled ()
    {
        return eventsEnabled;
    }
    
    public final boolean getLineHuntCallStatusEventEnabled()
    {
        // Fixed at true, like getLineForwardAllStatusEnabled.
        return true;
    }
    
    public final boolean getCallMonitorUpdatedEventEnabled ()
    {
        return eventsEnabled;
    }

    public final boolean getCallSendMediaToBIBEventsEnabled ()
    {
        return eventsEnabled;
    }

    public final boolean getAnnouncementEventsEnabled ()
    {
        // Returns the same shared flag as the other eventsEnabled getters.
        return eventsEnabled;
    } // getAnnouncementEventsEnabled

	/**
	 * Unlike the line-scoped handlers, the announcement traces show only the call, not the line.
	 * The announcement ID is forwarded unchanged.
	 */
	public final void CallAnnouncementStartedEvent (ICCNCall call, String announcementId)
    {
	if (provider.ctiDebugTraceEnabled())
	{ 
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{" + call + "} CallAnnouncementStartedEvent [" +
			    "announcementID = " + announcementId +
			"]");
	    }
		this.callObserver.callAnnouncementStartedEvent (call,  announcementId);
    } // CallAnnouncementStartedEvent


	/**
	 * success and errorCode are forwarded as received.
	 */
	public final void CallAnnouncementEndedEvent (ICCNCall call, boolean success, int errorCode)
    {
	if (provider.ctiDebugTraceEnabled())
	{ 
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{" + call + "} CallAnnouncementEndedEvent [" +
			    "success=" + success +
			    ", errorCode=" + errorCode +
			"]");
	}
		this.callObserver.callAnnouncementEndedEvent (call,  success, errorCode);
    } // CallAnnouncementEndedEvent


	/**
	 * errorCode is forwarded as received.
	 */
	public final void CallAnnouncementErrorEvent (ICCNCall call, int errorCode)
    {
	if (provider.ctiDebugTraceEnabled())
	{ 
	    provider.ctiDebugTrace ("(" + providerId + ")" + 
		"{" + call + "} CallAnnouncementErrorEvent [" +
			    "errorCode=" + errorCode + 
			"]");
	}
		this.callObserver.callAnnouncementErrorEvent (call,  errorCode);
    } // CallAnnouncementErrorEvent
    

    /**
     * Returns the shared flag, like the other recording getters.
     */
    public final boolean getCallRecordingFailedEventEnabled ()
    {
        return eventsEnabled;
    } // getCallRecordingFailedEventEnabled

    /**
     * cause is forwarded as the raw int received.
     */
    public final void CallRecordingFailedEvent (ICCNCall call, int cause)
    {
        if (provider.ctiDebugTraceEnabled())
        {	
            provider.ctiDebugTrace ("(" + providerId + ")" +
               "{Line:" + monitoredLine + "|" + call + "} CallRecordingFailedEvent [" +
               "cause=" + cause +
               "]");
    }

    this.callObserver.callRecordingFailedEvent(call, cause);



    } // CallRecordingFailedEvent



    /**
     * Source of tracing, exception handling, the provider ID and JTAPI properties. Set once in the
     * constructor.
     */
    ProviderImpl provider;
    /**
     * Receives every forwarded event. It also holds the filter-enabled line list that the service,
     * close and enable paths update.
     */
    AddressCallObserver callObserver;
    /**
     * The line opened in the constructor. It is null after close, and from then on handlers
     * forward null and enableEvents or disableEvents throw.
     */
    ICCNLine monitoredLine;
    /**
     * Cached provider ID, used as the (id) prefix of handler traces.
     */
    String providerId;
    /**
     * The single shared filter flag. The constructor argument overwrites the false initializer,
     * and enableEvents and disableEvents change it afterwards.
     */
    boolean eventsEnabled = false;
} // LineObserverImpl
