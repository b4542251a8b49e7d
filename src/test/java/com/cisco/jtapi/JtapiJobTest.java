package com.cisco.jtapi;

import static org.junit.Assert.*;

import ctiserver.CTIServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.telephony.Address;
import javax.telephony.AddressObserver;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.PlatformException;
import javax.telephony.Provider;
import javax.telephony.ProviderObserver;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.TerminalObserver;
import javax.telephony.callcontrol.CallControlCallObserver;
import javax.telephony.events.AddrEv;
import javax.telephony.events.CallEv;
import javax.telephony.events.ConnEv;
import javax.telephony.events.Ev;
import javax.telephony.events.ProvEv;
import javax.telephony.events.TermConnEv;
import javax.telephony.events.TermEv;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The library as an application uses it: a peer's provider from the CTI stand-in (in this JVM,
 * two phones), its addresses, terminals and observers, and a call between the phones.
 */
public class JtapiJobTest {

	/**
	 * Shared by all tests. It stays null when the start is skipped, which is why stopServer checks
	 * for null.
	 */
	static CTIServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Each device string pairs a terminal name with its line number, and the tests look up
		// those same names.
		server = startStandIn("SEP0001:1001", "SEP0002:1002");
	}

	/** The CTI stand-in, with these devices, on the port the client dials; the test is skipped when it is taken. */
	static CTIServer startStandIn(String... devices) throws Exception {
		CTIServer standIn = null;
		try {
			standIn = new CTIServer(CTIServer.PORT, "user1", "pass1", devices);
		} catch (IOException e) {
			// assumeNoException throws, so a taken port marks the class's tests as skipped and the
			// null is never started.
			Assume.assumeNoException("port " + CTIServer.PORT + " in use", e);
		}
		standIn.start();
		return standIn;
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) server.stop();
	}

	/** Records each event as "who:EventName[ address or terminal]". */
	static final class Recorder implements ProviderObserver, TerminalObserver, AddressObserver, CallControlCallObserver {
		/**
		 * Prefix that tells observers apart when several of them write into one list.
		 */
		final String who;
		/**
		 * Shared list. It is also the monitor that await waits on, so every access to it
		 * synchronizes on it.
		 */
		final List<String> seen;

		Recorder(String who, List<String> seen) {
			this.who = who;
			this.seen = seen;
		}

		public void providerChangedEvent(ProvEv[] evs) { add(evs); }
		public void terminalChangedEvent(TermEv[] evs) { add(evs); }
		public void addressChangedEvent(AddrEv[] evs) { add(evs); }
		public void callChangedEvent(CallEv[] evs) { add(evs); }

		void add(Ev[] evs) {
			synchronized (seen) {
				for (Ev ev : evs) {
					// An implementation class such as CallActiveEvImpl is recorded as
					// "CallActiveEv".
					String name = ev.getClass().getSimpleName().replace("Impl", "");
					// Connection events get their address appended, giving for example
					// "B:ConnAlertingEv 1002". Terminal connection events get their terminal name
					// instead.
					if (ev instanceof ConnEv) name += " " + ((ConnEv) ev).getConnection().getAddress().getName();
					if (ev instanceof TermConnEv) name += " " + ((TermConnEv) ev).getTerminalConnection().getTerminal().getName();
					seen.add(who + ":" + name);
				}
				// Wakes any await blocked on this list so it rechecks its condition at once.
				seen.notifyAll();
			}
		}
	}

	/**
	 * Waits on the lock until the condition holds or about ten seconds pass. wait(50) releases the
	 * lock so observers can add events. The 50 ms bound also rechecks conditions that no
	 * notification signals, such as provider or connection state.
	 */
	static void await(Object lock, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		synchronized (lock) {
			while (!condition.getAsBoolean() && System.currentTimeMillis() < end) lock.wait(50);
		}
		// Checks once more after the deadline, so a timeout fails the test instead of returning
		// quietly.
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	static Provider open(String password) throws ProviderUnavailableException {
		// The login must match the "user1" account that the server was started with.
		return new CiscoJtapiPeerImpl().getProvider("127.0.0.1;login=user1;passwd=" + password);
	}

	static Connection connection(Call call, Address address) {
		Connection[] conns = call.getConnections();
		// Matches connections by address. Returns null when there is none or when getConnections
		// returns null.
		for (int i = 0; conns != null && i < conns.length; i++) if (conns[i].getAddress().equals(address)) return conns[i];
		return null;
	}

	@Test(timeout = 30000)
	public void providerComesInServiceWithItsAddressesTerminalsAndObservers() throws Exception {
		List<String> seen = new ArrayList<>();
		Provider provider = open("pass1");
		try {
			// The observer is added after the provider is created, and the test waits for the
			// in-service event to arrive.
			provider.addObserver(new Recorder("provider", seen));
			await(seen, () -> seen.contains("provider:ProvInServiceEv"));
			assertEquals(Provider.IN_SERVICE, provider.getState());

			List<String> names = new ArrayList<>();
			for (Address a : provider.getAddresses()) names.add(a.getName());
			for (Terminal t : provider.getTerminals()) names.add(t.getName());
			// Sorts in natural order so the assertion does not depend on the order the provider
			// returns.
			names.sort(null);
			assertEquals(List.of("1001", "1002", "SEP0001", "SEP0002"), names);
			Terminal phone = provider.getTerminal("SEP0002");
			Address line = provider.getAddress("1002");
			assertEquals(line, phone.getAddresses()[0]);
			assertEquals(phone, line.getTerminals()[0]);
			try {
				// An unknown terminal name must throw InvalidArgumentException.
				provider.getTerminal("SEP9999");
				fail("an unknown terminal was found");
			} catch (InvalidArgumentException expected) {
			}

			phone.addObserver(new Recorder("SEP0002", seen));
			line.addObserver(new Recorder("1002", seen));
			await(seen, () -> seen.contains("SEP0002:CiscoTermInServiceEv") && seen.contains("1002:CiscoAddrInServiceEv"));
			synchronized (seen) {
				// the state before the device's own events
				int out = seen.indexOf("SEP0002:CiscoTermOutOfServiceEv");
				// An out-of-service event may be absent, but when present it must come before the
				// in-service event.
				assertTrue(out == -1 || out < seen.indexOf("SEP0002:CiscoTermInServiceEv"));
			}

			// the provider string: keys in any case, a value may hold ';'
			Hashtable params = ((ProviderImpl) provider).parseProviderString("host1,host2;LOGIN=u;passwd=a;b=c;d;appinfo=x");
			// The host list is stored under the provider object itself as its key.
			assertEquals("host1,host2", params.get(provider));
			assertEquals("u", params.get("login"));
			assertEquals("a;b=c;d", params.get("passwd"));
			assertEquals("x", params.get("appinfo"));
		} finally {
			// Runs even when an assertion fails, so the session on the server is always closed.
			provider.shutdown();
		}
		await(seen, () -> seen.contains("provider:ProvShutdownEv"));
		assertEquals(Provider.SHUTDOWN, provider.getState());
	}

	@Test(timeout = 30000)
	public void wrongPasswordGetsNoProvider() {
		try {
			// If a provider is wrongly returned, it is shut down before the test fails.
			open("wrong").shutdown();
			fail("a provider with a wrong password");
		} catch (ProviderUnavailableException e) {
			fail("the wrong password gave " + e);
		} catch (PlatformException expected) {
			assertEquals("Unable to create provider -- bad login or password.", expected.getMessage());
		}
	}

	@Test(timeout = 60000)
	public void callIsMadeAnsweredAndDropped() throws Exception {
		List<String> seen = new ArrayList<>();
		Provider provider = open("pass1");
		try {
			provider.addObserver(new Recorder("provider", seen));
			// Waits on provider state rather than an event; the 50 ms poll in await notices the
			// change.
			await(seen, () -> provider.getState() == Provider.IN_SERVICE);
			Terminal phoneA = provider.getTerminal("SEP0001"), phoneB = provider.getTerminal("SEP0002");
			Address a = provider.getAddress("1001"), b = provider.getAddress("1002");
			// Call observers on the addresses record the call events, prefixed A and B. The
			// address observers added next record the addresses' own in-service events.
			a.addCallObserver(new Recorder("A", seen));
			b.addCallObserver(new Recorder("B", seen));
			a.addObserver(new Recorder("A", seen));
			b.addObserver(new Recorder("B", seen));
			// the lines are open once the addresses are in service
			await(seen, () -> seen.contains("A:CiscoAddrInServiceEv") && seen.contains("B:CiscoAddrInServiceEv"));

			Call call = provider.createCall();
			call.connect(phoneA, a, "1002");
			await(seen, () -> seen.contains("B:CallCtlTermConnRingingEv SEP0002"));
			// While ringing, the caller's connection is connected and the callee's is alerting.
			assertEquals(Call.ACTIVE, call.getState());
			assertEquals(Connection.CONNECTED, connection(call, a).getState());
			assertEquals(Connection.ALERTING, connection(call, b).getState());
			TerminalConnection tcA = connection(call, a).getTerminalConnections()[0];
			TerminalConnection tcB = connection(call, b).getTerminalConnections()[0];
			assertEquals(TerminalConnection.ACTIVE, tcA.getState());
			assertEquals(TerminalConnection.RINGING, tcB.getState());
			try {
				// tcA is ACTIVE, not RINGING, so answer must throw InvalidStateException.
				tcA.answer();
				fail("answered a terminal connection that is not ringing");
			} catch (InvalidStateException expected) {
			}

			tcB.answer();
			// The terminal connection turns ACTIVE when answer returns. The connection's CONNECTED
			// state arrives later, so it is awaited.
			assertEquals(TerminalConnection.ACTIVE, tcB.getState());
			await(seen, () -> connection(call, b).getState() == Connection.CONNECTED);

			// Disconnecting the caller ends the call on both sides, which is why both observers
			// see CallInvalidEv.
			connection(call, a).disconnect();
			await(seen, () -> seen.contains("A:CallInvalidEv") && seen.contains("B:CallInvalidEv"));
			assertEquals(Call.INVALID, call.getState());
			assertEquals(Connection.DISCONNECTED, tcA.getConnection().getState());
			assertEquals(TerminalConnection.DROPPED, tcB.getState());
			List<String> a1 = new ArrayList<>();
			synchronized (seen) {
				// substring(2) strips the "A:" prefix.
				for (String s : seen) if (s.startsWith("A:")) a1.add(s.substring(2));
			}
			// what the caller's observer saw, in order, from dialing to the end
			assertInOrder(a1, "CallActiveEv", "ConnCreatedEv 1001", "ConnConnectedEv 1001", "CallCtlConnInitiatedEv 1001",
					"TermConnActiveEv SEP0001", "CallCtlTermConnTalkingEv SEP0001", "CallCtlConnDialingEv 1001",
					"CallCtlConnEstablishedEv 1001", "ConnCreatedEv 1002", "CallCtlConnOfferedEv 1002", "ConnAlertingEv 1002",
					"TermConnRingingEv SEP0002", "ConnConnectedEv 1002", "CallCtlTermConnTalkingEv SEP0002",
					"TermConnDroppedEv SEP0001", "ConnDisconnectedEv 1001", "CallCtlConnDisconnectedEv 1001",
					"ConnDisconnectedEv 1002", "CallInvalidEv");

			// nobody has this number: the call ends at once, connect() gives the cause
			synchronized (seen) { seen.clear(); }
			// 4711 belongs to neither device, so the server rejects the call.
			Call nowhere = provider.createCall();
			try {
				nowhere.connect(phoneA, a, "4711");
				fail("connected to an unknown number");
			} catch (PlatformException expected) {
			}
			// The call is already invalid by the time connect has thrown.
			assertEquals(Call.INVALID, nowhere.getState());
			await(seen, () -> seen.contains("A:CallInvalidEv"));
			await(seen, () -> seen.contains("A:CallCtlConnDisconnectedEv 1001"));
		} finally {
			provider.shutdown();
		}
	}

	/**
	 * Each expected name must appear after the previous match; other events may sit in between.
	 * For seen [x, a, y, b] and expected a, b: a is found at 1, so at becomes 1. b is then
	 * searched from 2 and found at sublist index 1, so at becomes 3.
	 */
	static void assertInOrder(List<String> seen, String... expected) {
		int at = -1;
		for (String e : expected) {
			int i = seen.subList(at + 1, seen.size()).indexOf(e);
			assertTrue(e + " after position " + at + " in " + seen, i >= 0);
			at += i + 1;
		}
	}
}
