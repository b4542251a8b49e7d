// Part of the CTI stand-in (CTIServer.java): park and unpark, the park numbers' lines for a park monitor, pickup of a ringing call by a line of its pickup group, recording and monitoring of a connected call, persistent calls and announcements, with the events that follow.
package ctiserver;

import com.cisco.cti.client.CALLATTRIBUTETYPE;
import com.cisco.cti.client.CALLORIGIN;
import com.cisco.cti.client.CALLRECORDINGTYPE;
import com.cisco.cti.client.CALLREASON;
import com.cisco.cti.client.CALLSTATE;
import com.cisco.cti.client.CALLSTATECAUSE;
import com.cisco.cti.client.CTICALLTYPE;
import com.cisco.cti.client.MEDIAFORKINGDEVICETYPE;
import com.cisco.cti.client.MONITORMODE;
import com.cisco.cti.client.RECORDINGINVOCATIONTYPE;
import com.cisco.cti.protocol.CallAttributeInfoEvent;
import com.cisco.cti.protocol.CallAnnouncementEndedEvent;
import com.cisco.cti.protocol.CallAnnouncementStartedEvent;
import com.cisco.cti.protocol.CallMonitoringEndedEvent;
import com.cisco.cti.protocol.CallMonitoringStartedEvent;
import com.cisco.cti.protocol.CallParkRequest;
import com.cisco.cti.protocol.CallParkResponse;
import com.cisco.cti.protocol.CallRecordingEndedEvent;
import com.cisco.cti.protocol.CallRecordingStartRequest;
import com.cisco.cti.protocol.CallRecordingStartResponse;
import com.cisco.cti.protocol.CallRecordingStartedEvent;
import com.cisco.cti.protocol.CallRequest;
import com.cisco.cti.protocol.CallStopRecordingRequest;
import com.cisco.cti.protocol.CallStopRecordingResponse;
import com.cisco.cti.protocol.MessageID;
import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.DNInfo;
import com.cisco.cti.protocol.GetMonitorDNCloseRequest;
import com.cisco.cti.protocol.GetMonitorDNCloseResponse;
import com.cisco.cti.protocol.GetMonitorDNFetchRequest;
import com.cisco.cti.protocol.GetMonitorDNFetchResponse;
import com.cisco.cti.protocol.LineParkStatusEvent;
import com.cisco.cti.protocol.NewCallEvent;
import com.cisco.cti.protocol.ProviderGetMonitorDNInfoRequest;
import com.cisco.cti.protocol.ProviderGetMonitorDNInfoResponse;
import com.cisco.cti.protocol.UnicodeString;
import com.cisco.cti.protocol.LineCallPickupRequest;
import com.cisco.cti.protocol.LineCallPickupResponse;
import com.cisco.cti.protocol.LineCallStartMonitoringRequest;
import com.cisco.cti.protocol.LineCallStartMonitoringResponse;
import com.cisco.cti.protocol.LineCallUnParkRequest;
import com.cisco.cti.protocol.LineCallUnParkResponse;
import com.cisco.cti.protocol.LineCreatePersistentConnectionRequest;
import com.cisco.cti.protocol.LineCreatePersistentConnectionResponse;
import com.cisco.cti.protocol.LineInfo;
import com.cisco.cti.protocol.LineRequest;
import com.cisco.cti.protocol.LineResponse;
import com.cisco.cti.protocol.LineStartAnnouncementRequest;
import com.cisco.cti.protocol.LineStartAnnouncementResponse;
import com.cisco.cti.protocol.Message;

