// The CTI stand-in's remote destinations of CTI remote devices (add, update, remove, the active one, and the configuration changed event) and its intercom lines (the intercom target, intercom calls answered by the target at once).
package ctiserver;

import com.cisco.cti.client.CALLSTATE;
import com.cisco.cti.client.CALLSTATECAUSE;
import com.cisco.cti.protocol.DeviceConfigInfo_V2;
import com.cisco.cti.protocol.DeviceLineInfoEvent;
import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.LineInServiceEvent;
import com.cisco.cti.protocol.LineInfo;
import com.cisco.cti.protocol.LineIntercomSpeedDialInfo;
import com.cisco.cti.protocol.LineIntercomSpeedDialInfoChangeRequest;
import com.cisco.cti.protocol.LineIntercomSpeedDialInfoChangeResponse;
import com.cisco.cti.protocol.LineIntercomSpeedDialInfoChangedEv;
import com.cisco.cti.protocol.Message;
import com.cisco.cti.protocol.ProviderDeviceAddRemoteDestinationRequest;
import com.cisco.cti.protocol.ProviderDeviceAddRemoteDestinationResponse;
import com.cisco.cti.protocol.ProviderDeviceConfigurationChangedEvent_V2;
import com.cisco.cti.protocol.ProviderDeviceRemoveRemoteDestinationRequest;
import com.cisco.cti.protocol.ProviderDeviceRemoveRemoteDestinationResponse;
import com.cisco.cti.protocol.ProviderDeviceUpdateRemoteDestinationRequest;
import com.cisco.cti.protocol.ProviderDeviceUpdateRemoteDestinationResponse;
import com.cisco.cti.protocol.RemoteDestinationInfo;
import com.cisco.cti.protocol.Response;
import com.cisco.cti.protocol.UnicodeString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The remote destinations each CTI remote device has (name, number, whether active), and the
 * session that last made one active; each change goes to every open session in a configuration
 * changed event, and the device's line info event carries the list. Intercom lines are given as
 * {@code DN/intercom} or {@code DN/intercom=TARGET} (a default target): each keeps its current
 * target; an intercom line calls only intercom lines, and the line it calls answers at once.
 * Requests come from {@link CTIServer.Session#handle}; everything runs under the server's lock.
 */
final class RemoteFeatures {

    // result codes the client knows (CiscoJtapiException)
    static final int INVALID_DEVICE_NAME = -1932787678;
    static final int INVALID_REMOTE_DESTINATION_NUMBER = -1932787423;
    static final int DUPLICATE_REMOTE_DESTINATION_NUMBER = -1932787422;
    static final int REMOTEDESTINATION_LIMIT_EXCEEDED = -1932787421;
    static final int INVALID_REMOTE_DESTINATION_NAME = -1932787408;
    static final int INTERCOM_SPEEDDIAL_DESTN_INVALID = -1932787492;

    /** The line info event's content bit, and the change bit, for the remote destination list. */
    static final int REMOTE_DESTINATION_INFO = 0x10;
    static final int RD_CHANGED = 0x1;
    /** A line's directory number type: intercom. */
    static final int DN_TYPE_INTERCOM = 1;
    /** Call types: the intercom call's caller and its target. */
    static final int INTERCOM_ORIGINATOR = 0x1;
    static final int INTERCOM_TARGET = 0x2;
    /** Remote destinations a device may have. */
    static final int MAX_DESTINATIONS = 4;

    private final CTIServer server;
    private final Map<CTIServer.Phone, List<RemoteDestinationInfo>> destinations = new HashMap<>();
    private final Map<CTIServer.Phone, CTIServer.Session> lastToSetActive = new HashMap<>();
    /** Each intercom line's default target (null when none is configured) and current target. */
    private final Map<CTIServer.Dn, LineIntercomSpeedDialInfo> defaults = new HashMap<>();
    private final Map<CTIServer.Dn, LineIntercomSpeedDialInfo> targets = new HashMap<>();

    RemoteFeatures(CTIServer server) {
        this.server = server;
    }

    //----------------------------------------------------------------------
    // configuration

    /** The directory number of a line given as {@code DN[/intercom[=TARGET]]}. */
    static String number(String entry) {
        int slash = entry.indexOf('/');
        return slash < 0 ? entry : entry.substring(0, slash);
    }

    /** Records the line's kind: an intercom line, with its default target if one is given. */
    void configure(CTIServer.Dn dn, String entry) {
        int slash = entry.indexOf('/');
        if (slash < 0) {
            return;
        }
        String kind = entry.substring(slash + 1);
        String target = null;
        int eq = kind.indexOf('=');
        if (eq >= 0) {
            target = kind.substring(eq + 1);
            kind = kind.substring(0, eq);
        }
        if (!kind.equalsIgnoreCase("intercom")) {
            throw new IllegalArgumentException("line \"" + entry + "\": DN[/intercom[=TARGET]]");
        }
        LineIntercomSpeedDialInfo info = target == null ? null : speedDial(target, "Intercom " + target, "Intercom " + target);
        defaults.put(dn, info);
        targets.put(dn, info);
    }

    boolean isIntercom(CTIServer.Dn dn) {
        return defaults.containsKey(dn);
    }

    private static LineIntercomSpeedDialInfo speedDial(String number, String label, String unicodeLabel) {
        return new LineIntercomSpeedDialInfo(number, label, new UnicodeString(unicodeLabel));
    }

    //----------------------------------------------------------------------
    // what the device and line reports carry

    /** A remote device's line info event carries its remote destinations. */
    void deviceInfo(CTIServer.Phone phone, DeviceLineInfoEvent ev) {
        synchronized (server) {
            if (phone.type != com.cisco.cti.client.DEVICETYPE.MODEL_CTI_REMOTE_DEVICE) {
                return;
            }
            ev.eventContent |= REMOTE_DESTINATION_INFO;
            ev.remoteDestinationsInfo = list(phone);
        }
    }

    /** An intercom line is reported with its type and default target. */
    void lineInfo(CTIServer.Dn dn, LineInfo li) {
        synchronized (server) {
            if (isIntercom(dn)) {
                li.dnType = DN_TYPE_INTERCOM;
                li.defaultIntercomTargetInfo = defaults.get(dn);
            }
        }
    }

    /** An intercom line comes in service with its default and current targets. */
    void inService(CTIServer.Dn dn, LineInServiceEvent ev) {
        synchronized (server) {
            if (isIntercom(dn)) {
                ev.defaultIntercomInfo = defaults.get(dn);
                ev.currentIntercomInfo = targets.get(dn);
                ev.isIntercomTargetSet = targets.get(dn) != null && targets.get(dn) != defaults.get(dn);
            }
        }
    }

    //----------------------------------------------------------------------
    // requests

    /** Serves the request if it is one of these features; false for any other request. */
    boolean handle(CTIServer.Session session, Message m) throws IOException {
        if (m instanceof ProviderDeviceAddRemoteDestinationRequest || m instanceof ProviderDeviceUpdateRemoteDestinationRequest
                || m instanceof ProviderDeviceRemoveRemoteDestinationRequest) {
            synchronized (server) {
                remoteDestination(session, m);
            }
            return true;
        }
        if (m instanceof LineIntercomSpeedDialInfoChangeRequest) {
            synchronized (server) {
                intercomTarget(session, (LineIntercomSpeedDialInfoChangeRequest) m);
            }
            return true;
        }
        return false;
    }

    /**
     * Adds, changes or removes one remote destination of a remote device, answers, and tells every
     * open session the device's new list; the session that made a destination active is told it
     * was the last to do so.
     */
    private void remoteDestination(CTIServer.Session session, Message m) throws IOException {
        String deviceName;
        int seq;
        if (m instanceof ProviderDeviceAddRemoteDestinationRequest) {
            deviceName = ((ProviderDeviceAddRemoteDestinationRequest) m).ctiRemoteDeviceName;
            seq = ((ProviderDeviceAddRemoteDestinationRequest) m).sequenceNumber;
        } else if (m instanceof ProviderDeviceUpdateRemoteDestinationRequest) {
            deviceName = ((ProviderDeviceUpdateRemoteDestinationRequest) m).ctiRemoteDeviceName;
            seq = ((ProviderDeviceUpdateRemoteDestinationRequest) m).sequenceNumber;
        } else {
            deviceName = ((ProviderDeviceRemoveRemoteDestinationRequest) m).ctiRemoteDeviceName;
            seq = ((ProviderDeviceRemoveRemoteDestinationRequest) m).sequenceNumber;
        }
        CTIServer.Phone phone = deviceName == null ? null : server.devices.get(deviceName.toLowerCase());
        if (phone == null || phone.type != com.cisco.cti.client.DEVICETYPE.MODEL_CTI_REMOTE_DEVICE) {
            fail(session, seq, INVALID_DEVICE_NAME, "no remote device " + deviceName);
            return;
        }
        List<RemoteDestinationInfo> rds = destinations.computeIfAbsent(phone, p -> new ArrayList<>());
        boolean madeActive = false;
        Response r;
        if (m instanceof ProviderDeviceAddRemoteDestinationRequest) {
            ProviderDeviceAddRemoteDestinationRequest add = (ProviderDeviceAddRemoteDestinationRequest) m;
            String name = add.remoteDestinationName == null ? null : add.remoteDestinationName.unicodedisplayName;
            if (!check(session, seq, rds, null, add.remoteDestinationNumber, name)) {
                return;
            }
            if (rds.size() >= MAX_DESTINATIONS) {
                fail(session, seq, REMOTEDESTINATION_LIMIT_EXCEEDED, phone.name + " has " + MAX_DESTINATIONS + " remote destinations");
                return;
            }
            rds.add(new RemoteDestinationInfo(new UnicodeString(name), add.remoteDestinationNumber.trim(), add.isActiveRD));
            madeActive = add.isActiveRD;
            r = new ProviderDeviceAddRemoteDestinationResponse();
        } else if (m instanceof ProviderDeviceUpdateRemoteDestinationRequest) {
            ProviderDeviceUpdateRemoteDestinationRequest update = (ProviderDeviceUpdateRemoteDestinationRequest) m;
            RemoteDestinationInfo rd = find(rds, update.remoteDestinationNumber);
            String name = update.remoteDestinationName == null ? null : update.remoteDestinationName.unicodedisplayName;
            if (rd == null) {
                fail(session, seq, INVALID_REMOTE_DESTINATION_NUMBER, phone.name + " has no remote destination " + update.remoteDestinationNumber);
                return;
            }
            if (!check(session, seq, rds, rd, update.newRemoteDestinationNumber, name)) {
                return;
            }
            madeActive = update.isActiveRD && !rd.isActiveRD;
            rd.remoteDestinationName = new UnicodeString(name);
            rd.remoteDestinationNumber = update.newRemoteDestinationNumber.trim();
            rd.isActiveRD = update.isActiveRD;
            r = new ProviderDeviceUpdateRemoteDestinationResponse();
        } else {
            ProviderDeviceRemoveRemoteDestinationRequest remove = (ProviderDeviceRemoveRemoteDestinationRequest) m;
            RemoteDestinationInfo rd = find(rds, remove.remoteDestinationNumber);
            if (rd == null) {
                fail(session, seq, INVALID_REMOTE_DESTINATION_NUMBER, phone.name + " has no remote destination " + remove.remoteDestinationNumber);
                return;
            }
            rds.remove(rd);
            r = new ProviderDeviceRemoveRemoteDestinationResponse();
        }
        if (madeActive) {
            lastToSetActive.put(phone, session);
        }
        r.sequenceNumber = seq;
        r.result = 0;
        session.send(r);
        for (CTIServer.Session s : new ArrayList<>(server.sessions)) {
            if (s.opened) {
                DeviceConfigInfo_V2 info = new DeviceConfigInfo_V2(RD_CHANGED, list(phone), lastToSetActive.get(phone) == s);
                s.sendEvent(new ProviderDeviceConfigurationChangedEvent_V2(phone.name, info));
            }
        }
    }

    /** A dialable number no other destination of the device has, and a name. */
    private boolean check(CTIServer.Session session, int seq, List<RemoteDestinationInfo> rds, RemoteDestinationInfo self, String number, String name)
            throws IOException {
        if (number == null || !number.trim().matches("\\+?[0-9*#]+")) {
            fail(session, seq, INVALID_REMOTE_DESTINATION_NUMBER, "remote destination number \"" + number + "\"");
            return false;
        }
        RemoteDestinationInfo other = find(rds, number);
        if (other != null && other != self) {
            fail(session, seq, DUPLICATE_REMOTE_DESTINATION_NUMBER, "remote destination " + number + " given twice");
            return false;
        }
        if (name == null || name.trim().isEmpty()) {
            fail(session, seq, INVALID_REMOTE_DESTINATION_NAME, "remote destination without a name");
            return false;
        }
        return true;
    }

    private static RemoteDestinationInfo find(List<RemoteDestinationInfo> rds, String number) {
        for (RemoteDestinationInfo rd : rds) {
            if (number != null && rd.remoteDestinationNumber.equals(number.trim())) {
                return rd;
            }
        }
        return null;
    }

    /** A copy of the device's list, null when it has none. */
    private RemoteDestinationInfo[] list(CTIServer.Phone phone) {
        List<RemoteDestinationInfo> rds = destinations.get(phone);
        if (rds == null || rds.isEmpty()) {
            return null;
        }
        RemoteDestinationInfo[] copy = new RemoteDestinationInfo[rds.size()];
        for (int i = 0; i < copy.length; i++) {
            RemoteDestinationInfo rd = rds.get(i);
            copy[i] = new RemoteDestinationInfo(new UnicodeString(rd.remoteDestinationName.unicodedisplayName), rd.remoteDestinationNumber, rd.isActiveRD);
        }
        return copy;
    }

    /**
     * Sets an intercom line's target (an intercom line of this switch other than itself) or puts
     * it back to its default; every open of the line that takes intercom changes is told.
     */
    private void intercomTarget(CTIServer.Session session, LineIntercomSpeedDialInfoChangeRequest request) throws IOException {
        CTIServer.Dn dn = session.lineHandles.get(request.lineID);
        if (dn == null || request.lineCallManagerID != CTIServer.CM) {
            fail(session, request.sequenceNumber, CTIServer.INVALID_LINE_HANDLE, "line handle " + request.lineID + " not open");
            return;
        }
        if (!isIntercom(dn)) {
            fail(session, request.sequenceNumber, CTIServer.OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE, dn.number + " is not an intercom line");
            return;
        }
        if (request.bSetIntercomTarget) {
            LineIntercomSpeedDialInfo info = request.intercomInfo;
            CTIServer.Dn target = info == null || info.number == null ? null : server.numbers.get(info.number.trim());
            if (target == null || target == dn || !isIntercom(target)) {
                fail(session, request.sequenceNumber, INTERCOM_SPEEDDIAL_DESTN_INVALID,
                        "intercom target \"" + (info == null ? null : info.number) + "\" is not another intercom line");
                return;
            }
            targets.put(dn, speedDial(target.number, info.label, info.unicodeLabel == null ? null : info.unicodeLabel.unicodedisplayName));
        } else {
            targets.put(dn, defaults.get(dn));
        }
        LineIntercomSpeedDialInfoChangeResponse r = new LineIntercomSpeedDialInfoChangeResponse();
        r.sequenceNumber = request.sequenceNumber;
        r.result = 0;
        r.lineCallManagerID = request.lineCallManagerID;
        r.lineID = request.lineID;
        session.send(r);
        for (CTIServer.Watch w : new ArrayList<>(dn.opens)) {
            if (w.filter != null && w.filter.bIntercomInfoChanged) {
                w.session.sendEvent(new LineIntercomSpeedDialInfoChangedEv(CTIServer.CM, w.lineId, defaults.get(dn), targets.get(dn), request.bSetIntercomTarget));
            }
        }
    }

    //----------------------------------------------------------------------
    // intercom calls

    /** An intercom line reaches only intercom lines, and only an intercom line reaches one. */
    boolean reaches(CTIServer.Dn from, CTIServer.Dn to) {
        return isIntercom(from) == isIntercom(to);
    }

    /** The call type a leg's new call event carries: an intercom call's caller or target. */
    int callType(CTIServer.Leg leg) {
        if (!isIntercom(leg.dn)) {
            return 0;
        }
        return leg == leg.call.from ? INTERCOM_ORIGINATOR : INTERCOM_TARGET;
    }

    /** An intercom call that rings its target is answered by it at once. */
    void ringing(CTIServer.Call call) {
        if (call.to != null && isIntercom(call.from.dn) && call.to.state == CALLSTATE.ACCEPTED) {
            server.changeState(call.to, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
            server.changeState(call.from, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
        }
    }

    private static void fail(CTIServer.Session session, int seq, int code, String description) throws IOException {
        session.send(new FailureResponse(code, seq, description));
    }
}
