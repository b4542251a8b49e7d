package com.cisco.jtapi;

import ctiserver.CTIServer;

import java.util.ArrayList;
import java.util.List;

import javax.telephony.Address;
import javax.telephony.Provider;
import javax.telephony.Terminal;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;

/**
 * The setup of the tests against the CTI stand-in with three phones (started by the subclass):
 * a provider in service, with recorders on the three addresses (A, B, C) once they are in service.
 */
abstract class ThreePhones {

	static CTIServer server;
	Provider provider;
	final List<String> seen = new ArrayList<>();
	Terminal phoneA, phoneB, phoneC;
	Address a, b, c;

	@AfterClass
	public static void stopServer() {
		if (server != null) server.stop();
	}

	@Before
	public void open() throws Exception {
		// A new provider for each test, shut down in close.
		provider = JtapiJobTest.open("pass1");
		JtapiJobTest.await(seen, () -> provider.getState() == Provider.IN_SERVICE);
		phoneA = provider.getTerminal("SEP0001");
		phoneB = provider.getTerminal("SEP0002");
		phoneC = provider.getTerminal("SEP0003");
		a = provider.getAddress("1001");
		b = provider.getAddress("1002");
		c = provider.getAddress("1003");
		for (Address x : new Address[] { a, b, c }) {
			// Tags each event with its address, e.g. "A:CiscoAddrInServiceEv".
			String who = x == a ? "A" : x == b ? "B" : "C";
			// Both recorders of all three addresses write into the one list seen, so a single wait
			// can cover all three.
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
}
