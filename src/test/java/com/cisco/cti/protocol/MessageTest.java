/*
 * Round-trip tests for the message codec. fill() gives every serializable field of four messages a
 * distinct value, recursing into nested elements and two-element arrays. The messages are written
 * over a loopback socket and read back one by one, then compared field by field by
 * assertSameFields. Other tests patch a serialized Heartbeat frame to check how the reader rejects
 * an unknown ID and a wrong magic value, and check that each class in MessageID.CLASS_TABLE sits
 * at the slot of its own ID.
 */
package com.cisco.cti.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.cti.util.Endian;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Objects;

import org.junit.Test;

/**
 * Messages written with MessageOutputStream and read with MessageInputStream, as the client does on
 * its socket.
 */
public class MessageTest {
	/**
	 * The counter keeps rising across every fill() call in one test, so values stay distinct
	 * across all four messages and not just within one.
	 */
	private int next;

	@Test
	public void messagesSurviveWriteThenReadOnASocket() throws Exception {
		ProviderOpenRequest request = new ProviderOpenRequest();
		fill(request);
		ProviderOpenResponse response = new ProviderOpenResponse();
		fill(response);
		DeviceLineInfoEvent nested = new DeviceLineInfoEvent();
		fill(nested);
		// a null name inside an array element: the fields after it must still be read in place
		nested.lineInfo[0].unicodeDisplayName = null;
		ProviderOpenCompletedEvent withNull = new ProviderOpenCompletedEvent();
		fill(withNull);
		withNull.loginUserName = null;
		Message[] sent = { request, response, nested, withNull };

		// Port 0 lets the system pick a free port; the client connection is queued by the
		// listening socket until accept() takes it.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
				Socket client = new Socket("127.0.0.1", server.getLocalPort());
				Socket peer = server.accept()) {
			// With a read timeout, a short or misframed stream makes readMessage fail after 10
			// seconds instead of hanging.
			peer.setSoTimeout(10000);
			MessageOutputStream out = new MessageOutputStream(client.getOutputStream());
			for (Message m : sent)
				out.write(m);
			out.flush();
			MessageInputStream in = new MessageInputStream(peer.getInputStream());
			for (Message m : sent)
				assertSameFields(m.getClass().getSimpleName(), m, in.readMessage());
		}
		// Sending a message with a null field leaves that field null in the sent object.
		assertNull(withNull.loginUserName);
	}

	@Test
	public void readerRefusesUnknownIdAndWrongMagic() throws Exception {
		byte[] frame = frame(new Heartbeat());
		// Overwrites the four bytes at offset 16, in swapped byte order, with 5000; the reader
		// then reports 5000 as the message ID.
		Endian.toSwappedArray(5000, frame, 16);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		stream.write(frame);
		// A valid frame follows, to show that the reader resyncs on it.
		stream.write(frame(new Heartbeat()));
		MessageInputStream in = new MessageInputStream(new ByteArrayInputStream(stream.toByteArray()));
		try {
			in.readMessage();
			fail("unknown id read");
		} catch (UnknownMessageException e) {
			assertEquals(5000, e.getMessageID());
		}
		// the unknown frame was consumed whole, so the receive thread can go on with the next one
		assertTrue(in.readMessage() instanceof Heartbeat);

		frame = frame(new Heartbeat());
		// The four bytes at offset 8 are the ones the reader checks as the magic value.
		Endian.toSwappedArray(0x12345678, frame, 8);
		try {
			new MessageInputStream(new ByteArrayInputStream(frame)).readMessage();
			fail("wrong magic read");
		} catch (DeserializationException e) {
			// A wrong magic value is a DeserializationException but not an
			// UnknownMessageException, so callers can tell a corrupt stream from an unknown
			// message.
			assertFalse(e instanceof UnknownMessageException);
			assertTrue(e.getMessage(), e.getMessage().contains("magic"));
		}
	}

	@Test
	public void eachTableSlotHoldsTheClassOfItsId() throws Exception {
		java.util.Set<Class> seen = new java.util.HashSet<>();
		// Empty slots are skipped; a class found in two slots fails, and each instance's messageID
		// must equal its slot index.
		for (int id = 0; id < MessageID.CLASS_TABLE.length; id++) {
			Class c = MessageID.CLASS_TABLE[id];
			if (c == null)
				continue;
			assertTrue(c + " twice", seen.add(c));
			try {
				assertEquals(c.getName(), id, ((Message) c.getConstructor().newInstance()).messageID);
			} catch (NoSuchMethodException e) {
				// five requests that only the client sends have no no-argument constructor
			}
		}
	}

	private static byte[] frame(Message m) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new MessageOutputStream(bytes).write(m);
		return bytes.toByteArray();
	}

	// gives every serialized field a distinct value, nested elements and arrays of two included
	private void fill(ProtocolElement e) throws Exception {
		for (Field f : e.getSerializableFields()) {
			Class t = f.getType();
			// Ints are multiples of 7919 taken from the counter: a counter value of 3 gives 23757.
			if (t == int.class)
				f.setInt(e, ++next * 7919);
			else if (t == boolean.class)
				f.setBoolean(e, ++next % 2 == 0);
			else if (t == String.class)
				f.set(e, "s" + ++next);
			else if (t == UnicodeString.class)
				f.set(e, new UnicodeString("\u00fc\u03a9\u4e2d" + ++next));
			else if (t == byte[].class)
				f.set(e, new byte[] { (byte) ++next, -1, 0, 42 });
			else if (t == int[].class)
				f.set(e, new int[] { ++next, -next });
			else if (t.isArray()) {
				// Arrays of elements get two entries, each built through its public no-argument
				// constructor and filled recursively.
				Object a = Array.newInstance(t.getComponentType(), 2);
				for (int i = 0; i < 2; i++) {
					ProtocolElement p = (ProtocolElement) t.getComponentType().newInstance();
					fill(p);
					Array.set(a, i, p);
				}
				f.set(e, a);
			} else {
				// Any other field type is taken to be a nested ProtocolElement and filled the same
				// way.
				ProtocolElement p = (ProtocolElement) t.newInstance();
				fill(p);
				f.set(e, p);
			}
		}
	}

	/**
	 * The path, such as "DeviceLineInfoEvent.lineInfo[0].unicodeDisplayName", names the failing
	 * field. Objects.deepEquals compares the contents of byte and int arrays and treats two nulls
	 * as equal.
	 */
	private static void assertSameFields(String path, Object a, Object b) throws Exception {
		if (a instanceof ProtocolElement) {
			// When the read value is null, the comparison is between a class and null, so it fails
			// with the field's path.
			assertEquals(path, a.getClass(), b == null ? null : b.getClass());
			for (Field f : ((ProtocolElement) a).getSerializableFields())
				assertSameFields(path + "." + f.getName(), f.get(a), f.get(b));
		} else if (a instanceof Object[]) {
			assertEquals(path, ((Object[]) a).length, ((Object[]) b).length);
			for (int i = 0; i < ((Object[]) a).length; i++)
				assertSameFields(path + "[" + i + "]", ((Object[]) a)[i], ((Object[]) b)[i]);
		} else if (a instanceof UnicodeString) {
			// Unicode strings are compared by their text, since the read object is a new instance.
			assertEquals(path, a.toString(), b == null ? null : b.toString());
		} else {
			assertTrue(path + ": " + a + " != " + b, Objects.deepEquals(a, b));
		}
	}
}
