/*
 * Tests parts of the client that run without a CTI server: ResponseTable handing a waiting request
 * its answer or a failure, the line, device and call maps looked up by handle, and Provider.Open
 * when nothing listens on the server port. stub() builds interface implementations through
 * reflection proxies that answer zero values. newProvider() uses such a stub for the client
 * properties, and the failing-Open test uses one for the provider events.
 */
package com.cisco.cti.client.implementation;

import static org.junit.Assert.*;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.CtiClientProperties;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.protocol.DeviceMultiMediaCapability;
import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.Message;
import com.cisco.cti.protocol.NewCallEvent;
import com.cisco.cti.protocol.PartyDNInfo;
import com.cisco.cti.protocol.ProviderOutOfServiceEvent;
import com.cisco.cti.protocol.Response;
import com.cisco.cti.protocol.SIPUrl;
import com.cisco.cti.protocol.UnicodeString;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;

public class ProviderTest {

	/** An implementation of the interface whose methods do nothing and return 0/false/null. */
	@SuppressWarnings("unchecked")
	static <T> T stub(Class<T> type) {
		// Apart from toString, every method gets the default of its return type, so hashCode
		// answers 0 and equals answers false.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			Class<?> r = method.getReturnType();
			if (method.getName().equals("toString")) return type.getSimpleName();
			if (r == boolean.class) return false;
			if (r == int.class) return 0;
			if (r == long.class) return 0L;
			return null;
		});
	}

	static Provider newProvider() throws CCNException {
		return new Provider(new CTITraceModule("CTI", null, null, stub(CtiClientProperties.class)));
	}

	/** Waits in a thread of its own, so the test can wake it. */
	static BlockingQueue<Object> waitFor(ResponseTable table, int seq) {
		// Capacity 1 is enough because each waiter delivers exactly one result: the Response it
		// received, or the string "timeout" when waitForResponse returned null.
		BlockingQueue<Object> out = new ArrayBlockingQueue<>(1);
		new Thread(() -> {
			Response r = table.waitForResponse(seq, 10000);
			out.add(r == null ? "timeout" : r);
		}).start();
		return out;
	}

	@Test
	public void responseTableWakesWaiterWithResponseOrFailureOnDisconnect() throws Exception {
		BlockingQueue<Message> handled = new ArrayBlockingQueue<>(4);
		MessageHandler handler = new MessageHandler() {
			public void handleMessage(Object caller, Message message) { handled.add(message); }
			public void sessionStarted(Object caller) {}
			public void sessionEnded(Object caller) {}
		};
		// The handler collects what the table hands on, which lets the test see the event that
		// failPendingRequests produces.
		ResponseTable table = new ResponseTable(handler, null);

		// The sequence number is registered before the waiter starts, so the answer cannot arrive
		// before the table expects it.
		table.expectResponse(5);
		BlockingQueue<Object> first = waitFor(table, 5);
		Response answer = new FailureResponse(0, 5, "answer");
		table.dispatchResponse(answer);
		assertSame(answer, first.poll(5, TimeUnit.SECONDS));

		// the connection drops while a request waits: the waiter gets a failure for its own request
		table.expectResponse(7);
		BlockingQueue<Object> second = waitFor(table, 7);
		// The pause lets the waiter block in waitForResponse first, so the test covers waking a
		// waiter that is already blocked.
		Thread.sleep(100);
		table.failPendingRequests();
		Object failed = second.poll(5, TimeUnit.SECONDS);
		assertTrue("waiter not woken: " + failed, failed instanceof FailureResponse);
		assertEquals(7, ((FailureResponse) failed).sequenceNumber);
		assertEquals(-1914896383, ((FailureResponse) failed).result);
		// Besides failing the waiters, the table hands the handler a ProviderOutOfServiceEvent.
		assertTrue(handled.poll() instanceof ProviderOutOfServiceEvent);
	}

	@Test
	public void mapsFindByHandle() throws Exception {
		Provider provider = newProvider();
		Device device = new Device(provider, "SEP0001", 7, false, false);
		Line line = new Line(provider, device, "1000", "P1", false, false);

		LineMap lines = new LineMap(4);
		lines.addLine(line, new LineHandle(1, 42));
		// Both parts of the handle must match: the same 42 under a different first value finds
		// nothing.
		assertSame(line, lines.find(new LineHandle(1, 42)));
		assertNull(lines.find(new LineHandle(2, 42)));
		lines.removeLine(line);
		assertNull(lines.find(new LineHandle(1, 42)));
		assertTrue(lines.isEmpty());

		DeviceMap devices = new DeviceMap(provider, 3);
		devices.addDevice(device);
		devices.openDevice(device, new DeviceHandle(1, 7));
		assertSame(device, devices.getDeviceByHandle(new DeviceHandle(1, 7)));
		assertNull(devices.getDeviceByHandle(new DeviceHandle(2, 7)));
		// Lookup by name ignores case, so "sep0001" finds the device named "SEP0001".
		assertSame(device, devices.getDeviceByName("sep0001"));
		// Removing the device also drops its handle, not just its name.
		devices.removeDevice(device);
		assertNull(devices.getDeviceByHandle(new DeviceHandle(1, 7)));

		// Every name, capability and DN field the event carries is set to an object before the
		// event goes to the Call constructor.
		NewCallEvent ev = new NewCallEvent();
		ev.callCallManagerID = 3;
		ev.callLegID = 77;
		ev.unicodeCallingPartyName = ev.unicodeCalledPartyName = new UnicodeString("a");
		ev.unicodeOriginalCalledPartyName = ev.unicodelastRedirectingPartyName = new UnicodeString("b");
		ev.callingPartyMultiMediaCapabilityInfo = ev.calledPartyMultiMediaCapabilityInfo = new DeviceMultiMediaCapability();
		PartyDNInfo dn = new PartyDNInfo();
		dn.sipUrl = dn.unModifiedsipUrl = new SIPUrl();
		ev.callingPartyDNInfo = ev.calledPartyDNInfo = ev.originalCalledPartyDNInfo = ev.lastRedirectingPartyDNInfo = dn;
		Call call = new Call(provider, line, ev);
		CallMap calls = new CallMap();
		calls.addCall(call, call.getCallHandle());
		// the event thread looks a call up by (call manager, call leg, line id, line manager)
		assertSame(call, calls.getCallByHandle(new CallHandle(3, 77, 0, 0)));
		// A handle that differs only in the call leg finds nothing.
		assertNull(calls.getCallByHandle(new CallHandle(3, 78, 0, 0)));
	}

	@Test(timeout = 20000)
	public void openWithoutServerFailsWithCCNException() throws Exception {
		// nothing may listen on the port the client dials
		try (ServerSocket probe = new ServerSocket()) {
			// The bind succeeds only if the port is free, and try-with-resources releases it
			// before Open dials it; if the port is taken, the test is skipped.
			probe.bind(new InetSocketAddress("127.0.0.1", Provider.WELL_KNOWN_SERVER_PORT));
		} catch (IOException e) {
			Assume.assumeNoException(e);
		}
		Provider provider = newProvider();
		provider.setServerName("127.0.0.1");
		try {
			provider.Open(stub(ICCNProviderEvents.class));
			fail("Open succeeded without a server");
		} catch (CCNException e) {
			assertEquals(-559038737, e.getHResult());
		}
	}
}
