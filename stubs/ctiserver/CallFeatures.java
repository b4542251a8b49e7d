// Part of the CTI stand-in (CTIServer.java): the switch's consult, transfer and conference requests on a call leg, with the events that follow.
package ctiserver;

import com.cisco.cti.client.CALLCONFERENCEMODIFYSTATUS;
import com.cisco.cti.client.CALLORIGIN;
import com.cisco.cti.client.CALLREASON;
import com.cisco.cti.client.CALLSTATE;
import com.cisco.cti.client.CALLSTATECAUSE;
import com.cisco.cti.client.DESTINATIONTYPE;
import com.cisco.cti.protocol.CallCompleteConferenceRequest;
import com.cisco.cti.protocol.CallCompleteConferenceResponse;
import com.cisco.cti.protocol.CallCompleteTransferRequest;
import com.cisco.cti.protocol.CallCompleteTransferResponse;
import com.cisco.cti.protocol.CallConferenceStateChangedEvent;
import com.cisco.cti.protocol.CallRequest;
import com.cisco.cti.protocol.CallSetupConferenceRequest;
import com.cisco.cti.protocol.CallSetupConferenceResponse;
import com.cisco.cti.protocol.CallSetupTransferRequest;
import com.cisco.cti.protocol.CallSetupTransferResponse;
import com.cisco.cti.protocol.CtiCallHandle;
import com.cisco.cti.protocol.CtiGlobalCallHandle;
import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.GlobalCallHandleChangedEvent;
import com.cisco.cti.protocol.LineConferenceEndedEvent;
import com.cisco.cti.protocol.LineConferenceStartedEvent;
import com.cisco.cti.protocol.LineTransferEndedEvent;
import com.cisco.cti.protocol.LineTransferStartedEvent;
import com.cisco.cti.protocol.ParticipantInfo;
import com.cisco.cti.protocol.Response;
import com.cisco.cti.protocol.UnicodeString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Consult (setup transfer or conference: the talking leg is held and its line calls the target on
 * a new call), and complete transfer (the far party of the consult call joins the held call in
 * place of the controller, whose two legs are cleared), and complete conference (the consult
 * call's far party joins the held call, the controller's consult leg is cleared and its held leg
 * talks again, the three in one call), each reported to the lines involved. All under the
 * server's lock, called from the session that got the request.
 */
final class CallFeatures {

    private static int nextTransaction = 1;

    private CallFeatures() {
    }

    static boolean serves(CallRequest request) {
        return request instanceof CallSetupTransferRequest || request instanceof CallSetupConferenceRequest
                || request instanceof CallCompleteTransferRequest || request instanceof CallCompleteConferenceRequest;
    }

    static void request(CTIServer server, CTIServer.Session session, CTIServer.Leg leg, CallRequest request) throws IOException {
        if (request instanceof CallSetupTransferRequest) {
            CallSetupTransferRequest r = (CallSetupTransferRequest) request;
            setup(server, session, leg, request, r.newGlobalCallID, r.destAddress, new CallSetupTransferResponse());
        } else if (request instanceof CallSetupConferenceRequest) {
            CallSetupConferenceRequest r = (CallSetupConferenceRequest) request;
            setup(server, session, leg, request, r.newGlobalCallID, r.destAddress, new CallSetupConferenceResponse());
        } else if (request instanceof CallCompleteTransferRequest) {
            CallCompleteTransferRequest r = (CallCompleteTransferRequest) request;
            transfer(server, session, leg, request, server.legs.get(r.consultCallLegID));
        } else if (request instanceof CallCompleteConferenceRequest) {
            CallCompleteConferenceRequest r = (CallCompleteConferenceRequest) request;
            conference(server, session, leg, request, server.legs.get(r.consultCallLegID));
        }
    }

    /** The talking leg is held and its line places the consult call to the target. */
    private static void setup(CTIServer server, CTIServer.Session session, CTIServer.Leg leg, CallRequest request,
            int newGlobalCallID, String target, Response response) throws IOException {
        if (leg.state != CALLSTATE.CONNECTED) {
            notNow(session, request, leg);
            return;
        }
        String dialed = target == null ? "" : target.trim();
        CTIServer.Call consult = new CTIServer.Call(newGlobalCallID != 0 ? newGlobalCallID : server.nextGlobalCall++, dialed);
        consult.from = server.newLeg(leg.dn, consult, CALLORIGIN.OUTBOUND);
        response.sequenceNumber = request.sequenceNumber;
        response.result = 0;
        if (response instanceof CallSetupTransferResponse) {
            CallSetupTransferResponse r = (CallSetupTransferResponse) response;
            r.consultCallManagerID = CTIServer.CM;
            r.consultCallID = consult.from.id;
            r.consultLine = leg.dn.number;
        } else {
            CallSetupConferenceResponse r = (CallSetupConferenceResponse) response;
            r.consultCallManagerID = CTIServer.CM;
            r.consultCallID = consult.from.id;
            r.consultLine = leg.dn.number;
        }
        session.send(response);
        server.changeState(leg, CALLSTATE.ONHOLD, CALLSTATECAUSE.NOERROR);
        server.placeCall(consult);
    }

