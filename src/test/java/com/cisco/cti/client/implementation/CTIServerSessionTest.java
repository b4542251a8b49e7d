/*
 * End-to-end tests of the client Provider against a CTIServer that each test starts in this JVM on
 * CTIServer.PORT, with one login and three device:line pairs. Every Provider comes from open(),
 * which records it so stopServer can close it afterwards. Event callbacks are reflection proxies
 * from recorder(), which push each non-getter call onto a blocking queue. next() and state() then
 * drain those queues in order, skipping unrelated entries, to wait for the event a test expects.
 * The tests cover device enumeration with device and line open, a rejected login, a line-to-line
 * call, a call to an unknown number and a redirect.
 */
package com.cisco.cti.client.implementation;

import static org.junit.Assert.*;

import com.cisco.cti.client.CALLREASON;
import com.cisco.cti.client.CALLSTATE;
import com.cisco.cti.client.CALLSTATECAUSE;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.CtiClientProperties;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNDevice;
import com.cisco.cti.client.ICCNDeviceEvents;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNProviderEvents;

import ctiserver.CTIServer;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The client's Provider, set up as the JTAPI provider sets it up (server name, login, password,
 * Open with its events), against the CTI server stand-in in this JVM.
 */
public class CTIServerSessionTest {

	private CTIServer server;
	private final List<Provider> providers = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		try {
			server = new CTIServer(CTIServer.PORT, "user1", "pass1", "SEP0001:1001", "SEP0002:1002", "SEP0003:1003");
		} catch (IOException e) {
			// A taken port turns into a skipped test rather than a failure; server then stays
			// null.
			Assume.assumeNoException("port " + CTIServer.PORT + " in use", e);
		}
		server.start();
	}

	@After
	public void stopServer() {
		// Providers are closed before the server stops, and errors from Close are swallowed so
		// they cannot hide the test's own result.
		for (Provider p : providers) {
			try {
				p.Close();
			} catch (Throwable e) {
				// the test's own failure matters more
			}
		}
		// JUnit runs @After methods even when @Before was cut short by the assumption, so server
		// may be null here.
		if (server != null) server.stop();
	}

	/** Timeouts in seconds as a deployment sets them; everything else 0/false/null. */
	static CtiClientProperties properties() {
		// Getters are answered by method name; hashCode and equals also go through this handler
		// and get 0 and false from the return-type defaults below.
		return (CtiClientProperties) Proxy.newProxyInstance(CtiClientProperties.class.getClassLoader(),
				new Class[] { CtiClientProperties.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getCtiRequestTimeout": case "getCallRedirectResponseTimeout": return 5;
					case "getProviderOpenRequestTimeout": return 10;
					case "getDesiredServerHeartbeatInterval": return 30;
					case "getProviderRetryInterval": return 30;
					case "getJavaSocketConnectTimeout": return 5;
					case "toString": return "properties";
					}
					Class<?> r = method.getReturnType();
					if (r == boolean.class) return false;
					if (r == int.class) return 0;
					if (r == long.class) return 0L;
					return null;
				});
	}

	/** Each call to the interface is queued as "Method arg0 arg1 ..."; getters answer true/0/null. */
	@SuppressWarnings("unchecked")
	static <T> T recorder(Class<T> type, BlockingQueue<Object[]> calls) {
		// toString, hashCode and equals behave like Object's identity versions and are never
		// recorded, so logging the callback or using it as a key adds nothing to the queue.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> r = method.getReturnType();
			if (name.equals("toString")) return type.getSimpleName();
			if (name.equals("hashCode")) return System.identityHashCode(proxy);
			if (name.equals("equals")) return proxy == args[0];
			// The array holds the method name at index 0 and the arguments after it, which is why
			// the tests read a NewCall's call at index 1 and its state at index 3.
			if (!name.startsWith("get")) {
				Object[] call = new Object[1 + (args == null ? 0 : args.length)];
				call[0] = name;
				if (args != null) System.arraycopy(args, 0, call, 1, args.length);
				calls.add(call);
			}
			// Any boolean the client asks of a callback is answered true, recorded or not.
			if (r == boolean.class) return true;
			if (r == int.class) return 0;
			if (r == long.class) return 0L;
			return null;
		});
	}

	/**
	 * The provider is added to providers before Open, so a provider whose Open throws, as with a
	 * wrong password, is still closed in stopServer.
	 */
	Provider open(String login, String password, BlockingQueue<Object[]> events) throws CCNException {
		Provider provider = new Provider(new CTITraceModule("CTI", null, null, properties()));
		provider.setServerName("127.0.0.1");
		provider.setLogin(login);
		provider.setPassword(password);
		provider.setAppInfo("CTIServerSessionTest");
		providers.add(provider);
		provider.Open(recorder(ICCNProviderEvents.class, events));
		return provider;
	}

	/**
	 * Entries with other names are discarded for good. The 10-second limit applies to each poll,
	 * so a queue that keeps receiving other events is bounded only by the test's own timeout.
	 */
	static Object[] next(BlockingQueue<Object[]> q, String name) throws InterruptedException {
		for (;;) {
			Object[] call = q.poll(10, TimeUnit.SECONDS);
			assertNotNull("no " + name, call);
			if (call[0].equals(name)) return call;
		}
	}

	@Test(timeout = 60000)
	public void opensEnumeratesDevicesAndOpensThem() throws Exception {
		BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
		Provider provider = open("user1", "pass1", events);
		// Devices are enumerated only after the provider reports ProviderInService.
		next(events, "ProviderInService");

		List<String> seen = new ArrayList<>();
		for (Enumeration e = provider.EnumerateDevices(); e.hasMoreElements();) {
			ICCNDevice d = (ICCNDevice) e.nextElement();
			for (Enumeration l = d.EnumerateLines(); l.hasMoreElements();)
				seen.add(d.getName() + ":" + ((ICCNLine) l.nextElement()).getName());
		}
		// Sorting keeps the check independent of the order the server reports devices and lines
		// in.
		seen.sort(null);
		assertEquals(List.of("SEP0001:1001", "SEP0002:1002", "SEP0003:1003"), seen);

		Device device = (Device) provider.GetDevice("SEP0002");
		// The line is fetched and opened only after its device is open, the same order openLine
		// uses; device events go to a queue nobody reads.
		device.Open(recorder(ICCNDeviceEvents.class, new LinkedBlockingQueue<>()), 0);
		assertTrue(device.isOpen());
		Line line = (Line) device.GetLine("1002", null);
		line.Open(recorder(ICCNLineEvents.class, new LinkedBlockingQueue<>()));
		assertTrue(line.isOpen());
		line.Close();
		assertFalse(line.isOpen());
	}

	@Test(timeout = 60000)
	public void wrongPasswordFailsTheOpen() throws Exception {
		try {
			open("user1", "wrong", new LinkedBlockingQueue<>());
			fail("opened with a wrong password");
		} catch (CCNException e) {
			assertEquals(-1932787616, e.getHResult()); // directory login failed
		}
	}

	@Test(timeout = 60000)
	public void callFromLineToLineIsAnsweredAndDropped() throws Exception {
		Provider provider = open("user1", "pass1", new LinkedBlockingQueue<>());
		BlockingQueue<Object[]> a = new LinkedBlockingQueue<>();
		BlockingQueue<Object[]> b = new LinkedBlockingQueue<>();
		Line lineA = openLine(provider, "SEP0001", "1001", a);
		Line lineB = openLine(provider, "SEP0002", "1002", b);

		// Dials 1002 from 1001; the assertions below read "1002" as the called party and "1001" as
		// the calling party.
		lineA.Connect(null, "1002", "1001", null, null, 0, 0);
		Object[] newA = next(a, "NewCall");
		ICCNCall callA = (ICCNCall) newA[1];
		assertEquals("1002", callA.getCallInfo().getCalledParty());
		assertEquals(CALLSTATE.RINGBACK, state(a, CALLSTATE.RINGBACK));
		Object[] newB = next(b, "NewCall");
		ICCNCall callB = (ICCNCall) newB[1];
		assertEquals(CALLSTATE.OFFERING, newB[3]);
		assertEquals("1001", callB.getCallInfo().getCallingParty());
		// Each line has its own call object, but both refer to the same call through the global
		// call ID.
		assertEquals(callA.getGlobalCallID(), callB.getGlobalCallID());
		state(b, CALLSTATE.ACCEPTED);

		((Call) callB).Answer(null, 0);
		state(b, CALLSTATE.CONNECTED);
		state(a, CALLSTATE.CONNECTED);

		((Call) callA).Disconnect();
		// The first state change on B after A hangs up carries its cause at index 4.
		assertEquals(CALLSTATECAUSE.NORMALCALLCLEARING, next(b, "CallStateChanged")[4]);
		next(a, "CallClosed");
		next(b, "CallClosed");
		assertFalse(lineA.EnumerateCalls().hasMoreElements());
	}

	@Test(timeout = 60000)
	public void callToUnknownNumberIsClearedAsUnallocated() throws Exception {
		Provider provider = open("user1", "pass1", new LinkedBlockingQueue<>());
		BlockingQueue<Object[]> a = new LinkedBlockingQueue<>();
		Line lineA = openLine(provider, "SEP0001", "1001", a);
		lineA.Connect(null, "4711", "1001", null, null, 0, 0);
		Object[] disconnected;
		// States before DISCONNECTED, such as ringback, are skipped until the disconnect arrives.
		do disconnected = next(a, "CallStateChanged"); while (!disconnected[3].equals(CALLSTATE.DISCONNECTED));
		assertEquals(CALLSTATECAUSE.UNALLOCATEDNUMBER, disconnected[4]);
		next(a, "CallClosed");
	}

	@Test(timeout = 60000)
	public void redirectedCallOffersAtTheNewLine() throws Exception {
		Provider provider = open("user1", "pass1", new LinkedBlockingQueue<>());
		BlockingQueue<Object[]> a = new LinkedBlockingQueue<>();
		BlockingQueue<Object[]> b = new LinkedBlockingQueue<>();
		BlockingQueue<Object[]> c = new LinkedBlockingQueue<>();
		Line lineA = openLine(provider, "SEP0001", "1001", a);
		openLine(provider, "SEP0002", "1002", b);
		openLine(provider, "SEP0003", "1003", c);
		lineA.Connect(null, "1002", "1001", null, null, 0, 0);
		Call callB = (Call) next(b, "NewCall")[1];
		state(b, CALLSTATE.ACCEPTED);

		// The failed redirect must leave the call at B, since the redirect to 1003 that follows
		// still has to succeed.
		try {
			callB.Redirect("4711", false, 0, 0, 0, null, null, 0, null, null, 0, null, null);
			fail("redirected to a number nobody has");
		} catch (CCNException e) {
			assertEquals(-1932787660, e.getHResult()); // unknown destination
		}
		callB.Redirect("1003", false, 0, 0, 0, null, null, 0, null, null, 0, null, null);
		// The redirect ends B's leg and offers a new call at C that keeps 1001 as caller and names
		// 1002 as the last redirecting party.
		next(b, "CallClosed");
		Object[] newC = next(c, "NewCall");
		assertEquals(CALLSTATE.OFFERING, newC[3]);
		ICCNCall callC = (ICCNCall) newC[1];
		assertEquals("1001", callC.getCallInfo().getCallingParty());
		assertEquals("1002", callC.getCallInfo().getLastRedirectedParty());
		assertEquals(CALLREASON.REDIRECT, callC.getCallInfo().getReason());
		((Call) callC).Answer(null, 0);
		// Answering at C connects the original caller's leg at A.
		state(a, CALLSTATE.CONNECTED);
	}

	/**
	 * Device events are discarded; only the line's events reach the caller's queue.
	 */
	static Line openLine(Provider provider, String device, String dn, BlockingQueue<Object[]> events) throws CCNException {
		Device d = (Device) provider.GetDevice(device);
		d.Open(recorder(ICCNDeviceEvents.class, new LinkedBlockingQueue<>()), 0);
		Line line = (Line) d.GetLine(dn, null);
		line.Open(recorder(ICCNLineEvents.class, events));
		return line;
	}

	/** Waits for the call state, skipping the states before it. */
	static int state(BlockingQueue<Object[]> q, int state) throws InterruptedException {
		for (;;) {
			Object[] ev = next(q, "CallStateChanged");
			if (ev[3].equals(state)) return state;
		}
	}
}
