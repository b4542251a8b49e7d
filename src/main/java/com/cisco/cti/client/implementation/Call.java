/*
 * Wraps one call leg so that client code can act on it and follow it. Each request method builds a
 * protocol request from the provider id, the line's current line manager id and line id, and this
 * leg's call manager id and call leg id, sends it through the provider, then hands the returned
 * request id and the expected response class back to the provider. Events for the leg come in
 * through handleEvent, which first updates this object's mutable fields and its CallInfo and then
 * calls the matching method on the line's observer. Outside the constructors, only handleEvent and
 * setGlobalCallID change the mutable fields, and the getters just read them back.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNCallAttributeInfo;
import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNConsultLine;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CTICALLTYPE;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.protocol.CallAcceptRequest;
import com.cisco.cti.protocol.CallAcceptResponse;
import com.cisco.cti.protocol.CallAnswerRequest;
import com.cisco.cti.protocol.CallAnswerResponse;
import com.cisco.cti.protocol.CallAttributeInfoEvent;
import com.cisco.cti.protocol.CallBlindConferenceRequest;
import com.cisco.cti.protocol.CallBlindConferenceResponse;
import com.cisco.cti.protocol.CallBlindTransferRequest;
import com.cisco.cti.protocol.CallBlindTransferResponse;
import com.cisco.cti.protocol.CallCloseRequest;
import com.cisco.cti.protocol.CallCloseResponse;
import com.cisco.cti.protocol.CallClosedEvent;
import com.cisco.cti.protocol.CallCompleteConferenceRequest;
import com.cisco.cti.protocol.CallCompleteConferenceResponse;
import com.cisco.cti.protocol.CallCompleteTransferRequest;
import com.cisco.cti.protocol.CallCompleteTransferResponse;
import com.cisco.cti.protocol.CallConferenceDropPartyRequest;
import com.cisco.cti.protocol.CallConferenceDropPartyResponse;
import com.cisco.cti.protocol.CallDialRequest;
import com.cisco.cti.protocol.CallDialResponse;
import com.cisco.cti.protocol.CallDirectTransferRequest;
import com.cisco.cti.protocol.CallDirectTransferResponse;
import com.cisco.cti.protocol.CallDisconnectRequest;
import com.cisco.cti.protocol.CallDisconnectResponse;
import com.cisco.cti.protocol.CallEvent;
import com.cisco.cti.protocol.CallFeatureCancelledEvent;
import com.cisco.cti.protocol.CallGetInfoRequest;
import com.cisco.cti.protocol.CallGetInfoResponse;
import com.cisco.cti.protocol.CallHoldRequest;
import com.cisco.cti.protocol.CallHoldResponse;
import com.cisco.cti.protocol.CallHoldReversionEvent;
import com.cisco.cti.protocol.CallIntercomTalkbackRequest;
import com.cisco.cti.protocol.CallIntercomTalkbackResponse;
import com.cisco.cti.protocol.CallJoinRequest;
import com.cisco.cti.protocol.CallJoinResponse;
import com.cisco.cti.protocol.CallMonitoringEndedEvent;
import com.cisco.cti.protocol.CallMonitoringStartedEvent;
import com.cisco.cti.protocol.CallOrphanStatusEvent;
import com.cisco.cti.protocol.CallParkRequest;
import com.cisco.cti.protocol.CallParkResponse;
import com.cisco.cti.protocol.CallPartyInfoChangedEvent;
import com.cisco.cti.protocol.CallPlayDTMFCompleteEvent;
import com.cisco.cti.protocol.CallPlayDtmfRequest;
import com.cisco.cti.protocol.CallPlayDtmfResponse;
import com.cisco.cti.protocol.CallPlayToneRequest;
import com.cisco.cti.protocol.CallPlayToneResponse;
import com.cisco.cti.protocol.CallPresentEvent;
import com.cisco.cti.protocol.CallPrivacyChangedEvent;
import com.cisco.cti.protocol.CallRecordingEndedEvent;
import com.cisco.cti.protocol.CallRecordingStartRequest;
import com.cisco.cti.protocol.CallRecordingStartResponse;
import com.cisco.cti.protocol.CallRecordingStartedEvent;
import com.cisco.cti.protocol.CallRedirectRequest;
import com.cisco.cti.protocol.CallRedirectResponse;
import com.cisco.cti.protocol.CallRetrieveRequest;
import com.cisco.cti.protocol.CallRetrieveResponse;
import com.cisco.cti.protocol.CallSecurityStatusUpdateEvent;
import com.cisco.cti.protocol.CallSelectChangedEvent;
import com.cisco.cti.protocol.CallSendMediaToBIBEndedEvent;
import com.cisco.cti.protocol.CallSendMediaToBIBStartedEvent;
import com.cisco.cti.protocol.CallSetupConferenceRequest;
import com.cisco.cti.protocol.CallSetupConferenceResponse;
import com.cisco.cti.protocol.CallSetupTransferRequest;
import com.cisco.cti.protocol.CallSetupTransferResponse;
import com.cisco.cti.protocol.CallStartSendMediaToBIBRequest;
import com.cisco.cti.protocol.CallStartSendMediaToBIBResponse;
import com.cisco.cti.protocol.CallStateChangedEvent_V2;
import com.cisco.cti.protocol.CallStopRecordingRequest;
import com.cisco.cti.protocol.CallStopRecordingResponse;
import com.cisco.cti.protocol.CallStopSendMediaToBIBRequest;
import com.cisco.cti.protocol.CallStopSendMediaToBIBResponse;
import com.cisco.cti.protocol.ClientCallHandle;
import com.cisco.cti.protocol.DtmfEvent;
import com.cisco.cti.protocol.ExistingCallEvent;
import com.cisco.cti.protocol.GlobalCallHandleChangedEvent;
import com.cisco.cti.protocol.LineCallMonitorUpdateRequest;
import com.cisco.cti.protocol.LineCallMonitorUpdateResponse;
import com.cisco.cti.protocol.NewCallEvent;
import com.cisco.cti.protocol.Request;
import com.cisco.cti.protocol.RingEvent;

/**
 * One call leg on one line, as the server reported it in a NewCallEvent or ExistingCallEvent. It
 * sends the call requests for that leg through the provider and passes the leg's events, after
 * updating its own state and CallInfo, to the observer of its line.
 */
