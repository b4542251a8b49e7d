/*
 * Reads CTIQBE messages from the wrapped stream. readMessage hands this stream to Message.read,
 * which fills the scratch buffer from getBuffer and, when a message outgrows it, installs a larger
 * one through setBuffer. The buffer starts at 4128 bytes and stays at its grown size for later
 * reads.
 */
package com.cisco.cti.protocol;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MessageInputStream extends DataInputStream {

	final Class messageIdClass;

	static Class messageIdClassCache;

	private byte[] scratchBuffer = new byte[Message.DEFAULT_SCRATCH_BUFFER_SIZE];

	public MessageInputStream(InputStream in) {
		// The MessageID lookup is cached in a static field, so only the first stream built pays
		// for Class.forName.
		super(in);
		// Loading MessageID here initializes it before any message is read.
		messageIdClass = messageIdClassCache == null
				? (messageIdClassCache = loadClass("com.cisco.cti.protocol.MessageID"))
				: messageIdClassCache;
	}

	/**
	 * Synchronized because every read on this stream shares one scratch buffer and one stream
	 * position, so two concurrent callers would overwrite each other's bytes.
	 */
	public synchronized final Message readMessage() throws IOException {
		return Message.read(this);
	}

	final byte[] getBuffer() {
		return scratchBuffer;
	}

	final void setBuffer(byte[] buffer) {
		scratchBuffer = buffer;
	}

	private static final Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw ((NoClassDefFoundError) new NoClassDefFoundError()
					.initCause(ex));
		}
	}
}
