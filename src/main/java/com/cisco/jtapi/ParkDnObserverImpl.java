/*
 * Receives line callbacks from the CTI client library through ICCNLineEvents and reduces them to
 * two kinds of work: debug trace lines written through the shared ProviderImpl, and calls to
 * provider.ProviderCallParked. Only CallStateChanged, ExistingCall and CallClosed forward
 * anything. Each of these three derives an int CallID from the event's call leg and call manager
 * IDs before forwarding it. The other handlers build a trace string only when
 * provider.ctiDebugTraceEnabled() is true, so the string is never built while tracing is off. The
 * getter methods at the end report which event kinds this observer accepts; all of them return
 * constants except four that return eventsEnabled.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallAttributeInfo;
import com.cisco.cti.client.CCNCallForwardInformation;
import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNParticipantInfo;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNLineInfo;

/**
  * ParkDnObserverImpl.java
  *
  * This class implements the line observer interface for the call park dn.
  * Call state events seen on the park dn are forwarded to the provider
  * (provider.ProviderCallParked); all other events are only traced.
  */
public final class ParkDnObserverImpl implements ICCNLineEvents
{
    /**
     * Shared ProviderImpl that every handler calls for tracing, and that three handlers also call
     * for forwarding; the constructor dereferences it at once, so a null provider throws
     * NullPointerException there.
     */
    ProviderImpl provider;
    /**
     * Starts false and is read only by the four enable getters for call state, call party info,
     * existing call and new call events; every other enable getter here returns a fixed value.
     */
    boolean eventsEnabled = false;
    /**
     * Only ever printed in trace text. The constructor sets it to null, and Java string
     * concatenation prints a null reference as the text null. Callbacks that receive an ICCNLine
     * argument print that argument instead.
     */
    ICCNLine parkDnLine;
    /**
     * Read once from the provider at construction and reused as the "(id)" prefix of trace lines;
     * if the provider's ID changed later, traces here would still show the value captured at
     * construction.
     */
    String providerID;

    /**
     * Requires a non-null provider; it does no registration itself, so attaching this observer to
     * a line is left to the caller.
     */
    ParkDnObserverImpl(ProviderImpl provider){
        this.provider = provider;
	this.parkDnLine = null;
	providerID = provider.getProviderID();
    }

    //
    // ICCNLineEvents methods
    //
    public void LineClosed(int cause){
	// This overload has no line argument, so it prints the parkDnLine field, and unlike the
	// two-argument overload it appends the close cause.
	if (provider.ctiDebugTraceEnabled())    
            provider.ctiDebugTrace(provider + "{Line:" + parkDnLine + "} LineClosedEv" + "; reason=" + cause);    
    }
    
    /**
     * Prints the line passed in rather than the field, and leaves the cause out of the trace.
     */
    public void LineClosed(ICCNLine line, int cause){
	if (provider.ctiDebugTraceEnabled())    
            provider.ctiDebugTrace(provider + "{Line:" + line + "} LineClosedEv");
    }

    /**
     * No-argument variant; like LineClosed(int), it identifies the line through the parkDnLine
     * field.
     */
    public void LineInService(){
        if (provider.ctiDebugTraceEnabled())    
            provider.ctiDebugTrace(provider + "{Line:" + parkDnLine + "} LineInServiceEvent");
    }
    
    /**
     * Trace only; the new autoAcceptStatus value is not included in the output.
     */
    public void AutoAcceptStatusChanged(ICCNLine line, int autoAcceptStatus) {
        if (provider.ctiDebugTraceEnabled())
            provider.ctiDebugTrace(provider + "{Line:" + line + "} AutoAcceptStatusChanged");
    }    
        
    /**
     * Line-argument variant of LineInService; prints the given line.
     */
    public void LineInService(ICCNLine line){
	if (provider.ctiDebugTraceEnabled())    
            provider.ctiDebugTrace(provider + "{Line:" + line + "} LineInServiceEvent"); 
    }

    /**
     * Same pattern as LineClosed(int): the field identifies the line and the cause is appended as
     * reason=.
     */
    public void LineOutOfService(int cause){
        if (provider.ctiDebugTraceEnabled())    
            provider.ctiDebugTrace(provider + "{Line:" + parkDnLine + "} LineOutOfServiceEvent" + "; reason=" + cause);
    }
    
    /**
     * The cause is accepted but not written to the trace, matching LineClosed(ICCNLine, int).
     */
    public void LineOutOfService(ICCNLine line, int cause){
        if (provider.ctiDebugTraceEnabled())    
            provider.ctiDebugTrace(provider + "{Line:" + line + "} LineOutOfServiceEvent");
    }

