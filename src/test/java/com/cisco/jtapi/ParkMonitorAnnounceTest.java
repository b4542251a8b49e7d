/*
 * Runs Cisco extension features through the library against a CTI server started in this JVM, with
 * all three phones in pickup group 10. The features are park and unpark, group pickup, the call
 * park monitor, recording, silent monitoring, persistent calls and announcements. Helpers build a
 * call from A that rings or is answered at B. The state helper polls connection states and maps a
 * missing connection to -1. The inherited provider, phones and seen log are shared by all tests,
 * so each test disconnects its calls and waits for INVALID. The rights test clears the system
 * property it sets.
 */
package com.cisco.jtapi;

import static org.junit.Assert.*;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoJtapiException;
import com.cisco.jtapi.extensions.CiscoProvCallParkEv;
import com.cisco.jtapi.extensions.CiscoProvFeatureID;
import com.cisco.jtapi.extensions.CiscoProvider;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.jtapi.extensions.CiscoTerminalConnection;

import java.util.ArrayList;
import java.util.List;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidStateException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.Provider;
import javax.telephony.TerminalConnection;
import javax.telephony.events.ProvEv;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Park and unpark, the call park monitor, pickup in a pickup group, recording and monitoring, persistent calls and
 * announcements, through the library as an
 * application calls it, against the CTI stand-in (in this JVM) with three phones in one pickup group.
 */
public class ParkMonitorAnnounceTest extends ThreePhones {

	@BeforeClass
	public static void startServer() throws Exception {
		// The /pickup=10 suffix puts each line in pickup group 10, which is what lets C pick up a
		// call ringing at B.
		server = JtapiJobTest.startStandIn("SEP0001:1001/pickup=10", "SEP0002:1002/pickup=10", "SEP0003:1003/pickup=10");
	}

	/** A call from A to B, ringing at B. */
	Call ringingAtB() throws Exception {
		Call call = provider.createCall();
		call.connect(phoneA, a, b.getName());
		// Callers go on to answer the ringing terminal connection, so it must exist, and not just
		// the ALERTING connection, before the call is returned.
		JtapiJobTest.await(seen, () -> state(call, b) == Connection.ALERTING && CallFeaturesTest.ringing(call, b) != null);
		return call;
	}

	/** A call from A to B, answered at B. */
	Call talking() throws Exception {
		Call call = ringingAtB();
		CallFeaturesTest.ringing(call, b).answer();
		JtapiJobTest.await(seen, () -> state(call, b) == Connection.CONNECTED);
		return call;
	}

	/**
	 * Returns -1 when the address has no connection on the call, so one condition can test both
	 * for absence and for a state.
	 */
	static int state(Call call, Address at) {
		Connection conn = JtapiJobTest.connection(call, at);
		return conn == null ? -1 : conn.getState();
	}

	@Test(timeout = 60000)
	public void aParkedCallIsUnparkedAtAnotherPhoneAndARingingCallIsPickedUpInTheGroup() throws Exception {
		Call call = talking();
		// park returns the park number, 7700 for this park; B then leaves the call while A stays
		// connected.
		String parkedAt = ((CiscoConnection) JtapiJobTest.connection(call, b)).park();
		assertEquals("7700", parkedAt);
		JtapiJobTest.await(seen, () -> JtapiJobTest.connection(call, b) == null);
		assertEquals(Connection.CONNECTED, state(call, a));

		// unPark from C's line returns C's terminal connection on the same Call object that A is
		// on.
		TerminalConnection unparked = ((CiscoTerminal) phoneC).unPark(c, parkedAt);
		assertSame(phoneC, unparked.getTerminal());
		assertSame(call, unparked.getConnection().getCall());
		JtapiJobTest.await(seen, () -> state(call, c) == Connection.CONNECTED);
		assertEquals(Connection.CONNECTED, state(call, a));
		// A's disconnect ends the two-party call; waiting for INVALID clears it before the pickup
		// part starts.
		JtapiJobTest.connection(call, a).disconnect();
		JtapiJobTest.await(seen, () -> call.getState() == Call.INVALID);

		// B rings; C, in B's pickup group, takes the call
		Call ringing = ringingAtB();
		// pickup takes the call ringing in C's group and returns the same call object; B's
		// connection then disappears and C becomes CONNECTED.
		CiscoCall picked = ((CiscoTerminal) phoneC).pickup(c);
		assertSame(ringing, picked);
		JtapiJobTest.await(seen, () -> state(ringing, c) == Connection.CONNECTED && JtapiJobTest.connection(ringing, b) == null);
		assertEquals(Connection.CONNECTED, state(ringing, a));
		JtapiJobTest.connection(ringing, c).disconnect();
		JtapiJobTest.await(seen, () -> ringing.getState() == Call.INVALID);
	}

