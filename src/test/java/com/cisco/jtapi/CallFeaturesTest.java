/*
 * Drives hold and unhold, redirect, consult then transfer, and consult then conference through the
 * JTAPI call-control interfaces. Phones A, B and C are on numbers 1001 to 1003, served by a CTI
 * server started in this JVM for the whole class. The inherited ThreePhones fields supply the
 * provider, terminals, addresses and the seen event log. Each step waits through
 * JtapiJobTest.await on seen until a call state or a recorded event string holds. Each test drops
 * its call and waits for INVALID, so the next test, which shares the server and provider, starts
 * with idle phones.
 */
package com.cisco.jtapi;

import static org.junit.Assert.*;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlTerminalConnection;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Hold and unhold, transfer, conference and redirect through the library as an application
 * calls them, against the CTI stand-in (in this JVM) with three phones.
 */
public class CallFeaturesTest extends ThreePhones {

	@BeforeClass
	public static void startServer() throws Exception {
		// Assigns the inherited server field; each argument pairs a device with its line, so
		// SEP0001 carries 1001, SEP0002 1002 and SEP0003 1003.
		server = JtapiJobTest.startStandIn("SEP0001:1001", "SEP0002:1002", "SEP0003:1003");
	}

	/** A call from the terminal's address to the number, answered there; returns the call. */
	Call talking(Terminal from, Address fromAddress, Address to) throws Exception {
		Call call = provider.createCall();
		call.connect(from, fromAddress, to.getName());
		// connect returns before the far end rings, so this waits for a RINGING terminal
		// connection at the destination before answering it.
		JtapiJobTest.await(seen, () -> ringing(call, to) != null);
		ringing(call, to).answer();
		// Answering does not take effect at once either; the call is returned only after the
		// destination's connection reports CONNECTED.
		JtapiJobTest.await(seen, () -> JtapiJobTest.connection(call, to).getState() == Connection.CONNECTED);
		return call;
	}

	/**
	 * Returns the first RINGING terminal connection of the address on this call, or null while the
	 * address has no connection or terminal connections yet, so it can be polled inside await
	 * conditions and is reused by ParkMonitorAnnounceTest.
	 */
	static TerminalConnection ringing(Call call, Address at) {
		Connection conn = JtapiJobTest.connection(call, at);
		if (conn == null || conn.getTerminalConnections() == null) return null;
		for (TerminalConnection tc : conn.getTerminalConnections()) if (tc.getState() == TerminalConnection.RINGING) return tc;
		return null;
	}

	/**
	 * Takes the first terminal connection, which assumes one terminal per line; if the address is
	 * not on the call, the null connection makes this throw NullPointerException.
	 */
	static CallControlTerminalConnection tc(Call call, Address at) {
		return (CallControlTerminalConnection) JtapiJobTest.connection(call, at).getTerminalConnections()[0];
	}

	@Test(timeout = 60000)
	public void holdAndUnhold() throws Exception {
		Call call = talking(phoneA, a, b);
		CallControlTerminalConnection tcA = tc(call, a);
		tcA.hold();
		// Waits for both the HELD state and A's held event; B's side is expected to stay TALKING,
		// since hold affects only A's terminal connection.
		JtapiJobTest.await(seen, () -> tcA.getCallControlState() == CallControlTerminalConnection.HELD);
		JtapiJobTest.await(seen, () -> seen.contains("A:CallCtlTermConnHeldEv SEP0001"));
		assertEquals(CallControlTerminalConnection.TALKING, tc(call, b).getCallControlState());
		// A second hold on a terminal connection that is already held must raise
		// InvalidStateException.
		try {
			tcA.hold();
			fail("held a terminal connection that is held");
		} catch (javax.telephony.InvalidStateException expected) {
		}
		// Clearing the log under its own lock ensures the talking event awaited next comes from
		// unhold and not from the earlier answer.
		synchronized (seen) { seen.clear(); }
		tcA.unhold();
		JtapiJobTest.await(seen, () -> seen.contains("A:CallCtlTermConnTalkingEv SEP0001"));
		assertEquals(CallControlTerminalConnection.TALKING, tcA.getCallControlState());
		((CallControlCall) call).drop();
		JtapiJobTest.await(seen, () -> call.getState() == Call.INVALID);
	}

