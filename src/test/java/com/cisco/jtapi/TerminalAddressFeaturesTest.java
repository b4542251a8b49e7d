package com.cisco.jtapi;

import static org.junit.Assert.*;
import static com.cisco.jtapi.JtapiJobTest.await;

import ctiserver.CTIServer;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoJtapiException;
import com.cisco.jtapi.extensions.CiscoTermDNDStatusChangedEv;
import com.cisco.jtapi.extensions.CiscoTermEvFilter;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.services.tracing.Trace;
import com.cisco.services.tracing.TraceWriter;
import com.cisco.services.tracing.TraceWriterManager;

import java.io.File;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.Provider;
import javax.telephony.TerminalObserver;
import javax.telephony.callcontrol.CallControlAddress;
import javax.telephony.callcontrol.CallControlAddressObserver;
import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.callcontrol.capabilities.CallControlAddressCapabilities;
import javax.telephony.callcontrol.events.CallCtlAddrForwardEv;
import javax.telephony.events.AddrEv;
import javax.telephony.events.Ev;
import javax.telephony.events.TermEv;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Terminal and address features through the library, against the CTI stand-in (in this JVM,
 * three phones): data sent to a phone, do not disturb, forwarding, message waiting, and the
 * preferences window's notice reaching the running peer.
 */
public class TerminalAddressFeaturesTest {

	/**
	 * Shared by every test, so observers added by one test stay attached to the terminals and
	 * addresses that later tests look up again.
	 */
	static CTIServer server;
	static CiscoJtapiPeerImpl peer;
	static Provider provider;

	@BeforeClass
	public static void start() throws Exception {
		server = JtapiJobTest.startStandIn("SEP0001:1001", "SEP0002:1002", "SEP0003:1003");
		peer = new CiscoJtapiPeerImpl();
		provider = peer.getProvider("127.0.0.1;login=user1;passwd=pass1");
		// Blocks until the provider reports IN_SERVICE, because the tests start issuing requests
		// right away.
		await(new Object(), () -> provider.getState() == Provider.IN_SERVICE);
	}

	@AfterClass
	public static void stop() {
		// Each reference is checked for null because start may have failed before setting it.
		if (provider != null) provider.shutdown();
		if (server != null) server.stop();
	}

	/** Records each event as "EventName[ detail]". */
	static final class Recorder implements TerminalObserver, CallControlAddressObserver {
		/**
		 * The list is also the monitor: add notifies on it, and tests hand it to await as the
		 * object to wait on.
		 */
		final List<String> seen = new ArrayList<>();

		public void terminalChangedEvent(TermEv[] evs) { add(evs); }
		public void addressChangedEvent(AddrEv[] evs) { add(evs); }

		void add(Ev[] evs) {
			synchronized (seen) {
				for (Ev ev : evs) {
					// Removing "Impl" from the class name makes the entries match the event
					// interface names the tests look for, such as CiscoTermInServiceEv.
					String name = ev.getClass().getSimpleName().replace("Impl", "");
					// DND events carry their new status, giving entries such as
					// "CiscoTermDNDStatusChangedEv true".
					if (ev instanceof CiscoTermDNDStatusChangedEv) name += " " + ((CiscoTermDNDStatusChangedEv) ev).getDNDStatus();
					if (ev instanceof CallCtlAddrForwardEv) {
						CallControlForwarding[] f = ((CallCtlAddrForwardEv) ev).getForwarding();
						// Only the first forwarding instruction is recorded, and a null array is
						// recorded as "none", which is how the tests see forwarding cleared.
						name += " " + (f == null ? "none" : f[0].getDestinationAddress());
					}
					seen.add(name);
				}
				// Wakes any await blocked on seen so that it re-checks its condition.
				seen.notifyAll();
			}
		}

		/**
		 * Compares the whole entry, so a DND or forwarding entry must include its status or
		 * destination.
		 */
		boolean saw(String name) {
			synchronized (seen) {
				return seen.contains(name);
			}
		}
	}

	/**
	 * The recorder is new to this call, so the in-service event it waits for is reported after
	 * addObserver.
	 */
	static CiscoTerminal phone(String name, Recorder r) throws Exception {
		CiscoTerminal phone = (CiscoTerminal) provider.getTerminal(name);
		phone.addObserver(r);
		await(r.seen, () -> r.saw("CiscoTermInServiceEv"));
		return phone;
	}