	@Test(timeout = 30000)
	public void unparkingANumberWithNothingParkedIsRefused() throws Exception {
		try {
			((CiscoTerminal) phoneC).unPark(c, "7709");
			fail("unparked a number with nothing parked");
		} catch (PlatformException expected) {
			assertEquals(CiscoJtapiException.CTIERR_CALL_UNPARK_FAILED, ((CiscoJtapiException) expected).getErrorCode());
		}
	}

	@Test(timeout = 60000)
	public void theParkMonitorReportsACallParkedAndRetrieved() throws Exception {
		// The provider observer adds to this list under the seen lock and notifies it, which wakes
		// the await calls that count its size below.
		List<CiscoProvCallParkEv> parks = new ArrayList<>();
		provider.addObserver(evs -> {
			synchronized (seen) {
				for (ProvEv ev : evs) if (ev instanceof CiscoProvCallParkEv) parks.add((CiscoProvCallParkEv) ev);
				seen.notifyAll();
			}
		});
		((CiscoProvider) provider).registerFeature(CiscoProvFeatureID.MONITOR_CALLPARK_DN);
		Call call = talking();
		String parkedAt = ((CiscoConnection) JtapiJobTest.connection(call, b)).park();
		JtapiJobTest.await(seen, () -> parks.size() == 1);
		CiscoProvCallParkEv parked = parks.get(0);
		assertEquals(parkedAt, parked.getParkDN());
		// The parked party is A (1001), the other end of the call; the parking party is B (1002),
		// which called park.
		assertEquals("1001", parked.getParkedParty());
		assertEquals("1002", parked.getParkingParty());
		assertEquals(CiscoProvCallParkEv.PARK_STATE_ACTIVE, parked.getState());
		assertEquals(CiscoProvCallParkEv.REASON_CALLPARK, parked.getReason());

		((CiscoTerminal) phoneC).unPark(c, parkedAt);
		JtapiJobTest.await(seen, () -> parks.size() >= 2 && state(call, c) == Connection.CONNECTED);
		CiscoProvCallParkEv retrieved = parks.get(1);
		assertEquals(parkedAt, retrieved.getParkDN());
		assertEquals(CiscoProvCallParkEv.PARK_STATE_IDLE, retrieved.getState());
		assertEquals(CiscoProvCallParkEv.REASON_CALLUNPARK, retrieved.getReason());
		JtapiJobTest.connection(call, a).disconnect();
		JtapiJobTest.await(seen, () -> call.getState() == Call.INVALID);
	}

	@Test(timeout = 30000)
	public void theParkMonitorIsRefusedToAUserWithoutTheRight() throws Exception {
		// the stand-in looks the right up at each provider open
		System.setProperty("ctiserver.parkMonitor", "false");
		Provider denied;
		try {
			denied = JtapiJobTest.open("pass1");
		} finally {
			System.clearProperty("ctiserver.parkMonitor");
		}
		try {
			JtapiJobTest.await(seen, () -> denied.getState() == Provider.IN_SERVICE);
			((CiscoProvider) denied).registerFeature(CiscoProvFeatureID.MONITOR_CALLPARK_DN);
			fail("a provider without the right monitors the park numbers");
		} catch (PrivilegeViolationException expected) {
		} finally {
			denied.shutdown();
		}
	}