    /**
     * The controller's leg on the held call (the request's) and its leg on the consult call: the
     * consult call's far party takes the controller's place on the held call, and both of the
     * controller's legs are cleared, between a transfer started and a transfer ended event to each
     * line that follows one of the legs.
     */
    private static void transfer(CTIServer server, CTIServer.Session session, CTIServer.Leg held, CallRequest request,
            CTIServer.Leg consult) throws IOException {
        CTIServer.Call survivor = held.call, other = consult == null ? null : consult.call;
        CTIServer.Leg moving = other == null ? null : other.other(consult);
        if (consult == null || other == survivor || consult.dn != held.dn || moving == null || survivor.other(held) == null) {
            notNow(session, request, held);
            return;
        }
        CallCompleteTransferResponse response = new CallCompleteTransferResponse();
        response.sequenceNumber = request.sequenceNumber;
        response.result = 0;
        session.send(response);

        int transaction = nextTransaction++;
        Map<String, CTIServer.Watch> lines = watchers(survivor, other);
        for (CTIServer.Watch w : lines.values()) {
            if (w.filter == null || !w.filter.bTransferStarted) {
                continue;
            }
            LineTransferStartedEvent ev = new LineTransferStartedEvent();
            ev.lineCallManagerID = CTIServer.CM;
            ev.lineID = w.lineId;
            ev.transactionID = transaction;
            ev.controllerNumber = held.dn.number;
            ev.controllerName = held.dn.displayName();
            ev.unicodeControllerName = new UnicodeString(held.dn.displayName());
            ev.unicodeControllerNamelocale = 1;
            ev.survivingGCMID = CTIServer.CM;
            ev.survivingGCCID = survivor.globalId;
            ev.otherGCMID = CTIServer.CM;
            ev.otherGCCID = other.globalId;
            ev.controllerDeviceName = held.dn.phone.name;
            ev.finalControllerCallManagerID = CTIServer.CM;
            ev.finalControllerCallLegID = held.id;
            ev.otherControllerCallManagerID = CTIServer.CM;
            ev.otherControllerCallLegID = consult.id;
            w.session.sendEvent(ev);
        }

        // the consult call's far party moves to the surviving call, in the controller's place
        if (survivor.from == held) {
            survivor.from = moving;
        } else {
            survivor.to = moving;
        }
        moving.call = survivor;
        if (other.from == moving) {
            other.from = consult;
            other.to = null;
        } else {
            other.to = null;
        }
        moved(moving, survivor, held, 0);
        // the controller leaves both calls
        for (CTIServer.Leg leg : new CTIServer.Leg[] { held, consult }) {
            server.changeState(leg, CALLSTATE.DISCONNECTED, CALLSTATECAUSE.NOERROR);
            server.release(leg);
        }

        for (CTIServer.Watch w : lines.values()) {
            if (w.filter == null || !w.filter.bTransferEnded) {
                continue;
            }
            LineTransferEndedEvent ev = new LineTransferEndedEvent();
            ev.lineCallManagerID = CTIServer.CM;
            ev.lineID = w.lineId;
            ev.transactionID = transaction;
            ev.success = true;
            w.session.sendEvent(ev);
        }
    }

