package com.cisco.cti.util;

/**
 * Wake-up flag that clears itself once a wait has seen it (or timed out).
 */
public final class AutoResetCondition
{
	private boolean signaled = false;

	public final synchronized void set()
	{
		signaled = true;
		notifyAll();
	}

	/**
	 * Waits up to time milliseconds; returns whether the condition was set, and clears it.
	 */
	public final synchronized boolean waitTrue(long time)
	{
		// An absolute deadline, so an early or spurious wake-up only waits for the time that is
		// left.
		final long timeout = System.currentTimeMillis() + time;
		long toWait = time;
		while (!signaled && toWait > 0)
		{
			try
			{
				wait(toWait);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the wait early; the result is then whatever the flag holds.
				break;
			}
			toWait = timeout - System.currentTimeMillis();
		}
		final boolean result = signaled;
		// Cleared whether seen or not, so one set() satisfies at most one waitTrue. A time of 0 or
		// less just reads the flag and clears it.
		signaled = false;
		return result;
	}
}
