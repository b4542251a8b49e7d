/*
 * Tests route points and CTI ports against a CTI server started in this JVM with phones 1001 and
 * 1002, route point RP1 on 1500 and CTI port CTIP1 on 1600. Each test opens its own provider
 * through open and shuts it down in finally. Router is a RouteCallback that records each route
 * event, answers each route request with fixed routes and ends routing on a reroute. Recorder
 * keeps terminal and call events and finds or counts them by type. Both keep their events in a
 * list that is also the lock await waits on, notified on each batch.
 */
package com.cisco.jtapi;

import static org.junit.Assert.*;
import static com.cisco.jtapi.JtapiJobTest.await;
import static com.cisco.jtapi.JtapiJobTest.connection;

import ctiserver.CTIServer;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Provider;
import javax.telephony.PlatformException;
import javax.telephony.callcenter.RouteAddress;
import javax.telephony.callcenter.RouteCallback;

import javax.telephony.callcenter.events.ReRouteEvent;
import javax.telephony.callcenter.events.RouteEndEvent;
import javax.telephony.callcenter.events.RouteEvent;
import javax.telephony.callcenter.events.RouteUsedEvent;
import javax.telephony.callcontrol.CallControlCallObserver;
import javax.telephony.events.CallEv;
import javax.telephony.events.Ev;
import javax.telephony.events.TermEv;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoG711MediaCapability;
import com.cisco.jtapi.extensions.CiscoMediaCapability;
import com.cisco.jtapi.extensions.CiscoMediaTerminal;
import com.cisco.jtapi.extensions.CiscoRTPInputProperties;
import com.cisco.jtapi.extensions.CiscoRouteSession;
import com.cisco.jtapi.extensions.CiscoTermInServiceEv;
import com.cisco.jtapi.extensions.CiscoTermOutOfServiceEv;
import com.cisco.jtapi.extensions.CiscoRTPInputStartedEv;
import com.cisco.jtapi.extensions.CiscoRTPInputStoppedEv;
import com.cisco.jtapi.extensions.CiscoRTPOutputProperties;
import com.cisco.jtapi.extensions.CiscoRTPOutputStartedEv;
import com.cisco.jtapi.extensions.CiscoRTPOutputStoppedEv;
import com.cisco.jtapi.extensions.CiscoTerminalObserver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Route points and CTI ports through the library against the CTI stand-in (in this JVM): a route
 * callback routes a call to a phone, and a CTI port registers, answers a call and gets its RTP events.
 */
public class RouteAndMediaTest {

