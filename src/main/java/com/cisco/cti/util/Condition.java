/*
 * Acts as a one-shot flag that threads wait on: set marks it signaled for good and wakes every
 * waiter. interrupt releases waiters without signaling and can record a cause code. Both wait
 * methods return the signaled state, so a waiter released by interrupt gets false.
 */
package com.cisco.cti.util;

import com.cisco.services.tracing.Trace;

public final class Condition
{
	boolean interruptRequested = false;
	/**
	 * Starts from CountedCondition's shared initial cause and is replaced by interrupt(int).
	 */
	int INITIAL_CAUSE = CountedCondition.INITIAL_CAUSE; 
	boolean signaled = false;
	private Trace trace = null;

	public final void setTrace(Trace atrace)
	{
		trace = atrace;
	}
	public final void set()
	{
		// The outer check skips locking once signaled; the inner one limits the notifyAll to the
		// single false-to-true change.
		if (!signaled)
		{
			synchronized (this)
			{
				if (!signaled)
				{
					signaled = true;
					notifyAll();
				}
			}
		}
	}
	public final void interrupt()
	{
		synchronized (this)
		{
			interruptRequested = true;
			notifyAll();
		}		
	}
	public final void interrupt(int cause)
	{
		synchronized (this)
		{
			interruptRequested = true;
			INITIAL_CAUSE = cause;
			notifyAll();
		}		
	}
	public final boolean interrupted()
	{
		return interruptRequested;
	}

	public final int getCause()
	{
		return INITIAL_CAUSE;
	}



	public final boolean test()
	{
		return signaled;
	}

	public final boolean waitTrue()
	{
		if (!signaled)
		{
			synchronized (this)
			{
				while (!signaled && !interruptRequested)
				{
					try
				 	{
						// A thread interrupt is only logged and the loop keeps waiting; only set
						// or interrupt on this object ends it.
						wait();
					}
					catch (InterruptedException e)
					{
						if (trace != null)
							trace.println("Condition: caught exception: " + e);
					}
				}
			}
		}
		return signaled;
	}

	public final boolean waitTrue(long time)
	{
		long timeout = System.currentTimeMillis() + time;
		long toWait = time;
		if (!signaled)
		{
			synchronized (this)
			{
				while (!signaled && !interruptRequested && toWait > 0)
				{
					try
					{
						wait(toWait);
						if (!signaled && !interruptRequested && trace != null)
							trace.println("Condition:  timeout occurred time=" + time);
					}
					catch (InterruptedException e)
					{
						if (trace != null)
							trace.println("Condition: caught exception: " + e);
					}

					// In case the system time has changed
					toWait = timeout - System.currentTimeMillis();
					// A remaining time above the full span means the clock moved back, so the wait
					// restarts with the full span. Example: a 1000 ms wait with a 5000 ms backward
					// jump after 200 ms gives 5800, which is reset to 1000.
					if (toWait > time) 
    				{
    					timeout = System.currentTimeMillis() + time;
    					toWait  = time;
    				}
				}
			}
		}
		return signaled;
	}
}