public final class Call implements ICCNCall {
   /**
    * The provider carries every request and supplies the provider id, new global call ids, the
    * trace module and the redirect timeout.
    */
   private final Provider provider;
   /**
    * The line supplies the handle ids sent in every request and the observer that events go to,
    * and it drops this call when the call closes.
    */
   private final Line line;
   /**
    * Together with callLegID, this identifies the leg in every request, in getCallID and in
    * getCallHandle; neither value changes after construction.
    */
   private final int callManagerID;
   private final int callLegID;
   /**
    * Not final: it starts from the creation event's global call manager id and call id, and is
    * replaced by a GlobalCallHandleChangedEvent or by setGlobalCallID.
    */
   private CCNGlobalCallID globalCallID;
   /**
    * Built once in the constructor and then updated in place by handleEvent, so getCallInfo always
    * returns this same object.
    */
   private final CallInfo callInfo;
   /**
    * Set from the creation event; after that, only a CallStateChangedEvent_V2 overwrites it.
    */
   private int state;
   private final int origin;
   private final byte[] userData;
   private final int destinationType;
   private final int destinationCallManagerID;
   private final int parentCallManagerID;
   private final int parentCallID;
   private final int ctiCallType;
   /**
    * Only the ExistingCallEvent constructor sets this, so a call made from a NewCallEvent reads 0
    * until a state change or a security status update arrives.
    */
   private int callSecurityStatus;
   /**
    * Likewise left at 0 by the NewCallEvent constructor; after creation, only a
    * CallSelectChangedEvent changes it.
    */
   private int callSelectStatus;
   /**
    * False at creation; the recording started and ended events switch it on and off.
    */
   private boolean recording;
   /**
    * These three stay null until a CallAttributeInfoEvent of the matching attribute type arrives,
    * and a later event of that type replaces the stored value.
    */
   private CCNCallAttributeInfo recorderInfo;
   private CCNCallAttributeInfo monitorInitiatorInfo;
   private CCNCallAttributeInfo monitorTargetInfo;
   /**
    * Both constructors set the calling name, but only the ExistingCallEvent constructor sets the
    * called name, so after a NewCallEvent the called name stays null until a
    * CallPartyInfoChangedEvent.
    */
   private String currentCallingDeviceName;
   private String currentCalledDeviceName;
   private final String deviceUUID;
   private final String peerUUID;

   /**
    * Used for a call the server reports as new on this line; unlike the ExistingCallEvent
    * constructor, it sets no security status, select status or called device name.
    */
   Call(final Provider provider, final Line line, final NewCallEvent ev) {
      this.provider = provider;
      this.line = line;
      this.callManagerID = ev.callCallManagerID;
      this.callLegID = ev.callLegID;
      this.globalCallID = new CCNGlobalCallID(ev.globalCallManagerID, ev.callID);
      this.state = ev.state;
      this.origin = ev.origin;
      this.userData = ev.userData;
      this.destinationType = ev.farEndpointType;
      this.destinationCallManagerID = ev.farEndpointCallManagerID;
      this.parentCallManagerID = ev.parentCallManagerID;
      this.parentCallID = ev.parentCallID;
      this.ctiCallType = ev.ctiCallType;
      this.currentCallingDeviceName = ev.callingPartyDeviceName;
      this.deviceUUID = ev.deviceUUID;
      this.peerUUID = ev.peerUUID;
      // Built last because CallInfo is handed this half-built call, and every field it might read
      // has to be assigned first.
      this.callInfo = new CallInfo(ev, this, provider);
   }