import com.cisco.cti.util.Endian;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Park: the parking line's leg leaves the call, whose other party waits at the first free park
 * number ({@link #PARK_FIRST} on); unpark: a line that asks for a park number takes the parked
 * party's call, offered and answered at once. A parked call also waits as a call on its park
 * number's line, which a session whose user has the right to monitor park numbers lists
 * (monitor DN enumeration) and opens on the park device {@link #PARK_DEVICE}: connected with
 * reason park (the parked party calling, the parking line redirecting) and idle with reason
 * unpark when retrieved; the parking line is told the park status. The right is the system
 * property {@code ctiserver.parkMonitor} (granted unless {@code false}), looked up at each
 * provider open. Pickup groups are given as {@code DN/pickup=GROUP}
 * (before any {@code /intercom}); a line picks up a call ringing at another line of its own group
 * (pickup), of a group it names (group pickup), at a number it names (directed pickup) or of any
 * other group (other pickup): the ringing leg leaves and the call is offered to the picking line
 * with reason call pickup, and answered. Recording starts and stops on a connected leg; a line
 * monitors a connected leg with a call of its own, connected at once, and the monitored leg is
 * told when monitoring starts and when that call ends. A persistent call is a line's call to a
 * number, marked persistent and connected at both ends at once, one per line; an announcement is
 * a line's call to the announcement it names, connected at once, playing until the line drops
 * it, one at a time per line. Requests come from
 * {@link CTIServer.Session#handle}; everything runs under the server's lock.
 */
final class ParkFeatures {

    /** The switch's park numbers: PARK_FIRST and the PARK_COUNT - 1 after it. */
    static final int PARK_FIRST = 7700;
    /**
     * There are ten fixed park numbers, 7700 to 7709, whereas a real switch parks calls at the
     * park numbers configured on it.
     */
    static final int PARK_COUNT = 10;
    /** The recorder a recorded call's media is forked to (its number and device); none of the switch's phones. */
    static final String RECORDER = "7800";
    static final String RECORDER_DEVICE = "CtiRecorder";
    /** The device the park numbers' lines are opened on; none of the switch's phones. */
    static final String PARK_DEVICE = "CtiParkDevice";

    // result codes the client knows (CiscoJtapiException)
    static final int CALL_PARK_NO_DN = -1932787579;
    static final int CALL_UNPARK_FAILED = -1932787583;
    static final int NO_CALLS_TO_PICKUP = -1932787463;
    static final int NO_RECORDING_SESSION = -1932787479;
    static final int CREATE_PERSISTENT_CALL_FAILED = -1932787406;
    static final int PERSISTENT_CALL_EXISTS = -1932787405;
    static final int ANNOUNCEMENT_ALREADY_IN_PROGRESS = -1932787398;
    static final int PLAY_ANNOUNCEMENT_FAILED = -1932787396;
    static final int OPERATION_NOT_ALLOWED = -1932787555;
    static final int INVALID_PARK_REGISTRATION_HANDLE = -1932787581;

    // park states (PARKSTATUS)
    static final int PARKED = 2;
    static final int RETRIEVED = 4;
    static final int ABANDONED = 5;

    private final CTIServer server;
    /** Park number to the parked party's leg. */
    private final Map<String, CTIServer.Leg> parked = new LinkedHashMap<>();
    /** Each line's pickup group. */
    private final Map<CTIServer.Dn, String> pickupGroups = new HashMap<>();
    private final Set<CTIServer.Leg> recording = new HashSet<>();
    /** A monitoring call's leg to the leg it monitors. */
    private final Map<CTIServer.Leg, CTIServer.Leg> monitoring = new HashMap<>();
    /** The calls set up as persistent calls. */
    private final Set<CTIServer.Call> persistent = new HashSet<>();
    /** A line's leg playing an announcement to the announcement's id. */
    private final Map<CTIServer.Leg, String> announcing = new HashMap<>();
    /** Each park number's line, on the park device. */
    private final Map<String, CTIServer.Dn> parkLines = new LinkedHashMap<>();
    /** A park number's leg of a parked call to the line that parked it. */
    private final Map<CTIServer.Leg, CTIServer.Dn> parkers = new HashMap<>();
    /** The sessions whose user may monitor the park numbers. */
    private final Set<CTIServer.Session> monitors = Collections.newSetFromMap(new WeakHashMap<>());
    /** Open listings of the park numbers: handle to the lines not fetched yet. */
    private final Map<Integer, List<CTIServer.Dn>> listings = new HashMap<>();
    private int nextListing = 1;

    ParkFeatures(CTIServer server) {
        this.server = server;
        CTIServer.Phone device = new CTIServer.Phone(PARK_DEVICE, 0, "Park", 0);
        for (int i = 0; i < PARK_COUNT; i++) {
            String number = String.valueOf(PARK_FIRST + i);
            parkLines.put(number, new CTIServer.Dn(number, device, i + 1, PARK_FIRST + i));
        }
    }

    //----------------------------------------------------------------------
    // the park monitor

    /** Whether the session's user, opening the provider, may monitor the park numbers; recorded for the session. */
    boolean mayMonitor(CTIServer.Session session) {
        // The right comes from a system property, read again at each provider open, rather than
        // from the user's permissions on the switch as it would with a real one.
        boolean allowed = !"false".equalsIgnoreCase(System.getProperty("ctiserver.parkMonitor", "true").trim());
        synchronized (server) {
            if (allowed) {
                monitors.add(session);
            } else {
                monitors.remove(session);
            }
        }
        return allowed;
    }

    boolean monitors(CTIServer.Session session) {
        synchronized (server) {
            return monitors.contains(session);
        }
    }

    /** The park number's line on the park device, for a session that may monitor it; null otherwise. Under the server's lock. */
    CTIServer.Dn parkLine(CTIServer.Session session, String number) {
        return monitors.contains(session) ? parkLines.get(number) : null;
    }

    /** Lists the park numbers in batches of the size asked: a handle, fetches until no more, close. */
    private void listing(CTIServer.Session session, Message m) throws IOException {
        if (m instanceof ProviderGetMonitorDNInfoRequest) {
            ProviderGetMonitorDNInfoRequest request = (ProviderGetMonitorDNInfoRequest) m;
            if (!monitors.contains(session)) {
                fail(session, request.sequenceNumber, OPERATION_NOT_ALLOWED, "the user may not monitor park numbers");
                return;
            }
            ProviderGetMonitorDNInfoResponse r = reply(new ProviderGetMonitorDNInfoResponse(), request.sequenceNumber);
            r.monitorDNenumerationHandle = nextListing++;
            listings.put(r.monitorDNenumerationHandle, new ArrayList<>(parkLines.values()));
            session.send(r);
        } else if (m instanceof GetMonitorDNFetchRequest) {
            GetMonitorDNFetchRequest request = (GetMonitorDNFetchRequest) m;
            List<CTIServer.Dn> rest = listings.get(request.enumerationHandle);
            if (rest == null) {
                fail(session, request.sequenceNumber, INVALID_PARK_REGISTRATION_HANDLE, "no park number listing " + request.enumerationHandle);
                return;
            }
            int n = Math.min(rest.size(), Math.max(request.count, 1));
            GetMonitorDNFetchResponse r = reply(new GetMonitorDNFetchResponse(), request.sequenceNumber);
            r.dninfo = new DNInfo[n];
            for (int i = 0; i < n; i++) {
                CTIServer.Dn dn = rest.remove(0);
                r.dninfo[i] = new DNInfo(dn.number, dn.permanentId, "");
            }
            r.more = !rest.isEmpty();
            session.send(r);
        } else {
            GetMonitorDNCloseRequest request = (GetMonitorDNCloseRequest) m;
            if (listings.remove(request.enumHandle) == null) {
                fail(session, request.sequenceNumber, INVALID_PARK_REGISTRATION_HANDLE, "no park number listing " + request.enumHandle);
                return;
            }
            GetMonitorDNCloseResponse r = reply(new GetMonitorDNCloseResponse(), request.sequenceNumber);
            r.monitorDNenumerationHandle = request.enumHandle;
            session.send(r);
        }
    }

    /** A park number's leg shows the parked party calling the park number, redirected there by the line that parked it. */
    void partyInfo(CTIServer.Leg leg, NewCallEvent ev) {
        CTIServer.Dn parker = parkers.get(leg);
        CTIServer.Leg parked = leg.call.other(leg);
        if (parker == null || parked == null) {
            return;
        }
        String name = parked.dn.displayName();
        ev.callingParty = ev.unModifiedCallingParty = ev.globalizedCallingParty = parked.dn.number;
        ev.callingPartyName = name;
        ev.unicodeCallingPartyName = new UnicodeString(name);
        ev.callingPartyDeviceName = parked.dn.phone.name;
        ev.callingPartyDNInfo = CTIServer.partyDn(parked.dn.number);
        ev.calledParty = ev.unModifiedCalledParty = leg.dn.number;
        ev.calledPartyDNInfo = CTIServer.partyDn(leg.dn.number);
        ev.lastRedirectingParty = ev.unModifiedLastRedirectingParty = parker.number;
        ev.lastRedirectingPartyName = parker.displayName();
        ev.unicodelastRedirectingPartyName = new UnicodeString(parker.displayName());
        ev.lastRedirectingPartyDNInfo = CTIServer.partyDn(parker.number);
    }

    /** The parking line's opens that ask for it are told the park status of the call at the park number's leg. */
    private void parkStatus(CTIServer.Dn parker, CTIServer.Leg at, CTIServer.Leg parked, int state) {
        for (CTIServer.Watch w : new ArrayList<>(parker.opens)) {
            if (w.filter != null && w.filter.bParkStatusEvent) {
                LineParkStatusEvent ev = new LineParkStatusEvent();
                ev.lineCallManagerID = CTIServer.CM;
                ev.lineID = w.lineId;
                ev.globalCallManagerID = CTIServer.CM;
                ev.callID = at.call.globalId;
                ev.transactionID = String.valueOf(at.id);
                ev.parkState = state;
                ev.parkDN = at.dn.number;
                ev.parkDNPartition = "";
                ev.parkedParty = parked == null ? null : parked.dn.number;
                ev.parkedPartyPartition = "";
                w.session.sendEvent(ev);
            }
        }
    }

    //----------------------------------------------------------------------
    // configuration and line reports

    /** Takes a {@code /pickup=GROUP} part off a line's entry and records the group; the rest is returned. */
    String configure(CTIServer.Dn dn, String entry) {
        int at = entry.indexOf("/pickup=");
        if (at < 0) {
            return entry;
        }
        int end = entry.indexOf('/', at + 1);
        String group = entry.substring(at + "/pickup=".length(), end < 0 ? entry.length() : end);
        if (group.isEmpty()) {
            throw new IllegalArgumentException("line \"" + entry + "\": DN/pickup=GROUP");
        }
        pickupGroups.put(dn, group);
        return entry.substring(0, at) + (end < 0 ? "" : entry.substring(end));
    }

    /** A line is reported with its pickup group. */
    void lineInfo(CTIServer.Dn dn, LineInfo li) {
        li.pickupGroupNumber = pickupGroups.get(dn);
        li.pickupGroupPartition = li.pickupGroupNumber == null ? null : "";
    }

    //----------------------------------------------------------------------
    // requests on a call leg

    static boolean serves(CallRequest request) {
        return request instanceof CallParkRequest || request instanceof CallRecordingStartRequest
                || request instanceof CallStopRecordingRequest;
    }

    void request(CTIServer.Session session, CTIServer.Leg leg, CallRequest request) throws IOException {
        if (request instanceof CallParkRequest) {
            park(session, leg, (CallParkRequest) request);
        } else if (request instanceof CallRecordingStartRequest) {
            if (leg.state != CALLSTATE.CONNECTED || recording.contains(leg)) {
                notNow(session, request, leg);
                return;
            }
            session.send(reply(new CallRecordingStartResponse(), request.sequenceNumber));
            recording.add(leg);
            for (CTIServer.Watch w : new ArrayList<>(leg.watchers)) {
                if (w.filter != null && w.filter.bRecordingStarted) {
                    CallRecordingStartedEvent ev = new CallRecordingStartedEvent();
                    CTIServer.address(ev, w, leg);
                    w.session.sendEvent(ev);
                }
            }
            // the recorded phone forks its media to the recorder
            int type = ((CallRecordingStartRequest) request).invocationType == RECORDINGINVOCATIONTYPE.SILENT
                    ? CALLRECORDINGTYPE.APPLICATION_INITIATED_SILENT : CALLRECORDINGTYPE.USER_INITIATED_FROM_APPLICATION;
            // No media is forked here. The recorder never receives a stream; the events and call
            // attributes are all a real recording would show.
            attribute(leg, CALLATTRIBUTETYPE.RECORDING, RECORDER, RECORDER_DEVICE, 0, 0, type, leg.dn.phone.name);
        } else {
            if (!recording.contains(leg)) {
                fail(session, request.sequenceNumber, NO_RECORDING_SESSION, "leg " + leg.id + " is not being recorded");
                return;
            }
            session.send(reply(new CallStopRecordingResponse(), request.sequenceNumber));
            recordingEnded(leg);
        }
    }

    /** The parked party waits at the first free park number; the parking leg leaves the call. */
    private void park(CTIServer.Session session, CTIServer.Leg leg, CallParkRequest request) throws IOException {
        CTIServer.Leg other = leg.call.other(leg);
        if (leg.state != CALLSTATE.CONNECTED || other == null || !leg.call.joined.isEmpty()) {
            notNow(session, request, leg);
            return;
        }
        String number = null;
        for (int i = 0; i < PARK_COUNT && number == null; i++) {
            String n = String.valueOf(PARK_FIRST + i);
            CTIServer.Leg held = parked.get(n);
            if (held == null || !server.legs.containsKey(held.id)) {
                number = n;
            }
        }
        if (number == null) {
            fail(session, request.sequenceNumber, CALL_PARK_NO_DN, "every park number is taken");
            return;
        }
        CallParkResponse r = reply(new CallParkResponse(), request.sequenceNumber);
        r.ParkedAt = number;
        r.ParkedAtPartition = "";
        session.send(r);
        parked.put(number, other);
        server.changeState(leg, CALLSTATE.DISCONNECTED, CALLSTATECAUSE.NOERROR);
        server.release(leg);
        // the call waits on the park number's line, in the parking leg's place
        CTIServer.Leg at = server.newLeg(parkLines.get(number), leg.call, CALLORIGIN.INBOUNDINTERNAL);
        at.reason = CALLREASON.PARK;
        parkers.put(at, leg.dn);
        if (leg.call.from == leg) leg.call.from = at; else leg.call.to = at;
        server.newCall(at, CALLSTATE.OFFERING);
        server.changeState(at, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
        parkStatus(leg.dn, at, other, PARKED);
    }

    //----------------------------------------------------------------------
    // requests on a line

    /** Serves the request if it is one of these features; false for any other request. */
    boolean handle(CTIServer.Session session, Message m) throws IOException {
        if (m instanceof ProviderGetMonitorDNInfoRequest || m instanceof GetMonitorDNFetchRequest || m instanceof GetMonitorDNCloseRequest) {
            synchronized (server) {
                listing(session, m);
            }
            return true;
        }
        if (!(m instanceof LineCallUnParkRequest || m instanceof LineCallPickupRequest || m instanceof LineCallStartMonitoringRequest
                || m instanceof LineCreatePersistentConnectionRequest || m instanceof LineStartAnnouncementRequest)) {
            return false;
        }
        LineRequest request = (LineRequest) m;
        synchronized (server) {
            CTIServer.Dn dn = session.lineHandles.get(request.lineID);
            if (dn == null || request.lineCallManagerID != CTIServer.CM) {
                fail(session, request.sequenceNumber, CTIServer.INVALID_LINE_HANDLE, "line handle " + request.lineID + " not open");
            } else if (m instanceof LineCallUnParkRequest) {
                unpark(session, dn, (LineCallUnParkRequest) m);
            } else if (m instanceof LineCallPickupRequest) {
                pickup(session, dn, (LineCallPickupRequest) m);
            } else if (m instanceof LineCreatePersistentConnectionRequest) {
                persistentCall(session, dn, (LineCreatePersistentConnectionRequest) m);
            } else if (m instanceof LineStartAnnouncementRequest) {
                announce(session, dn, (LineStartAnnouncementRequest) m);
            } else {
                monitor(session, dn, (LineCallStartMonitoringRequest) m);
            }
        }
        return true;
    }

    /** The call parked at the number comes to the line, offered and answered. */
    private void unpark(CTIServer.Session session, CTIServer.Dn dn, LineCallUnParkRequest request) throws IOException {
        String number = request.parkedAtAddress == null ? "" : request.parkedAtAddress.trim();
        CTIServer.Leg held = parked.get(number);
        if (held == null || !server.legs.containsKey(held.id)) {
            parked.remove(number);
            fail(session, request.sequenceNumber, CALL_UNPARK_FAILED, "nothing parked at " + number);
            return;
        }
        parked.remove(number);
        session.send(lineReply(new LineCallUnParkResponse(), request));
        // the park number's leg leaves the call, retrieved
        CTIServer.Leg at = held.call.other(held);
        CTIServer.Dn parker = parkers.remove(at);
        at.reason = CALLREASON.UNPARK;
        server.release(at);
        if (parker != null) {
            parkStatus(parker, at, held, RETRIEVED);
        }
        takeOver(held.call, at, dn, CALLREASON.DIRECTCALL);
    }

    /**
     * The first call ringing at a line the pickup type names leaves that line and is offered to
     * this one with reason call pickup, and answered.
     */
    private void pickup(CTIServer.Session session, CTIServer.Dn dn, LineCallPickupRequest request) throws IOException {
        String own = pickupGroups.get(dn);
        String named = request.pickupGroupNumber == null ? null : request.pickupGroupNumber.trim();
        CTIServer.Leg ringing = null;
        for (CTIServer.Leg leg : server.legs.values()) {
            if (leg.dn == dn || leg != leg.call.to || (leg.state != CALLSTATE.OFFERING && leg.state != CALLSTATE.ACCEPTED)) {
                continue;
            }
            String group = pickupGroups.get(leg.dn);
            boolean match;
            switch (request.pickupType) {
            case 1: // pickup: the line's own group
                match = own != null && own.equals(group);
                break;
            case 2: // group pickup: the group named
                match = group != null && group.equals(named);
                break;
            case 3: // directed pickup: the number named
                match = leg.dn.number.equals(named);
                break;
            case 4: // other pickup: any group but the line's own
                match = group != null && !group.equals(own);
                break;
            default:
                match = false;
            }
            if (match && (ringing == null || leg.id < ringing.id)) {
                ringing = leg;
            }
        }
        if (ringing == null) {
            fail(session, request.sequenceNumber, NO_CALLS_TO_PICKUP, "no call to pick up for " + dn.number);
            return;
        }
        LineCallPickupResponse r = lineReply(new LineCallPickupResponse(), request);
        r.globalCallHandleCallManager = CTIServer.CM;
        r.globalCallHandleCallID = ringing.call.globalId;
        session.send(r);
        server.release(ringing);
        takeOver(ringing.call, ringing, dn, CALLREASON.CALLPICKUP);
    }

    /** The line's new leg takes the place of the one gone, is offered the call and answers it; the other party talks to it. */
    private void takeOver(CTIServer.Call call, CTIServer.Leg gone, CTIServer.Dn dn, int reason) {
        CTIServer.Leg leg = server.newLeg(dn, call, CALLORIGIN.INBOUNDINTERNAL);
        leg.reason = reason;
        if (call.from == gone) call.from = leg; else call.to = leg;
        CTIServer.Leg other = call.other(leg);
        server.newCall(leg, CALLSTATE.OFFERING);
        server.changeState(leg, CALLSTATE.ACCEPTED, CALLSTATECAUSE.NOERROR);
        server.changeState(leg, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
        if (other != null && other != leg && other.state != CALLSTATE.CONNECTED) {
            server.changeState(other, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
        }
    }

    /**
     * The line calls the connected leg the request names (its number and call leg): the monitoring
     * call connects at once, and the monitored leg is told monitoring started.
     */
    private void monitor(CTIServer.Session session, CTIServer.Dn dn, LineCallStartMonitoringRequest request) throws IOException {
        CTIServer.Leg target = server.legs.get(request.targetCallID);
        String number = request.targetAddress == null ? "" : request.targetAddress.trim();
        if (target == null || !target.dn.number.equals(number) || target.dn == dn) {
            fail(session, request.sequenceNumber, CTIServer.CALLHANDLE_UNKNOWN_TO_LINECONTROL, "no call leg " + request.targetCallID + " at " + number);
            return;
        }
        if (target.state != CALLSTATE.CONNECTED) {
            fail(session, request.sequenceNumber, CTIServer.OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE, "call leg " + target.id + " in call state " + target.state);
            return;
        }
        CTIServer.Call call = new CTIServer.Call(request.globalCallID != 0 ? request.globalCallID : server.nextGlobalCall++, number);
        // the far party is the target's monitoring bridge, named as such (CallManager.findAddressByName)
        call.calledName = "Monitoring " + target.dn.displayName();
        call.from = server.newLeg(dn, call, CALLORIGIN.OUTBOUND);
        LineCallStartMonitoringResponse r = lineReply(new LineCallStartMonitoringResponse(), request);
        r.callManagerID = CTIServer.CM;
        r.callLegID = call.from.id;
        session.send(r);
        monitoring.put(call.from, target);
        server.newCall(call.from, CALLSTATE.DIALTONE);
        server.changeState(call.from, CALLSTATE.DIALING, CALLSTATECAUSE.NOERROR);
        server.changeState(call.from, CALLSTATE.PROCEEDING, CALLSTATECAUSE.NOERROR);
        // reached like a called party that answers at once
        server.changeState(call.from, CALLSTATE.RINGBACK, CALLSTATECAUSE.NOERROR);
        server.changeState(call.from, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
        for (CTIServer.Watch w : new ArrayList<>(target.watchers)) {
            if (w.filter != null && w.filter.bMonitoringStarted) {
                CallMonitoringStartedEvent ev = new CallMonitoringStartedEvent();
                CTIServer.address(ev, w, target);
                ev.monitorMode = request.monitorMode;
                ev.activeToneDirection = request.playToneDirection;
                w.session.sendEvent(ev);
            }
        }
        // the monitored leg is told who monitors it, the monitoring call whom it monitors
        boolean whisper = request.monitorMode == MONITORMODE.WHISPER;
        attribute(target, whisper ? CALLATTRIBUTETYPE.WHISPERMONITOR_INITIATOR : CALLATTRIBUTETYPE.SILENTMONITOR_INITIATOR,
                dn.number, dn.phone.name, call.from.id, request.playToneDirection, 0, null);
        attribute(call.from, whisper ? CALLATTRIBUTETYPE.WHISPERMONITOR_TARGET : CALLATTRIBUTETYPE.SILENTMONITOR_TARGET,
                target.dn.number, target.dn.phone.name, target.id, request.playToneDirection, 0, null);
    }

    /**
     * Tells the leg's lines of the party that records or monitors it, or that it monitors (call
     * attribute info): its number, device and call leg, the tone direction, the recording type and
     * the device forking the media.
     */
    private static void attribute(CTIServer.Leg leg, int type, String number, String device, int callLeg, int toneDirection,
            int recordingType, String forkingDevice) {
        for (CTIServer.Watch w : new ArrayList<>(leg.watchers)) {
            if (w.filter != null && w.filter.bCallAttributeInfo) {
                CallAttributeInfoEvent ev = new CallAttributeInfoEvent();
                CTIServer.address(ev, w, leg);
                ev.callAttributeType = type;
                ev.number = number;
                ev.partition = "";
                ev.deviceName = device;
                ev.callID = callLeg;
                ev.activeToneDirection = toneDirection;
                ev.callRecordingType = recordingType;
                ev.forkingDeviceType = forkingDevice == null ? MEDIAFORKINGDEVICETYPE.NONE : MEDIAFORKINGDEVICETYPE.PHONE;
                ev.forkingDeviceName = forkingDevice;
                w.session.sendEvent(ev);
            }
        }
    }

    /**
     * The line calls the number as a persistent call: the call is placed as any call, and the
     * number's line, reached, connects at once, as does the line.
     */
    private void persistentCall(CTIServer.Session session, CTIServer.Dn dn, LineCreatePersistentConnectionRequest request) throws IOException {
        for (CTIServer.Leg leg : server.legs.values()) {
            if (leg.dn == dn && persistent.contains(leg.call)) {
                fail(session, request.sequenceNumber, PERSISTENT_CALL_EXISTS, dn.number + " has persistent call " + leg.call.globalId);
                return;
            }
        }
        String number = request.callingPartyDN == null ? "" : request.callingPartyDN.trim();
        CTIServer.Dn target = server.numbers.get(number);
        if (target == null || target == dn) {
            fail(session, request.sequenceNumber, CREATE_PERSISTENT_CALL_FAILED, "no persistent call from " + dn.number + " to \"" + number + "\"");
            return;
        }
        CTIServer.Call call = new CTIServer.Call(request.globalCallID != 0 ? request.globalCallID : server.nextGlobalCall++, number);
        persistent.add(call);
        call.from = server.newLeg(dn, call, CALLORIGIN.OUTBOUND);
        LineCreatePersistentConnectionResponse r = lineReply(new LineCreatePersistentConnectionResponse(), request);
        r.callManagerID = CTIServer.CM;
        r.callLegID = call.from.id;
        session.send(r);
        server.placeCall(call);
        if (call.to != null && call.to.state == CALLSTATE.ACCEPTED) {
            server.changeState(call.to, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
            server.changeState(call.from, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
        }
    }

    /** A persistent call's legs say so in their call type. */
    int callType(CTIServer.Leg leg) {
        return persistent.contains(leg.call) ? CTICALLTYPE.PERSISTENT_CALL : 0;
    }

    /** The line calls the announcement the request names, connected at once; the line is told it started. */
    private void announce(CTIServer.Session session, CTIServer.Dn dn, LineStartAnnouncementRequest request) throws IOException {
        String id = request.announcementID == null ? "" : request.announcementID.trim();
        if (id.isEmpty()) {
            fail(session, request.sequenceNumber, PLAY_ANNOUNCEMENT_FAILED, "no announcement named");
            return;
        }
        for (CTIServer.Leg leg : announcing.keySet()) {
            if (leg.dn == dn) {
                fail(session, request.sequenceNumber, ANNOUNCEMENT_ALREADY_IN_PROGRESS, dn.number + " is playing " + announcing.get(leg));
                return;
            }
        }
        CTIServer.Call call = new CTIServer.Call(request.globalCallID != 0 ? request.globalCallID : server.nextGlobalCall++, id);
        call.from = server.newLeg(dn, call, CALLORIGIN.OUTBOUND);
        LineStartAnnouncementResponse r = lineReply(new LineStartAnnouncementResponse(), request);
        r.callCallManagerID = CTIServer.CM;
        r.callLegID = call.from.id;
        session.send(r);
        announcing.put(call.from, id);
        server.newCall(call.from, CALLSTATE.DIALTONE);
        server.changeState(call.from, CALLSTATE.PROCEEDING, CALLSTATECAUSE.NOERROR);
        server.changeState(call.from, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
        for (CTIServer.Watch w : new ArrayList<>(call.from.watchers)) {
            if (w.filter != null && w.filter.bAnnouncementEvents) {
                CallAnnouncementStartedEvent ev = new CallAnnouncementStartedEvent();
                CTIServer.address(ev, w, call.from);
                ev.announcementID = id;
                w.session.sendEvent(ev);
            }
        }
    }

    //----------------------------------------------------------------------
    // a leg leaves its line

    /**
     * A recorded leg's recording ends with it; a monitoring call's end ends the monitoring; an
     * announcement ends, played, when its leg goes.
     */
    void released(CTIServer.Leg leg) {
        boolean last = true;
        for (CTIServer.Leg other : leg.call.legs()) {
            last &= other == leg || other == null || !server.legs.containsKey(other.id);
        }
        if (last) {
            persistent.remove(leg.call);
        }
        // a parked call ends at its park number: abandoned
        CTIServer.Dn parker = parkers.remove(leg);
        if (parker != null) {
            parkStatus(parker, leg, leg.call.other(leg), ABANDONED);
        }
        if (announcing.remove(leg) != null) {
            for (CTIServer.Watch w : new ArrayList<>(leg.watchers)) {
                if (w.filter != null && w.filter.bAnnouncementEvents) {
                    CallAnnouncementEndedEvent ev = new CallAnnouncementEndedEvent();
                    CTIServer.address(ev, w, leg);
                    // The announcement is always reported as played through, since nothing is
                    // played here.
                    ev.success = true;
                    w.session.sendEvent(ev);
                }
            }
        }
        if (recording.contains(leg)) {
            recordingEnded(leg);
        }
        CTIServer.Leg target = monitoring.remove(leg);
        if (target != null && server.legs.containsKey(target.id)) {
            for (CTIServer.Watch w : new ArrayList<>(target.watchers)) {
                if (w.filter != null && w.filter.bMonitoringEnded) {
                    CallMonitoringEndedEvent ev = new CallMonitoringEndedEvent();
                    CTIServer.address(ev, w, target);
                    ev.cause = CALLSTATECAUSE.NOERROR;
                    w.session.sendEvent(ev);
                }
            }
        }
    }

    private void recordingEnded(CTIServer.Leg leg) {
        recording.remove(leg);
        for (CTIServer.Watch w : new ArrayList<>(leg.watchers)) {
            if (w.filter != null && w.filter.bRecordingEnded) {
                CallRecordingEndedEvent ev = new CallRecordingEndedEvent();
                CTIServer.address(ev, w, leg);
                ev.cause = CALLSTATECAUSE.NOERROR;
                w.session.sendEvent(ev);
            }
        }
    }

    //----------------------------------------------------------------------

    /**
     * The start of an announcement, which the protocol's reader cannot build (its class has no
     * constructor without arguments), read field by field into one built here; null for any other
     * message.
     */
    static Message undecoded(int id, byte[] frame) {
        if (id < 0 || id >= MessageID.CLASS_TABLE.length || MessageID.CLASS_TABLE[id] != LineStartAnnouncementRequest.class) {
            return null;
        }
        LineStartAnnouncementRequest request = new LineStartAnnouncementRequest(0, 0, 0, 0, 0, null);
        try {
            request.deserialize(frame, Endian.fromSwappedArray(frame, 20), Endian.fromSwappedArray(frame, 24));
        } catch (IOException e) {
            return null;
        }
        return request;
    }

    private static <T extends com.cisco.cti.protocol.Response> T reply(T response, int seq) {
        response.sequenceNumber = seq;
        response.result = 0;
        return response;
    }

    private static <T extends LineResponse> T lineReply(T response, LineRequest request) {
        reply(response, request.sequenceNumber);
        response.lineCallManagerID = request.lineCallManagerID;
        response.lineID = request.lineID;
        return response;
    }

    private static void notNow(CTIServer.Session session, CallRequest request, CTIServer.Leg leg) throws IOException {
        fail(session, request.sequenceNumber, CTIServer.OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE,
                request.getClass().getSimpleName() + " in call state " + leg.state);
    }

    private static void fail(CTIServer.Session session, int seq, int code, String description) throws IOException {
        session.send(new FailureResponse(code, seq, description));
    }
}
