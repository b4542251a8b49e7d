/*
 * Models one line of a device for one provider. Requests go through the provider using the line
 * handle that Open stores, and server events keep the line's local state current. Open builds an
 * event filter from the observer's enabled flags and sends it with the stored auto-accept status.
 * It then stores the returned handle and registers the line with the device; closeLocally undoes
 * all of this. handleEvent routes each server event: new and existing call events create Call
 * objects, which are kept in the calls table and registered with the provider. Other call events
 * go to the matching Call, and line events update fields and notify the observer. The opened flag
 * records that the application asked for the line, apart from whether a handle is held, which is
 * what lets ReOpen restore only lines that were opened and not closed.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNCallForwardInformation;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.ICCNDevice;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNLineInfo;
import com.cisco.cti.client.LINECLOSEREASON;
import com.cisco.cti.client.LINESTATE;
import com.cisco.cti.protocol.CallEvent;
import com.cisco.cti.protocol.CtiCallForwardInformation;
import com.cisco.cti.protocol.CtiCallHandle;
import com.cisco.cti.protocol.CtiForwardInfo;
import com.cisco.cti.protocol.ExistingCallCompletedEvent;
import com.cisco.cti.protocol.ExistingCallEvent;
import com.cisco.cti.protocol.LineAutoAcceptChangeRequest;
import com.cisco.cti.protocol.LineAutoAcceptChangeResponse;
import com.cisco.cti.protocol.LineAutoAcceptStatusEvent;
import com.cisco.cti.protocol.LineCallInitiateRequest;
import com.cisco.cti.protocol.LineCallInitiateResponse;
import com.cisco.cti.protocol.LineCallPickupRequest;
import com.cisco.cti.protocol.LineCallPickupResponse;
import com.cisco.cti.protocol.LineCallStartMonitoringRequest;
import com.cisco.cti.protocol.LineCallStartMonitoringResponse;
import com.cisco.cti.protocol.LineCallUnParkRequest;
import com.cisco.cti.protocol.LineCallUnParkResponse;
import com.cisco.cti.protocol.LineChangeEventFilterRequest;
import com.cisco.cti.protocol.LineChangeEventFilterResponse;
import com.cisco.cti.protocol.LineCloseRequest;
import com.cisco.cti.protocol.LineCloseResponse;
import com.cisco.cti.protocol.LineClosedEvent;
import com.cisco.cti.protocol.LineCreatePersistentConnectionRequest;
import com.cisco.cti.protocol.LineCreatePersistentConnectionResponse;
import com.cisco.cti.protocol.LineEvent;
import com.cisco.cti.protocol.LineEventFilter;
import com.cisco.cti.protocol.LineForwardEvent;
import com.cisco.cti.protocol.LineGetForwardInfoRequest;
import com.cisco.cti.protocol.LineGetForwardInfoResponse;
import com.cisco.cti.protocol.LineGetInfoRequest;
import com.cisco.cti.protocol.LineGetInfoResponse;
import com.cisco.cti.protocol.LineInServiceEvent;
import com.cisco.cti.protocol.LineInfo;
import com.cisco.cti.protocol.LineIntercomSpeedDialInfo;
import com.cisco.cti.protocol.LineIntercomSpeedDialInfoChangeRequest;
import com.cisco.cti.protocol.LineIntercomSpeedDialInfoChangeResponse;
import com.cisco.cti.protocol.LineIntercomSpeedDialInfoChangedEv;
import com.cisco.cti.protocol.LineIntercomSpeedDialInfoRestorationFailedEv;
import com.cisco.cti.protocol.LineOpenRequest;
import com.cisco.cti.protocol.LineOpenResponse;
import com.cisco.cti.protocol.LineOutOfServiceEvent;
import com.cisco.cti.protocol.LineSetForwardRequest;
import com.cisco.cti.protocol.LineSetForwardResponse;
import com.cisco.cti.protocol.LineSetMessageWaitingRequest;
import com.cisco.cti.protocol.LineSetMessageWaitingResponse;
import com.cisco.cti.protocol.LineSetRingerStatusRequest;
import com.cisco.cti.protocol.LineSetRingerStatusResponse;
import com.cisco.cti.protocol.LineStartAnnouncementRequest;
import com.cisco.cti.protocol.LineStartAnnouncementResponse;
import com.cisco.cti.protocol.NewCallEvent;
import com.cisco.cti.protocol.UnicodeString;
import com.cisco.cti.util.ThrowableHandler;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One line (directory number and partition) of a device, as seen through one provider. It keeps
 * the server handle from the last successful Open, the calls the server reported on the line, and
 * passes line events to a single observer; call events go to the Call they name.
 */