    /**
     * The controller's leg on the held call (the request's) and its leg on the consult call: the
     * consult call's far party joins the held call, the controller's consult leg is cleared and its
     * held leg talks again. Between a conference started and a conference ended event to each line
     * that follows a leg of the two calls, each leg of the joined call is told its parties.
     */
    private static void conference(CTIServer server, CTIServer.Session session, CTIServer.Leg held, CallRequest request,
            CTIServer.Leg consult) throws IOException {
        CTIServer.Call survivor = held.call, other = consult == null ? null : consult.call;
        CTIServer.Leg moving = other == null ? null : other.other(consult);
        if (consult == null || other == survivor || consult.dn != held.dn || moving == null || moving.state != CALLSTATE.CONNECTED
                || survivor.other(held) == null) {
            notNow(session, request, held);
            return;
        }
        CallCompleteConferenceResponse response = new CallCompleteConferenceResponse();
        response.sequenceNumber = request.sequenceNumber;
        response.result = 0;
        session.send(response);

        int transaction = nextTransaction++;
        Map<String, CTIServer.Watch> lines = watchers(survivor, other);
        for (CTIServer.Watch w : lines.values()) {
            if (w.filter == null || !w.filter.bConferenceStarted) {
                continue;
            }
            LineConferenceStartedEvent ev = new LineConferenceStartedEvent();
            ev.lineCallManagerID = CTIServer.CM;
            ev.lineID = w.lineId;
            ev.transactionID = transaction;
            ev.controllerNumber = ev.requestorNumber = held.dn.number;
            ev.controllerName = ev.requestorName = held.dn.displayName();
            ev.unicodeControllerName = ev.unicodeRequestorName = new UnicodeString(held.dn.displayName());
            ev.unicodeControllerNamelocale = ev.unicodeRequestorNameLocale = 1;
            ev.controllerPartyDNInfo = ev.requestorPartyDNInfo = CTIServer.partyDn(held.dn.number);
            ev.controllerDeviceName = ev.requestorDeviceName = held.dn.phone.name;
            ev.survivingGCMID = CTIServer.CM;
            ev.survivingGCCID = survivor.globalId;
            CtiGlobalCallHandle joining = new CtiGlobalCallHandle();
            joining.callManagerID = CTIServer.CM;
            joining.callID = other.globalId;
            ev.otherGCIDs = new CtiGlobalCallHandle[] { joining };
            ev.secondaryCallTypes = new int[] { 0 };
            w.session.sendEvent(ev);
        }

        // the consult call's far party joins the held call; the controller's consult leg is cleared
        survivor.joined.add(moving);
        moving.call = survivor;
        other.from = consult;
        other.to = null;
        moved(moving, survivor, held, CALLREASON.CONFERENCE);
        server.changeState(consult, CALLSTATE.DISCONNECTED, CALLSTATECAUSE.NOERROR);
        server.release(consult);
        if (held.state != CALLSTATE.CONNECTED) {
            server.changeState(held, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
        }
        // each party is told who is in the call: the one added, the others, the controller
        CTIServer.Leg[] parties = survivor.legs();
        for (CTIServer.Leg leg : parties) {
            for (CTIServer.Watch w : new ArrayList<>(leg.watchers)) {
                CallConferenceStateChangedEvent ev = new CallConferenceStateChangedEvent();
                CTIServer.address(ev, w, leg);
                ev.conferenceStateChangedID = transaction;
                ev.globalCallManagerID = CTIServer.CM;
                ev.globalCallID = survivor.globalId;
                ev.modifyStatus = CALLCONFERENCEMODIFYSTATUS.PARTYADDED;
                ev.reason = CALLREASON.CONFERENCE;
                ev.changedParticipantInfo = participant(moving);
                List<ParticipantInfo> others = new ArrayList<>();
                for (CTIServer.Leg party : parties) {
                    if (party != moving) {
                        others.add(participant(party));
                    }
                }
                ev.otherParticipantsInfo = others.toArray(new ParticipantInfo[0]);
                ev.controllerParticipantInfo = ev.requestorParticipantInfo = participant(held);
                ev.controllerDeviceName = ev.requestorDeviceName = held.dn.phone.name;
                w.session.sendEvent(ev);
            }
        }

        for (CTIServer.Watch w : lines.values()) {
            if (w.filter == null || !w.filter.bConferenceEnded) {
                continue;
            }
            LineConferenceEndedEvent ev = new LineConferenceEndedEvent();
            ev.lineCallManagerID = CTIServer.CM;
            ev.lineID = w.lineId;
            ev.transactionID = transaction;
            ev.success = true;
            ev.controllerNumber = ev.requestorNumber = held.dn.number;
            ev.controllerName = ev.requestorName = held.dn.displayName();
            ev.unicodeControllerName = ev.unicodeRequestorName = new UnicodeString(held.dn.displayName());
            ev.unicodeControllerNamelocale = ev.unicodeRequestorNamelocale = 1;
            ev.controllerPartyDNInfo = ev.requestorPartyDNInfo = CTIServer.partyDn(held.dn.number);
            ev.controllerDeviceName = ev.requestorDeviceName = held.dn.phone.name;
            if (held.watchers.contains(w)) {
                // the controller's line: its consult leg went idle
                CtiCallHandle idle = new CtiCallHandle();
                idle.callManagerID = CTIServer.CM;
                idle.callLegID = consult.id;
                ev.idleCalls = new CtiCallHandle[] { idle };
            }
            w.session.sendEvent(ev);
        }
    }

    /** A party on a call of the switch, as conference events name it. */
    private static ParticipantInfo participant(CTIServer.Leg leg) {
        ParticipantInfo p = new ParticipantInfo();
        p.participantNumber = p.unModifiedParticipantNumber = leg.dn.number;
        p.participantName = leg.dn.displayName();
        p.unModifiedPaticipantUnicodeDisplayName = new UnicodeString(leg.dn.displayName());
        p.participantLocale = 1;
        p.numberPI = p.namePI = true;
        p.endpointType = DESTINATIONTYPE.IN_CLUSTER;
        p.state = leg.state;
        p.participantDNInfo = CTIServer.partyDn(leg.dn.number);
        p.callManagerID = CTIServer.CM;
        p.callLegID = leg.id;
        return p;
    }

    /**
     * A party hanging up on a call of more than two leaves it alone (true); the others talk on. A
     * call of two is cleared whole by the caller (false).
     */
    static boolean leave(CTIServer server, CTIServer.Leg leg) {
        CTIServer.Call call = leg.call;
        if (call.joined.isEmpty() || call.to == null) {
            return false;
        }
        if (leg == call.from) {
            call.from = call.joined.remove(0);
        } else if (leg == call.to) {
            call.to = call.joined.remove(0);
        } else {
            call.joined.remove(leg);
        }
        server.changeState(leg, CALLSTATE.DISCONNECTED, CALLSTATECAUSE.NORMALCALLCLEARING);
        server.release(leg);
        return true;
    }

    /** A call's first two legs followed by those a conference joined to it. */
    static CTIServer.Leg[] withJoined(CTIServer.Leg[] two, List<CTIServer.Leg> joined) {
        List<CTIServer.Leg> all = new ArrayList<>(List.of(two));
        all.addAll(joined);
        return all.toArray(new CTIServer.Leg[0]);
    }

    /**
     * Tells the lines following the leg that it now belongs to the surviving call (the controller
     * having been the last to redirect it), for the reason given (0 when unnamed).
     */
    private static void moved(CTIServer.Leg moving, CTIServer.Call survivor, CTIServer.Leg held, int reason) {
        for (CTIServer.Watch w : new ArrayList<>(moving.watchers)) {
            if (w.filter == null || !w.filter.globalCallHandleChanged) {
                continue;
            }
            GlobalCallHandleChangedEvent ev = new GlobalCallHandleChangedEvent();
            CTIServer.address(ev, w, moving);
            ev.reason = reason;
            ev.newGlobalCallManagerID = CTIServer.CM;
            ev.newGlobalCallID = survivor.globalId;
            ev.callingParty = survivor.from.dn.number;
            ev.callingPartyName = survivor.from.dn.displayName();
            ev.calledParty = survivor.to.dn.number;
            ev.calledPartyName = survivor.to.dn.displayName();
            // the surviving call's first dialed party stays its original called party
            ev.originalParty = survivor.dialed;
            ev.originalPartyName = "Ext " + survivor.dialed;
            ev.lastRedirectingParty = held.dn.number;
            ev.lastRedirectingPartyName = held.dn.displayName();
            ev.unicodeCallingPartyName = new UnicodeString(ev.callingPartyName);
            ev.unicodeCalledPartyName = new UnicodeString(ev.calledPartyName);
            ev.unicodeOriginalCalledPartyName = new UnicodeString(ev.originalPartyName);
            ev.unicodelastRedirectingPartyName = new UnicodeString(ev.lastRedirectingPartyName);
            ev.unicodeCallingPartyLocale = ev.unicodeCalledPartyLocale = ev.unicodeOriginalCalledPartyLocale = ev.unicodeLastRedirectingPartyLocale = 1;
            ev.unModifiedCallingParty = ev.callingParty;
            ev.unModifiedCalledParty = ev.calledParty;
            ev.unModifiedOriginalCalledParty = ev.originalParty;
            ev.unModifiedLastRedirectingParty = ev.lastRedirectingParty;
            ev.callingPartyDNInfo = CTIServer.partyDn(ev.callingParty);
            ev.calledPartyDNInfo = CTIServer.partyDn(ev.calledParty);
            ev.originalCalledPartyDNInfo = CTIServer.partyDn(ev.originalParty);
            ev.lastRedirectingPartyDNInfo = CTIServer.partyDn(ev.lastRedirectingParty);
            ev.globalizedCallingParty = ev.callingParty;
            w.session.sendEvent(ev);
        }
    }

    /** Each line open (session and handle) that follows a leg of the calls, once. */
    private static Map<String, CTIServer.Watch> watchers(CTIServer.Call... calls) {
        Map<String, CTIServer.Watch> lines = new LinkedHashMap<>();
        for (CTIServer.Call call : calls) {
            for (CTIServer.Leg leg : call.legs()) {
                for (CTIServer.Watch w : leg.watchers) {
                    lines.putIfAbsent(System.identityHashCode(w.session) + "/" + w.lineId, w);
                }
            }
        }
        return lines;
    }

    private static void notNow(CTIServer.Session session, CallRequest request, CTIServer.Leg leg) throws IOException {
        session.send(new FailureResponse(CTIServer.OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE, request.sequenceNumber,
                request.getClass().getSimpleName() + " in call state " + leg.state));
    }
}
