/*
 * Models one terminal's share of a connection: it holds the CTI call leg that requests go out on,
 * plus a core state and a call control state that CallManager updates. answer, hold and unhold
 * check a precondition against these states, send the request on the leg, then block on a
 * CountedCondition. changeCallControlState sets that condition when the wanted state arrives, and
 * interrupts it on a drop. Recording, media stream, monitor, tone and DTMF requests only check
 * state and send, without waiting. CTI errors are mapped by requestFailed, and every error is
 * reported through the provider's exception handler.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.util.CountedCondition;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoMonitorInitiatorInfo;
import com.cisco.jtapi.extensions.CiscoMonitorTargetInfo;
import com.cisco.jtapi.extensions.CiscoRecorderInfo;
import com.cisco.jtapi.extensions.CiscoTerminalConnection;

import java.util.Enumeration;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.capabilities.TerminalConnectionCapabilities;

/**
 * One terminal's part in a connection. CallManager keeps its core state (64 IDLE .. 69 UNKNOWN)
 * through changeState and its call control state (96 IDLE, 97 RINGING, 98 TALKING, 99 HELD, 100
 * BRIDGED, 101 INUSE, 102 DROPPED, 103 UNKNOWN) through changeCallControlState; the requests go
 * out on its CTI call leg.
 */
public class TerminalConnectionImpl extends ObjectContainerImpl implements CiscoTerminalConnection {

    final ProviderImpl provider;
    final Connection connection;
    final TerminalImpl terminal;
    /**
     * The leg every request is sent on; it is replaced by the set, attach and update methods
     * below. While it is null, each is*Allowed check returns false.
     */
    ICCNCall ccnCall;

    // The core state; callers outside read it directly (66 = PASSIVE).
    int internalState;
    /**
     * Starts at 96 (IDLE) until CallManager reports the first call control event.
     */
    int callControlState = 96;

    boolean barged;
    /**
     * Only records the application's choice; setDtmfDetection sends nothing on the leg.
     */
    boolean dtmfDetectionEnabled;

    /**
     * A non-null value alone is enough for isStopRecordingAllowed, even when the leg no longer
     * reports recording.
     */
    CiscoRecorderInfoImpl recorderInfo;
    // What the monitor updates change: the monitor initiator's and the monitor target's info
    // (their monitorType and toneDirection).
    CiscoMonitorInitiatorInfoImpl monitorInitiatorInfo;
    CiscoMonitorTargetInfoImpl monitorTargetInfo;

    // Set when the states that answer, unhold and hold wait for are reached.
    CountedCondition tcTalkingSemaphore;
    /**
     * Only changeState (core state 67) sets this one, and only a drop interrupts it; it stays null
     * while nobody waits.
     */
    CountedCondition tcActiveSemaphore;
    CountedCondition tcHeldSemaphore;
    // The application thread blocked in answer(), if any.
    Thread answerThread;

    /**
     * Joins the ConnectionImpl before it signals the terminal's pickup condition. As a result, a
     * thread that wakes in pickup or unPark and calls getTerminalConnections already finds this
     * terminal connection. It then hands each of the terminal's call observer proxies to the call.
     */
    TerminalConnectionImpl(ProviderImpl provider, Connection connection, TerminalImpl terminal, ICCNCall ccnCall,
            int state) {
        this.provider = provider;
        this.connection = connection;
        this.terminal = terminal;
        this.ccnCall = ccnCall;
        this.internalState = state;
        if (connection instanceof ConnectionImpl)
            ((ConnectionImpl) connection).addTerminalConnection(this);
        terminal.setPickupCondition();
        // the terminal's call observers observe the call from now on
        VectorLight proxies = terminal.getCallObserverProxies();
        // This is the same list that TerminalImpl's addCallObserver and removeCallObserver lock,
        // so it cannot change while it is being enumerated.
        synchronized (proxies) {
            for (Enumeration e = proxies.elements(); e.hasMoreElements(); )
                ((CallImpl) connection.getCall()).addCallObserverProxy(terminal, (ObserverProxy) e.nextElement());
        }
    }

    public String toString() {
        // Used as the prefix of every trace line this class writes.
        return "TerminalConnection[" + terminal.getName() + ":" + connection + "]";
    }