	static CTIServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The third part of a spec gives the device kind, here a route point and a CTI port.
		server = JtapiJobTest.startStandIn("SEP0001:1001", "SEP0002:1002", "RP1:1500:routepoint", "CTIP1:1600:ctiport");
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) server.stop();
	}

	static Provider open() throws Exception {
		Provider provider = new CiscoJtapiPeerImpl().getProvider("127.0.0.1;login=user1;passwd=pass1");
		// Polls every 20 ms for up to five seconds; the assertion then fails the test if the
		// provider is still not in service.
		long end = System.currentTimeMillis() + 5000;
		while (provider.getState() != Provider.IN_SERVICE && System.currentTimeMillis() < end) Thread.sleep(20);
		assertEquals(Provider.IN_SERVICE, provider.getState());
		return provider;
	}

	/** Records the route events; answers each route event with the routes given. */
	static final class Router implements RouteCallback {
		final List<Object> seen = new ArrayList<>();
		/**
		 * Passed to selectRoute on every route event; the same array is reused for each call.
		 */
		final String[] routes;

		Router(String... routes) {
			this.routes = routes;
		}

		void add(Object ev) {
			synchronized (seen) {
				seen.add(ev);
				seen.notifyAll();
			}
		}

		public void routeEvent(RouteEvent ev) {
			add(ev);
			try {
				// A selectRoute failure is recorded in seen instead of thrown, so a test sees it
				// through kinds instead of losing it in the callback's thread.
				ev.getRouteSession().selectRoute(routes);
			} catch (Exception e) {
				add(e);
			}
		}

		public void reRouteEvent(ReRouteEvent ev) {
			add(ev);
			// A reroute request ends the session with ERROR_NONE rather than trying another route,
			// so a refused route leads to RouteEndEvent.
			ev.getRouteSession().endRoute(CiscoRouteSession.ERROR_NONE);
		}

		public void routeUsedEvent(RouteUsedEvent ev) { add(ev); }
		public void routeEndEvent(RouteEndEvent ev) { add(ev); }

		/**
		 * Simple class names without Impl, in arrival order; a recorded exception appears under
		 * its own class name.
		 */
		List<String> kinds() {
			List<String> k = new ArrayList<>();
			synchronized (seen) {
				for (Object o : seen) k.add(o.getClass().getSimpleName().replace("Impl", ""));
			}
			return k;
		}
	}

	/** Records terminal and call events as "EventName[ address]". */
	static final class Recorder implements CiscoTerminalObserver, CallControlCallObserver {
		final List<Object> seen = new ArrayList<>();

		public void terminalChangedEvent(TermEv[] evs) { add(evs); }
		public void callChangedEvent(CallEv[] evs) { add(evs); }

		void add(Ev[] evs) {
			synchronized (seen) {
				for (Ev ev : evs) seen.add(ev);
				seen.notifyAll();
			}
		}

		<T> T first(Class<T> kind) {
			synchronized (seen) {
				for (Object o : seen) if (kind.isInstance(o)) return kind.cast(o);
			}
			return null;
		}

		int count(Class<?> kind) {
			int n = 0;
			synchronized (seen) {
				for (Object o : seen) if (kind.isInstance(o)) n++;
			}
			return n;
		}

		/**
		 * In-service and out-of-service terminal events are counted together, which lets tests
		 * wait for a given number of service changes.
		 */
		int serviceEvents() {
			return count(CiscoTermInServiceEv.class) + count(CiscoTermOutOfServiceEv.class);
		}
	}

	@Test(timeout = 60000)
	public void routePointRoutesACallToAPhone() throws Exception {
		Provider provider = open();
		try {
			RouteAddress rp = (RouteAddress) provider.getAddress("1500");
			Address a = provider.getAddress("1001"), c = provider.getAddress("1002");
			Recorder calls = new Recorder();
			a.addCallObserver(calls);
			c.addCallObserver(calls);
			Router router = new Router("1002");
			rp.registerRouteCallback(router);
			// Only the one callback registered is returned.
			assertArrayEquals(new RouteCallback[] { router }, rp.getRouteCallback());
			// Dialing waits until both phones and the route point report IN_SERVICE.
			await(router.seen, () -> inService(a) && inService(c) && inService(rp));

			Call call = provider.createCall();
			// Dialing 1500 raises a RouteEvent; Router selects 1002, which gives RouteUsedEvent
			// and then RouteEndEvent.
			call.connect(provider.getTerminal("SEP0001"), a, "1500");
			await(router.seen, () -> router.kinds().contains("RouteEndEvent"));
			assertEquals(List.of("RouteEvent", "RouteUsedEvent", "RouteEndEvent"), router.kinds());
			RouteEvent ev = (RouteEvent) router.seen.get(0);
			// The route event names the route point as the current address, A as the caller and
			// SEP0001 as the calling terminal.
			assertEquals(rp, ev.getCurrentRouteAddress());
			assertEquals(a, ev.getCallingAddress());
			assertEquals("SEP0001", ev.getCallingTerminal().getName());
			assertEquals(c, ((RouteUsedEvent) router.seen.get(1)).getRouteUsed());
			// the call rings at the number selected, and the route point has no session left
			await(calls.seen, () -> connection(call, c) != null && connection(call, c).getState() == Connection.ALERTING);
			// Once routing has ended, the route point reports null rather than an empty array of
			// sessions.
			assertNull(rp.getActiveRouteSessions());
			connection(call, a).disconnect();
			await(calls.seen, () -> call.getState() == Call.INVALID);
		} finally {
			provider.shutdown();
		}
	}

	@Test(timeout = 60000)
	public void refusedRouteGivesReRouteAndCallToAnUnservedPointFails() throws Exception {
		Provider provider = open();
		try {
			RouteAddress rp = (RouteAddress) provider.getAddress("1500");
			Address a = provider.getAddress("1001");
			Recorder calls = new Recorder();
			a.addCallObserver(calls);
			await(calls.seen, () -> inService(a));
			// nobody has the route point open: the switch refuses the call
			Call refused = provider.createCall();
			try {
				refused.connect(provider.getTerminal("SEP0001"), a, "1500");
				fail("a call to a route point nobody serves was connected");
			} catch (PlatformException expected) {
			}

			// The callback is registered only now, so the refused call above found nobody serving
			// the route point.
			Router router = new Router("4711");
			rp.registerRouteCallback(router);
			await(router.seen, () -> inService(rp));
			Call call = provider.createCall();
			call.connect(provider.getTerminal("SEP0001"), a, "1500");
			// no line has 4711: the redirect is refused, the callback ends the routing
			await(router.seen, () -> router.kinds().contains("RouteEndEvent"));
			assertEquals(List.of("RouteEvent", "ReRouteEvent", "RouteEndEvent"), router.kinds());
			connection(call, a).disconnect();
			await(calls.seen, () -> call.getState() == Call.INVALID);
		} finally {
			provider.shutdown();
		}
	}

	@Test(timeout = 60000)
	public void ctiPortRegistersTakesACallWithItsRtpAndUnregisters() throws Exception {
		Provider provider = open();
		try {
			CiscoMediaTerminal port = (CiscoMediaTerminal) provider.getTerminal("CTIP1");
			Address a = provider.getAddress("1001"), p = provider.getAddress("1600");
			Recorder events = new Recorder();
			port.addObserver(events);
			a.addCallObserver(events);
			p.addCallObserver(events);
			// told its state, then the device's: out of service until registered
			await(events.seen, () -> events.serviceEvents() >= 2);
			assertFalse(port.isRegistered());
			assertEquals(0, events.count(CiscoTermInServiceEv.class));
			InetAddress local = InetAddress.getByName("127.0.0.2");
			port.register(local, 40000, new CiscoMediaCapability[] { new CiscoG711MediaCapability() });
			assertTrue(port.isRegistered());
			// Registration yields exactly one in-service event for the port.
			await(events.seen, () -> events.count(CiscoTermInServiceEv.class) == 1);
			await(events.seen, () -> inService(a) && inService(p));

			Call call = provider.createCall();
			call.connect(provider.getTerminal("SEP0001"), a, "1600");
			await(events.seen, () -> connection(call, p) != null && connection(call, p).getState() == Connection.ALERTING);
			// Answering at the port starts RTP in both directions; the first input and output
			// started events are awaited.
			connection(call, p).getTerminalConnections()[0].answer();
			await(events.seen, () -> events.first(CiscoRTPOutputStartedEv.class) != null && events.first(CiscoRTPInputStartedEv.class) != null);
			CiscoRTPInputProperties in = events.first(CiscoRTPInputStartedEv.class).getRTPInputProperties();
			assertEquals(local, in.getLocalAddress());
			assertEquals(40000, in.getLocalPort());
			CiscoRTPOutputProperties out = events.first(CiscoRTPOutputStartedEv.class).getRTPOutputProperties();
			assertEquals(InetAddress.getByName("127.0.0.1"), out.getRemoteAddress());

			connection(call, a).disconnect();
			await(events.seen, () -> events.first(CiscoRTPInputStoppedEv.class) != null && events.first(CiscoRTPOutputStoppedEv.class) != null);
			// The count is taken before unregistering, so the wait below counts only the events
			// that unregister produces.
			int before = events.serviceEvents();
			port.unregister();
			// closed, then reopened out of service
			await(events.seen, () -> events.serviceEvents() >= before + 2);
			assertFalse(port.isRegistered());
			// Still one in-service event in total: unregistering added out-of-service events only.
			assertEquals(1, events.count(CiscoTermInServiceEv.class));
			// an unregistered port takes no calls
			try {
				// With the port unregistered, dialing 1600 fails with PlatformException.
				provider.createCall().connect(provider.getTerminal("SEP0001"), a, "1600");
				fail("a call to an unregistered CTI port was connected");
			} catch (PlatformException expected) {
			}
		} finally {
			provider.shutdown();
		}
	}

	/**
	 * The cast to CiscoAddress gives access to the address state; any other address type throws
	 * ClassCastException.
	 */
	static boolean inService(Address address) {
		return ((CiscoAddress) address).getState() == CiscoAddress.IN_SERVICE;
	}
}