	/**
	 * Waits on the address state rather than on an event, re-checked whenever the recorder is
	 * notified.
	 */
	static CiscoAddress line(String number, Recorder r) throws Exception {
		CiscoAddress line = (CiscoAddress) provider.getAddress(number);
		line.addObserver(r);
		await(r.seen, () -> line.getState() == CiscoAddress.IN_SERVICE);
		return line;
	}

	/**
	 * Assumes the library's exception also implements CiscoJtapiException; any other exception
	 * type fails the test with a ClassCastException.
	 */
	static int errorCode(Exception e) {
		return ((CiscoJtapiException) e).getErrorCode();
	}

	@Test(timeout = 30000)
	public void dataSentToAPhoneGetsThePhonesAnswer() throws Exception {
		CiscoTerminal phone = phone("SEP0001", new Recorder());
		// The phone answers an execute request with its response XML; the second call sends an
		// element that is never closed.
		assertEquals("<CiscoIPPhoneResponse><ResponseItem URL=\"Key:Services\" Data=\"Success\" Status=\"0\"/></CiscoIPPhoneResponse>",
				phone.sendData("<CiscoIPPhoneExecute><ExecuteItem URL=\"Key:Services\"/></CiscoIPPhoneExecute>"));
		// what the phone cannot parse
		assertEquals("<CiscoIPPhoneError Number=\"1\"/>", phone.sendData("<CiscoIPPhoneText>"));
	}

	@Test(timeout = 30000)
	public void doNotDisturbIsSetReadBackAndReported() throws Exception {
		Recorder r = new Recorder();
		CiscoTerminal phone = phone("SEP0002", r);
		// The DND change event is enabled on the phone's filter before the change, so that the
		// recorder receives it.
		CiscoTermEvFilter filter = phone.getFilter();
		filter.setDNDChangedEvFilter(true);
		phone.setFilter(filter);
		// DND starts off, so the event awaited below reports a real change.
		assertFalse(phone.getDNDStatus());

		phone.setDNDStatus(true);
		await(r.seen, () -> r.saw("CiscoTermDNDStatusChangedEv true"));
		assertTrue(phone.getDNDStatus());
	}

	@Test(timeout = 30000)
	public void forwardingIsSetReadBackAndCancelled() throws Exception {
		Recorder r = new Recorder();
		CallControlAddress line = (CallControlAddress) line("1001", r);
		// Null means the line has no forwarding set.
		assertNull(line.getForwarding());

		// Type 1 is the only forwarding type accepted, as forwardingRefusals shows; the
		// destination is another phone's line.
		line.setForwarding(new CallControlForwarding[] { new CallControlForwarding("1002", 1) });
		// The event is awaited first, so getForwarding is read after the switch has confirmed the
		// change.
		await(r.seen, () -> r.saw("CallCtlAddrFwdEv 1002"));
		CallControlForwarding[] set = line.getForwarding();
		assertEquals("1002", set[0].getDestinationAddress());
		assertEquals(1, set[0].getType());

		// The cancel is reported with null forwarding, which the recorder writes as "none".
		line.cancelForwarding();
		await(r.seen, () -> r.saw("CallCtlAddrFwdEv none"));
		assertNull(line.getForwarding());
	}

	@Test(timeout = 30000)
	public void forwardingRefusals() throws Exception {
		Recorder r = new Recorder();
		CallControlAddress line = (CallControlAddress) line("1003", r);
		// a line cannot forward to itself: the switch refuses, the library gives the state error
		try {
			line.setForwarding(new CallControlForwarding[] { new CallControlForwarding("1003", 1) });
			fail("forwarded a line to itself");
		} catch (InvalidStateException e) {
			// The switch's refusal code travels on the InvalidStateException.
			assertEquals(CiscoJtapiException.CFWDALL_DESTN_INVALID, errorCode(e));
		}
		// only forward-all instructions are taken
		try {
			line.setForwarding(new CallControlForwarding[] { new CallControlForwarding("1002", 2) });
			fail("took a forwarding type other than 1");
		} catch (InvalidArgumentException expected) {
		}
		// an empty destination asks for no forwarding: what was set is cleared
		line.setForwarding(new CallControlForwarding[] { new CallControlForwarding("1002", 1) });
		line.setForwarding(new CallControlForwarding[] { new CallControlForwarding("", 1) });
		// The recorder is new to this test, so the "none" entry can only come from clearing after
		// the forward to 1002.
		await(r.seen, () -> r.saw("CallCtlAddrFwdEv none"));
		assertNull(line.getForwarding());
	}

