/*
 * Performs on its own thread a single setActiveRemoteDestination call on the given device, passing
 * the stored remote destination and true. The call is bracketed by
 * Provider.setResetActiveRDRunning(true) and, in finally, false. A null device or a CCNException
 * is only traced, and the thread then ends.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNException;

final class Provider$ResetActiveRDThread extends Thread {
	Device device = null;
	String remoteDestination = null, threadName = "ResetActiveRDThread";
	private final Provider provider;

	Provider$ResetActiveRDThread(Provider provider, Device device, String remoteDestination) {
		this.provider = provider;
		this.device = device;
		this.remoteDestination = remoteDestination;
		setName(threadName);
	}

	public final String toString() {
		return provider + " " + Provider.getConnectionDescription(provider);
	}

	public final void run() {
		try {
			// With no device there is nothing to reset, so only a protocol trace is written.
			if (device == null) {
				if (provider.traceModule.protocolDebugTraceEnabled())
					provider.traceModule.protocolDebugTrace(this
							+ ": ResetActiveRDThread: ERROR!! dev is NULL?!");
			} else {
				if (provider.traceModule.miscDebugTraceEnabled())
					provider.traceModule.miscDebugTrace(this + " " + device.getName()
							+ ": ResetActiveRDThread starting up");
				Provider.setResetActiveRDRunning(provider, true);
				try {
					// A CCNException here is traced with its code and not rethrown, so the thread
					// still ends normally.
					device.setActiveRemoteDestination(remoteDestination, true);
				} catch (CCNException ccnException) {
					int hResult = ccnException.getHResult();
					if (provider.traceModule.protocolDebugTraceEnabled())
						provider.traceModule.protocolDebugTrace(this + " " + device.getName()
								+ ": ResetActiveRDThread: " + "Error in resetting active RD ("
								+ remoteDestination + "):" + hResult);
				}
			}
		} finally {
			if (device != null && provider.traceModule.miscDebugTraceEnabled())
				provider.traceModule.miscDebugTrace(this + " " + device.getName()
						+ ": ResetActiveRDThread exiting");
			// This runs in finally even when the device was null or an unchecked exception
			// escaped, so the flag is cleared on every exit path.
			Provider.setResetActiveRDRunning(provider, false);
		}
	}
}