   /**
    * Used for a call that already exists on the line when it is reported; it also copies the
    * security status, select status and called device name, which the NewCallEvent constructor
    * leaves at their defaults.
    */
   Call(final Provider provider, final Line line, final ExistingCallEvent ev) {
      this.provider = provider;
      this.line = line;
      this.callManagerID = ev.callCallManagerID;
      this.callLegID = ev.callLegID;
      this.globalCallID = new CCNGlobalCallID(ev.globalCallManagerID, ev.callID);
      this.state = ev.state;
      this.origin = ev.origin;
      this.userData = ev.userData;
      this.destinationType = ev.farEndpointType;
      this.destinationCallManagerID = ev.farEndpointCallManagerID;
      this.parentCallManagerID = ev.parentCallManagerID;
      this.parentCallID = ev.parentCallID;
      this.ctiCallType = ev.ctiCallType;
      this.callSecurityStatus = ev.overallCallSecurityStatus;
      // Assigned before the CallInfo below is built, so getCallSelectStatus already returns the
      // server's value at that point.
      this.callSelectStatus = ev.callSelectStatus;
      this.currentCallingDeviceName = ev.callingPartyDeviceName;
      this.currentCalledDeviceName = ev.calledPartyDeviceName;
      this.deviceUUID = ev.deviceUUID;
      this.peerUUID = ev.peerUUID;
      this.callInfo = new CallInfo(ev, this, provider);
   }

   /**
    * For example, with callManagerID 1 and callLegID 42 this gives the line's text followed by "
    * Call(1/42)"; handleEvent's debug trace uses this text.
    */
   public final String toString() {
      return this.line + " Call(" + this.callManagerID + "/" + this.callLegID + ")";
   }

   /**
    * Matches the handle the event thread builds from a call event: call manager id, call leg id,
    * line id, line manager id.
    */
   final CallHandle getCallHandle() {
      // The line handle is read fresh on each call rather than stored, so the result follows
      // whatever handle the line holds at that moment.
      final LineHandle h = this.line.getLineHandle();
      return new CallHandle(this.callManagerID, this.callLegID, h.lineId, h.lineManagerId);
   }

   /**
    * Returns the request id the provider assigns; each request method passes that id straight to
    * receiveResponse.
    */
   private final int send(final Request request) throws CCNException {
      return this.provider.sendRequest(request);
   }

   /**
    * Callers that need fields from the reply cast the returned object to the same class they
    * passed in.
    */
   private final Object receiveResponse(final int requestId, final Class responseClass) throws CCNException {
      return this.provider.receiveResponse(requestId, responseClass);
   }

   /**
    * Like lid, this reads the line handle on each request, so requests carry the line's current
    * ids.
    */
   private final int lcm() {
      return this.line.getLineHandle().lineManagerId;
   }

   private final int lid() {
      return this.line.getLineHandle().lineId;
   }

   /**
    * A caller that passes null gets a global call id made by the provider; any other id is used
    * unchanged.
    */
   private final CCNGlobalCallID orNew(final CCNGlobalCallID gcid) throws CCNException {
      return (gcid != null) ? gcid : this.provider.CreateGlobalCallID();
   }

   /**
    * Turns another call's CCNCallID into the protocol's handle, for the requests that name more
    * than one leg.
    */
   private static ClientCallHandle handleOf(final ICCNCall call) {
      final CCNCallID id = call.getCallID();
      return new ClientCallHandle(id.callManagerID, id.callLegID);
   }

   //----------------------------------------------------------------------
   // requests

