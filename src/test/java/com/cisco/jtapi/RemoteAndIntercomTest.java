/*
 * Tests remote destination management on a CTI remote device, and intercom lines, against a CTI
 * server started in this JVM. SEP0001 has 1001 plus intercom 3001 targeting 3002, SEP0002 has 1002
 * plus intercom 3002 with no default target, and RDP0001 is a remote device. One provider is
 * opened for the whole class and shut down after it. Recorder collects event names, with remote
 * destination details appended, into a list that is also the object await waits on. list renders
 * destination arrays as strings, so whole states can be compared at once.
 */
package com.cisco.jtapi;

import static org.junit.Assert.*;
import static com.cisco.jtapi.JtapiJobTest.await;
import static com.cisco.jtapi.JtapiJobTest.connection;

import ctiserver.CTIServer;

import com.cisco.jtapi.extensions.CiscoAddrIntercomInfoChangedEv;
import com.cisco.jtapi.extensions.CiscoIntercomAddress;
import com.cisco.jtapi.extensions.CiscoJtapiException;
import com.cisco.jtapi.extensions.CiscoProvTerminalRemoteDestinationChangedEv;
import com.cisco.jtapi.extensions.CiscoRemoteDestinationInfo;
import com.cisco.jtapi.extensions.CiscoRemoteTerminal;

import java.util.ArrayList;
import java.util.List;

import javax.telephony.AddressObserver;
import javax.telephony.Call;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.PlatformException;
import javax.telephony.Provider;
import javax.telephony.ProviderObserver;
import javax.telephony.TerminalConnection;
import javax.telephony.events.AddrEv;
import javax.telephony.events.CallEv;
import javax.telephony.events.Ev;
import javax.telephony.events.ProvEv;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Remote destinations of a CTI remote device and intercom lines through the library, against the
 * CTI stand-in (in this JVM: two phones with an intercom line each, one remote device).
 */
public class RemoteAndIntercomTest {

	static CTIServer server;
	static Provider provider;

	@BeforeClass
	public static void start() throws Exception {
		// Lines of a device are separated by commas; /intercom=3002 gives 3001 a default target, a
		// bare /intercom gives none, and :remote marks the remote device.
		server = JtapiJobTest.startStandIn("SEP0001:1001,3001/intercom=3002", "SEP0002:1002,3002/intercom", "RDP0001:1005:remote");
		provider = new CiscoJtapiPeerImpl().getProvider("127.0.0.1;login=user1;passwd=pass1");
		// Every test assumes the shared provider is already in service.
		await(new Object(), () -> provider.getState() == Provider.IN_SERVICE);
	}

	@AfterClass
	public static void stop() {
		// The null checks cover a start that failed before either field was set.
		if (provider != null) provider.shutdown();
		if (server != null) server.stop();
	}

	/** Records each event as "EventName[ detail]". */
	static final class Recorder implements ProviderObserver, AddressObserver, CallObserver {
		/**
		 * Guarded by itself; add notifies it, so an await on this list wakes whenever events
		 * arrive.
		 */
		final List<String> seen = new ArrayList<>();

		public void providerChangedEvent(ProvEv[] evs) { add(evs); }
		public void addressChangedEvent(AddrEv[] evs) { add(evs); }
		public void callChangedEvent(CallEv[] evs) { add(evs); }

		void add(Ev[] evs) {
			synchronized (seen) {
				for (Ev ev : evs) {
					// Impl is stripped from implementation class names, so a recorded name reads
					// like CiscoAddrInServiceEv.
					String name = ev.getClass().getSimpleName().replace("Impl", "");
					if (ev instanceof CiscoProvTerminalRemoteDestinationChangedEv) {
						CiscoProvTerminalRemoteDestinationChangedEv rd = (CiscoProvTerminalRemoteDestinationChangedEv) ev;
						// A remote destination change also records the terminal, the destinations
						// in list form and whether this application last set the active one, for
						// example RDP0001 [Mobile 5551234*] true.
						name += " " + rd.getTerminal().getName() + " " + list(rd.getRemoteDestinations()) + " " + rd.isMyAppLastToSetActiveRD();
					}
					seen.add(name);
				}
				seen.notifyAll();
			}
		}

		/**
		 * Matches a whole recorded string exactly, so the appended details must match as well.
		 */
		boolean saw(String name) {
			synchronized (seen) {
				return seen.contains(name);
			}
		}
	}

	/** "[name number*, ...]", * for an active one; "none" for null. */
	static String list(CiscoRemoteDestinationInfo[] rds) {
		if (rds == null) return "none";
		List<String> s = new ArrayList<>();
		// Entries follow the array order, so string comparisons also check order.
		for (CiscoRemoteDestinationInfo rd : rds) s.add(rd.getRemoteDestinationName() + " " + rd.getRemoteDestinationNumber() + (rd.getIsActiveRD() ? "*" : ""));
		return s.toString();
	}