	@Test(timeout = 60000)
	public void aConnectedCallIsRecordedAndMonitored() throws Exception {
		Call call = talking();
		CiscoTerminalConnection atB = (CiscoTerminalConnection) JtapiJobTest.connection(call, b).getTerminalConnections()[0];
		// Recording starts on B's terminal connection; both the started and the target info events
		// are awaited before the recorder info is read.
		atB.startRecording(CiscoTerminalConnection.RECORDING_INVOCATION_TYPE_USER);
		JtapiJobTest.await(seen, () -> seen.contains("B:CiscoTermConnRecordingStartedEv SEP0002")
				&& seen.contains("B:CiscoTermConnRecordingTargetInfoEv SEP0002"));
		// The media forking device reported is B's own phone.
		assertEquals("SEP0002", atB.getCiscoRecorderInfo().getMediaForkingDeviceName());
		atB.stopRecording(CiscoTerminalConnection.RECORDING_INVOCATION_TYPE_USER);
		JtapiJobTest.await(seen, () -> seen.contains("B:CiscoTermConnRecordingEndEv SEP0002"));
		// nothing is recorded any more
		try {
			atB.stopRecording(CiscoTerminalConnection.RECORDING_INVOCATION_TYPE_USER);
			fail("stopped a recording that had ended");
		} catch (InvalidStateException expected) {
		}

		// C listens in on B's side of the call
		CiscoCall monitor = (CiscoCall) provider.createCall();
		// returns once the monitored side's party is on the monitoring call
		assertEquals(2, monitor.startMonitor(phoneC, c, atB, CiscoCall.SILENT_MONITOR, CiscoCall.PLAYTONE_NOLOCAL_OR_REMOTE).length);
		// Monitoring is reported at both ends: B gets the monitoring-started and initiator info
		// events, and C gets the target info event.
		JtapiJobTest.await(seen, () -> seen.contains("B:CiscoTermConnMonitoringStartedEv SEP0002") && state(monitor, c) == Connection.CONNECTED
				&& seen.contains("B:CiscoTermConnMonitorInitiatorInfoEv SEP0002") && seen.contains("C:CiscoTermConnMonitorTargetInfoEv SEP0003"));
		assertEquals(c, atB.getCiscoMonitorInitiatorInfo().getAddress());
		assertEquals("SEP0003", atB.getCiscoMonitorInitiatorInfo().getTerminalName());
		// C's terminal connection on the monitor call carries target info naming B's line and
		// phone.
		CiscoTerminalConnection atC = (CiscoTerminalConnection) JtapiJobTest.connection(monitor, c).getTerminalConnections()[0];
		assertEquals("1002", atC.getCiscoMonitorTargetInfo().getAddress().getName());
		assertEquals("SEP0002", atC.getCiscoMonitorTargetInfo().getTerminalName());
		// Disconnecting C's side ends monitoring at B, while the monitored call goes on until A
		// disconnects.
		JtapiJobTest.connection(monitor, c).disconnect();
		JtapiJobTest.await(seen, () -> seen.contains("B:CiscoTermConnMonitoringEndEv SEP0002"));
		JtapiJobTest.connection(call, a).disconnect();
		JtapiJobTest.await(seen, () -> call.getState() == Call.INVALID);
	}

	@Test(timeout = 60000)
	public void aPersistentCallConnectsAtOnceAndAnAnnouncementPlaysUntilDropped() throws Exception {
		// createPersistentCall returns with A already CONNECTED and recorded as phoneA's
		// persistent connection; B's connection arrives later and is awaited.
		CiscoCall persistent = ((CiscoAddress) a).createPersistentCall(phoneA, "1002", "Agent desk");
		assertTrue(persistent.isPersistentCall());
		assertEquals(Connection.CONNECTED, state(persistent, a));
		assertSame(JtapiJobTest.connection(persistent, a), ((CiscoAddress) a).getPersistentConnection(phoneA));
		JtapiJobTest.await(seen, () -> state(persistent, b) == Connection.CONNECTED);
		JtapiJobTest.connection(persistent, a).disconnect();
		JtapiJobTest.await(seen, () -> persistent.getState() == Call.INVALID);

		// startAnnouncement returns with C already CONNECTED; the started event follows, and only
		// disconnecting C ends the announcement.
		CiscoCall announcement = ((CiscoAddress) c).startAnnouncement(phoneC, "welcome");
		assertEquals(Connection.CONNECTED, state(announcement, c));
		JtapiJobTest.await(seen, () -> seen.contains("C:CiscoAnnouncementStartedEv"));
		JtapiJobTest.connection(announcement, c).disconnect();
		JtapiJobTest.await(seen, () -> seen.contains("C:CiscoAnnouncementEndedEv") && announcement.getState() == Call.INVALID);
	}

	@Test(timeout = 30000)
	public void aLineGetsOnePersistentCallAndOneAnnouncementAtATime() throws Exception {
		// While this persistent call is active, a second one on the same line and terminal is
		// refused with CTIERR_PERSISTENT_CALL_EXISTS.
		CiscoCall persistent = ((CiscoAddress) a).createPersistentCall(phoneA, "1002", "Agent desk");
		try {
			((CiscoAddress) a).createPersistentCall(phoneA, "1003", "Agent desk");
			fail("a second persistent call on one line");
		} catch (PlatformException expected) {
			assertEquals(CiscoJtapiException.CTIERR_PERSISTENT_CALL_EXISTS, ((CiscoJtapiException) expected).getErrorCode());
		}
		// The disconnect is not awaited here; the final await covers both calls at once.
		JtapiJobTest.connection(persistent, a).disconnect();
		// While this announcement plays, a second one on C is refused with
		// CTIERR_ANNOUNCEMENT_ALREADY_IN_PROGRESS.
		CiscoCall announcement = ((CiscoAddress) c).startAnnouncement(phoneC, "welcome");
		try {
			((CiscoAddress) c).startAnnouncement(phoneC, "goodbye");
			fail("two announcements at once on one line");
		} catch (PlatformException expected) {
			assertEquals(CiscoJtapiException.CTIERR_ANNOUNCEMENT_ALREADY_IN_PROGRESS, ((CiscoJtapiException) expected).getErrorCode());
		}
		JtapiJobTest.connection(announcement, c).disconnect();
		JtapiJobTest.await(seen, () -> persistent.getState() == Call.INVALID && announcement.getState() == Call.INVALID);
	}
}