    public int getState() {
        return internalState;
    }

    public int getCallControlState() {
        return callControlState;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public Connection getConnection() {
        return connection;
    }

    public TerminalConnectionCapabilities getCapabilities() {
        // Built fresh on each call, so it reflects the states at that moment.
        return new TermConnCapabilitiesImpl(this);
    }

    // ----------------------------------------------------------------------
    // CTI call leg

    final ICCNCall getCCNCall() {
        return ccnCall;
    }

    final void setCCNCall(ICCNCall c) {
        // This method, attachCCNCall, updateCCNCall and updateCall all just replace the leg. Later
        // requests and checks use whichever leg was set last.
        ccnCall = c;
    }

    // An offered leg that becomes this terminal connection's.
    final void attachCCNCall(ICCNCall c) {
        ccnCall = c;
    }

    // The leg after it moved on (answered, held, transferred).
    final void updateCCNCall(ICCNCall c) {
        ccnCall = c;
    }

    // The leg of a later event for the same device and address.
    final void updateCall(ICCNCall c) {
        ccnCall = c;
    }

    final ICCNCall getParentCall() {
        // With no leg this returns null instead of asking the leg for its parent.
        return ccnCall == null ? null : ccnCall.getParentCall();
    }

    // ----------------------------------------------------------------------
    // state, kept by CallManager

    /** Sets the core state from an event on c; true when it changed. */
    final boolean changeState(int newState, ICCNCall c) {
        // A repeated event for the same state returns false and wakes no waiter.
        if (internalState == newState)
            return false;
        internalState = newState;
        // Reaching 67 releases whoever waits on tcActiveSemaphore; with no waiter the field is
        // null and nothing happens.
        if (newState == 67 && tcActiveSemaphore != null)
            tcActiveSemaphore.set();
        return true;
    }

    /** Sets the call control state from an event on c; true when it changed. */
    final boolean changeCallControlState(int newState, ICCNCall c) {
        // A duplicate call control event is a no-op: it is neither traced nor reported as a
        // change.
        if (callControlState == newState)
            return false;
        // The trace is written before the assignment, so it can show both the old and the new
        // state.
        if (provider.jtapiImplDebugTraceEnabled())
            provider.jtapiImplDebugTrace("{" + this + "} call control state " + callControlState + " -> " + newState
                    + " call=" + c);
        // The state is written before any semaphore is signalled, so a woken awaitState that
        // rechecks callControlState sees the new value.
        callControlState = newState;
        switch (newState) {
        // TALKING releases a thread waiting in answer() or unhold().
        case 98:
            if (tcTalkingSemaphore != null)
                tcTalkingSemaphore.set();
            break;
        // HELD releases a thread waiting in hold().
        case 99:
            if (tcHeldSemaphore != null)
                tcHeldSemaphore.set();
            break;
        case 102:
            // A dropped terminal connection ends every wait on it.
            if (tcTalkingSemaphore != null)
                tcTalkingSemaphore.interrupt();
            if (tcHeldSemaphore != null)
                tcHeldSemaphore.interrupt();
            if (tcActiveSemaphore != null)
                tcActiveSemaphore.interrupt();
            break;
        default:
            break;
        }
        return true;
    }

    final void setBarged(boolean b) {
        barged = b;
    }

    // JTAPI's precondition of answer(): the terminal connection is RINGING (its core state, which
    // the call manager sets before the call control state)
    final boolean isAnswerAllowed() {
        return internalState == javax.telephony.TerminalConnection.RINGING && ccnCall != null;
    }

    final boolean isHoldAllowed() {
        // Hold is only offered from TALKING and only with a leg to send it on.
        return callControlState == 98 && ccnCall != null;
    }

    final boolean isUnholdAllowed() {
        // Unhold is only offered from HELD, with a leg.
        return callControlState == 99 && ccnCall != null;
    }

    final boolean isStartRecordingAllowed() {
        // The null check comes first so isRecording is never asked of a missing leg. A second
        // start while the leg already records is refused.
        return callControlState == 98 && ccnCall != null && !ccnCall.isRecording();
    }

    final boolean isStopRecordingAllowed() {
        // Either the leg's own flag or recorder info set by CallManager counts as a recording to
        // stop.
        return ccnCall != null && (ccnCall.isRecording() || recorderInfo != null);
    }

    // ----------------------------------------------------------------------
    // recorder and monitor info, kept by CallManager

    public CiscoRecorderInfo getCiscoRecorderInfo() {
        return recorderInfo;
    }

    final void setCiscoRecorderInfo(CiscoRecorderInfoImpl info) {
        recorderInfo = info;
    }

    public CiscoMonitorInitiatorInfo getCiscoMonitorInitiatorInfo() {
        return monitorInitiatorInfo;
    }

    final void setCiscoMonitorInitiatorInfo(CiscoMonitorInitiatorInfoImpl info) {
        monitorInitiatorInfo = info;
    }

    public CiscoMonitorTargetInfo getCiscoMonitorTargetInfo() {
        return monitorTargetInfo;
    }

    final void setCiscoMonitorTargetInfo(CiscoMonitorTargetInfoImpl info) {
        monitorTargetInfo = info;
    }

    public boolean getPrivacyStatus() {
        // Privacy reads false when there is no leg.
        return ccnCall != null && ccnCall.isPrivacyOn();
    }

    public int getSelectStatus() {
        // No leg means nothing is selected, so the answer is CISCO_SELECTEDNONE.
        return ccnCall == null ? CISCO_SELECTEDNONE : ccnCall.getCallSelectStatus();
    }

    // ----------------------------------------------------------------------
    // requests

    public void answer() throws PrivilegeViolationException, ResourceUnavailableException,
            MethodNotSupportedException, InvalidStateException {
        // Answers on the default media device and blocks until TALKING (98) arrives, the wait
        // times out, or the wait is interrupted.
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: answer");
        provider.assertValidState();
        if (!isAnswerAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "TerminalConnection not RINGING");
            provider.getExHandler().handleException(this, ise);
        }
        // The condition is published in tcTalkingSemaphore before Answer is sent. Otherwise a
        // TALKING event that arrives before awaitState starts would have nothing to set.
        CountedCondition talking = new CountedCondition();
        tcTalkingSemaphore = talking;
        // Recorded so other code can tell that an application thread is blocked in answer().
        answerThread = Thread.currentThread();
        try {
            ccnCall.Answer(ICCNCall.DEFAULT_MEDIA_DEVICE_NAME, ICCNCall.DEFAULT_MEDIA_RESOURCE_ID);
            awaitState(talking, 98, "answer()");
        } catch (CCNException ex) {
            requestFailed(ex);
        } finally {
            // Both fields are cleared on every exit. A later TALKING event then finds no stale
            // condition, and releaseAnswerThread finds nothing to release.
            answerThread = null;
            tcTalkingSemaphore = null;
        }
    }

