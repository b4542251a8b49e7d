package com.cisco.jtapi;

import static org.junit.Assert.*;

import ctiserver.CTIServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlTerminalConnection;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Hold and unhold, transfer, conference and redirect through the library as an application
 * calls them, against the CTI stand-in (in this JVM) with three phones.
 */
public class CallFeaturesTest {

	static CTIServer server;
	Provider provider;
	final List<String> seen = new ArrayList<>();
	Terminal phoneA, phoneB, phoneC;
	Address a, b, c;

	@BeforeClass
	public static void startServer() throws Exception {
		try {
			server = new CTIServer(CTIServer.PORT, "user1", "pass1", "SEP0001:1001", "SEP0002:1002", "SEP0003:1003");
		} catch (IOException e) {
			Assume.assumeNoException("port " + CTIServer.PORT + " in use", e);
		}
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) server.stop();
	}

	@Before
	public void open() throws Exception {
		provider = JtapiJobTest.open("pass1");
		JtapiJobTest.await(seen, () -> provider.getState() == Provider.IN_SERVICE);
		phoneA = provider.getTerminal("SEP0001");
		phoneB = provider.getTerminal("SEP0002");
		phoneC = provider.getTerminal("SEP0003");
		a = provider.getAddress("1001");
		b = provider.getAddress("1002");
		c = provider.getAddress("1003");
		for (Address x : new Address[] { a, b, c }) {
			String who = x == a ? "A" : x == b ? "B" : "C";
			x.addCallObserver(new JtapiJobTest.Recorder(who, seen));
			x.addObserver(new JtapiJobTest.Recorder(who, seen));
		}
		JtapiJobTest.await(seen, () -> seen.contains("A:CiscoAddrInServiceEv") && seen.contains("B:CiscoAddrInServiceEv")
				&& seen.contains("C:CiscoAddrInServiceEv"));
	}

	@After
	public void close() {
		provider.shutdown();
	}

	/** A call from the terminal's address to the number, answered there; returns the call. */
	Call talking(Terminal from, Address fromAddress, Address to) throws Exception {
		Call call = provider.createCall();
		call.connect(from, fromAddress, to.getName());
		JtapiJobTest.await(seen, () -> ringing(call, to) != null);
		ringing(call, to).answer();
		JtapiJobTest.await(seen, () -> JtapiJobTest.connection(call, to).getState() == Connection.CONNECTED);
		return call;
	}

	static TerminalConnection ringing(Call call, Address at) {
		Connection conn = JtapiJobTest.connection(call, at);
		if (conn == null || conn.getTerminalConnections() == null) return null;
		for (TerminalConnection tc : conn.getTerminalConnections()) if (tc.getState() == TerminalConnection.RINGING) return tc;
		return null;
	}

	static CallControlTerminalConnection tc(Call call, Address at) {
		return (CallControlTerminalConnection) JtapiJobTest.connection(call, at).getTerminalConnections()[0];
	}

	@Test(timeout = 60000)
	public void holdAndUnhold() throws Exception {
		Call call = talking(phoneA, a, b);
		CallControlTerminalConnection tcA = tc(call, a);
		tcA.hold();
		JtapiJobTest.await(seen, () -> tcA.getCallControlState() == CallControlTerminalConnection.HELD);
		JtapiJobTest.await(seen, () -> seen.contains("A:CallCtlTermConnHeldEv SEP0001"));
		assertEquals(CallControlTerminalConnection.TALKING, tc(call, b).getCallControlState());
		try {
			tcA.hold();
			fail("held a terminal connection that is held");
		} catch (javax.telephony.InvalidStateException expected) {
		}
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
		try {
			((CallControlCall) call).transfer(consult);
			fail("transferred to a call that has no consult call");
		} catch (javax.telephony.InvalidStateException expected) {
		}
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
		JtapiJobTest.await(seen, () -> seen.contains("B:CiscoTransferStartEv") && seen.contains("B:CiscoTransferEndEv"));
		((CallControlCall) call).drop();
		JtapiJobTest.await(seen, () -> call.getState() == Call.INVALID);
	}

	@Test(timeout = 60000)
	public void consultThenConference() throws Exception {
		Call call = talking(phoneA, a, b);
		CallControlCall consult = (CallControlCall) provider.createCall();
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
		assertEquals(3, call.getConnections().length);
		for (Address x : new Address[] { a, b, c })
			assertEquals(x.getName(), Connection.CONNECTED, JtapiJobTest.connection(call, x).getState());
		JtapiJobTest.await(seen, () -> seen.contains("A:CiscoConferenceStartEv"));
		((CallControlCall) call).drop();
		JtapiJobTest.await(seen, () -> call.getState() == Call.INVALID);
	}
}