    /**
     * Forwards every call state change that reaches this observer to the provider, using the
     * last-redirected party as the first party argument. The trace step before it is optional, but
     * the forwarding runs whether or not tracing is on.
     */
    public void CallStateChanged(ICCNCall call, ICCNCallInfo callinfo, int newState, int cause,
				 String lastRedirectedCalled,
				 String lastRedirectedCalledName, int devResponse, int RscResponse){

	// The same three-step CallID derivation also appears in ExistingCall and CallClosed, so any
	// change to it has to be made in all three places to keep the IDs passed to the provider
	// consistent.
	CCNCallID callid = call.getCallID();
	UniqueID uniqueId = new UniqueID(callid.callLegID, callid.callManagerID);
	int CallID          = uniqueId.intValue();    
	
        // The forwarded-destination partition is fetched only inside this block, so that lookup
        // happens only while tracing is on. RscResponse is printed under the label
        // callSecurityStatus.
        if (provider.ctiDebugTraceEnabled()){    
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} CallStateChanged [ state=" +
                CTITrace.callState(newState) + " cause=" + CTITrace.callStateCause(cause) + " destType=" +
                CTITrace.destinationType(call.getDestinationType()) + " destCM=" +
                call.getDestinationCallManagerID() + " fwdDestination=" + lastRedirectedCalled +
		" fwdDestinationPartition=" + 
		callinfo.getfwdDestinationPartyDnInfo().getPartition() +
                " callSecurityStatus= "  + RscResponse + " CallID=" + CallID +
                CTITrace.decodeCallInfo(callinfo) + " ]");
	}