	@Test(timeout = 60000)
	public void remoteDestinationsAreAddedChangedMadeActiveAndRemoved() throws Exception {
		Recorder r = new Recorder();
		// Added to the provider so that remote destination changes of RDP0001 reach the recorder.
		provider.addObserver(r);
		CiscoRemoteTerminal remote = (CiscoRemoteTerminal) provider.getTerminal("RDP0001");
		// A device without destinations returns null, not an empty array.
		assertNull(remote.getAllRemoteDestinations());

		// Mobile is added as active, so it is marked * and the change event reports this
		// application as the last to set it.
		remote.addRemoteDestination("Mobile", "5551234", true);
		assertEquals("[Mobile 5551234*]", list(remote.getAllRemoteDestinations()));
		await(r.seen, () -> r.saw("CiscoProvTerminalRemoteDestinationChangedEv RDP0001 [Mobile 5551234*] true"));
		assertTrue(remote.isMyAppLastToSetActiveRD());

		remote.addRemoteDestination("Home", "5559876", false);
		// Home is added as inactive, which leaves Mobile as the only active destination.
		assertEquals("[Mobile 5551234*]", list(remote.getActiveRemoteDestinations()));
		remote.setActiveRemoteDestination("5559876", true);
		remote.setActiveRemoteDestination("5551234", false);
		assertEquals("[Home 5559876*]", list(remote.getActiveRemoteDestinations()));

		// updateRemoteDestination finds the entry by its old number and replaces name, number and
		// active flag; updateRemoteDestinationName finds it by number and changes only the name.
		remote.updateRemoteDestination("5551234", "Cell", "5550000", false);
		remote.updateRemoteDestinationName("5559876", "Office");
		assertEquals("[Cell 5550000, Office 5559876*]", list(remote.getAllRemoteDestinations()));

		// Removal goes by the current number, so the updated 5550000 is used.
		remote.removeRemoteDestination("5550000");
		assertEquals("[Office 5559876*]", list(remote.getAllRemoteDestinations()));
		await(r.seen, () -> r.saw("CiscoProvTerminalRemoteDestinationChangedEv RDP0001 [Office 5559876*] true"));
		// Removing all destinations returns the device to null, which the change event shows as
		// none.
		remote.removeAllRemoteDestinations();
		assertNull(remote.getAllRemoteDestinations());
		await(r.seen, () -> r.saw("CiscoProvTerminalRemoteDestinationChangedEv RDP0001 none true"));
	}

	@Test(timeout = 30000)
	public void aNumberTheDeviceDoesNotHaveIsRefused() throws Exception {
		CiscoRemoteTerminal remote = (CiscoRemoteTerminal) provider.getTerminal("RDP0001");
		try {
			// 5557777 was never added, so removal is refused with a PlatformException that is also
			// a CiscoJtapiException.
			remote.removeRemoteDestination("5557777");
			fail("removed a remote destination the device does not have");
		} catch (PlatformException expected) {
			assertEquals(-1932787423, ((CiscoJtapiException) expected).getErrorCode());
		}
	}

	@Test(timeout = 60000)
	public void intercomTargetIsSetAndTheIntercomCallIsAnsweredByTheTarget() throws Exception {
		// One recorder per intercom line, each observing both the address events and the call
		// events of its line.
		Recorder a = new Recorder(), b = new Recorder();
		CiscoIntercomAddress ic1 = (CiscoIntercomAddress) provider.getAddress("3001");
		CiscoIntercomAddress ic2 = (CiscoIntercomAddress) provider.getAddress("3002");
		assertEquals(2, ((com.cisco.jtapi.extensions.CiscoProvider) provider).getIntercomAddresses().length);
		ic1.addObserver(a);
		ic1.addCallObserver(a);
		ic2.addObserver(b);
		ic2.addCallObserver(b);
		// Both lines must be in service before their targets are read.
		await(a.seen, () -> a.saw("CiscoAddrInServiceEv") && b.saw("CiscoAddrInServiceEv"));
		assertEquals("3002", ic1.getDefaultIntercomTargetNumber());
		assertNull(ic2.getDefaultIntercomTargetNumber());
		assertFalse(ic2.isIntercomTargetSet());

		// Setting a target raises CiscoAddrIntercomInfoChangedEv on that line; the target number
		// and label are read only after it arrives.
		ic2.setIntercomTarget("3001", "Boss", "Boss");
		await(b.seen, () -> b.saw("CiscoAddrIntercomInfoChangedEv"));
		assertTrue(ic2.isIntercomTargetSet());
		assertEquals("3001", ic2.getIntercomTargetNumber());
		assertEquals("Boss", ic2.getIntercomTargetAsciiLabel());
		// a phone line is no intercom target
		try {
			ic2.setIntercomTarget("1001", "Desk", "Desk");
			fail("an intercom target that is not an intercom line");
		} catch (InvalidPartyException expected) {
			assertEquals("3001", ic2.getIntercomTargetNumber());
		}

		// Dials 3002 from SEP0001's intercom line; the call is taken from the first returned
		// connection.
		Connection[] conns = ic1.connectIntercom(provider.getTerminal("SEP0001"), "3002");
		Call call = conns[0].getCall();
		// the target answers at once
		await(b.seen, () -> {
			Connection c = connection(call, ic2);
			return c != null && c.getState() == Connection.CONNECTED;
		});
		await(a.seen, () -> connection(call, ic1).getState() == Connection.CONNECTED);
		TerminalConnection tc = connection(call, ic2).getTerminalConnections()[0];
		assertEquals("SEP0002", tc.getTerminal().getName());
		connection(call, ic1).disconnect();
		await(a.seen, () -> call.getState() == Call.INVALID);

		// the intercom address is only on its own phone
		try {
			// 3001 is only on SEP0001, so naming SEP0002 raises InvalidArgumentException.
			ic1.connectIntercom(provider.getTerminal("SEP0002"), "3002");
			fail("intercom from a phone the address is not on");
		} catch (InvalidArgumentException expected) {
		}
	}

}
