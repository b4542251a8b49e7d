/*
 * Reads messages from a MessageInputStream on its own thread and passes each to a MessageHandler,
 * calling sessionStarted before the loop and sessionEnded after it. The loop runs until running
 * goes false or readMessage throws; unknown message IDs are traced and skipped, and any other
 * Throwable ends the loop. shutdown clears running and closes the stream, then joins from another
 * thread or, on this thread, notifies the handler directly. Both paths go through
 * notifySessionEnded, which calls sessionEnded only when demiseToken.take() succeeds.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.protocol.MessageInputStream;
import com.cisco.cti.protocol.UnknownMessageException;
import com.cisco.cti.util.ThrowableHandler;
import com.cisco.cti.util.Token;

public final class ReceiveThread extends Thread {
	MessageHandler handler;
	MessageInputStream inputStream;
	boolean running = true, streamClosed = false;
	Token shutdownToken = new Token(), demiseToken = new Token();
	Provider provider;

	public final String toString() {
		return handler + " ReceiveThread";
	}

	ReceiveThread(MessageInputStream messageInputStream,
			MessageHandler messageHandler, Provider provider) {
		inputStream = messageInputStream;
		handler = messageHandler;
		this.provider = provider;
		setName(toString());
	}

	/**
	 * Lets run trace the exception that follows a deliberate close as "stream closed" rather than
	 * as an error.
	 */
	final void markStreamClosed() {
		streamClosed = true;
	}

	final void shutdown() {
		if (shutdownToken.take()) {
			provider.traceModule.miscDebugTrace(this + ": shutting down");
			running = false;
			try {
				inputStream.close();
			} catch (Exception exception) {
				provider.traceModule.miscDebugTrace(this + ":" + exception);
			} finally {
				inputStream = null;
			}
			// Joining from the receive thread itself would never return, so on that thread
			// shutdown tells the handler directly instead.
			if (!equals(Thread.currentThread())) {
				provider.traceModule.miscDebugTrace(this + ": waiting for exit");
				try {
					join();
				} catch (InterruptedException interruptedException) {
					provider.traceModule.miscDebugTrace(this + ":"
							+ interruptedException);
				}
			} else
				notifySessionEnded();
			provider.traceModule.miscDebugTrace(this + ": finished shutting down");
		}
	}

	private void notifySessionEnded() {
		if (demiseToken.take()) {
			provider.traceModule.miscDebugTrace(this + ": notifying handler of demise");
			handler.sessionEnded(this);
		}
	}

	public final void run() {
		provider.traceModule.miscDebugTrace(getName() + " starting up...");
		handler.sessionStarted(this);
		try {
			for (; running;)
				try {
					// Each message is handled on this thread before the next read, so a slow
					// handler delays reading.
					handler.handleMessage(this, inputStream.readMessage());
				} catch (UnknownMessageException unknownMessageException) {
					provider.traceModule.ctiDebugTrace(this + ": ignoring unknown"
							+ " message ID " + unknownMessageException.getMessageID());
				}
		} catch (Throwable throwable) {
			ThrowableHandler.check(toString(), throwable, provider.traceModule.ctiImplDebug);
			// Which trace is written depends on whether markStreamClosed was called before the
			// failure.
			if (streamClosed)
				provider.traceModule.miscDebugTrace(getName() + ": stream closed");
			else
				provider.traceModule.ctiImplDebugTrace(getName() + ": caught "
						+ throwable);
		} finally {
			// Clearing these in finally leaves running false however the loop ended, before the
			// handler is told.
			inputStream = null;
			running = false;
		}
		provider.traceModule.miscDebugTrace(getName() + ": exiting");
		// Reached after any loop exit; if shutdown already notified from this thread, the token
		// stops a second sessionEnded.
		notifySessionEnded();
	}
}
