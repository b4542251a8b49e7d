// The CTI stand-in's device and line features: data sent to a phone and the phone's answer, do not disturb, call forward all, message waiting lamps and the line info that reports them.
package ctiserver;

import com.cisco.cti.client.CALLSTATE;
import com.cisco.cti.protocol.CtiCallForwardInformation;
import com.cisco.cti.protocol.CtiCallHandle;
import com.cisco.cti.protocol.CtiForwardInfo;
import com.cisco.cti.protocol.DeviceChangeEventFilterRequest;
import com.cisco.cti.protocol.DeviceChangeEventFilterResponse;
import com.cisco.cti.protocol.DeviceDNDSetRequest;
import com.cisco.cti.protocol.DeviceDNDSetResponse;
import com.cisco.cti.protocol.DeviceDNDStatusChangedEvent;
import com.cisco.cti.protocol.DeviceDataPassThroughRequest;
import com.cisco.cti.protocol.DeviceDataPassThroughResponse;
import com.cisco.cti.protocol.DeviceEventFilter;
import com.cisco.cti.protocol.DeviceInServiceEvent;
import com.cisco.cti.protocol.DeviceRequest;
import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.LineForwardEvent;
import com.cisco.cti.protocol.LineGetForwardInfoRequest;
import com.cisco.cti.protocol.LineGetForwardInfoResponse;
import com.cisco.cti.protocol.LineGetInfoRequest;
import com.cisco.cti.protocol.LineGetInfoResponse;
import com.cisco.cti.protocol.LineRequest;
import com.cisco.cti.protocol.LineResponse;
import com.cisco.cti.protocol.LineSetForwardRequest;
import com.cisco.cti.protocol.LineSetForwardResponse;
import com.cisco.cti.protocol.LineSetMessageWaitingRequest;
import com.cisco.cti.protocol.LineSetMessageWaitingResponse;
import com.cisco.cti.protocol.Message;
import com.cisco.cti.protocol.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * What the switch keeps for its devices and lines beyond calls: each phone's do-not-disturb
 * state, each line's forward-all destination and message-waiting lamp, and the device event
 * filter of every device open (the DND changed event goes only to opens that asked for it).
 * Requests come from {@link CTIServer.Session#handle}; everything runs under the server's lock.
 */
final class DeviceFeatures {

    // result codes the client knows (CiscoJtapiException)
    static final int DEVICE_NOT_OPEN = -1932787686;
    static final int CFWDALL_DESTN_INVALID = -1932787596;
    static final int MSGWAITING_DESTN_INVALID = -1932787592;

    /** Forward types on the wire: forward all off / on. */
    static final int FORWARD_ALL_OFF = 0;
    static final int FORWARD_ALL_ON = 1;

    /** Message waiting lamp modes: off, on (steady), wink, flash, blink. */
    static final int LAMP_OFF = 1;
    static final int LAMP_BLINK = 5;

    private final CTIServer server;
    private final Map<CTIServer.Phone, Boolean> dnd = new HashMap<>();
    private final Map<CTIServer.Dn, String> forwards = new HashMap<>();
    private final Map<CTIServer.Dn, Integer> lamps = new HashMap<>();
    /** The event filter of each device open, by session and device handle. */
    private final Map<CTIServer.Session, Map<Integer, DeviceEventFilter>> filters = new HashMap<>();

    DeviceFeatures(CTIServer server) {
        this.server = server;
    }

    /** A device open: its filter is kept, and its in-service event carries the phone's DND state. */
    void deviceOpened(CTIServer.Session session, int handle, CTIServer.Phone phone, DeviceEventFilter filter, DeviceInServiceEvent ev) {
        synchronized (server) {
            // sessions gone take their filters with them
            filters.keySet().retainAll(server.sessions);
            filters.computeIfAbsent(session, s -> new HashMap<>()).put(handle, filter);
            ev.dndStatus = dnd.getOrDefault(phone, false);
        }
    }

    /** Serves the request if it is one of these features; false for any other request. */
    boolean handle(CTIServer.Session session, Message m) throws IOException {
        if (m instanceof DeviceDataPassThroughRequest || m instanceof DeviceDNDSetRequest || m instanceof DeviceChangeEventFilterRequest) {
            synchronized (server) {
                device(session, (DeviceRequest) m);
            }
            return true;
        }
        if (m instanceof LineSetForwardRequest || m instanceof LineGetForwardInfoRequest || m instanceof LineSetMessageWaitingRequest
                || m instanceof LineGetInfoRequest) {
            synchronized (server) {
                line(session, (LineRequest) m);
            }
            return true;
        }
        return false;
    }

    //----------------------------------------------------------------------
    // devices

    private void device(CTIServer.Session session, DeviceRequest request) throws IOException {
        CTIServer.Phone phone = session.deviceHandles.get(request.deviceID);
        if (phone == null || request.callManagerID != CTIServer.CM) {
            fail(session, request.sequenceNumber, DEVICE_NOT_OPEN, "device handle " + request.deviceID + " not open");
            return;
        }
        if (request instanceof DeviceDataPassThroughRequest) {
            DeviceDataPassThroughResponse r = reply(new DeviceDataPassThroughResponse(), request.sequenceNumber);
            r.callManagerID = request.callManagerID;
            r.deviceID = request.deviceID;
            r.deviceDataObj = phoneAnswer(((DeviceDataPassThroughRequest) request).deviceDataObj).getBytes(StandardCharsets.UTF_8);
            session.send(r);
        } else if (request instanceof DeviceDNDSetRequest) {
            boolean status = ((DeviceDNDSetRequest) request).dndStatus;
            boolean changed = dnd.getOrDefault(phone, false) != status;
            dnd.put(phone, status);
            DeviceDNDSetResponse r = reply(new DeviceDNDSetResponse(), request.sequenceNumber);
            r.callManagerID = request.callManagerID;
            r.deviceID = request.deviceID;
            session.send(r);
            if (changed) {
                dndChanged(phone, status);
            }
        } else {
            filters.computeIfAbsent(session, s -> new HashMap<>()).put(request.deviceID, ((DeviceChangeEventFilterRequest) request).filter);
            DeviceChangeEventFilterResponse r = reply(new DeviceChangeEventFilterResponse(), request.sequenceNumber);
            r.callManagerID = request.callManagerID;
            r.deviceID = request.deviceID;
            session.send(r);
        }
    }

    /** Every open of the phone whose filter takes DND changes is told the new state. */
    private void dndChanged(CTIServer.Phone phone, boolean status) {
        for (CTIServer.Session s : new ArrayList<>(server.sessions)) {
            for (Map.Entry<Integer, CTIServer.Phone> e : s.deviceHandles.entrySet()) {
                DeviceEventFilter filter = filters.getOrDefault(s, Map.of()).get(e.getKey());
                if (e.getValue() == phone && filter != null && filter.bDNDChanged) {
                    DeviceDNDStatusChangedEvent ev = new DeviceDNDStatusChangedEvent();
                    ev.deviceCallManagerID = CTIServer.CM;
                    ev.deviceID = e.getKey();
                    ev.dndStatus = status;
                    s.sendEvent(ev);
                }
            }
        }
    }

    /**
     * What a phone answers to an XML object pushed to it: an execute object gets one response
     * item per execute item, naming its URL; any other object it shows, and says so; text it
     * cannot parse gets a parse error.
     */
    static String phoneAnswer(byte[] data) {
        Element root;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            javax.xml.parsers.DocumentBuilder b = f.newDocumentBuilder();
            // a phone reports what it cannot parse to the sender only
            b.setErrorHandler(new DefaultHandler());
            root = b.parse(new ByteArrayInputStream(data == null ? new byte[0] : data)).getDocumentElement();
        } catch (Exception e) {
            return "<CiscoIPPhoneError Number=\"1\"/>";
        }
        // Only the answer is built here. No URL is fetched and nothing is shown, whereas a real
        // phone acts on each execute item before it answers.
        StringBuilder answer = new StringBuilder("<CiscoIPPhoneResponse>");
        if (root.getTagName().equals("CiscoIPPhoneExecute")) {
            NodeList items = root.getElementsByTagName("ExecuteItem");
            for (int i = 0; i < items.getLength(); i++) {
                String url = ((Element) items.item(i)).getAttribute("URL");
                // an item without a URL gives the phone nothing to do
                answer.append(item(url, url.isEmpty() ? 1 : 0, url.isEmpty() ? "No URL" : "Success"));
            }
        } else {
            answer.append(item("", 0, "Success"));
        }
        return answer.append("</CiscoIPPhoneResponse>").toString();
    }

    private static String item(String url, int status, String data) {
        String u = url.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        return "<ResponseItem URL=\"" + u + "\" Data=\"" + data + "\" Status=\"" + status + "\"/>";
    }

    //----------------------------------------------------------------------
    // lines

    private void line(CTIServer.Session session, LineRequest request) throws IOException {
        CTIServer.Dn dn = session.lineHandles.get(request.lineID);
        if (dn == null || request.lineCallManagerID != CTIServer.CM) {
            fail(session, request.sequenceNumber, CTIServer.INVALID_LINE_HANDLE, "line handle " + request.lineID + " not open");
            return;
        }
        if (request instanceof LineSetForwardRequest) {
            setForward(session, (LineSetForwardRequest) request, dn);
        } else if (request instanceof LineGetForwardInfoRequest) {
            LineGetForwardInfoResponse r = lineReply(new LineGetForwardInfoResponse(), request);
            r.CtiFwdArray = forwardInfo(dn);
            session.send(r);
        } else if (request instanceof LineSetMessageWaitingRequest) {
            setMessageWaiting(session, (LineSetMessageWaitingRequest) request);
        } else {
            session.send(lineInfo(dn, lineReply(new LineGetInfoResponse(), request)));
        }
    }

    /**
     * Forward all set (type non-zero, a dialable destination other than the line itself) or
     * cancelled (type 0); each line open that takes forward events learns the line's new state.
     */
    private void setForward(CTIServer.Session session, LineSetForwardRequest request, CTIServer.Dn dn) throws IOException {
        CtiCallForwardInformation[] info = request.FwdDestnInfo;
        if (info == null || info.length == 0) {
            fail(session, request.sequenceNumber, CFWDALL_DESTN_INVALID, "no forward information");
            return;
        }
        String destination = info[0].CallFwdDestination == null ? "" : info[0].CallFwdDestination.trim();
        if (info[0].CfwdType != FORWARD_ALL_OFF) {
            if (!destination.matches("\\+?[0-9*#]+") || destination.equals(dn.number)) {
                fail(session, request.sequenceNumber, CFWDALL_DESTN_INVALID, "cannot forward " + dn.number + " to \"" + destination + "\"");
                return;
            }
            forwards.put(dn, destination);
        } else {
            forwards.remove(dn);
        }
        session.send(lineReply(new LineSetForwardResponse(), request));
        for (CTIServer.Watch w : new ArrayList<>(dn.opens)) {
            if (w.filter != null && w.filter.bLineCfwdAllStatus) {
                LineForwardEvent ev = new LineForwardEvent();
                ev.lineCallManagerID = CTIServer.CM;
                ev.lineID = w.lineId;
                ev.forwardArray = forwardInfo(dn);
                w.session.sendEvent(ev);
            }
        }
    }

    /** The line's forward-all state: one entry, type 0 with no destination when none is set. */
    private CtiCallForwardInformation[] forwardInfo(CTIServer.Dn dn) {
        CtiCallForwardInformation f = new CtiCallForwardInformation();
        String destination = forwards.get(dn);
        f.CfwdType = destination == null ? FORWARD_ALL_OFF : FORWARD_ALL_ON;
        f.CallFwdDestination = destination == null ? "" : destination;
        return new CtiCallForwardInformation[] { f };
    }

    /** The lamp of the named line (any line of this switch) is set to the mode asked for. */
    private void setMessageWaiting(CTIServer.Session session, LineSetMessageWaitingRequest request) throws IOException {
        CTIServer.Dn target = request.lineName == null ? null : server.numbers.get(request.lineName.trim());
        if (target == null) {
            fail(session, request.sequenceNumber, MSGWAITING_DESTN_INVALID, "no line has " + request.lineName);
            return;
        }
        if (request.lampMode < LAMP_OFF || request.lampMode > LAMP_BLINK) {
            fail(session, request.sequenceNumber, CTIServer.UNRECOGNIZABLE_PDU, "lamp mode " + request.lampMode);
            return;
        }
        lamps.put(target, request.lampMode);
        session.send(lineReply(new LineSetMessageWaitingResponse(), request));
    }

    /** The line's calls, counted by state, its lamp and its forwarding. */
    private LineGetInfoResponse lineInfo(CTIServer.Dn dn, LineGetInfoResponse r) {
        r.deviceName = dn.phone.name;
        r.lineDir = dn.number;
        List<CtiCallHandle> calls = new ArrayList<>();
        for (CTIServer.Leg leg : server.legs.values()) {
            if (leg.dn != dn) {
                continue;
            }
            CtiCallHandle h = new CtiCallHandle();
            h.callManagerID = CTIServer.CM;
            h.callLegID = leg.id;
            calls.add(h);
            if (leg.state == CALLSTATE.ONHOLD) {
                r.numCallsOnHold++;
            } else {
                r.numActiveCalls++;
            }
        }
        r.calls = calls.toArray(new CtiCallHandle[0]);
        // The call limits and the capabilities below are fixed, the same for every line, whereas a
        // real switch reports the limits and features configured for each line.
        r.maxActiveCalls = 4;
        r.maxCallsOnHold = 4;
        r.canTransfer = r.canBlindTransfer = r.canHold = r.canConference = r.canCompleteCall = r.canForward = true;
        r.messageWaitingLampMode = lamps.getOrDefault(dn, LAMP_OFF);
        String destination = forwards.get(dn);
        if (destination != null) {
            CtiForwardInfo f = new CtiForwardInfo();
            f.fwdType = FORWARD_ALL_ON;
            f.fwdDestination = destination;
            r.fwdInfo = new CtiForwardInfo[] { f };
        } else {
            r.fwdInfo = new CtiForwardInfo[0];
        }
        return r;
    }

    //----------------------------------------------------------------------
    // replies

    private static <T extends LineResponse> T lineReply(T response, LineRequest request) {
        reply(response, request.sequenceNumber);
        response.lineCallManagerID = request.lineCallManagerID;
        response.lineID = request.lineID;
        return response;
    }

    private static <T extends Response> T reply(T response, int seq) {
        response.sequenceNumber = seq;
        response.result = 0;
        return response;
    }

    private static void fail(CTIServer.Session session, int seq, int code, String description) throws IOException {
        session.send(new FailureResponse(code, seq, description));
    }
}
