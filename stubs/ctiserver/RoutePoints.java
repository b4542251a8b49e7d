// The CTI stand-in's route points and CTI ports: media registration of a port, calls offered at a route point until the application routes them, and the RTP start and stop events of a registered port's calls.
package ctiserver;

import com.cisco.cti.client.CALLSTATE;
import com.cisco.cti.client.CALLSTATECAUSE;
import com.cisco.cti.client.DEVICETYPE;
import com.cisco.cti.protocol.DeviceEventFilter;
import com.cisco.cti.protocol.DeviceInServiceEvent;
import com.cisco.cti.protocol.DeviceInfo;
import com.cisco.cti.protocol.DeviceRegisterDeviceRequest;
import com.cisco.cti.protocol.DeviceRegisterDeviceResponse;
import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.MediaCapability;
import com.cisco.cti.protocol.Message;
import com.cisco.cti.protocol.RTPDestinationV6;
import com.cisco.cti.protocol.StartReceptionEvent;
import com.cisco.cti.protocol.StartTransmissionEvent;
import com.cisco.cti.protocol.StopReceptionEvent;
import com.cisco.cti.protocol.StopTransmissionEvent;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A route point serves calls while some session has its line open: a call to it is offered there
 * (new call and call state OFFERING, no ringing) and waits for the application to redirect it (the
 * route selected). A CTI port serves calls while a session holds its media registration (device
 * register request: the address and port it receives RTP on, its codecs); the registration ends
 * when that session closes the device handle the register gave (unregister) or goes. A call to a
 * point or port nobody serves is refused with DESTINATION OUT OF ORDER. While a registered port's
 * leg is connected, the port receives on its registered address and port and sends to the far end:
 * another registered port's registered address, or a phone's address (127.0.0.1) and an RTP port
 * derived from its leg. All under the server's lock.
 */
final class RoutePoints {

    /** One CTI port's media registration. */
    static final class Registration {
        final CTIServer.Session session;
        final int handle;
        final CTIServer.Phone phone;
        /** The address (as the client sends it, byte-swapped) and port the port receives RTP on. */
        final int ipAddr;
        final int port;
        final MediaCapability codec;
        final DeviceEventFilter filter;

        Registration(CTIServer.Session session, int handle, CTIServer.Phone phone, DeviceRegisterDeviceRequest request) {
            this.session = session;
            this.handle = handle;
            this.phone = phone;
            this.ipAddr = request.ipAddr;
            // a 16-bit port: the client narrows it to a short, so ports above 32767 come negative
            this.port = request.rtpPortNumber & 0xffff;
            this.codec = request.mediaCaps != null && request.mediaCaps.length > 0 ? request.mediaCaps[0] : new MediaCapability(4, 20, 0);
            this.filter = request.filter != null ? request.filter : new DeviceEventFilter();
        }
    }

    /** The first RTP port of a phone; each leg of a phone gets an even port above it. */
    static final int PHONE_RTP_BASE = 16384;

    private final CTIServer server;
    private final Map<CTIServer.Phone, Registration> registrations = new HashMap<>();
    /** The legs of registered ports whose media is running. */
    private final Set<CTIServer.Leg> streaming = new HashSet<>();
    /** Register handles, in a range of their own beside the server's open handles. */
    private int nextHandle = 900000;

    RoutePoints(CTIServer server) {
        this.server = server;
    }

    /** The requests of this file; false for any other message. */
    boolean handle(CTIServer.Session session, Message m) throws IOException {
        if (m instanceof DeviceRegisterDeviceRequest) {
            register(session, (DeviceRegisterDeviceRequest) m);
            return true;
        }
        return false;
    }

    private void register(CTIServer.Session session, DeviceRegisterDeviceRequest request) throws IOException {
        DeviceRegisterDeviceResponse r;
        synchronized (server) {
            CTIServer.Phone phone = null;
            for (CTIServer.Dn dn : server.numbers.values()) {
                if (request.deviceName != null && dn.phone.name.equalsIgnoreCase(request.deviceName)) {
                    phone = dn.phone;
                }
            }
            if (phone == null || (phone.type != DEVICETYPE.MODEL_CTI_PORT && phone.type != DEVICETYPE.MODEL_CTI_ROUTE_POINT)) {
                session.send(new FailureResponse(CTIServer.CANNOT_OPEN_DEVICE, request.sequenceNumber,
                        "no CTI port or route point " + request.deviceName));
                return;
            }
            if (registration(phone) != null) {
                session.send(new FailureResponse(CTIServer.CANNOT_OPEN_DEVICE, request.sequenceNumber,
                        phone.name + " is registered already"));
                return;
            }
            int handle = nextHandle++;
            session.deviceHandles.put(handle, phone);
            registrations.put(phone, new Registration(session, handle, phone, request));
            r = new DeviceRegisterDeviceResponse();
            r.sequenceNumber = request.sequenceNumber;
            r.result = 0;
            r.callManagerID = CTIServer.CM;
            r.deviceID = handle;
            r.deviceInfo = new DeviceInfo();
            r.deviceInfo.name = phone.name;
            r.deviceInfo.type = phone.type;
            r.deviceInfo.devTypeName = phone.typeName;
            r.deviceInfo.deviceID = phone.id;
            r.deviceInfo.allowsRegistration = true;
            r.deviceInfo.locale = 1;
            CTIServer.log(phone.name + " registered, RTP " + address(request.ipAddr) + ":" + (request.rtpPortNumber & 0xffff));
        }
        session.send(r);
        DeviceInServiceEvent ev = new DeviceInServiceEvent();
        ev.deviceCallManagerID = CTIServer.CM;
        ev.deviceID = r.deviceID;
        session.send(ev);
    }