public final class Line implements ICCNLine {
   /**
    * Supplies the request and response calls, the provider id sent with every request, the trace
    * module, global call id allocation and call registration.
    */
   private final Provider provider;
   private final Device device;
   private final String name;
   private final String partition;
   private static final LineHandle NO_HANDLE = new LineHandle(0, 0);
   /**
    * Set from the Open response and reset to NO_HANDLE by closeLocally. Each request method sends
    * its lineManagerId and lineId as they are when the request is built.
    */
   private LineHandle lineHandle = NO_HANDLE;
   /**
    * Set by Open and never cleared on close, so ReOpen can reopen with the same observer. Readers
    * copy it into a local before use.
    */
   private ICCNLineEvents observer;
   /**
    * Records that Open was requested; cleared by Close, CloseForProtocolSwitchover and
    * disableReOpen, so ReOpen restores only lines the application opened.
    */
   private boolean opened;
   /**
    * Starts equal to lineRestricted and is changed only through setIsRestricted, independently of
    * the other flag.
    */
   private boolean restricted;
   private boolean lineRestricted;
   /** A park DN line of the provider's park device rather than a line of a real device. */
   private final boolean parkDn;
   /**
    * UNKNOWN until the first Open. Open and LineInServiceEvent set IN_SERVICE; closeLocally and
    * LineOutOfServiceEvent set OUT_OF_SERVICE.
    */
   private int state = LINESTATE.UNKNOWN;
   /**
    * Sent in the open request, then replaced by the value in the open response, by
    * setAutoAcceptStatus and by LineAutoAcceptStatusEvent.
    */
   private int autoAcceptStatus;
   /**
    * Backs most getters. Its fields are changed in place by the change methods and intercom
    * events, and the whole object is replaced by updateLineInfo.
    */
   private LineInfo info;
   /**
    * Kept apart from info.vmPilotDN because associatedInfoChanged updates only this field.
    */
   private String voiceMailPilot;
   /**
    * The current intercom speed dial target, with intercomTargetSet beside it. setIntercomInfo and
    * resetIntercomTarget change both after a successful request, and in-service and
    * intercom-changed events overwrite both with the server's values.
    */
   private LineIntercomSpeedDialInfo intercomTarget;
   private boolean intercomTargetSet;
   /** Calls on this line, keyed by their CCN call id (manager id and call leg id). */
   private final Hashtable calls = new Hashtable();

   /**
    * Takes name, partition, restriction and voice mail pilot from the server's line info. Both
    * restriction flags start from info.isRestricted, and the line is never a park DN.
    */
   Line(final Provider provider, final Device device, final LineInfo info) {
      this.provider = provider;
      this.device = device;
      this.info = info;
      this.name = info.name;
      this.partition = info.partition;
      this.restricted = info.isRestricted;
      this.lineRestricted = info.isRestricted;
      this.voiceMailPilot = info.vmPilotDN;
      this.parkDn = false;
   }

   /**
    * Used when no server line info exists. A fresh LineInfo carries only name and partition, so
    * the other info getters return LineInfo defaults until updateLineInfo, and the voice mail
    * pilot starts null.
    */
   Line(final Provider provider, final Device device, final String name, final String partition, final boolean restricted, final boolean parkDn) {
      this.provider = provider;
      this.device = device;
      this.name = name;
      this.partition = partition;
      this.restricted = restricted;
      this.lineRestricted = restricted;
      this.parkDn = parkDn;
      this.info = new LineInfo();
      this.info.name = name;
      this.info.partition = partition;
   }

   public final String toString() {
      // Used as the prefix of this class's trace messages. It includes the handle, so traces show
      // whether the line is open.
      return this.provider + " Line[" + this.name + ":" + this.partition + "]" + this.lineHandle;
   }

   final LineHandle getLineHandle() {
      return this.lineHandle;
   }

   final ICCNLineEvents getObserver() {
      return this.observer;
   }

   /**
    * Returns the request id that receiveResponse needs. Every request method here chains the two
    * calls.
    */
   private final int sendRequest(final com.cisco.cti.protocol.Request request) throws CCNException {
      return this.provider.sendRequest(request);
   }

   /**
    * Callers cast the returned object to the response class they passed in. Any CCNException from
    * the provider reaches the caller unchanged.
    */
   private final Object receiveResponse(final int requestId, final Class responseClass) throws CCNException {
      return this.provider.receiveResponse(requestId, responseClass);
   }

   //----------------------------------------------------------------------
   // open and close

   public final boolean isOpen() {
      return !this.lineHandle.equals(NO_HANDLE);
   }

   /**
    * Opens the line on its device. If the line is already open it only traces. observer and
    * opened are set before the request and kept when it fails, so ReOpen may try again later.
    */
   public final synchronized void Open(final ICCNLineEvents events) throws CCNException {
      // A second Open on an open line does nothing more: the events argument is ignored and the
      // earlier observer stays.
      if (this.isOpen()) {
         this.provider.traceModule.ctiImplDebugTrace(this + " Line is already Opened, could not Open it again");
         return;
      }
      // Must come before the request is built, because buildEventFilter reads this.observer and
      // the filter has to reflect the new observer's flags.
      this.observer = events;
      this.opened = true;
      // The provider's line map holder stays locked across the whole round trip, the handle update
      // and the device registration, so code locking the same holder does not see a half-opened
      // line.
      synchronized (this.provider.getLineMapHolder()) {
         final LineOpenResponse response = (LineOpenResponse) this.receiveResponse(this.sendRequest(new LineOpenRequest(this.provider.getProviderId(), this.device.getName(), this.name, this.buildEventFilter(), this.autoAcceptStatus, this.partition)), LineOpenResponse.class);
         // From here on isOpen is true. If the request throws, the handle stays NO_HANDLE and the
         // line is not registered.
         this.lineHandle = new LineHandle(response.lineCallManagerID, response.lineID);
         // The server's value replaces the one requested, so getAutoAcceptStatus reports what the
         // server applied.
         this.autoAcceptStatus = response.autoAcceptStatus;
         this.state = LINESTATE.IN_SERVICE;
         // Registration comes after the handle is set, so the device only holds lines that have a
         // handle.
         this.device.registerLine(this);
      }
   }

   /**
    * Leaves the handle alone, so an open line stays open. Only a later ReOpen, after the handle is
    * lost, will skip this line.
    */
   public final void disableReOpen() {
      this.opened = false;
   }

   /**
    * Opens the line again with the observer of the last Open, when the application opened it
    * and the handle was lost (device reopen, provider reconnect).
    */
   public final void ReOpen() throws CCNException {
      // Not synchronized itself, but Open checks isOpen again under the line's lock. For example,
      // after a LineClosedEvent opened is still true and the handle is NO_HANDLE, so this sends a
      // fresh open request with the same observer's filter.
      if (this.opened && !this.isOpen()) {
         this.Open(this.observer);
      }
   }