   public final void PlayTone(final int toneId, final int mediaPort) throws CCNException {
      // The same shape as nearly every request here: the five ids in fixed order, then the
      // request's own arguments. The reply's content is ignored, and the method returns once
      // receiveResponse returns without throwing.
      this.receiveResponse(this.send(new CallPlayToneRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, toneId, mediaPort)), CallPlayToneResponse.class);
   }

   /**
    * Each character of digits is sent as its own code ('5' as 0x35, '#' as 0x23).
    */
   public final void PlayDTMF(final String digits, final int toneDuration, final int pauseBetweenInMilliSeconds) throws CCNException {
      // The array has one entry per character, so an empty string sends an empty code array and no
      // digits.
      final int[] codes = new int[digits.length()];
      for (int i = 0; i < codes.length; i++) {
         // For example, "9*" becomes the codes {57, 42}.
         codes[i] = digits.charAt(i);
      }
      this.receiveResponse(this.send(new CallPlayDtmfRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, codes, toneDuration)), CallPlayDtmfResponse.class);
   }

   public final void Accept(final String mediaDevice, final int mediaPort) throws CCNException {
      // Accept and Answer below send the same five ids plus the media device and media port, and
      // differ only in the request and response types.
      this.receiveResponse(this.send(new CallAcceptRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, mediaDevice, mediaPort)), CallAcceptResponse.class);
   }

   public final void Answer(final String mediaDevice, final int mediaPort) throws CCNException {
      this.receiveResponse(this.send(new CallAnswerRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, mediaDevice, mediaPort)), CallAnswerResponse.class);
   }

   public final void BlindConference(final CCNGlobalCallID callId, final String targetDN, final String targetPartition, final byte[] info) throws CCNException {
      // When callId is null, a new global id is made here before the request is built, so the
      // request never carries a null id.
      final CCNGlobalCallID gcid = this.orNew(callId);
      // The global id goes out split into its call manager id and call id, and the line's own name
      // goes along with the target number and info bytes.
      this.receiveResponse(this.send(new CallBlindConferenceRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, gcid.callManagerID, gcid.callID, this.line.getName(), targetDN, info)), CallBlindConferenceResponse.class);
   }

   public final void BlindTransfer(final CCNGlobalCallID callId, final String targetDN, final String targetPartition, final byte[] info) throws CCNException {
      final CCNGlobalCallID gcid = this.orNew(callId);
      this.receiveResponse(this.send(new CallBlindTransferRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, gcid.callManagerID, gcid.callID, this.line.getName(), targetDN, info)), CallBlindTransferResponse.class);
   }

   public final void Close() throws CCNException {
      this.receiveResponse(this.send(new CallCloseRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID)), CallCloseResponse.class);
   }

   public final void CompleteTransfer(final ICCNCall otherCall) throws CCNException {
      final CCNCallID other = otherCall.getCallID();
      // Only the other call's manager id and leg id are sent; the request itself is addressed to
      // this leg through the first five ids.
      this.receiveResponse(this.send(new CallCompleteTransferRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, other.callManagerID, other.callLegID)), CallCompleteTransferResponse.class);
   }

   public final void CompleteConference(final ICCNCall otherCall) throws CCNException {
      final CCNCallID other = otherCall.getCallID();
      // Mirrors CompleteTransfer: this leg is the request's subject and the other call's leg ids
      // follow it.
      this.receiveResponse(this.send(new CallCompleteConferenceRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, other.callManagerID, other.callLegID)), CallCompleteConferenceResponse.class);
   }

   public final void Dial(final String number) throws CCNException {
      this.receiveResponse(this.send(new CallDialRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, number)), CallDialResponse.class);
   }

   public final void Disconnect() throws CCNException {
      this.receiveResponse(this.send(new CallDisconnectRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID)), CallDisconnectResponse.class);
   }

   public final void DisconnectFromConference(final CCNCallID callID) throws CCNException {
      // The leg to drop is named by the callID argument, while the request is addressed through
      // this leg's ids.
      this.receiveResponse(this.send(new CallConferenceDropPartyRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, callID.callManagerID, callID.callLegID)), CallConferenceDropPartyResponse.class);
   }

   public final ICCNCallInfo getInfo() throws CCNException {
      // Each call sends a new request and builds a new CallInfo from the reply; it is separate
      // from the callInfo field, so later events do not update it.
      final CallGetInfoResponse response = (CallGetInfoResponse) this.receiveResponse(this.send(new CallGetInfoRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID)), CallGetInfoResponse.class);
      return new CallInfo(response, this);
   }

   public final void Hold(final String ownerLine) throws CCNException {
      // The owner line name is passed through unchanged as the last request field.
      this.receiveResponse(this.send(new CallHoldRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, ownerLine)), CallHoldResponse.class);
   }

   public final void Redirect(final String address, final boolean allowSystemAccess, final int allowedByte, final int profile, final int randSec, final String lastRedirect, final String originalCalled, final int reason, final String userData1, final String userData2, final int validityDays, final byte[] biag, final String callingPartyName) throws CCNException {
      // The only request here that waits with the provider's configured redirect timeout instead
      // of the plain receiveResponse; every other argument is copied into the request in the same
      // order.
      this.provider.receiveResponseWithTimeout(this.send(new CallRedirectRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, address, allowSystemAccess, allowedByte, profile, randSec, lastRedirect, originalCalled, reason, userData1, userData2, validityDays, biag, callingPartyName)), CallRedirectResponse.class, this.provider.getCallRedirectResponseTimeoutMillis());
   }

   public final void Retrieve() throws CCNException {
      this.receiveResponse(this.send(new CallRetrieveRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID)), CallRetrieveResponse.class);
   }

   public final CCNConsultLine SetupConference(final CCNGlobalCallID callId, final String targetDN, final String targetPartition, final byte[] info) throws CCNException {
      final CCNGlobalCallID gcid = this.orNew(callId);
      final CallSetupConferenceResponse response = (CallSetupConferenceResponse) this.receiveResponse(this.send(new CallSetupConferenceRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, gcid.callManagerID, gcid.callID, this.line.getName(), targetDN, info)), CallSetupConferenceResponse.class);
      // The result holds the consult line and its partition, both taken from the reply.
      return new CCNConsultLine(response.consultLine, response.consultLinePartition);
   }

   public final CCNConsultLine SetupTransfer(final CCNGlobalCallID callId, final String targetDN, final String targetPartition, final byte[] info, final boolean manualConf) throws CCNException {
      final CCNGlobalCallID gcid = this.orNew(callId);
      // Matches SetupConference, with the manualConf flag added as the last request field.
      final CallSetupTransferResponse response = (CallSetupTransferResponse) this.receiveResponse(this.send(new CallSetupTransferRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, gcid.callManagerID, gcid.callID, this.line.getName(), targetDN, info, manualConf)), CallSetupTransferResponse.class);
      return new CCNConsultLine(response.consultLine, response.consultLinePartition);
   }

   public final String Park() throws CCNException {
      // Returns the ParkedAt value from the reply.
      final CallParkResponse response = (CallParkResponse) this.receiveResponse(this.send(new CallParkRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, 0, null)), CallParkResponse.class);
      return response.ParkedAt;
   }

   public final void Join(final ICCNCall[] toJoinCalls) throws CCNException {
      // One handle per call to join, in the same order; an empty array sends a request that names
      // no other calls.
      final ClientCallHandle[] others = new ClientCallHandle[toJoinCalls.length];
      for (int i = 0; i < others.length; i++) {
         others[i] = handleOf(toJoinCalls[i]);
      }
      this.receiveResponse(this.send(new CallJoinRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, others)), CallJoinResponse.class);
   }

   public final void DirectTransfer(final ICCNCall otherCall) throws CCNException {
      // The other call goes out as a single handle built by handleOf.
      this.receiveResponse(this.send(new CallDirectTransferRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, handleOf(otherCall))), CallDirectTransferResponse.class);
   }

   public final void IntercomTalkBackRequest() throws CCNException {
      this.receiveResponse(this.send(new CallIntercomTalkbackRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID)), CallIntercomTalkbackResponse.class);
   }

   public final void startRecording(final int recordingFlag, final int recordingMediaSource) throws CCNException {
      // The request takes the media source before the flag, the reverse of this method's parameter
      // order.
      this.receiveResponse(this.send(new CallRecordingStartRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, recordingMediaSource, recordingFlag)), CallRecordingStartResponse.class);
   }

   public final void stopRecording(final int recordingFlag) throws CCNException {
      this.receiveResponse(this.send(new CallStopRecordingRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, recordingFlag)), CallStopRecordingResponse.class);
   }

   public final void StartSendMediaToBIB(final String ipAddr, final String port) throws CCNException {
      this.receiveResponse(this.send(new CallStartSendMediaToBIBRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, ipAddr, port)), CallStartSendMediaToBIBResponse.class);
   }

   public final void StopSendMediaToBIB() throws CCNException {
      this.receiveResponse(this.send(new CallStopSendMediaToBIBRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID)), CallStopSendMediaToBIBResponse.class);
   }

   public final void updateMonitorType(final int monitorFeatureFlags, final int reason) throws CCNException {
      // A monitor update request addressed to this leg through the same five ids.
      this.receiveResponse(this.send(new LineCallMonitorUpdateRequest(this.provider.getProviderId(), this.lcm(), this.lid(), this.callManagerID, this.callLegID, monitorFeatureFlags, reason)), LineCallMonitorUpdateResponse.class);
   }

   //----------------------------------------------------------------------
   // events

   /**
    * Updates this call from one of its events and tells the line's observer. A closed call leaves
    * its line and the provider's call map first. Event types not listed here are only traced.
    */
   final void handleEvent(final CallEvent callEvent) {
      // The observer is read once at the start. Each branch updates this call first and notifies
      // only if an observer is set, so state is kept up to date even when nobody is listening.
      final ICCNLineEvents o = this.line.getObserver();
      if (callEvent instanceof CallStateChangedEvent_V2) {
         final CallStateChangedEvent_V2 ev = (CallStateChangedEvent_V2) callEvent;
         // State and security status are both taken from the state change event.
         this.state = ev.state;
         this.callSecurityStatus = ev.overallCallSecurityStatus;
         // CallInfo is updated before the observer runs, since the observer is handed callInfo and
         // should see the new values.
         this.callInfo.updateCallInfo(ev, this);
         if (o != null) {
            o.CallStateChanged(this, this.callInfo, ev.state, ev.cause, ev.fwdDestinationAddress, null, 0, 0);
         }
      }
      else if (callEvent instanceof CallClosedEvent) {
         this.line.removeCall(this);
         if (o != null) {
            // The call id is built fresh, and the global id is the last one this call held.
            o.CallClosed(this, this.getCallID(), this.globalCallID, ((CallClosedEvent) callEvent).reason);
         }
      }
      else if (callEvent instanceof DtmfEvent) {
         if (o != null) {
            o.DTMF(this, ((DtmfEvent) callEvent).digit);
         }
      }
      else if (callEvent instanceof RingEvent) {
         if (o != null) {
            o.Ring(this);
         }
      }
      else if (callEvent instanceof GlobalCallHandleChangedEvent) {
         final GlobalCallHandleChangedEvent ev = (GlobalCallHandleChangedEvent) callEvent;
         // The previous id is kept so the observer gets both the old and the new value.
         final CCNGlobalCallID old = this.globalCallID;
         this.globalCallID = new CCNGlobalCallID(ev.newGlobalCallManagerID, ev.newGlobalCallID);
         // CallInfo is updated after the field is replaced and before the observer runs.
         this.callInfo.updateCallInfo(ev, this);
         if (o != null) {
            o.GlobalCallIDChanged(this, this.callInfo, old, this.globalCallID);
         }
      }
      else if (callEvent instanceof CallPartyInfoChangedEvent) {
         final CallPartyInfoChangedEvent ev = (CallPartyInfoChangedEvent) callEvent;
         // Both names are replaced from the event even if only one party changed; the two changed
         // flags tell the observer which party did.
         this.currentCallingDeviceName = ev.currentCallingPartyDeviceName;
         this.currentCalledDeviceName = ev.currentCalledPartyDeviceName;
         this.callInfo.updateCallInfo2(ev, this);
         if (o != null) {
            o.CallPartyInfoChanged(this, this.callInfo, ev.callingPartyChanged, ev.calledPartyChanged, 0);
         }
      }
      else if (callEvent instanceof CallPlayDTMFCompleteEvent) {
         if (o != null) {
            // The line's instance value goes along with the result.
            o.PlayDTMFComplete(this, ((CallPlayDTMFCompleteEvent) callEvent).result, this.line.getInstance());
         }
      }
      else if (callEvent instanceof CallSecurityStatusUpdateEvent) {
         // The stored status changes before the observer is told, and the observer gets the stored
         // value.
         this.callSecurityStatus = ((CallSecurityStatusUpdateEvent) callEvent).overallCallSecurityStatus;
         if (o != null) {
            o.CallSecurityStatusUpdateEvent(this, this.callSecurityStatus);
         }
      }
      else if (callEvent instanceof CallPrivacyChangedEvent) {
         final CallPrivacyChangedEvent ev = (CallPrivacyChangedEvent) callEvent;
         this.callInfo.updateCallInfo(ev);
         if (o != null) {
            // The event fills only the parties, names, reason and privacy flag; every other
            // argument is passed as null, false or 0.
            o.CallPrivacyChangedEvent(this, null, null, ev.callingParty, ev.callingPartyName, ev.calledParty, ev.calledPartyName, ev.reason, false, ev.bPrivacy, false, false, null, null, 0, 0, null, null, null);
         }
      }
      else if (callEvent instanceof CallSelectChangedEvent) {
         final CallSelectChangedEvent ev = (CallSelectChangedEvent) callEvent;
         // The select status is stored before CallInfo is updated, and the observer is called with
         // the same argument layout as for a privacy change.
         this.callSelectStatus = ev.callSelectStatus;
         this.callInfo.updateCallInfo(ev);
         if (o != null) {
            o.CallSelectChangedEvent(this, null, null, ev.callingParty, ev.callingPartyName, ev.calledParty, ev.calledPartyName, ev.reason, false, ev.bPrivacy, false, false, null, null, 0, 0, null, null, null);
         }
      }
      else if (callEvent instanceof CallPresentEvent) {
         // CallInfo takes the present event's data before the observer is told.
         this.callInfo.updateCallInfo((CallPresentEvent) callEvent);
         if (o != null) {
            o.CallPresentEvent(this);
         }
      }
      else if (callEvent instanceof CallHoldReversionEvent) {
         if (o != null) {
            o.CallHoldReversionEvent(this);
         }
      }
      else if (callEvent instanceof CallRecordingStartedEvent) {
         // Set before the observer runs, so isRecording already reports true inside the callback.
         this.recording = true;
         if (o != null) {
            o.CallRecordingStartedEvent(this);
         }
      }
      else if (callEvent instanceof CallRecordingEndedEvent) {
         final CallRecordingEndedEvent ev = (CallRecordingEndedEvent) callEvent;
         // Cleared whatever the cause or clear type, before the observer runs.
         this.recording = false;
         if (o != null) {
            o.CallRecordingEndedEvent(this, ev.cause, ev.clearType);
         }
      }
      else if (callEvent instanceof CallMonitoringStartedEvent) {
         final CallMonitoringStartedEvent ev = (CallMonitoringStartedEvent) callEvent;
         if (o != null) {
            o.CallMonitoringStartedEvent(this, ev.monitorMode, ev.activeToneDirection);
         }
      }
      else if (callEvent instanceof CallMonitoringEndedEvent) {
         final CallMonitoringEndedEvent ev = (CallMonitoringEndedEvent) callEvent;
         if (o != null) {
            o.CallMonitoringEndedEvent(this, ev.cause, ev.clearType, ev.monitorMode, ev.activeToneDirection);
         }
      }
      else if (callEvent instanceof com.cisco.cti.protocol.CallAnnouncementStartedEvent) {
         if (o != null) {
            o.CallAnnouncementStartedEvent(this, ((com.cisco.cti.protocol.CallAnnouncementStartedEvent) callEvent).announcementID);
         }
      }
      else if (callEvent instanceof com.cisco.cti.protocol.CallAnnouncementEndedEvent) {
         final com.cisco.cti.protocol.CallAnnouncementEndedEvent ev = (com.cisco.cti.protocol.CallAnnouncementEndedEvent) callEvent;
         if (o != null) {
            o.CallAnnouncementEndedEvent(this, ev.success, ev.errorCode);
         }
      }
      else if (callEvent instanceof com.cisco.cti.protocol.CallAnnouncementErrorEvent) {
         if (o != null) {
            o.CallAnnouncementErrorEvent(this, ((com.cisco.cti.protocol.CallAnnouncementErrorEvent) callEvent).errorCode);
         }
      }
      else if (callEvent instanceof CallAttributeInfoEvent) {
         final CallAttributeInfoEvent ev = (CallAttributeInfoEvent) callEvent;
         // Built before the type check, so the observer gets it even for attribute types that
         // update none of the three fields.
         final CCNCallAttributeInfo info = new CCNCallAttributeInfo(ev.callAttributeType, ev.number, ev.partition, ev.deviceName, ev.callID, ev.existing, ev.transactionID, ev.activeToneDirection, ev.callRecordingType, ev.forkingDeviceType, ev.forkingDeviceName, ev.protocolReferenceGUID, ev.forkingClusterID);
         // CALLATTRIBUTETYPE: 3 recording, 1 and 4 monitor initiator, 2 and 5 monitor target
         if (ev.callAttributeType == 3) {
            this.recorderInfo = info;
         }
         else if (ev.callAttributeType == 1 || ev.callAttributeType == 4) {
            this.monitorInitiatorInfo = info;
         }
         else if (ev.callAttributeType == 2 || ev.callAttributeType == 5) {
            this.monitorTargetInfo = info;
         }
         if (o != null) {
            o.CallAttributeInfoEvent(this, info);
         }
      }
      else if (callEvent instanceof CallFeatureCancelledEvent) {
         final CallFeatureCancelledEvent ev = (CallFeatureCancelledEvent) callEvent;
         if (o != null) {
            // The consult call is looked up on this line from the event's consult ids, in the same
            // way as getParentCall.
            o.CallFeatureCancelledEvent(this, this.line.getLineCall(ev.consultCallManagerID, ev.consultCallID));
         }
      }
      else if (callEvent instanceof CallOrphanStatusEvent) {
         if (o != null) {
            o.CallOrphanStatusEvent(this, ((CallOrphanStatusEvent) callEvent).callOrphanStatus);
         }
      }
      else if (callEvent instanceof CallSendMediaToBIBStartedEvent) {
         if (o != null) {
            o.CallSendMediaToBIBStartedEvent(this);
         }
      }
      else if (callEvent instanceof CallSendMediaToBIBEndedEvent) {
         if (o != null) {
            // A successful send maps to 0 and a failed one to 1.
            o.CallSendMediaToBIBEndedEvent(this, ((CallSendMediaToBIBEndedEvent) callEvent).successful ? 0 : 1);
         }
      }
      else if (callEvent instanceof com.cisco.cti.protocol.CallConferenceStateChangedEvent) {
         final com.cisco.cti.protocol.CallConferenceStateChangedEvent ev = (com.cisco.cti.protocol.CallConferenceStateChangedEvent) callEvent;
         if (o != null) {
            // Stays null when the event has no list of other participants; otherwise it gets one
            // converted entry per participant, in the same order.
            com.cisco.cti.client.CCNParticipantInfo[] others = null;
            if (ev.otherParticipantsInfo != null) {
               others = new com.cisco.cti.client.CCNParticipantInfo[ev.otherParticipantsInfo.length];
               for (int i = 0; i < others.length; i++) {
                  others[i] = participant(ev.otherParticipantsInfo[i]);
               }
            }
            // Idle calls are turned into this line's calls by lineCalls, and the four single
            // participants are converted through participant.
            o.ConferenceStateChanged(this, ev.conferenceStateChangedID, new CCNGlobalCallID(ev.globalCallManagerID, ev.globalCallID), ev.modifyStatus, participant(ev.changedParticipantInfo), others, participant(ev.controllerParticipantInfo), ev.reason, this.line.lineCalls(ev.idleCalls), participant(ev.requestorParticipantInfo), ev.requestorDeviceName, ev.localConferenceBridgeId, ev.localConferenceBridgeName, ev.bAdvanceAdhocConference, ev.localConferenceBridgePartition);
         }
      }
      else if (this.provider.traceModule.ctiDebugTraceEnabled()) {
         // Any other event type is dropped; it is traced only when CTI debug tracing is on, and
         // otherwise ignored without a trace.
         this.provider.traceModule.ctiDebugTrace(this + " ignoring " + callEvent.toShortString());
      }
   }

   /** A conference participant as the line's observer takes it, or null for none. */
   private static com.cisco.cti.client.CCNParticipantInfo participant(final com.cisco.cti.protocol.ParticipantInfo p) {
      // Passing null on lets absent participants in a conference event reach the observer as null.
      if (p == null) {
         return null;
      }
      // The display name and partition come out as null when their source objects are null; the
      // leg ids become a CCNCallID.
      return new com.cisco.cti.client.CCNParticipantInfo(p.participantNumber, p.unModifiedParticipantNumber, p.participantName, p.endpointType, p.state, p.numberPI, p.namePI, p.unModifiedPaticipantUnicodeDisplayName == null ? null : p.unModifiedPaticipantUnicodeDisplayName.unicodedisplayName, p.participantLocale, p.participantDNInfo == null ? null : p.participantDNInfo.partition, new com.cisco.cti.client.CCNPartyDnInfo(p.participantDNInfo), new CCNCallID(p.callManagerID, p.callLegID), p.participantHuntMemberDN, p.participantHuntMemberPartition, p.bridgeParticipantID);
   }

   //----------------------------------------------------------------------
   // state

   public final ICCNLine getLine() {
      return this.line;
   }

   public final CCNCallID getCallID() {
      // A new object is built on each call from the two fixed ids.
      return new CCNCallID(this.callManagerID, this.callLegID);
   }

   public final CCNGlobalCallID getGlobalCallID() {
      return this.globalCallID;
   }

   public final void setGlobalCallID(final CCNGlobalCallID newGlobalCallID) {
      // Unlike the GlobalCallHandleChangedEvent path, this neither updates CallInfo nor notifies
      // the observer.
      this.globalCallID = newGlobalCallID;
   }

   public final int getState() {
      return this.state;
   }

   public final int getOrigin() {
      return this.origin;
   }

   public final byte[] getUserData() {
      // Returns the same array that arrived in the creation event, not a copy.
      return this.userData;
   }

   public final int getDestinationType() {
      return this.destinationType;
   }

   public final int getDestinationCallManagerID() {
      return this.destinationCallManagerID;
   }

   public final String getDeviceName() {
      // Read through the line's device on each call.
      return this.line.getDevice().getName();
   }

   public final String getLineName() {
      return this.line.getName();
   }

   public final boolean isPrivacyOn() {
      // Privacy and remote-in-use both come from CallInfo, which handleEvent keeps up to date.
      return this.callInfo.isPrivacyOn();
   }

   public final boolean isRemoteInUse() {
      return this.callInfo.isRemoteInUse();
   }

   /** Kept here, since CallInfo reads it while it is being built. */
   public final int getCallSelectStatus() {
      return this.callSelectStatus;
   }

   /** The call on the same line that the server named as this call's parent, or null. */
   public final ICCNCall getParentCall() {
      // Looked up on each call from the parent ids fixed at creation, so the result can change as
      // calls come and go on the line.
      return this.line.getLineCall(this.parentCallManagerID, this.parentCallID);
   }

   public final ICCNCallInfo getCallInfo() {
      return this.callInfo;
   }

   public final int getCtiCallType() {
      return this.ctiCallType;
   }

   public final CCNCallAttributeInfo getRecorderInfo() {
      return this.recorderInfo;
   }

   public final CCNCallAttributeInfo getMonitorInitiatorInfo() {
      return this.monitorInitiatorInfo;
   }

   public final CCNCallAttributeInfo getMonitorTargetInfo() {
      return this.monitorTargetInfo;
   }

   public final boolean isRecording() {
      return this.recording;
   }

   public final int getCallSecurityStatus() {
      return this.callSecurityStatus;
   }

   public final String getCurrentCallingDeviceName() {
      return this.currentCallingDeviceName;
   }

   public final String getCurrentCalledDeviceName() {
      return this.currentCalledDeviceName;
   }

   public final boolean isPersistentCall() {
      // A single bit test: a call type that has the persistent bit set counts as persistent
      // whatever other bits are set.
      return (this.ctiCallType & CTICALLTYPE.PERSISTENT_CALL) != 0;
   }

   public final String getDeviceUUID() {
      return this.deviceUUID;
   }

   public final String getPeerUUID() {
      return this.peerUUID;
   }
}