    /** True while an application holds the port's registration. */
    boolean isRegistered(CTIServer.Phone phone) {
        return registration(phone) != null;
    }

    /** The port's registration while its session still holds the handle, else null. */
    private Registration registration(CTIServer.Phone phone) {
        Registration r = registrations.get(phone);
        if (r != null && r.session.deviceHandles.get(r.handle) != phone) {
            registrations.remove(phone);
            return null;
        }
        return r;
    }

    /**
     * The call has just got its leg at the called line. A point or port nobody serves refuses it; a
     * route point offers it and waits for a route. True when the call was handled here.
     */
    boolean offered(CTIServer.Leg to) {
        CTIServer.Phone phone = to.dn.phone;
        boolean routePoint = phone.type == DEVICETYPE.MODEL_CTI_ROUTE_POINT;
        if (!routePoint && phone.type != DEVICETYPE.MODEL_CTI_PORT) {
            return false;
        }
        if (routePoint ? to.dn.opens.isEmpty() : registration(phone) == null) {
            server.legs.remove(to.id);
            to.call.to = null;
            server.changeState(to.call.from, CALLSTATE.DISCONNECTED, CALLSTATECAUSE.DDESTINATIONOUTOFORDER);
            server.release(to.call.from);
            return true;
        }
        if (!routePoint) {
            return false;
        }
        server.newCall(to, CALLSTATE.OFFERING);
        server.changeState(to, CALLSTATE.OFFERING, CALLSTATECAUSE.NOERROR);
        return true;
    }

    /** After a leg's state changed: a registered port's media starts when it talks and stops when it leaves talking. */
    void media(CTIServer.Leg leg) {
        Registration r = leg.dn.phone.type == DEVICETYPE.MODEL_CTI_PORT ? registration(leg.dn.phone) : null;
        if (leg.state == CALLSTATE.CONNECTED) {
            if (r != null && streaming.add(leg)) {
                start(r, leg);
            }
        } else if (streaming.remove(leg) && r != null) {
            stop(r, leg);
        }
    }

    private void start(Registration r, CTIServer.Leg leg) {
        CTIServer.Leg far = leg.call.other(leg);
        Registration farPort = far != null && far.dn.phone.type == DEVICETYPE.MODEL_CTI_PORT ? registration(far.dn.phone) : null;
        int farAddr = farPort != null ? farPort.ipAddr : 0x0100007f;
        int farPort2 = farPort != null ? farPort.port : PHONE_RTP_BASE + 2 * ((far == null ? 0 : far.id) % 8192);
        MediaCapability c = r.codec;
        if (r.filter.startReception) {
            r.session.sendEvent(new StartReceptionEvent(CTIServer.CM, r.handle, CTIServer.CM, leg.id, r.ipAddr, r.port,
                    c.maxFramesPerPacket, c.payloadCapability, false, c.bitRate, r.phone.name, 0, 0, new RTPDestinationV6(new byte[16], 0), 0));
        }
        if (r.filter.startTransmission) {
            StartTransmissionEvent ev = new StartTransmissionEvent();
            ev.deviceCallManagerID = CTIServer.CM;
            ev.deviceID = r.handle;
            ev.callCallManagerID = CTIServer.CM;
            ev.callLegID = leg.id;
            ev.ipAddr = farAddr;
            ev.rtpPortNumber = farPort2;
            ev.milliSecondPacketSize = c.maxFramesPerPacket;
            ev.compressionType = c.payloadCapability;
            ev.maxFramesPerPacket = c.maxFramesPerPacket;
            ev.bitRate = c.bitRate;
            ev.mediaDeviceName = r.phone.name;
            ev.rtpDest_v6 = new RTPDestinationV6(new byte[16], 0);
            r.session.sendEvent(ev);
        }
    }

    private void stop(Registration r, CTIServer.Leg leg) {
        if (r.filter.stopReception) {
            StopReceptionEvent ev = new StopReceptionEvent();
            ev.deviceCallManagerID = CTIServer.CM;
            ev.deviceID = r.handle;
            ev.callCallManagerID = CTIServer.CM;
            ev.callLegID = leg.id;
            ev.mediaDeviceName = r.phone.name;
            r.session.sendEvent(ev);
        }
        if (r.filter.stopTransmission) {
            StopTransmissionEvent ev = new StopTransmissionEvent();
            ev.deviceCallManagerID = CTIServer.CM;
            ev.deviceID = r.handle;
            ev.callCallManagerID = CTIServer.CM;
            ev.callLegID = leg.id;
            ev.mediaDeviceName = r.phone.name;
            r.session.sendEvent(ev);
        }
    }

    /** The dotted form of an address as the client sends it (first byte lowest). */
    static String address(int swapped) {
        return (swapped & 0xff) + "." + ((swapped >> 8) & 0xff) + "." + ((swapped >> 16) & 0xff) + "." + ((swapped >>> 24) & 0xff);
    }
}