   /**
    * Clears opened first, so a ReOpen racing with this call finds nothing to restore. Local
    * teardown runs even if the close request fails; its exception still reaches the caller.
    */
   public final synchronized void Close() throws CCNException {
      this.opened = false;
      if (this.isOpen()) {
         try {
            // The response's content is not used; only its arrival, or the exception, matters.
            this.receiveResponse(this.sendRequest(new LineCloseRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId)), LineCloseResponse.class);
         }
         finally {
            // Reason UNKNOWN is what the observer's LineClosed receives for an application close.
            this.closeLocally(LINECLOSEREASON.UNKNOWN);
         }
      }
   }

   /**
    * Called when the device is closed: the server closed the device's lines with it.
    */
   final void Close(final int reason) {
      // opened is left as it was, so a line the application opened can be restored by ReOpen once
      // the device is back.
      this.closeLocally(reason);
   }

   /**
    * Closes the line without waiting for a reply, with reopen turned off; errors only traced.
    */
   final synchronized void CloseForProtocolSwitchover() {
      this.opened = false;
      if (this.isOpen()) {
         try {
            // Sent without waiting for a response, so nothing here blocks on the server.
            this.provider.sendRequestNoResult(new LineCloseRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId));
         }
         catch (Throwable t) {
            // The throwable is handed to ThrowableHandler with the debug trace setting and not
            // rethrown, so the local close below still runs.
            ThrowableHandler.check(this.toString(), t, this.provider.traceModule.ctiImplDebug);
         }
         this.closeLocally(LINECLOSEREASON.DEVICE_PROTOCOL_SWITCHOVER);
      }
   }

   /**
    * Drops the handle and the line's calls, leaves the provider's line map and tells the
    * observer. Runs at most once per open; opened is kept, so ReOpen can restore the line.
    */
   final void closeLocally(final int reason) {
      // The check and the clearing happen under the lock, so when Close and a LineClosedEvent
      // race, only one proceeds to tear down and notify. The rest runs outside the lock, including
      // the observer callback.
      synchronized (this) {
         if (!this.isOpen()) {
            return;
         }
         this.lineHandle = NO_HANDLE;
         this.state = LINESTATE.OUT_OF_SERVICE;
      }
      // Iterates over a copy because removeCall deletes from calls during the loop.
      final Enumeration e = ((Hashtable) this.calls.clone()).elements();
      while (e.hasMoreElements()) {
         // Each removal also calls provider.callClosed, so the provider drops the line's calls
         // too.
         this.removeCall((Call) e.nextElement());
      }
      // The line is unregistered only after its calls are gone.
      this.device.unregisterLine(this);
      if (this.observer != null) {
         // The observer hears last. By then isOpen is already false and the line's calls are gone.
         this.observer.LineClosed(this, reason);
      }
   }

   /**
    * The device no longer has this line: it is closed locally and never reopened.
    */
   final void dispose() {
      // opened is cleared even when the line is already closed and closeLocally returns at once.
      this.opened = false;
      this.closeLocally(LINECLOSEREASON.DEVICE_REMOVED);
   }

   /**
    * Builds the filter from the observer's enabled flags, one getter per filter field. Open and
    * ChangeEventFilter use it. With no observer, every field keeps its LineEventFilter default.
    */
   private final LineEventFilter buildEventFilter() {
      final LineEventFilter filter = new LineEventFilter();
      final ICCNLineEvents o = this.observer;
      if (o == null) {
         return filter;
      }
      filter.callStateChanged = o.getCallStateChangedEnabled();
      filter.dtmf = o.getDTMFEnabled();
      filter.ring = o.getRingEnabled();
      filter.toneChanged = o.getToneChangedEnabled();
      filter.globalCallHandleChanged = o.getGlobalCallIDChangedEnabled();
      filter.partyInfoChanged = o.getCallPartyInfoChangedEnabled();
      filter.bExistingCallEvent = o.getExistingCallEventEnabled();
      filter.bNewCallEvent = o.getNewCallEventEnabled();
      filter.bLineCfwdAllStatus = o.getLineForwardAllStatusEnabled();
      filter.bTransferStarted = o.getTransferStartedEventEnabled();
      filter.bTransferEnded = o.getTransferEndedEventEnabled();
      filter.bTransferFailed = o.getTransferFailedEventEnabled();
      filter.bConferenceStarted = o.getConferenceStartedEventEnabled();
      filter.bConferenceEnded = o.getConferenceEndedEventEnabled();
      filter.bConferenceFailed = o.getConferenceFailedEventEnabled();
      filter.bBargeStarted = o.getBargeStartedEventEnabled();
      filter.bBargeEnded = o.getBargeEndedEventEnabled();
      filter.bCBargeStarted = o.getCBargeStartedEventEnabled();
      filter.bCBargeEnded = o.getCBargeEndedEnabled();
      filter.bPrivacyChanged = o.getPrivacyChangedEventEnabled();
      filter.bCallSelectChanged = o.getCallSelectChangedEventEnabled();
      filter.bExistingCallCompleted = o.getExistingCallCompletedEnabled();
      filter.bHoldReversion = o.getHoldReversionEnabled();
      filter.bIntercomInfoChanged = o.getIntercomInfoChangedEnabled();
      filter.bIntercomInfoRestorationFailed = o.getIntercomInfoRestorationFailedEnabled();
      filter.bMonitoringStarted = o.getCallMonitoringStartedEventEnabled();
      filter.bMonitoringEnded = o.getCallMonitoringEndedEventEnabled();
      filter.bRecordingStarted = o.getCallRecordingStartedEventEnabled();
      filter.bRecordingEnded = o.getCallRecordingEndedEventEnabled();
      filter.bCallAttributeInfo = o.getCallAttributeInfoEventEnabled();
      filter.bCallSecurityStatusUpdate = o.getCallSecurityStatusUpdateEnabled();
      filter.bCallPresentEvent = o.getCallPresentEventEnabled();
      filter.bCallFeatureCancelled = o.getCallFeatureCancelledEventEnabled();
      filter.bParkStatusEvent = o.getParkStatusEventEnabled();
      filter.bMonitoringTerminatedEvent = o.getMonitoringTerminatedEventEnabled();
      filter.bCallOrphanStatusEvent = o.getCallOrphanStatusEventEnabled();
      filter.bMonitorUpdatedEvent = o.getCallMonitorUpdatedEventEnabled();
      filter.bSendMediaToBIBEvents = o.getCallSendMediaToBIBEventsEnabled();
      filter.bAnnouncementEvents = o.getAnnouncementEventsEnabled();
      return filter;
   }

   public final void ChangeEventFilter() throws CCNException {
      // Re-reads every flag from the current observer and sends the result for the current handle;
      // call it after the observer's enabled flags change.
      this.receiveResponse(this.sendRequest(new LineChangeEventFilterRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, this.buildEventFilter())), LineChangeEventFilterResponse.class);
   }

   //----------------------------------------------------------------------
   // requests

   /**
    * Starts a call from this line. Without a global call id one is allocated first; the call
    * itself arrives as a NewCallEvent on this line.
    */
   public final void Connect(CCNGlobalCallID gcid, final String dialedNumber, final String callingNumber, final byte[] keypad, final String devicename, final int mediaid, final int connecttype) throws CCNException {
      // With no global call id given, the provider allocates one. The call itself is not returned
      // here.
      if (gcid == null) {
         gcid = this.provider.CreateGlobalCallID();
      }
      // The request takes callingNumber before dialedNumber, the reverse of this method's
      // parameter order. The response content is not used.
      this.receiveResponse(this.sendRequest(new LineCallInitiateRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, gcid.callManagerID, gcid.callID, callingNumber, dialedNumber, keypad, devicename, mediaid, connecttype)), LineCallInitiateResponse.class);
   }

   public final void SetMessageWaiting(final String phone, final int nMsgWaitCount, final boolean messageWaitingLampStatus, final int messageWaitingLampMode, final int messageWaitingMsgPriority, final boolean verify, final int messageWaitingCount, final int messageWaitingLampPriority, final boolean nMsgStatus, final int nMsgMode, final int nCallbackId, final boolean nVerify, final int nMsgPriority, final int nBusyLampPriority) throws CCNException {
      // Every argument goes to the server unchanged; no value is checked or stored here.
      this.receiveResponse(this.sendRequest(new LineSetMessageWaitingRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, phone, nMsgWaitCount, messageWaitingLampStatus, messageWaitingLampMode, messageWaitingMsgPriority, verify, messageWaitingCount, messageWaitingLampPriority, nMsgStatus, nMsgMode, nCallbackId, nVerify, nMsgPriority, nBusyLampPriority)), LineSetMessageWaitingResponse.class);
   }

   public final ICCNLineInfo getInfo() throws CCNException {
      // A fresh query on each call. The Info wrapper below reads only this response, so its values
      // do not follow later changes.
      final LineGetInfoResponse response = (LineGetInfoResponse) this.receiveResponse(this.sendRequest(new LineGetInfoRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId)), LineGetInfoResponse.class);
      return new Info(response);
   }

   public final void SetCallForward(final CCNCallForwardInformation[] callforwardinfo) throws CCNException {
      // A null array sends an empty forward list rather than failing.
      final int n = (callforwardinfo == null) ? 0 : callforwardinfo.length;
      final CtiCallForwardInformation[] info = new CtiCallForwardInformation[n];
      for (int i = 0; i < n; i++) {
         info[i] = new CtiCallForwardInformation();
         // Only the forward type and destination of each entry are copied into the protocol form.
         info[i].CfwdType = callforwardinfo[i].getForwardType();
         info[i].CallFwdDestination = callforwardinfo[i].getForwardDestination();
      }
      this.receiveResponse(this.sendRequest(new LineSetForwardRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, info)), LineSetForwardResponse.class);
   }

   public final CCNCallForwardInformation[] getCtiForwarding() throws CCNException {
      final LineGetForwardInfoResponse response = (LineGetForwardInfoResponse) this.receiveResponse(this.sendRequest(new LineGetForwardInfoRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId)), LineGetForwardInfoResponse.class);
      return toForwardInformation(response.CtiFwdArray);
   }

   private static CCNCallForwardInformation[] toForwardInformation(final CtiCallForwardInformation[] info) {
      // Never returns null. A null array from the server gives an empty result, and
      // getCtiForwarding and LineForwardEvent both rely on this.
      final int n = (info == null) ? 0 : info.length;
      final CCNCallForwardInformation[] result = new CCNCallForwardInformation[n];
      for (int i = 0; i < n; i++) {
         result[i] = new CCNCallForwardInformation(info[i].CfwdType, info[i].CallFwdDestination);
      }
      return result;
   }

   public final void SetRingerStatus(final int status) throws CCNException {
      this.receiveResponse(this.sendRequest(new LineSetRingerStatusRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, status)), LineSetRingerStatusResponse.class);
   }

   public final void UnPark(CCNGlobalCallID gcid, final String callingAddress, final String parkedAtAddress) throws CCNException {
      // As in Connect, a missing global call id is allocated before the unpark request is built.
      if (gcid == null) {
         gcid = this.provider.CreateGlobalCallID();
      }
      this.receiveResponse(this.sendRequest(new LineCallUnParkRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, gcid.callManagerID, gcid.callID, callingAddress, parkedAtAddress)), LineCallUnParkResponse.class);
   }

   public final void setAutoAcceptStatus(final int autoAcceptStatus) throws CCNException {
      // On an open line the server is asked first. If that throws, the assignment below is skipped
      // and the stored status stays as it was.
      if (this.isOpen()) {
         this.receiveResponse(this.sendRequest(new LineAutoAcceptChangeRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, autoAcceptStatus)), LineAutoAcceptChangeResponse.class);
      }
      // Before Open the status is only stored; Open sends it with the open request.
      this.autoAcceptStatus = autoAcceptStatus;
   }

   public final void setIntercomInfo(final String intercomDN, final String asciiLabel, final String unicodeLabel) throws CCNException {
      // The Unicode label is wrapped in a UnicodeString; the final true argument marks this as
      // setting a target, while resetIntercomTarget sends false.
      final LineIntercomSpeedDialInfo target = new LineIntercomSpeedDialInfo(intercomDN, asciiLabel, new UnicodeString(unicodeLabel));
      this.receiveResponse(this.sendRequest(new LineIntercomSpeedDialInfoChangeRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, target, true)), LineIntercomSpeedDialInfoChangeResponse.class);
      // Stored only after the server accepted the change, since a failed request throws before
      // these lines.
      this.intercomTarget = target;
      this.intercomTargetSet = true;
   }

   public final void resetIntercomTarget() throws CCNException {
      // Sends the default target from info with false, then clears the local target once the
      // server has answered.
      this.receiveResponse(this.sendRequest(new LineIntercomSpeedDialInfoChangeRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, this.info.defaultIntercomTargetInfo, false)), LineIntercomSpeedDialInfoChangeResponse.class);
      this.intercomTarget = null;
      this.intercomTargetSet = false;
   }

   public final void startMonitor(CCNGlobalCallID gcid, final String everyoneusercode, final String monitoringusercode, final String applicationmonitoringusercode, final int recordstatus, final int recordingmode, final int appinvocationflag) throws CCNException {
      // Allocates a global call id when none is given, as Connect does.
      if (gcid == null) {
         gcid = this.provider.CreateGlobalCallID();
      }
      this.receiveResponse(this.sendRequest(new LineCallStartMonitoringRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, gcid.callManagerID, gcid.callID, everyoneusercode, monitoringusercode, applicationmonitoringusercode, recordstatus, recordingmode, appinvocationflag)), LineCallStartMonitoringResponse.class);
   }

   public final CCNGlobalCallID Pickup(final int pickupType, final String parkedToDN) throws CCNException {
      // The picked-up call is identified only by the global call id the server returns.
      final LineCallPickupResponse response = (LineCallPickupResponse) this.receiveResponse(this.sendRequest(new LineCallPickupRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, pickupType, parkedToDN)), LineCallPickupResponse.class);
      return new CCNGlobalCallID(response.globalCallHandleCallManager, response.globalCallHandleCallID);
   }

   public final void createPersistentCall(CCNGlobalCallID gcid, final String dialedNumber, final String devicename) throws CCNException {
      // As in Connect, a missing global call id is allocated first.
      if (gcid == null) {
         gcid = this.provider.CreateGlobalCallID();
      }
      this.receiveResponse(this.sendRequest(new LineCreatePersistentConnectionRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, gcid.callManagerID, gcid.callID, dialedNumber, devicename)), LineCreatePersistentConnectionResponse.class);
   }

   public final void startAnnouncement(final CCNGlobalCallID gcid, final String mediaresourcelist) throws CCNException {
      // gcid is read without a null check here, unlike Connect, so callers must pass one.
      this.receiveResponse(this.sendRequest(new LineStartAnnouncementRequest(this.provider.getProviderId(), this.lineHandle.lineManagerId, this.lineHandle.lineId, gcid.callManagerID, gcid.callID, mediaresourcelist)), LineStartAnnouncementResponse.class);
   }

   //----------------------------------------------------------------------
   // calls

   public final Enumeration EnumerateCalls() {
      // Enumerates a copy, so calls added or removed later do not change an enumeration already
      // handed out.
      return ((Hashtable) this.calls.clone()).elements();
   }

   /**
    * The call on this line with the given manager id and call leg id, or null.
    */
   final Call getLineCall(final int callManagerID, final int callLegID) {
      // The key is a new CCNCallID, so a lookup finds a call only if that key equals the one
      // addCall stored from call.getCallID().
      return (Call) this.calls.get(new com.cisco.cti.client.CCNCallID(callManagerID, callLegID));
   }

   /** This line's calls among the handles, or null when none is given. */
   final com.cisco.cti.client.ICCNCall[] lineCalls(final CtiCallHandle[] handles) {
      // The result has one slot per handle, in the same order, with null for calls this line does
      // not know. For example, three handles where only the first and third are known give {call1,
      // null, call3}.
      if (handles == null) {
         return null;
      }
      final com.cisco.cti.client.ICCNCall[] calls = new com.cisco.cti.client.ICCNCall[handles.length];
      for (int i = 0; i < handles.length; i++) {
         calls[i] = this.getLineCall(handles[i].callManagerID, handles[i].callLegID);
      }
      return calls;
   }

   private final void addCall(final Call call) {
      // put replaces any call already stored under the same id, and the provider learns of the
      // call through registerCall.
      this.calls.put(call.getCallID(), call);
      this.provider.registerCall(call);
   }

   final void removeCall(final Call call) {
      // The provider is told through callClosed even if the call was not in this table.
      this.calls.remove(call.getCallID());
      this.provider.callClosed(call);
   }

   //----------------------------------------------------------------------
   // events

   /**
    * Routes one server event for this line. A NewCallEvent or ExistingCallEvent creates the Call
    * before the observer hears of it; a call event that names a known call goes to that call.
    * Event types not listed here are only traced.
    */
   final void handleEvent(final LineEvent lineEvent) {
      // Read once, so every branch uses the same observer even if Open replaces it while the event
      // is handled.
      final ICCNLineEvents o = this.observer;
      if (lineEvent instanceof NewCallEvent) {
         final NewCallEvent ev = (NewCallEvent) lineEvent;
         // A NewCallEvent always builds a new Call, and addCall replaces any earlier call with the
         // same id.
         final Call call = new Call(this.provider, this, ev);
         this.addCall(call);
         if (o != null) {
            // The null and 0 arguments fill parameters this event does not supply.
            o.NewCall(call, call.getCallInfo(), ev.state, null, ev.auxiliaryData, ev.farEndpointCallManagerID, ev.farEndpointType, null, 0);
         }
      }
      else if (lineEvent instanceof ExistingCallEvent) {
         final ExistingCallEvent ev = (ExistingCallEvent) lineEvent;
         // A call already known is reused rather than replaced; the observer is told about it
         // either way.
         Call call = this.getLineCall(ev.callCallManagerID, ev.callLegID);
         if (call == null) {
            call = new Call(this.provider, this, ev);
            this.addCall(call);
         }
         if (o != null) {
            o.ExistingCall(call, call.getCallInfo(), ev.state, null, ev.auxiliaryData, ev.farEndpointCallManagerID, ev.farEndpointType, 0, null, null, 0, false, false, false, null, null, false, 0, null);
         }
      }
      else if (lineEvent instanceof CallEvent) {
         final CallEvent ev = (CallEvent) lineEvent;
         // A call event for a call this line does not know is dropped, traced only when debug
         // tracing is on.
         final Call call = this.getLineCall(ev.callCallManagerID, ev.callLegID);
         if (call != null) {
            call.handleEvent(ev);
         }
         else if (this.provider.traceModule.ctiDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + " no call (" + ev.callCallManagerID + "/" + ev.callLegID + ") for " + ev.toShortString());
         }
      }
      else if (lineEvent instanceof LineClosedEvent) {
         // Uses the server's reason. opened is kept, so ReOpen can restore the line.
         this.closeLocally(((LineClosedEvent) lineEvent).reason);
      }
      else if (lineEvent instanceof LineInServiceEvent) {
         final LineInServiceEvent ev = (LineInServiceEvent) lineEvent;
         // The intercom fields are taken from the event, so server state overrides any local
         // setIntercomInfo.
         this.state = LINESTATE.IN_SERVICE;
         this.info.defaultIntercomTargetInfo = ev.defaultIntercomInfo;
         this.intercomTarget = ev.currentIntercomInfo;
         this.intercomTargetSet = ev.isIntercomTargetSet;
         if (o != null) {
            o.LineInService(this);
         }
      }
      else if (lineEvent instanceof LineOutOfServiceEvent) {
         // Only the state changes; the handle is kept, so isOpen stays true while the line is out
         // of service.
         this.state = LINESTATE.OUT_OF_SERVICE;
         if (o != null) {
            o.LineOutOfService(this, ((LineOutOfServiceEvent) lineEvent).reason);
         }
      }
      else if (lineEvent instanceof LineAutoAcceptStatusEvent) {
         // Stored before the callback, so getAutoAcceptStatus already returns the new value inside
         // it.
         this.autoAcceptStatus = ((LineAutoAcceptStatusEvent) lineEvent).autoAcceptStatus;
         if (o != null) {
            o.AutoAcceptStatusChanged(this, this.autoAcceptStatus);
         }
      }
      else if (lineEvent instanceof LineForwardEvent) {
         if (o != null) {
            // A null forward array reaches the observer as an empty array.
            o.LineCallForwardChanged(this, toForwardInformation(((LineForwardEvent) lineEvent).forwardArray));
         }
      }
      else if (lineEvent instanceof ExistingCallCompletedEvent) {
         if (o != null) {
            o.ExistingCallCompletedEvent(this);
         }
      }
      else if (lineEvent instanceof LineIntercomSpeedDialInfoChangedEv) {
         final LineIntercomSpeedDialInfoChangedEv ev = (LineIntercomSpeedDialInfoChangedEv) lineEvent;
         this.info.defaultIntercomTargetInfo = ev.defaultIntercomInfo;
         this.intercomTarget = ev.currentIntercomInfo;
         this.intercomTargetSet = ev.isIntercomTargetSet;
         if (o != null) {
            o.LineIntercomInfoChangedEv(this);
         }
      }
      else if (lineEvent instanceof LineIntercomSpeedDialInfoRestorationFailedEv) {
         if (o != null) {
            // The event carries nothing used here, so the observer always gets 0 as the second
            // argument.
            o.LineIntercomInfoRestorationFailedEv(this, 0);
         }
      }
      else if (lineEvent instanceof com.cisco.cti.protocol.LineTransferStartedEvent) {
         final com.cisco.cti.protocol.LineTransferStartedEvent ev = (com.cisco.cti.protocol.LineTransferStartedEvent) lineEvent;
         if (o != null) {
            // Both global call ids and both controller call ids are built from the event's numeric
            // fields. The Unicode controller name is null when the event has none.
            o.LineTransferStartedEvent(this, ev.transactionID, ev.controllerNumber, ev.controllerName, new CCNGlobalCallID(ev.survivingGCMID, ev.survivingGCCID), new CCNGlobalCallID(ev.otherGCMID, ev.otherGCCID), ev.survingCallType, ev.otherCallType, ev.bRemoteInUse, ev.unicodeControllerName == null ? null : ev.unicodeControllerName.unicodedisplayName, ev.unicodeControllerNamelocale, null, ev.controllerDeviceName, ev.controllerHuntMemberDN, ev.controllerHuntMemberPartition, new com.cisco.cti.client.CCNCallID(ev.finalControllerCallManagerID, ev.finalControllerCallLegID), new com.cisco.cti.client.CCNCallID(ev.otherControllerCallManagerID, ev.otherControllerCallLegID));
         }
      }
      else if (lineEvent instanceof com.cisco.cti.protocol.LineTransferEndedEvent) {
         final com.cisco.cti.protocol.LineTransferEndedEvent ev = (com.cisco.cti.protocol.LineTransferEndedEvent) lineEvent;
         if (o != null) {
            // Idle calls are mapped to this line's Call objects. Unknown ones become null entries,
            // and a null list stays null.
            o.LineTransferEndedEvent(this, ev.transactionID, ev.success, ev.bRemoteInUse, this.lineCalls(ev.idleCalls));
         }
      }
      else if (lineEvent instanceof com.cisco.cti.protocol.LineConferenceStartedEvent) {
         final com.cisco.cti.protocol.LineConferenceStartedEvent ev = (com.cisco.cti.protocol.LineConferenceStartedEvent) lineEvent;
         if (o != null) {
            // Stays null when the event lists no other calls; otherwise each protocol id becomes a
            // CCNGlobalCallID in the same order.
            CCNGlobalCallID[] others = null;
            if (ev.otherGCIDs != null) {
               others = new CCNGlobalCallID[ev.otherGCIDs.length];
               for (int i = 0; i < others.length; i++) {
                  others[i] = new CCNGlobalCallID(ev.otherGCIDs[i].callManagerID, ev.otherGCIDs[i].callID);
               }
            }
            o.LineConferenceStartedEvent(this, ev.transactionID, ev.controllerNumber, ev.controllerName, new CCNGlobalCallID(ev.survivingGCMID, ev.survivingGCCID), others, ev.bRemoteInUse, ev.unicodeControllerName == null ? null : ev.unicodeControllerName.unicodedisplayName, ev.unicodeControllerNamelocale, ev.controllerPartyDNInfo == null ? null : ev.controllerPartyDNInfo.partition, ev.requestorNumber, ev.requestorName, ev.primaryCallType, ev.secondaryCallTypes, ev.unicodeRequestorName == null ? null : ev.unicodeRequestorName.unicodedisplayName, ev.unicodeRequestorNameLocale, new com.cisco.cti.client.CCNPartyDnInfo(ev.requestorPartyDNInfo), ev.controllerDeviceName, ev.requestorDeviceName, ev.controllerHuntMemberDN, ev.controllerHuntMemberPartition, ev.requestorHuntMemberDN, ev.requestorHuntMemberPartition);
         }
      }
      else if (lineEvent instanceof com.cisco.cti.protocol.LineConferenceEndedEvent) {
         final com.cisco.cti.protocol.LineConferenceEndedEvent ev = (com.cisco.cti.protocol.LineConferenceEndedEvent) lineEvent;
         if (o != null) {
            o.LineConferenceEndedEvent(this, ev.transactionID, ev.success, ev.bRemoteInUse, this.lineCalls(ev.idleCalls), ev.controllerHuntMemberDN, ev.controllerHuntMemberPartition, ev.requestorHuntMemberDN, ev.requestorHuntMemberPartition);
         }
      }
      else if (lineEvent instanceof com.cisco.cti.protocol.LineParkStatusEvent) {
         final com.cisco.cti.protocol.LineParkStatusEvent ev = (com.cisco.cti.protocol.LineParkStatusEvent) lineEvent;
         if (o != null) {
            // The park status passes the parked call's global id and the park DN and party, each
            // with its partition, as the event gives them.
            o.LineParkStatusEvent(this, new CCNGlobalCallID(ev.globalCallManagerID, ev.callID), ev.transactionID, ev.parkState, ev.parkDN, ev.parkDNPartition, ev.parkedParty, ev.parkedPartyPartition, ev.isExisting);
         }
      }
      else if (this.provider.traceModule.ctiDebugTraceEnabled()) {
         // All other event types are ignored, traced only when debug tracing is on.
         this.provider.traceModule.ctiDebugTrace(this + " ignoring " + lineEvent.toShortString());
      }
   }

   /**
    * New settings for a line the device still has, from a device line update.
    */
   final void updateLineInfo(final LineInfo info) {
      // Replaces the whole info object and the voice mail pilot. The restriction flags, the
      // intercom target fields, state and handle are left as they were.
      this.info = info;
      this.voiceMailPilot = info.vmPilotDN;
   }

   final void recrdingConfigChanged(final int recordType) {
      // Changes only info.recordType, which getRecordingConfig returns.
      this.info.recordType = recordType;
   }

   final void pickupGroupChanged(final String pickupGroupNumber, final String pickupGroupPartition) {
      // Both fields are changed in the current info object, which a later updateLineInfo replaces.
      this.info.pickupGroupNumber = pickupGroupNumber;
      this.info.pickupGroupPartition = pickupGroupPartition;
   }

   final void associatedInfoChanged(final String voiceMailPilot) {
      // Only the separate field changes; info.vmPilotDN keeps its old value.
      this.voiceMailPilot = voiceMailPilot;
   }

   //----------------------------------------------------------------------
   // state

   public final boolean isRestricted() {
      return this.restricted;
   }

   final void setIsRestricted(final boolean restricted) {
      this.restricted = restricted;
   }

   /** The server's own per-line restriction, apart from the device-level one. */
   final boolean isLineRestricted() {
      return this.lineRestricted;
   }

   final void setIsLineRestricted(final boolean lineRestricted) {
      this.lineRestricted = lineRestricted;
   }

   public final ICCNDevice getDevice() {
      return this.device;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPartition() {
      return this.partition;
   }

   public final int getInstance() {
      // Read from info, so a line built by the second constructor reports the LineInfo default
      // until updateLineInfo.
      return this.info.lineInstance;
   }

   public final int getState() {
      return this.state;
   }

   public final int getAutoAcceptStatus() {
      return this.autoAcceptStatus;
   }

   public final String getDisplayName() {
      return this.info.displayName;
   }

   public final String getUnicodeDisplayName() {
      return (this.info.unicodeDisplayName == null) ? null : this.info.unicodeDisplayName.unicodedisplayName;
   }

   public final int getAutoAnswerStatus() {
      return this.info.autoAnswerStatus;
   }

   public final boolean isIntercomLine() {
      return this.info.dnType == 1;
   }

   public final boolean isIntercomTargetSet() {
      return this.intercomTargetSet;
   }

   public final String getDefaultIntercomTargetNumber() {
      return (this.info.defaultIntercomTargetInfo == null) ? null : this.info.defaultIntercomTargetInfo.number;
   }

   public final String getDefaultIntercomTargetAsciiLabel() {
      return (this.info.defaultIntercomTargetInfo == null) ? null : this.info.defaultIntercomTargetInfo.label;
   }

   public final String getDefaultIntercomTargetUnicodeLabel() {
      // Returns null when there is no default target or it has no Unicode label.
      return unicode(this.info.defaultIntercomTargetInfo);
   }

   public final String getIntercomTargetNumber() {
      return (this.intercomTarget == null) ? null : this.intercomTarget.number;
   }

   public final String getIntercomTargetAsciiLabel() {
      return (this.intercomTarget == null) ? null : this.intercomTarget.label;
   }

   public final String getIntercomTargetUnicodeLabel() {
      // Null when no target is stored or the target has no Unicode label.
      return unicode(this.intercomTarget);
   }

   private static String unicode(final LineIntercomSpeedDialInfo target) {
      return (target == null || target.unicodeLabel == null) ? null : target.unicodeLabel.unicodedisplayName;
   }

   public final int getRecordingConfig() {
      return this.info.recordType;
   }

   public final String getPickupGroupNumber() {
      return this.info.pickupGroupNumber;
   }

   public final String getPickupGroupPartition() {
      return this.info.pickupGroupPartition;
   }

   public final int getMaxCalls() {
      return this.info.maxNumberOfCalls;
   }

   public final int getBusyTrigger() {
      return this.info.busyTrigger;
   }

   public final String getAsciiLabel() {
      return this.info.asciiLabel;
   }

   public final String getUnicodeLabel() {
      return (this.info.unicodeLabel == null) ? null : this.info.unicodeLabel.unicodedisplayName;
   }

   public final String getVMPilotDN() {
      // Returns the field set by the constructor, updateLineInfo or associatedInfoChanged,
      // whichever ran last.
      return this.voiceMailPilot;
   }

   final boolean isParkDn() {
      return this.parkDn;
   }

   /**
    * What the server reported for the line at the time of getInfo.
    */
   private final class Info implements ICCNLineInfo {
      /**
       * The getInfo response this object reads. The listing and forward methods below work from it
       * on each call.
       */
      private final LineGetInfoResponse r;

      Info(final LineGetInfoResponse r) {
         this.r = r;
      }

      public ICCNLine getLine() { return Line.this; }
      public int getMaxActiveCalls() { return r.maxActiveCalls; }
      public int getMaxCallsOnHold() { return r.maxCallsOnHold; }
      public int getMaxHoldPending() { return r.maxHoldPending; }
      public boolean CanTransfer() { return r.canTransfer; }
      public boolean CanBlindTransfer() { return r.canBlindTransfer; }
      public boolean CanHold() { return r.canHold; }
      public boolean CanPark() { return r.canPark; }
      public boolean CanConference() { return r.canConference; }
      public boolean CanCompleteCall() { return r.canCompleteCall; }
      public boolean CanForward() { return r.canForward; }
      public int getNumActiveCalls() { return r.numActiveCalls; }
      public int getNumCallsOnHold() { return r.numCallsOnHold; }
      public int getNumHoldPending() { return r.numHoldPending; }
      public int getMessageWaitingLampMode() { return r.messageWaitingLampMode; }
      public int getNumParkedCalls() { return r.numParkedCalls; }

      /** The calls of the line that the server listed. */
      public Enumeration EnumerateCalls() {
         // Keeps only the server-listed calls that this line also knows; listed ids it does not
         // know are skipped. Keying by call id means a call listed twice appears once.
         final Hashtable listed = new Hashtable();
         for (int i = 0; r.calls != null && i < r.calls.length; i++) {
            final Call call = Line.this.getLineCall(r.calls[i].callManagerID, r.calls[i].callLegID);
            if (call != null) {
               listed.put(call.getCallID(), call);
            }
         }
         return listed.elements();
      }

      public Enumeration EnumerateGlobalCallIDs() {
         // Calls without a global call id are skipped, and calls sharing one global call id give a
         // single entry.
         final Hashtable ids = new Hashtable();
         for (Enumeration e = this.EnumerateCalls(); e.hasMoreElements(); ) {
            final CCNGlobalCallID gcid = ((Call) e.nextElement()).getGlobalCallID();
            if (gcid != null) {
               ids.put(gcid, gcid);
            }
         }
         return ids.elements();
      }

      /** Forward type to destination. */
      public Hashtable getCtiForwardInfo() {
         final Hashtable result = new Hashtable();
         for (int i = 0; r.fwdInfo != null && i < r.fwdInfo.length; i++) {
            final CtiForwardInfo f = r.fwdInfo[i];
            // A null destination is stored as "", because Hashtable refuses null values. When two
            // entries share a forward type, the later one wins.
            result.put(Integer.valueOf(f.fwdType), (f.fwdDestination == null) ? "" : f.fwdDestination);
         }
         return result;
      }
   }
}
