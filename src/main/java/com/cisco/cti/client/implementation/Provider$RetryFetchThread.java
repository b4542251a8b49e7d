/*
 * A background thread that, once started, sends one ProviderGetSingleDeviceAndLinesRequest for
 * deviceName and then pauses again. startRetryingFetch and stopRetryingFetch flip fetchPaused and
 * set or replace fetchCondition under fetchLock. shutdown clears running and joins the thread
 * unless it is the caller. The provider's retried-fetch collection gets the name added before the
 * request is sent, so a name already there is not requested again. Errors are traced, and the
 * finally block pauses the loop however the request ends.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesRequest;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesResponse;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.Token;

final class Provider$RetryFetchThread extends Thread {
	/**
	 * fetchPaused starts true, so nothing is fetched until startRetryingFetch is called.
	 */
	boolean fetchPaused = true, running = true;
	final Token shutdownToken = new Token();
	Condition fetchCondition = new Condition();
	String threadName = "RetryFetchThread";
	String deviceName;
	private final Provider provider;
	/**
	 * Guards fetchPaused, running and the fetchCondition swap, so a start or shutdown cannot slip
	 * in between the check and the wait.
	 */
	private final Object fetchLock = new Object();

	Provider$RetryFetchThread(Provider provider, String deviceName) {
		this.provider = provider;
		this.deviceName = deviceName;
		setName(threadName);
	}

	public final String toString() {
		return provider + " " + Provider.getConnectionDescription(provider);
	}

	public final void run() {
		try {
			if (provider.traceModule.miscDebugTraceEnabled())
				provider.traceModule.miscDebugTrace(this + " starting up");
			for (; running;)
				if (fetchPaused) {
					Condition condition;
					// The flags are checked again under the lock, and continue re-runs the loop
					// test, so a start or shutdown that arrives just before the pause is not slept
					// through.
					synchronized (fetchLock) {
						if (!fetchPaused || !running)
							continue;
						condition = fetchCondition = new Condition();
					}
					if (provider.traceModule.miscDebugTraceEnabled())
						provider.traceModule.miscDebugTrace(this
								+ " waiting until notified");
					condition.waitTrue();
				} else {
					// The collection from getRetriedFetchDeviceNames limits each device name to a single
					// fetch attempt, so a second start only stops again.
					if (Provider.getRetriedFetchDeviceNames(provider).contains(deviceName)) {
						if (provider.traceModule.miscDebugTraceEnabled())
							provider.traceModule.miscDebugTrace(this
									+ " Already retried once to get the device and line info for this device : "
									+ deviceName);
						stopRetryingFetch();
					} else {
						// The name is added before the request is sent, so even a request that
						// fails counts as the one attempt.
						Provider.getRetriedFetchDeviceNames(provider).addElement(deviceName);
						try {
							ProviderGetSingleDeviceAndLinesRequest request = new ProviderGetSingleDeviceAndLinesRequest(
									provider.getProviderId(), deviceName);
							ProviderGetSingleDeviceAndLinesResponse response = (ProviderGetSingleDeviceAndLinesResponse) provider.receiveResponse(
									provider.sendRequest(request), ProviderGetSingleDeviceAndLinesResponse.class);
						} catch (CCNException ccnException) {
							int hResult = ccnException.getHResult();
							if (provider.traceModule.protocolDebugTraceEnabled())
								provider.traceModule
										.protocolDebugTrace(this
												+ "Error in retrying fetch for device: "
												+ deviceName + " with error: " + hResult);
						} finally {
							// Pausing in finally covers success, a CCNException and unchecked
							// errors alike.
							stopRetryingFetch();
						}
					}
				}
		} finally {
			if (provider.traceModule.miscDebugTraceEnabled())
				provider.traceModule.miscDebugTrace(this + " exiting");
		}
	}

	public final void stopRetryingFetch() {
		if (provider.traceModule.protocolDebugTraceEnabled())
			provider.traceModule.protocolDebugTrace(this + " stopping fetch retry");
		synchronized (fetchLock) {
			fetchPaused = true;
			// A new Condition keeps a set() left over from an earlier start from releasing the
			// next pause at once.
			fetchCondition = new Condition();
		}
	}

	public final void startRetryingFetch() {
		if (provider.traceModule.protocolDebugTraceEnabled())
			provider.traceModule.protocolDebugTrace(this + " starting fetch retry");
		synchronized (fetchLock) {
			fetchPaused = false;
			// Setting the current condition wakes a paused loop; a loop not yet waiting sees
			// fetchPaused false under the lock instead.
			fetchCondition.set();
		}
	}

	final void shutdown() {
		if (shutdownToken.take() && running) {
			if (provider.traceModule.miscDebugTraceEnabled())
				provider.traceModule.miscDebugTrace(this + " shutting down");
			synchronized (fetchLock) {
				running = false;
				fetchCondition.set();
			}
			// A thread joining itself would never return, so the join happens only when shutdown
			// is called from another thread.
			if (!equals(Thread.currentThread())) {
				if (provider.traceModule.miscDebugTraceEnabled())
					provider.traceModule.miscDebugTrace(this + " waiting for exit");
				try {
					join();
				} catch (InterruptedException interruptedException) {
					if (provider.traceModule.miscDebugTraceEnabled())
						provider.traceModule.miscDebugTrace(this
								+ "Interrupted Exception" + interruptedException);
				}
			}
		}
		if (provider.traceModule.miscDebugTraceEnabled())
			provider.traceModule.miscDebugTrace(this + " finished shutting down");
	}
}
