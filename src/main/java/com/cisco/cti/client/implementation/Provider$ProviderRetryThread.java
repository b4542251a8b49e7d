/*
 * Repeatedly calls tryOpen on a Provider until it is in service, and otherwise sits paused waiting
 * to be told to start. startRetrying and stopRetrying flip retryPaused, and startRetrying,
 * shutdown and the paused branch meet through the current retryCondition under this thread's own
 * monitor. An attempt past a nonzero maxRetries, or a CCNException in one of the groups that send
 * an info alarm, stops retries, reports a close reason through notifyCloseReason and ends the loop
 * with shutdown. A duplicate-certificate code flags the provider to retry the same server, and any
 * other code waits retryDelayMillis before the next pass.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.Token;

final class Provider$ProviderRetryThread extends Thread {
	/**
	 * retryPaused starts true, so run waits until startRetrying is called; running going false is
	 * the only way the loop ends.
	 */
	boolean retryPaused = true, running = true;
	/**
	 * maxRetries 0 turns off the attempt limit, because the check requires maxRetries != 0.
	 */
	int retryDelayMillis, maxRetries;
	/**
	 * shutdown does its work only when take() on this token succeeds and running is still true.
	 */
	final Token shutdownToken = new Token();
	Condition retryCondition = new Condition();
	String threadName = "ProviderRetryThread";
	private final Provider provider;

	Provider$ProviderRetryThread(Provider provider, int retryDelaySeconds, int maxRetries) {
		this.provider = provider;
		// Seconds become milliseconds here, for example 5 becomes 5000; both the pause between
		// failed attempts and the start jitter use this value.
		retryDelayMillis = retryDelaySeconds * 1000;
		this.maxRetries = maxRetries;
		setName(threadName);
	}

	public final void run() {
		try {
			if (provider.traceModule.miscDebugTraceEnabled())
				provider.traceModule.miscDebugTrace(this + " starting up");
			// Each pass either waits while paused or makes one open attempt; shutdown clears
			// running and sets the condition so a waiting pass wakes and the loop ends.
			for (; running;) {
				if (retryPaused) {
					// Each pause waits on a fresh Condition, which startRetrying or shutdown wakes
					// with set(); one that came before it was made sets it at once.
					synchronized (this) {
						retryCondition = new Condition();
						if (!retryPaused || !running)
							retryCondition.set();
					}
					if (provider.traceModule.miscDebugTraceEnabled())
						provider.traceModule.miscDebugTrace(this
								+ " waiting until notified");
					retryCondition.waitTrue();
				} else
					try {
						// The value from incrementReconnectAttempts is compared with maxRetries:
						// with maxRetries 3, a returned 4 gives up, while with maxRetries 0 the
						// limit never applies.
						if (Provider.incrementReconnectAttempts(provider) > maxRetries
								&& maxRetries != 0) {
							if (provider.traceModule.miscDebugTraceEnabled())
								provider.traceModule
										.miscDebugTrace("Provider Reconnect Attempts Exceeded maximum limit");
							// stopRetrying comes first so the loop will not try again, then reason
							// 106 is reported, then shutdown clears running so the loop exits on
							// its next check.
							stopRetrying();
							notifyCloseReason(106);
							shutdown();
						} else {
							// The provider is marked as retrying before every open attempt.
							Provider.setProviderRetry(provider, true);
							provider.tryOpen();
							// Retries stop here only once the provider is in service; otherwise the loop
							// calls tryOpen again with no delay.
							if (Provider.isInService(provider))
								stopRetrying();
						}
					} catch (CCNException ccnException) {
						// Each grouped code below, except the duplicate-certificate case and the
						// default, ends retrying for good with the same four steps; only the alarm
						// text differs between groups.
						switch (ccnException.getHResult()) {
						case -1932787632:
						case -1932787616:
						case -1932787504:
						case -1932787503:
						case -1932787617:
							stopRetrying();
							notifyCloseReason(ccnException.getHResult());
							provider.traceModule.sendInfoAlarm(Provider.getLinkDownAlarmMnemonic(provider),
									Provider.getAlarmParamName(provider), Provider.getApplicationInfo(provider)
											+ " invalid credentials or incompatible Cisco JTAPI version");
							shutdown();
							break;

						case -1932787432:
						case -1932787431:
						case -1932787403:
							stopRetrying();
							notifyCloseReason(ccnException.getHResult());
							provider.traceModule.sendInfoAlarm(Provider.getLinkDownAlarmMnemonic(provider),
									Provider.getAlarmParamName(provider), Provider.getApplicationInfo(provider)
											+ " sso feature not enabled, or expired sso ticket used, or invalid sso ticket size");
							shutdown();
							break;

						// retryPaused stays false and no delay is taken, so the next pass calls
						// tryOpen again at once with the same-server flag set.
						case -1932787497:
							if (provider.traceModule.miscDebugTraceEnabled())
								provider.traceModule
										.miscDebugTrace(this
												+ " retry-opening at same server, got exception with error CTIERR_DUPLICATE_CERTIFICATE_USED "
												+ "CCNException = " + ccnException);
							Provider.setRetrySameServer(provider, true);
							break;

						case -1932787495:
						case -1932787496:
							stopRetrying();
							notifyCloseReason(ccnException.getHResult());
							provider.traceModule.sendInfoAlarm(Provider.getLinkDownAlarmMnemonic(provider),
									Provider.getAlarmParamName(provider), Provider.getApplicationInfo(provider)
											+ " User certificate compromised or invalid certificate used");
							shutdown();
							break;

						case -1932787390:
						case -1932787389:
						case -1932787388:
						case -1932787532:
							stopRetrying();
							notifyCloseReason(ccnException.getHResult());
							provider.traceModule.sendInfoAlarm(Provider.getLinkDownAlarmMnemonic(provider),
									Provider.getAlarmParamName(provider), Provider.getApplicationInfo(provider)
											+ " ssoOauth feature not enabled, or expired ssoOauth Token used, or invalid ssoOauth Token size");
							shutdown();
							break;

						case -1932787425:
							stopRetrying();
							notifyCloseReason(ccnException.getHResult());
							provider.traceModule.sendInfoAlarm(Provider.getLinkDownAlarmMnemonic(provider),
									Provider.getAlarmParamName(provider), Provider.getApplicationInfo(provider)
											+ " Unable to login. User account is locked.");
							shutdown();
							break;

						case -1932787427:
							stopRetrying();
							notifyCloseReason(ccnException.getHResult());
							provider.traceModule.sendInfoAlarm(Provider.getLinkDownAlarmMnemonic(provider),
									Provider.getAlarmParamName(provider), Provider.getApplicationInfo(provider)
											+ " User password is expired, unable to log in. User can reset their password.");
							shutdown();
							break;

						case -1932787426:
							stopRetrying();
							notifyCloseReason(ccnException.getHResult());
							provider.traceModule.sendInfoAlarm(Provider.getLinkDownAlarmMnemonic(provider),
									Provider.getAlarmParamName(provider), Provider.getApplicationInfo(provider)
											+ " User password is expired, unable to log in. An administrator needs to reset the user's password.");
							shutdown();
							break;

						case -1932787387:
							stopRetrying();
							notifyCloseReason(ccnException.getHResult());
							provider.traceModule.sendInfoAlarm(Provider.getLinkDownAlarmMnemonic(provider),
									Provider.getAlarmParamName(provider),
									Provider.getApplicationInfo(provider) + " Unable to login. "
											+ "User account is disabled.");
							shutdown();
							break;

						// Any unlisted code is treated as worth retrying after a delay.
						default:
							if (provider.traceModule.miscDebugTraceEnabled())
								provider.traceModule.miscDebugTrace(this + " waiting for "
										+ retryDelayMillis + " msecs" + "CCNException = "
										+ ccnException);
							// The wait uses a fresh Condition with a timeout; shutdown or
							// startRetrying setting this condition ends the delay early.
							retryCondition = new Condition();
							retryCondition.waitTrue(retryDelayMillis);
							break;
						}
					}
			}
		} finally {
			if (provider.traceModule.miscDebugTraceEnabled())
				provider.traceModule.miscDebugTrace(this + " exiting");
		}
	}

	/**
	 * Only flips the flag and replaces the condition; the loop then enters its paused branch on
	 * the next pass.
	 */
	public final void stopRetrying() {
		retryPaused = true;
		retryCondition = new Condition();
		if (provider.traceModule.miscDebugTraceEnabled())
			provider.traceModule.miscDebugTrace(this + " stopping retries");
	}

	public final void startRetrying() {
		// Math.random() is in [0,1), so the jitter runs from 0 up to just under retryDelayMillis;
		// for 5000 ms that is 0 to 4999 ms.
		int delay = (int) (Math.random() * (double) retryDelayMillis);
		if (provider.traceModule.miscDebugTraceEnabled())
			provider.traceModule.miscDebugTrace(this + "waiting for " + delay + " msecs");
		try {
			// The sleep runs on the calling thread, so startRetrying blocks its caller for the
			// jitter; an interrupt is only traced, and retries still start.
			sleep(delay);
		} catch (InterruptedException interruptedException) {
			if (provider.traceModule.miscDebugTraceEnabled())
				provider.traceModule.miscDebugTrace(this + " Interrupted exception"
						+ interruptedException);
		}
		// Holding the monitor means the paused branch either sees retryPaused false before it
		// waits or waits on the condition that is set here.
		synchronized (this) {
			retryPaused = false;
			retryCondition.set();
		}
		if (provider.traceModule.miscDebugTraceEnabled())
			provider.traceModule.miscDebugTrace(this + " starting retries");
	}

	public final String toString() {
		return provider + " " + threadName;
	}

	// Maps the CTI error code to the reason reported when the provider closes.
	private final void notifyCloseReason(int hResult) {
		// 103 is the fallback for any code not listed, for example -1932787496 gives 103 while
		// -1932787495 gives 9; the 106 passed for too many attempts maps to itself.
		int reason = 103;
		if (-1932787632 == hResult)
			reason = 102;
		else if (-1932787616 == hResult)
			reason = 101;
		else if (-1932787617 == hResult)
			reason = 100;
		else if (-1932787504 == hResult)
			reason = 104;
		else if (-1932787503 == hResult)
			reason = 105;
		else if (-1932787495 == hResult)
			reason = 9;
		else if (106 == hResult)
			reason = 106;
		Provider.getProviderEvents(provider).ProviderClosed(reason);
	}

	final void shutdown() {
		// Shutdown can run on the retry thread itself, as the branches in run do, and it never
		// joins, so it returns without waiting for the loop to end.
		if (shutdownToken.take() && running) {
			if (provider.traceModule.miscDebugTraceEnabled())
				provider.traceModule.miscDebugTrace(this + " shutting down");
			synchronized (this) {
				running = false;
				retryCondition.set();
			}
		}
		if (provider.traceModule.miscDebugTraceEnabled())
			provider.traceModule.miscDebugTrace(this + " finished shutting down");
	}
}