	@Test(timeout = 60000)
	public void redirectRingsTheOtherPhone() throws Exception {
		Call call = provider.createCall();
		call.connect(phoneA, a, b.getName());
		JtapiJobTest.await(seen, () -> ringing(call, b) != null);
		// The redirect happens while B is still alerting: B's connection goes to DISCONNECTED and
		// C starts ringing, while A stays CONNECTED on the same call.
		CallControlConnection atB = (CallControlConnection) JtapiJobTest.connection(call, b);
		atB.redirect(c.getName());
		JtapiJobTest.await(seen, () -> ringing(call, c) != null);
		assertEquals(Connection.DISCONNECTED, atB.getState());
		assertEquals(Connection.ALERTING, JtapiJobTest.connection(call, c).getState());
		assertEquals(Connection.CONNECTED, JtapiJobTest.connection(call, a).getState());
		((CallControlCall) call).drop();
		JtapiJobTest.await(seen, () -> call.getState() == Call.INVALID);
	}

	@Test(timeout = 60000)
	public void consultThenTransfer() throws Exception {
		Call call = talking(phoneA, a, b);
		CallControlCall consult = (CallControlCall) provider.createCall();
		// A transfer to a fresh call that has no connections must be refused with
		// InvalidStateException before any consult exists.
		try {
			((CallControlCall) call).transfer(consult);
			fail("transferred to a call that has no consult call");
		} catch (javax.telephony.InvalidStateException expected) {
		}
		// consult puts A's side of the first call on hold, as the next assertion checks, and dials
		// C on the consult call.
		consult.consult(tc(call, a), c.getName());
		JtapiJobTest.await(seen, () -> ringing(consult, c) != null);
		assertEquals(CallControlTerminalConnection.HELD, tc(call, a).getCallControlState());
		ringing(consult, c).answer();
		JtapiJobTest.await(seen, () -> JtapiJobTest.connection(consult, c).getState() == Connection.CONNECTED);
		((CallControlCall) call).transfer(consult);
		// A has left both calls; B and C talk on the call that was A's first
		JtapiJobTest.await(seen, () -> consult.getState() == Call.INVALID && JtapiJobTest.connection(call, c) != null
				&& JtapiJobTest.connection(call, a) == null);
		assertEquals(Call.ACTIVE, call.getState());
		assertEquals(Connection.CONNECTED, JtapiJobTest.connection(call, b).getState());
		assertEquals(Connection.CONNECTED, JtapiJobTest.connection(call, c).getState());
		// The transfer start and end events are checked in B's entries of the log, where each
		// entry carries the observing phone as its prefix.
		JtapiJobTest.await(seen, () -> seen.contains("B:CiscoTransferStartEv") && seen.contains("B:CiscoTransferEndEv"));
		((CallControlCall) call).drop();
		JtapiJobTest.await(seen, () -> call.getState() == Call.INVALID);
	}

	@Test(timeout = 60000)
	public void consultThenConference() throws Exception {
		Call call = talking(phoneA, a, b);
		CallControlCall consult = (CallControlCall) provider.createCall();
		// Conference is enabled on the consult call before consult is called; the transfer test
		// does not do this.
		consult.setConferenceEnable(true);
		consult.consult(tc(call, a), c.getName());
		JtapiJobTest.await(seen, () -> ringing(consult, c) != null);
		ringing(consult, c).answer();
		JtapiJobTest.await(seen, () -> JtapiJobTest.connection(consult, c).getState() == Connection.CONNECTED);
		((CallControlCall) call).conference(consult);
		// A, B and C talk on the call that was A's first; the consult call is gone
		JtapiJobTest.await(seen, () -> consult.getState() == Call.INVALID && JtapiJobTest.connection(call, c) != null
				&& tc(call, a).getCallControlState() == CallControlTerminalConnection.TALKING && seen.contains("A:CiscoConferenceEndEv"));
		assertEquals(Call.ACTIVE, call.getState());
		// After the conference, the original call holds exactly three connections, one for each
		// phone.
		assertEquals(3, call.getConnections().length);
		for (Address x : new Address[] { a, b, c })
			assertEquals(x.getName(), Connection.CONNECTED, JtapiJobTest.connection(call, x).getState());
		// The start event is awaited only after the end event, so the order in which the two were
		// recorded is not checked.
		JtapiJobTest.await(seen, () -> seen.contains("A:CiscoConferenceStartEv"));
		((CallControlCall) call).drop();
		JtapiJobTest.await(seen, () -> call.getState() == Call.INVALID);
	}
}