	@Test(timeout = 30000)
	public void messageWaitingLightsTheLampOfTheLineNamed() throws Exception {
		CiscoAddress line = line("1002", new Recorder());
		IntraProviderAddress other = (IntraProviderAddress) line("1001", new Recorder());
		((CallControlAddress) line).setMessageWaiting(true);
		// the lamp as the switch reports it in the line info (2: on, 1: off)
		IntraProviderAddress self = (IntraProviderAddress) line;
		// The lamp is read through the line of the address's first terminal, right after the call
		// returns, with no wait for an event.
		assertEquals(2, self.getLine(self.getTerminals()[0]).getInfo().getMessageWaitingLampMode());
		line.setMessageWaiting("1001", true);
		assertEquals(2, other.getLine(other.getTerminals()[0]).getInfo().getMessageWaitingLampMode());
		((CallControlAddress) line).setMessageWaiting(false);
		assertEquals(1, self.getLine(self.getTerminals()[0]).getInfo().getMessageWaitingLampMode());
		try {
			// 4711 belongs to none of the three phones.
			line.setMessageWaiting("4711", true);
			fail("lit the lamp of a number nobody has");
		} catch (InvalidStateException e) {
			assertEquals(CiscoJtapiException.MSGWAITING_DESTN_INVALID, errorCode(e));
		}
		// the lamp cannot be read through the address, as its capabilities say
		assertFalse(((CallControlAddressCapabilities) line.getCapabilities()).canGetMessageWaiting());
		try {
			((CallControlAddress) line).getMessageWaiting();
			fail("read the message waiting state");
		} catch (MethodNotSupportedException expected) {
		}
	}

	/**
	 * A jtapi.ini with the JTAPI debugging level flipped is written and "jtpref" is sent to the
	 * peer's notification port, then the test checks that the trace level changes and that a later
	 * request is traced only when debugging is now on.
	 */
	@Test(timeout = 30000)
	public void preferencesNoticeReloadsTheRunningPeersTraceLevels() throws Exception {
		// the application's own trace writer, beside those the settings asked for
		List<String> written = new ArrayList<>();
		// Collects every traced line, so the test can tell whether a request was traced.
		TraceWriter writer = new TraceWriter() {
			public void println(String line, int type) { synchronized (written) { written.add(line); } }
			public void flush() { }
			public void close() { }
			public boolean getEnabled() { return true; }
			public void setTraceLevels(int[] levels) { }
			public int[] getTraceLevels() { return null; }
			public String getName() { return "test"; }
			public String getDescription() { return "test"; }
		};
		TraceWriterManager writers = peer.getTraceManager().getTraceWriterManager();
		writers.addTraceWriter(writer);
		Trace jtapi = null;
		// Picks the debugging trace of the JTAPI subfacility; if there is none, jtapi stays null
		// and isEnabled below fails.
		for (Enumeration e = peer.getTraceManager().getTraces(); e.hasMoreElements();) {
			Trace t = (Trace) e.nextElement();
			if (t.getType() == Trace.DEBUGGING && "JTAPI".equals(t.getSubFacility())) jtapi = t;
		}
		boolean before = jtapi.isEnabled();
		// the window saves the settings file with the JTAPI debugging level changed, then sends its notice
		File dir = Files.createTempDirectory("jtprefs").toFile();
		// Writes the opposite of the current level, so a reload must change isEnabled.
		Files.writeString(new File(dir, "jtapi.ini").toPath(), "JTAPI_DEBUGGING=" + !before + "\n");
		String userDir = System.getProperty("user.dir");
		// The settings file is looked up in user.dir, which points at the temp directory until
		// finally restores it.
		System.setProperty("user.dir", dir.getPath());
		try {
			// The socket is closed right after the notice, before the test waits for its effect.
			try (Socket s = new Socket("localhost", peer.getJtapiProperties().getJTAPINotificationPort())) {
				OutputStream out = s.getOutputStream();
				out.write("jtpref".getBytes());
				out.flush();
			}
			// Copied into a final local, because jtapi is reassigned in the loop and the lambda
			// cannot capture it.
			Trace t = jtapi;
			await(new Object(), () -> t.isEnabled() != before);
			// a request of the running provider is traced, or no longer
			((CallControlAddress) provider.getAddress("1003")).getForwarding();
			synchronized (written) {
				// The failure message lists every line written, which shows what was traced.
				assertEquals(written.toString(), !before, written.stream().anyMatch(l -> l.contains("Request: getForwarding")));
			}
		} finally {
			// Restored in finally, so later tests see the original user.dir and no extra trace
			// writer.
			System.setProperty("user.dir", userDir);
			writers.removeTraceWriter(writer);
		}
	}
}