    /** Lets a thread blocked in answer() go (the call it waited on was transferred away). */
    final void releaseAnswerThread() {
        // The field is read once into a local. If a finally block in answer() clears it between
        // the check and the call, the interrupt still goes to a real object.
        CountedCondition talking = tcTalkingSemaphore;
        if (talking != null)
            talking.interrupt(CountedCondition.CLEAR_SEMAPHORE);
    }

    public void hold() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException,
            ResourceUnavailableException {
        // A hold with no SDP sends the empty string.
        hold("");
    }

    public void hold(String sdp) throws InvalidStateException, MethodNotSupportedException,
            PrivilegeViolationException, ResourceUnavailableException, PlatformException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: hold");
        provider.assertValidState();
        if (!isHoldAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "TerminalConnection not TALKING");
            provider.getExHandler().handleException(this, ise);
        }
        // As in answer(), the condition is in place before the Hold request goes out.
        CountedCondition held = new CountedCondition();
        tcHeldSemaphore = held;
        try {
            // A null SDP is sent as "", the same as the no-argument hold().
            ccnCall.Hold(sdp == null ? "" : sdp);
            awaitState(held, 99, "hold()");
        } catch (CCNException ex) {
            requestFailed(ex);
        } finally {
            tcHeldSemaphore = null;
        }
    }

    public void unhold() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException,
            ResourceUnavailableException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: unhold");
        provider.assertValidState();
        if (!isUnholdAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "TerminalConnection not HELD");
            provider.getExHandler().handleException(this, ise);
        }
        // Unhold waits for TALKING on its own new condition, just as answer() does.
        CountedCondition talking = new CountedCondition();
        tcTalkingSemaphore = talking;
        try {
            ccnCall.Retrieve();
            awaitState(talking, 98, "unhold()");
        } catch (CCNException ex) {
            requestFailed(ex);
        } finally {
            tcTalkingSemaphore = null;
        }
    }

    // Bridging a terminal into or out of a connection is never offered (TermConnCapabilitiesImpl).
    public void join() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException,
            ResourceUnavailableException {
        // join and leave always report MethodNotSupportedException through the handler.
        MethodNotSupportedException mnse = new MethodNotSupportedExceptionImpl("join is not supported");
        provider.getExHandler().handleException(this, mnse);
    }

    public void leave() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException,
            ResourceUnavailableException {
        MethodNotSupportedException mnse = new MethodNotSupportedExceptionImpl("leave is not supported");
        provider.getExHandler().handleException(this, mnse);
    }

    public void startRecording(int invocationType) throws InvalidStateException, PrivilegeViolationException,
            ResourceUnavailableException, InvalidArgumentException {
        // Recording mode 0 is used when the caller gives none.
        startRecording(invocationType, 0);
    }

    public void startRecording(int invocationType, int recordingMode) throws InvalidStateException,
            PrivilegeViolationException, ResourceUnavailableException, InvalidArgumentException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: startRecording " + invocationType + " " + recordingMode);
        provider.assertValidState();
        // The invocation type is checked before the state, so a bad type is reported even in a
        // wrong state.
        checkInvocationType(invocationType);
        if (!isStartRecordingAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "Recording cannot start in this state");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            // Returns once the request is sent; no recording event is awaited.
            ccnCall.startRecording(invocationType, recordingMode);
        } catch (CCNException ex) {
            requestFailed(ex);
        }
    }

    public void stopRecording(int invocationType) throws InvalidArgumentException, PrivilegeViolationException,
            InvalidStateException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: stopRecording " + invocationType);
        provider.assertValidState();
        checkInvocationType(invocationType);
        if (!isStopRecordingAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "No recording to stop");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            ccnCall.stopRecording(invocationType);
        } catch (CCNException ex) {
            requestFailed(ex);
        }
    }

    private final void checkInvocationType(int invocationType) throws InvalidArgumentException {
        // Only the silent and user invocation types pass; any other value goes to the handler as
        // InvalidArgumentException.
        if (invocationType != RECORDING_INVOCATION_TYPE_SILENT && invocationType != RECORDING_INVOCATION_TYPE_USER) {
            InvalidArgumentException iae = new InvalidArgumentExceptionImpl("Invalid recording invocation type " + invocationType);
            provider.getExHandler().handleException(this, iae);
        }
    }

    /** streamInfo is the receiver as "host:port". */
    public void addMediaStream(String streamType, String streamInfo) throws PlatformException, InvalidStateException,
            ResourceUnavailableException, InvalidArgumentException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: addMediaStream " + streamType + " " + streamInfo);
        provider.assertValidState();
        int colon = streamInfo == null ? -1 : streamInfo.lastIndexOf(':');
        if (colon <= 0 || colon == streamInfo.length() - 1) {
            InvalidArgumentException iae = new InvalidArgumentExceptionImpl("Stream info must be host:port: " + streamInfo);
            provider.getExHandler().handleException(this, iae);
        }
        // Media can only be added while TALKING with a leg.
        if (callControlState != 98 || ccnCall == null) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "TerminalConnection not TALKING");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            // Host and port go out as strings; the port is not parsed here.
            ccnCall.StartSendMediaToBIB(streamInfo.substring(0, colon), streamInfo.substring(colon + 1));
        } catch (CCNException ex) {
            requestFailed(ex);
        }
    }

    public void removeMediaStream() throws InvalidStateException, ResourceUnavailableException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: removeMediaStream");
        provider.assertValidState();
        // Removal works in any state that has a leg, except DROPPED.
        if (ccnCall == null || callControlState == 102) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "TerminalConnection has no call");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            ccnCall.StopSendMediaToBIB();
        } catch (CCNException ex) {
            requestFailed(ex);
        }
    }

    public void updateMonitorType(int monitorType, int toneDirection) throws ResourceUnavailableException,
            PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: updateMonitorType " + monitorType + " " + toneDirection);
        provider.assertValidState();
        // The request needs monitor initiator info, which CallManager sets through
        // setCiscoMonitorInitiatorInfo.
        if (monitorInitiatorInfo == null) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "TerminalConnection is not monitoring");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            ccnCall.updateMonitorType(monitorType, toneDirection);
        } catch (CCNException ex) {
            requestFailed(ex);
        }
    }

    public void playTone(int tone, int toneDirection) throws InvalidStateException, InvalidArgumentException,
            PlatformException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: playTone " + tone + " " + toneDirection);
        provider.assertValidState();
        // Tones can be played while TALKING or HELD, but not in other states.
        if (ccnCall == null || (callControlState != 98 && callControlState != 99)) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "TerminalConnection not TALKING or HELD");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            ccnCall.PlayTone(tone, toneDirection);
        } catch (CCNException ex) {
            requestFailed(ex);
        }
    }

    // ----------------------------------------------------------------------
    // DTMF

    final boolean isDtmfDetectionEnabled() {
        return dtmfDetectionEnabled;
    }

    /** CallManager reports the digits detected on this terminal connection while this is on. */
    public void setDtmfDetection(boolean enable) throws MethodNotSupportedException, ResourceUnavailableException,
            InvalidStateException {
        // Only the flag changes, after the provider check; nothing is sent to CallManager here.
        provider.assertValidState();
        dtmfDetectionEnabled = enable;
    }

    public void generateDtmf(String digits) throws MethodNotSupportedException, ResourceUnavailableException,
            InvalidStateException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: generateDtmf " + digits);
        provider.assertValidState();
        // Digits can only be sent while TALKING with a leg.
        if (ccnCall == null || callControlState != 98) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(), "TerminalConnection not TALKING");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            // The same default delay is passed for both delay arguments.
            ccnCall.PlayDTMF(digits, ICCNCall.DEFAULT_DTMF_DELAY, ICCNCall.DEFAULT_DTMF_DELAY);
        } catch (CCNException ex) {
            requestFailed(ex);
        }
    }

    // ----------------------------------------------------------------------

    /**
     * Waits, up to the provider's post-condition timeout, for the event that brings the state
     * asked for. A drop, a release or a call cleared with a cause ends the wait with an error.
     */
    private final void awaitState(CountedCondition cond, int wanted, String what) throws InvalidStateException {
        // If the event already arrived before the wait began, the method returns at once.
        if (callControlState == wanted)
            return;
        // Waits for one signal, up to the provider timeout. The state is checked again because it
        // can be reached even when the wait reports false.
        if (cond.waitForCount(1, provider.getJtapiPostConditionTimeoutMillis()) || callControlState == wanted)
            return;
        // An interrupt comes from a drop (102) or from releaseAnswerThread. The release cause ends
        // the wait quietly; a drop is reported as InvalidStateException.
        if (cond.interrupted()) {
            if (cond.getCause() == CountedCondition.CLEAR_SEMAPHORE)
                return;
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 5, getCallControlState(),
                    "Could not meet post conditions of " + what);
            provider.getExHandler().handleException(this, ise);
        }
        // Otherwise the time ran out, and a PlatformException names the request that waited.
        PlatformException pex = new PlatformExceptionImpl("Timeout - Could not meet post conditions of " + what);
        provider.getExHandler().handleException(this, pex);
    }

    private final void requestFailed(CCNException ex) throws InvalidStateException {
        // The three listed HResults become an InvalidStateException carrying the decoded
        // description and the code. Every other code becomes a PlatformException with the same two
        // values.
        final int err = ex.getHResult();
        switch (err) {
        case -1932787703:
        case -1932787608:
        case -1932787470: {
            InvalidStateException invStEx = new InvalidStateExceptionImpl(this, 5, getCallControlState(),
                    JTAPIDecoder.getErrorDescription(err), err);
            provider.getExHandler().handleException(this, invStEx);
        }
        default: {
            PlatformException pEx = new PlatformExceptionImpl(JTAPIDecoder.getErrorDescription(err), err);
            provider.getExHandler().handleException(this, pEx);
        }
        }
    }
}
