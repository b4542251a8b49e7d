/*
 * Writes messages: write(Message) calls Message.write, which serializes into the scratch buffer,
 * replacing it through setBuffer when too small. The method is synchronized because calls share
 * that buffer.
 */
package com.cisco.cti.protocol;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MessageOutputStream extends DataOutputStream {

	private byte[] scratchBuffer = new byte[Message.DEFAULT_SCRATCH_BUFFER_SIZE];

	public MessageOutputStream(OutputStream out) {
		super(out);
	}

	public synchronized final void write(Message message)
			throws IOException {
		message.write(this);
	}

	final byte[] getBuffer() {
		return scratchBuffer;
	}

	final void setBuffer(byte[] buffer) {
		scratchBuffer = buffer;
	}
}