        // Nine arguments in a fixed order: last-redirected, calling and called party numbers;
        // state; reason; CallID; then the partitions of the last-redirecting, calling and called
        // parties. The partition order must match the party order.
        provider.ProviderCallParked(callinfo.getLastRedirectedParty(),callinfo.getCallingParty(),callinfo.getCalledParty(),newState,
				    callinfo.getReason(),CallID,callinfo.getlastRedirectingPartyDnInfo().getPartition(),
				    callinfo.getCallingPartyDnInfo().getPartition(),callinfo.getCalledPartyDnInfo().getPartition());
    }
    
    /**
     * Only traces. Although getNewCallEventEnabled returns eventsEnabled, a new call is not
     * forwarded to the provider here, so the provider first hears of it through CallStateChanged.
     */
    public void NewCall(ICCNCall call,ICCNCallInfo callinfo, int callstate, byte [] DRI,
                int destinationMR2ID, int destinationCMID, int destinationDeviceType,
                String lastRedirectedCalled, int cause){
       	
        if (provider.ctiDebugTraceEnabled()){  
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} NewCall [ state=" +
                CTITrace.callState(callstate) + " auxData=" + destinationMR2ID + " destCM=" +
                destinationCMID + " destType=" + CTITrace.destinationType(destinationDeviceType) +
                CTITrace.decodeCallInfo(callinfo) + " ]"); 
       	}
    }

    /**
     * Reports a call already present when observation began. It forwards like CallStateChanged but
     * uses the original party and the original called party's partition in the first party and
     * partition slots, instead of the last-redirected ones.
     */
    public void ExistingCall(ICCNCall call,ICCNCallInfo callinfo, int callstate, byte[] DRI, int
                                 destinationMR2ID, int destinationCMID, int destinationDeviceType, int
                                 callflags, CCNParticipantInfo[] conferenceInfo, String
                                 information, int lastRedirectReason, boolean monitorStart, boolean
                                 recorderStart, boolean callInfoChanged, String lastRedirectOriginalfrom,
                                 String originalCallingParty, boolean isOrphaned, int
                                 callSecurityStatus, String initiatorCID){
    
	// Same derivation as in CallStateChanged; keep the two in step.
	CCNCallID callid = call.getCallID();
	UniqueID uniqueId = new UniqueID(callid.callLegID, callid.callManagerID);
	int CallID          = uniqueId.intValue();    
    
        // callflags is printed under the label cause, and conference participants are rendered
        // through CTITrace.participantInfoToString.
        if (provider.ctiDebugTraceEnabled())  
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} ExistingCall [ state=" +
                CTITrace.callState(callstate) + " auxData=" + destinationMR2ID + " destCM=" +
                destinationCMID + " destType=" + CTITrace.destinationType(destinationDeviceType) +
                " cause=" + callflags + " confParties=" +
                CTITrace.participantInfoToString(conferenceInfo) + " callSecurityStatus= "  + 
		callSecurityStatus + " CallID=" + CallID + CTITrace.decodeCallInfo(callinfo) + " ]"); 

        // Unlike CallStateChanged, this call passes callstate from the snapshot as the state
        // argument and the original-called partition as the first partition.
        provider.ProviderCallParked(callinfo.getOriginalParty(),callinfo.getCallingParty(),callinfo.getCalledParty(),callstate,
				    callinfo.getReason(),CallID,callinfo.getOriginalCalledPartyDnInfo().getPartition(),
				    callinfo.getCallingPartyDnInfo().getPartition(),callinfo.getCalledPartyDnInfo().getPartition());
    }
    
    /**
     * Trace only; getCallSecurityStatusUpdateEnabled returns false.
     */
    public void CallSecurityStatusUpdateEvent(ICCNCall call, int callSecurityStatus) {
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} CallSecurityStatusUpdateEvent [callSecurityStatus= "  + callSecurityStatus + " ]");
    }    
    
    /**
     * Tells the provider the call is gone, building the report only from the call object because
     * no ICCNCallInfo arrives with this event. oldCallID, oldGlobalCallID and closeReason are not
     * used.
     */
    public void CallClosed(ICCNCall call, CCNCallID oldCallID, CCNGlobalCallID oldGlobalCallID, int
			   closeReason) {

        // Emitted before the CallID is derived, so a trace line appears even if reading the call's
        // ID fails afterwards.
        if (provider.ctiDebugTraceEnabled())
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} CallClosed []");

	// Derived from the call's current ID, not from the oldCallID parameter.
	CCNCallID callid = call.getCallID();
	UniqueID uniqueId = new UniqueID(callid.callLegID, callid.callManagerID);
	int CallID          = uniqueId.intValue();    
	
        if (provider.ctiDebugTraceEnabled())
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} CallClosed [ CallID=" + CallID +
		" Park DN=" + call.getLineName() + " ]");

        // Report the call as gone from the park dn
        provider.ProviderCallParked(null,null,call.getLineName(),1,
				    99,CallID,null,null,null);
    }
    
    /**
     * Trace only; getDTMFEnabled returns false.
     */
    public void DTMF(ICCNCall call, int digit){
        if (provider.ctiDebugTraceEnabled())  
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} DTMF [digit=" +
                digit + "]"); 
    }
    
    /**
     * Trace only; getRingEnabled returns false.
     */
    public void Ring(ICCNCall call){ 
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call +"} Ring");
    }
        
    /**
     * Prints only the callID field of the old and new global call IDs, followed by the decoded
     * call info.
     */
    public void GlobalCallIDChanged(ICCNCall call, ICCNCallInfo cCallCall,
				    CCNGlobalCallID oldGlobalCallID,  CCNGlobalCallID newGlobalCallID) {
       	
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} GlobalCallIDChanged [" +
                " old=" + oldGlobalCallID.callID + " new=" + newGlobalCallID.callID +
                CTITrace.decodeCallInfo(cCallCall) + " ]");
    }
        
    /**
     * Intentionally empty; getLineInfoChangedEnabled returns false.
     */
    public void LineInfoChanged(ICCNLineInfo lineInfo){ }

    /**
     * The result is printed in hex: a result of 255 appears as ff, and -1 appears as ffffffff
     * because Integer.toHexString treats the value as unsigned.
     */
    public void PlayDTMFComplete(ICCNCall call, int completionID, int result){
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} PlayDTMFComplete [ completionID=" +
                completionID + " result=" + Integer.toHexString(result) + " ]");   
    }

    /**
     * Trace only, even though getCallPartyInfoChangedEnabled returns eventsEnabled. The labels
     * have no separators, so the output reads like "callingPartyChanged= truecalledPartyChanged=
     * false".
     */
    public void CallPartyInfoChanged(ICCNCall call, ICCNCallInfo cCallCall,
				     boolean callingPartyInfoChanged, boolean calledPartyInfoChanged,
				     int farEndMediaTerminatingDeviceType){
	
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} CallPartyInfoChanged [" +
				"callingPartyChanged= " + callingPartyInfoChanged + "calledPartyChanged= " + calledPartyInfoChanged 
				+ "farEndPointType=" + farEndMediaTerminatingDeviceType +
                                CTITrace.decodeCallInfo(cCallCall) + " ]");

    }
        
    /**
     * Does nothing; getToneChangedEnabled returns the int 0 rather than a boolean.
     */
    public void ToneChanged(ICCNCall call, int toneType, int toneDirection, int sequenceNumber,
			    int sequenceCount){ 
    }

    /**
     * Trace only; getPrivacyChangedEventEnabled returns false. Only the numbers, partitions,
     * status and globalized calling number are printed; the label, mask and flag parameters are
     * not.
     */
    public void CallPrivacyChangedEvent(ICCNCall call, String callingPartyOldNumber,
                                        String callingPartyNewNumber,
                                        String calledPartyOldNumber,
                                        String calledPartyNewNumber,
                                        String callingPartyInfoChanged,
                                        String calledPartyInfoChanged, int callPrivacyStatus,
                                        boolean callingPartyInfo, boolean calledPartyInfo,
                                        boolean callingPartyDisplayInfo,
                                        boolean calledPartyDisplayInfo, String callingLabel,
                                        String calledLabel, int callingPartyMask, int calledPartyMask,
                                        String callingPartition, String calledPartition, String globalizedCallingPartyNumber){
        
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} CallPrivacyChangedEvent [" +
                    "calling= " + callingPartyOldNumber + "callingPartyName= " + callingPartyNewNumber + "callingPartyPartition=" + callingPartition +
                    "called= " + calledPartyOldNumber + "calledPartyName= " + calledPartyNewNumber + "calledPartyPartition=" + calledPartition +
                    "reason=" + callPrivacyStatus + "globalizedCallingParty=" + globalizedCallingPartyNumber + " ]");
    }        

    /**
     * Besides printing its parameters, this asks the call for its current select status through
     * call.getCallSelectStatus() while building the trace.
     */
    public void CallSelectChangedEvent(ICCNCall call, String callingPartyOldNumber,
                                       String callingPartyNewNumber,
                                       String calledPartyOldNumber,
                                       String calledPartyNewNumber, String callingPartyInfoChanged,
                                       String calledPartyInfoChanged, int callSelectReason,
                                       boolean callingPartyInfo, boolean calledPartyInfo,
                                       boolean callingPartyDisplayInfo,
                                       boolean calledPartyDisplayInfo, String callingLabel,
                                       String calledLabel, int callingPartyMask, int calledPartyMask,
                                       String callingPartition, String calledPartition, String globalizedCallingPartyNumber){

        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} CallSelectChangedEvent [" +
                    "calling= " + callingPartyOldNumber + "callingPartyName= " + callingPartyNewNumber + "calling Partition= " + 
		    callingPartition + "called= " + 
		    calledPartyOldNumber + "calledPartyName= " + calledPartyNewNumber + "calledPartition= " + calledPartition + 
		    "reason=" + callSelectReason + "CallSelectStatus=" + call.getCallSelectStatus() + "globalizedCallingParty=" + 
		    globalizedCallingPartyNumber + " ]");
    }    

    /**
     * changedParticipantInfo and initiatorInfo are checked before their number fields are read, so
     * a missing participant prints as null. newGlobalCallID.callID is read without such a check.
     */
    public void ConferenceStateChanged(ICCNCall call, int conferenceID, 
				       CCNGlobalCallID newGlobalCallID ,int cSCSConferenceState,
                                       CCNParticipantInfo changedParticipantInfo,
                                       CCNParticipantInfo[] conferenceParticipantsInfo,
                                       CCNParticipantInfo initiatorInfo, int cause,
                                       ICCNCall[] bargedInCallsInfo, CCNParticipantInfo otherPartyInfo,
                                       String cceidForCceInitiatedConf, String 
				       cceTrunkNumbers,String cceTrunkPartitions, boolean ISANACDCall,
                                       String CALLGUID){

        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + "} ConferenceStateChanged [" +
                    " id=" + conferenceID + " new=" + newGlobalCallID.callID +
                    " modifyStatus=" + cSCSConferenceState + " changedParty=" +
                    ((changedParticipantInfo != null) ? changedParticipantInfo.number : null) +
                    " confParties=" +
                    CTITrace.participantInfoToString(conferenceParticipantsInfo) +
                    " controller=" +
                    ((initiatorInfo != null) ? initiatorInfo.number : null) +
                    " reason=" + cause + " ]");
    }    

    /**
     * Fixed false, like most enable getters below; only eventsEnabled,
     * getLineForwardAllStatusEnabled and getHoldReversionEnabled can report true.
     */
    public boolean getGlobalCallIDChangedEnabled()
    {      return false;
    }

    public boolean getDTMFEnabled(){
    	return false;
    }

    /**
     * Returns eventsEnabled; so do the next three getters, so all four switch on and off together.
     */
    public boolean getCallStateChangedEnabled() { 
    	return eventsEnabled;
    }
    
    public boolean getCallPartyInfoChangedEnabled() { 
    	return eventsEnabled;
    }
    
    public boolean getExistingCallEventEnabled()   { 
    	return eventsEnabled;
    }
    
    public boolean getNewCallEventEnabled(){
    	return eventsEnabled;
    }

    public boolean getLineInfoChangedEnabled(){
    	return false;
    }

    /**
     * One of two enable getters that are fixed true. The matching callbacks,
     * LineCallForwardChanged, only trace.
     */
    public boolean getLineForwardAllStatusEnabled() {
    	return true;
    }    

    /**
     * The only enable getter returning int; 0 here matches ToneChanged being empty.
     */
    public int getToneChangedEnabled(){
    	return 0;
    }

    public boolean getRingEnabled(){
    	return false;
    }

    public boolean getTransferStartedEventEnabled() {
    	return false;
    }
    
    public boolean getTransferEndedEventEnabled() {
    	return false;
    }
    
    public boolean getTransferFailedEventEnabled() {
    	return false;
    }
    
    public boolean getConferenceStartedEventEnabled() {
    	return false;
    }
    
    public boolean getConferenceEndedEventEnabled() {
    	return false;
    }
    
    public boolean getConferenceFailedEventEnabled() {
    	return false;
    }
    
    public boolean getBargeStartedEventEnabled() {
    	return false;
    }
    
    public boolean getBargeEndedEventEnabled() {
    	return false;
    }
    
    public boolean getCBargeStartedEventEnabled() {
    	return false;
    }
    
    public boolean getCBargeEndedEnabled() {
    	return false;
    }

    public boolean getPrivacyChangedEventEnabled(){
    	return false;
    }
    
    public boolean getCallSelectChangedEventEnabled(){
    	return false;
    }

    public boolean getExistingCallCompletedEnabled(){
    	return false;
    }

    /**
     * Fixed true, while CallHoldReversionEvent only writes a trace line.
     */
    public boolean getHoldReversionEnabled(){
    	return true;
    }
    
    public boolean getIntercomInfoChangedEnabled(){
    	return false;
    }    	

    public boolean getIntercomInfoRestorationFailedEnabled(){
    	return false;
    }    	
    
    	/**
    	 * Recording, monitoring and attribute-info getters through
    	 * getCallAttributeInfoEventEnabled are all fixed false, yet their callbacks still trace if
    	 * invoked.
    	 */
    	public boolean getCallRecordingStartedEventEnabled(){					
		return false;
        }

  
  	public boolean getCallRecordingEndedEventEnabled(){					
		return false;
        }

  
  	public boolean getCallMonitoringStartedEventEnabled(){					
		return false;
        }

  
  	public boolean getCallMonitoringEndedEventEnabled(){					
		return false;
        }

  
  	public boolean getCallAttributeInfoEventEnabled(){					
        	return false;
        }

    public boolean getCallSecurityStatusUpdateEnabled() {
        return false;
    }
    
    public boolean getCallPresentEventEnabled() {
        return false;
    }
    
    /**
     * Fixed false, although LineParkStatusEvent below decodes and traces the park state when
     * called.
     */
    public boolean getParkStatusEventEnabled() {
        return false;
    }
  
    public boolean getCallFeatureCancelledEventEnabled(){
        return false;
    }
    
    public boolean getMonitoringTerminatedEventEnabled(){
        return false;
    }
  
    public boolean getCallOrphanStatusEventEnabled(){
        return false;
    }
  
    public boolean getLineHuntCallStatusEventEnabled() {
        return false;
    }

    public boolean getCallMonitorUpdatedEventEnabled() {
        return false;
    }

    public boolean getCallSendMediaToBIBEventsEnabled() {
        return false;
    }

  	/**
  	 * Fixed false; the three announcement callbacks that follow print only the call.
  	 */
  	public boolean getAnnouncementEventsEnabled(){					
		return false;
        }


        /**
         * Identifies the call with a {Call:...} tag instead of the line; completionID is not
         * printed.
         */
        public void CallAnnouncementStartedEvent(ICCNCall call, String completionID) {
           if (provider.ctiDebugTraceEnabled())
		provider.ctiDebugTrace("(" + providerID + ")" + "{Call:" + call + "} CallAnnouncementStartedEvent");
	}
	   
        /**
         * success and cause are not included in the trace.
         */
        public void CallAnnouncementEndedEvent(ICCNCall call, boolean success, int cause) {
           if (provider.ctiDebugTraceEnabled())
		provider.ctiDebugTrace("(" + providerID + ")" + "{Call:" + call + "} CallAnnouncementEndedEvent");
	}
      
    	/**
    	 * cause is not included in the trace.
    	 */
    	public void CallAnnouncementErrorEvent(ICCNCall call, int cause){
       		if (provider.ctiDebugTraceEnabled())
			provider.ctiDebugTrace("(" + providerID + ")" + "{Call:" + call + "} CallAnnouncementErrorEvent");
	}

    	/**
    	 * No separator is placed between the line and the event tag, so with parkDnLine unset the
    	 * text reads "(id)nullRecordingStEv".
    	 */
    	public void CallRecordingStartedEvent(ICCNCall call) {					
            if (provider.ctiDebugTraceEnabled())
	       provider.ctiDebugTrace("(" + providerID + ")" + parkDnLine + "RecordingStEv");
        }
      
    	/**
    	 * Same unseparated format as the recording-started trace; cause and callIDForSnapshot are
    	 * not printed.
    	 */
    	public void CallRecordingEndedEvent(ICCNCall call, int cause, int callIDForSnapshot) {					
            if (provider.ctiDebugTraceEnabled())
	       provider.ctiDebugTrace("(" + providerID + ")" + parkDnLine + "RecordingEndEv");
        }
  
  
    	/**
    	 * Prints only the line and a short tag; monitorID and monTarget are dropped.
    	 */
    	public void CallMonitoringStartedEvent(ICCNCall call, int monitorID, int monTarget) {					
            if (provider.ctiDebugTraceEnabled())
	       provider.ctiDebugTrace("(" + providerID + ")" + parkDnLine + "MonitoringStEv");
        }
  
  
    	/**
    	 * Same short format as the other recording and monitoring traces.
    	 */
    	public void CallMonitoringEndedEvent(ICCNCall call, int monitorID, int monTarget,
                                    int cause, int callIDForSnapshot) {					
            if (provider.ctiDebugTraceEnabled())
	       provider.ctiDebugTrace("(" + providerID + ")" + parkDnLine + "MonitoringEndedEv");
        }
  
        /**
         * The attributeInfo contents are not printed, only the line and tag.
         */
        public void CallAttributeInfoEvent(ICCNCall call, CCNCallAttributeInfo attributeInfo) {					
            if (provider.ctiDebugTraceEnabled())
	       provider.ctiDebugTrace("(" + providerID + ")" + parkDnLine + "AttributeInfoEvent");
        }
  
  	
          /**
           * Fixed-false getCallPresentEventEnabled pairs with this trace-only handler.
           */
          public void CallPresentEvent(ICCNCall call){
	     if (provider.ctiDebugTraceEnabled())
	        provider.ctiDebugTrace("("+ providerID + ")" + parkDnLine + "CallPresentEvent ");
	  }
          
	  /**
	   * Reads the intercom target number and its ASCII and Unicode labels from the line while
	   * building the trace, so these getters run only when tracing is on.
	   */
	  public void LineIntercomInfoChangedEv(ICCNLine line){
	     if (provider.ctiDebugTraceEnabled())
	        provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + line + "} LineIntercomInfoChangedEv [" +
                " IntercomTargetInfo: DN=" + line.getIntercomTargetNumber() + " AsciiLabel=" + line.getIntercomTargetAsciiLabel() + 
		" UnicodeLabel=" + line.getIntercomTargetUnicodeLabel() +"]");

	  }  
          
          /**
           * Same intercom fields as LineIntercomInfoChangedEv, plus the failure cause.
           */
          public void LineIntercomInfoRestorationFailedEv(ICCNLine line, int cause){
	     if (provider.ctiDebugTraceEnabled())
	        provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + line + "} LineIntercomInfoRestorationFailedEv [" +
                " IntercomTargetInfo: DN=" + line.getIntercomTargetNumber() + " AsciiLabel=" + line.getIntercomTargetAsciiLabel() + 
		" UnicodeLabel=" + line.getIntercomTargetUnicodeLabel() + " reason=" + cause +"]");
	  }  
          
  	/**
  	 * "RecordConfigChanged" and "to " are joined without a space, so a value of 2 prints as
  	 * "RecordConfigChangedto 2".
  	 */
  	public void LineRecordingConfigChanged(ICCNLine line, int lineRecConf) {
		if (provider.ctiDebugTraceEnabled())
	    provider.ctiDebugTrace("(" + providerID + ")" + "Line:" + line + "RecordConfigChanged" 
		+ "to " + lineRecConf);
		
	}
        
        /**
         * Old and new groups are each printed as name/partition, for example "A/P1 to B/P2".
         */
        public void LinePickupGroupChanged(ICCNLine line, String oldPickupName, 
                                   String oldPickupPartition, String newPickupName,
                                   String newPickupPartition) { 
		if (provider.ctiDebugTraceEnabled())
	    		provider.ctiDebugTrace("(" + providerID + ")" + "Line:" + line + 
				" Pickup Group Info changed from " + oldPickupName + "/" 
				+ oldPickupPartition + " to " + newPickupName + "/" + newPickupPartition);
	}

    /**
     * Prints both the call and the consult call; getCallFeatureCancelledEventEnabled returns
     * false.
     */
    public void CallFeatureCancelledEvent(ICCNCall call, ICCNCall consultCall) {
        if (provider.ctiDebugTraceEnabled())
            provider.ctiDebugTrace(
                "("
                    + providerID
                    + ")"
                    + "{Line:"
                    + parkDnLine
                    + "|"
                    + call
                    + "} CallFeatureCancelledEvent [ consultCall ="
                    + consultCall
                    + " ]");

    }
    
    /**
     * Trace only; the park state is turned into text through CTITrace.parkState, and dn and
     * partition pairs are printed as dn:partition.
     */
    public void LineParkStatusEvent(ICCNLine line, CCNGlobalCallID gcidOfCall,
            String transactionID, int parkState, String parkedDn, 
            String parkedDnPartition, String parkedParty,
            String parkedPartyPartition, boolean isExisting) {
        
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + line + "} LineParkStatusEvent" +
                " [ GCID of call:" + gcidOfCall + " Transaction ID: " + transactionID + " Park Status: " + CTITrace.parkState(parkState)
                + " ParkDN:partition :" + parkedDn + ":" + parkedDnPartition
                + " parkedParty:partition :" + parkedParty + ":" + parkedPartyPartition
                + " isExisting :" + isExisting + "]");
    }

    /**
     * Trace only; getTransferStartedEventEnabled returns false. The last device names are joined
     * with a colon.
     */
    public void LineTransferStartedEvent(ICCNLine line,int transactionID,
        String controllingDn, String controllingName, CCNGlobalCallID survivingGcid,
        CCNGlobalCallID otherCallGcid, int survivingCallToneType, int otherCallToneType, 
        boolean bRemoteSource, String controllingDnPartition, int performingDeviceType, 
        String performingDeviceDN, String performingDeviceName, 
        String actualDestPartitionDeviceName, String controllerDeviceName,
        CCNCallID survivingCallId, CCNCallID otherCallId) {
        
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" +  providerID + ")" + "{Line:" + parkDnLine + "}" + " LineTransferStartedEvent" +
                " [" + " transactionID= " + transactionID 
                + " ControllerNumber= " + controllingDn
                + " ControllerName= " + controllingName
                + " ControllerPartition= " + performingDeviceDN
                + " SurvivingGCID= " + survivingGcid 
                + " OtherCallGCID= " + otherCallGcid
                + " SurvivingCallType= " + survivingCallToneType
                + " OtherCallType= " + otherCallToneType
                + " controllerDeviceName= " + performingDeviceName
                + actualDestPartitionDeviceName + ":"
		+ controllerDeviceName
		+ "]");
		
    }

    /**
     * The line argument and the calls array are not printed; only the transaction ID and its
     * success flag are.
     */
    public void LineTransferEndedEvent(ICCNLine line,int transactionID, 
        boolean wasTxnSuccess,boolean wasInitiatedByRemote,ICCNCall[] calls) {
        
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" +"{Line:" + parkDnLine + "}" + " LineTransferEndedEvent" +
                " [" + " transactionID= " + transactionID 
                + " success= " + wasTxnSuccess + "]");           
    }
    
    /**
     * Prints a header line and then, inside the same trace guard, one extra trace line per
     * other-call GCID.
     */
    public void LineConferenceStartedEvent(ICCNLine line,int transactionID,
        String controllingDn, String controllingName,CCNGlobalCallID survivingGcid,
        CCNGlobalCallID[] otherCallGcid, boolean bRemoteSource, String controllingDnPartition, int performingDeviceType, 
        String performingDeviceDN, String performingDeviceName, 
        String actualDestPartitionDeviceName, int service,
	int[] confFlags, 
        String cceidForCceInitiatedConf, int cForwardStatsReasonCode, CCNPartyDnInfo ctiConferenceInfo, 
	String controllerDeviceName, String requestorDeviceName, String requestorDN, String trunkNumbers,
        String trunkPartitions, String CALLGUID) { 
        
	if (provider.ctiDebugTraceEnabled()) {
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "}" + " LineConferenceStartedEvent" +
                " [" + " transactionID= " + transactionID
                + " ControllerNumber= " + controllingDn
                + " ControllerName= " + controllingName
                + " ControllerPartition= " + performingDeviceDN
                + " SurvivingGCID= " + survivingGcid 
                + " Number of OtherCallGCIDs= " + otherCallGcid.length 
		+ "controllerDeviceName= " + controllerDeviceName
		+ "requestorDeviceName= " + requestorDeviceName
		+ "]");

		// For two other calls this writes "OtherCallGCID[0]= ..." and "OtherCallGCID[1]= ..."
		// after the header; an empty array writes only the header.
		for (int i=0;i<otherCallGcid.length;i++) {
		    	provider.ctiDebugTrace(" OtherCallGCID[" + i + "]= " + otherCallGcid[i]);
		}
	}
    }
    
    /**
     * Trace only; the controller fields and the calls array are not printed.
     */
    public void LineConferenceEndedEvent(ICCNLine line, int transactionID, 
        boolean wasTxnSuccess,boolean wasInitiatedByRemote,ICCNCall[] calls,
        String controllingDn, String controllingName, String controllingDnPartition, 
        String controllingPartitionDeviceName) {
                 
        if (provider.ctiDebugTraceEnabled()) 
            provider.ctiDebugTrace("(" + providerID + ")" +"{Line:" + parkDnLine + "}" + " LineConferenceEndedEvent" +
                " [" + " transactionID= " + transactionID 
                + " success= " + wasTxnSuccess + "]");        
    }
    
    /**
     * Trace only; getBargeStartedEventEnabled returns false. The real transactionID parameter is
     * not printed.
     */
    public void LineBargeStartedEvent(ICCNLine line,int bargeType,String controllingDn, String controllingNumber,
         CCNGlobalCallID customerCGCID, CCNGlobalCallID conferenceCGCID, boolean bRemoteInUse, 
	 String controllerPartitionName, int transactionID, String performingDeviceName) {
		if (provider.ctiDebugTraceEnabled()) 
		    provider.ctiDebugTrace("(" + providerID + ")" +"{Line:" + parkDnLine + "}" + " LineBargeStartedEvent" +
		        " [" + " transactionID= " + bargeType 
		        + "ControllerNumber= " + controllingNumber 
		        + "ControllerName= " + controllingDn 		
			+ "ControllerPartition= " + performingDeviceName 		
			+ " transactionID= " + bargeType 
			+ " SurvivingGCID= " + customerCGCID 
			+ " OtherCallGCID= " + conferenceCGCID 
			+ "bRemoteInUse= " + bRemoteInUse + "]");           
	    }
    
	/**
	 * Prints the transaction ID, the remote-in-use flag and success.
	 */
	public void LineBargeEndedEvent(ICCNLine line, int transactionID, 
		boolean wasTxnSuccess,boolean bRemoteInUse) {

		if (provider.ctiDebugTraceEnabled()) 
			provider.ctiDebugTrace("(" + providerID + ")" +"{Line:" + parkDnLine + "}" + 
				" LineBargeEndedEvent" +
				" [" + " transactionID= " + transactionID 
				+ " bRemoteInUse= " + bRemoteInUse
				+ " success= " + wasTxnSuccess + "]");        
	}
    
	/**
	 * Trace only; getCBargeStartedEventEnabled returns false. ctiParticipantInfo and
	 * actualDestinationDN are not printed.
	 */
	public void LineCBargeStartedEvent(ICCNLine line, int cbargeType,String controllingDn, String controllingNumber, 
		CCNGlobalCallID customerCGCID, CCNGlobalCallID conferenceCGCID, boolean bRemoteInUse, 
		String controllerPartitionName, int transactionID, String performingDeviceDN, 
		String performingDeviceName, String actualDestinationDN, 
		String controllerDeviceName, int performingDeviceType, CCNPartyDnInfo ctiParticipantInfo) {
		
		if (provider.ctiDebugTraceEnabled()) 
			provider.ctiDebugTrace("(" + providerID + ")" +"{Line:" + parkDnLine + "}" + 
				" LineCBargeStartedEvent" + " [" 
				+ " TransactionID= " + cbargeType 
				+ " ControllerNumber= " + controllingNumber 
				+ " ControllerName= " + controllingDn 		
				+ " ControllerPartition=" + performingDeviceDN 	
				+ " transactionID= " + cbargeType 
				+ " SurvivingGCID= " + customerCGCID 
				+ " OtherCallGCID= " + conferenceCGCID 
				+ "bRemoteInUse= " + bRemoteInUse + "]");           
	}
    
	/**
	 * Same fields as LineBargeEndedEvent; getCBargeEndedEnabled returns false.
	 */
	public void LineCBargeEndedEvent(ICCNLine line, int transactionID, 
             boolean wasTxnSuccess,boolean bRemoteInUse) {

		if (provider.ctiDebugTraceEnabled()) 
			provider.ctiDebugTrace("(" + providerID + ")" +"{Line:" + parkDnLine + "}" + 
				" LineCBargeEndedEvent" +
				" [" + " transactionID= " + transactionID 
					+ " bRemoteInUse= " + bRemoteInUse
					+ " success= " + wasTxnSuccess + "]");        
	}
    
    /**
     * Empty, matching getExistingCallCompletedEnabled returning false.
     */
    public void ExistingCallCompletedEvent(ICCNLine line){}

    /**
     * Trace only, although getHoldReversionEnabled returns true.
     */
    public void CallHoldReversionEvent(ICCNCall call){

    	if (provider.ctiDebugTraceEnabled())
            provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|" + call + 
                "} CallHoldReversionEvent []");
    }

    /**
     * Overload without a line, so it prints the field; the forward entries are rendered by
     * CTITrace.callForwardInfoToString.
     */
    public void LineCallForwardChanged(CCNCallForwardInformation[] callForwardInfo){

    	if (provider.ctiDebugTraceEnabled()) 
    		provider.ctiDebugTrace("(" + providerID + ")" +"{Line:" + parkDnLine  + 
		"} LineCallForwardChanged" + " [" + 
		" forwardArray= " + CTITrace.callForwardInfoToString(callForwardInfo) + "]"); 
    }

    /**
     * Same trace as the overload above, but it identifies the line by the argument.
     */
    public void LineCallForwardChanged(ICCNLine line, CCNCallForwardInformation[] callForwardInfo){

    	if (provider.ctiDebugTraceEnabled()) 
    		provider.ctiDebugTrace("(" + providerID + ")" +"{Line:" + line  + 
		"} LineCallForwardChanged" + " [" + 
		" forwardArray= " + CTITrace.callForwardInfoToString(callForwardInfo) + "]"); 
    }
    
    /**
     * Trace only; getMonitoringTerminatedEventEnabled returns false.
     */
    public void LineMonitorTerminatedEvent(ICCNLine line, int transactionID, 
                                       int cause, String monitorTargetDN, 
                                       String monitorTargetPartition,
                                       int monitorTargetCallID, String monitorStartDN){
      if (provider.ctiDebugTraceEnabled())
        provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + line + "} LineMonitorTerminatedEvent [ " +
        "Transaction ID : " + transactionID + " Cause : " + cause + " Monitor Target DN : " + monitorTargetDN +
        " Monitor Target Partition : " + monitorTargetPartition + " Monitor Taget CID : " + monitorTargetCallID
        + " Initiator Device : " + monitorStartDN + " ]");
    
  }
  
  /**
   * associatedInfo is appended raw after a single space.
   */
  public void LineAssociatedInfoChanged(ICCNLine line, String associatedInfo) {
         if (provider.ctiDebugTraceEnabled())
           provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + line + "} LineAssociatedInfoChanged " + 
                 associatedInfo);
  }
  
  /**
   * A tab separates the label from the status value in the trace line.
   */
  public void CallOrphanStatusEvent(ICCNCall call, int status)
  {
        if(provider.ctiDebugTraceEnabled())
      provider.ctiDebugTrace("(" + providerID + ")" + "{Call:" + call + "} CallOrphanStatusEvent status=\t" + status);
  }

  /**
   * Trace only; getCallSendMediaToBIBEventsEnabled returns false.
   */
  public void CallSendMediaToBIBStartedEvent(ICCNCall call)
  {
    if(provider.ctiDebugTraceEnabled())
      provider.ctiDebugTrace("(" + providerID + ")" + "{Call:" + call + "} CallSendMediaToBIBStartedEvent");
  }

  /**
   * Prints the numeric result as is, with no decoding.
   */
  public void CallSendMediaToBIBEndedEvent(ICCNCall call, int result)
  {
    if(provider.ctiDebugTraceEnabled())
      provider.ctiDebugTrace("(" + providerID + ")" + "{Call:" + call + "} CallSendMediaToBIBEndedEvent result=" + result);
  }

  /**
   * mType and tDir are printed as raw integers; getCallMonitorUpdatedEventEnabled returns false.
   */
  public void CallMonitorUpdatedEvent(ICCNCall call, int mType, int tDir)  {
    if(provider.ctiDebugTraceEnabled())
      provider.ctiDebugTrace("(" +  providerID + ")" + "{Call:" + call + "} CallMonitorUpdatedEvent [ " +
      "mType : " + mType + " tDir : " + tDir + " ]");
  }
  
  /**
   * Tags the trace with both the line field and the call, then the failure cause.
   */
  public void CallRecordingFailedEvent(ICCNCall call, int cause) {
    if(provider.ctiDebugTraceEnabled())
      provider.ctiDebugTrace("(" + providerID + ")" + "{Line:" + parkDnLine + "|Call:" + call + 
              "} CallRecordingFailedEvent [cause=" + cause + "]");
  }

  /**
   * Fixed false, like the other recording enable getters.
   */
  public boolean getCallRecordingFailedEventEnabled() {
      return false;
  }
}
