/*
 * Counts set calls and lets one waiter block until the count reaches a target, a timeout passes,
 * or interrupt or resetTimer is called. waitForCount records the target, and set wakes waiters and
 * clears it once reached.
 */
package com.cisco.cti.util;

public final class CountedCondition
{
    int count = 0;
    /**
     * -1 means no target is pending, so set only increments.
     */
    int target = -1;
    public static int INITIAL_CAUSE = -1;
    boolean interrupted = false;
    int cause = INITIAL_CAUSE;
    boolean timerReset = false;
    public static int CLEAR_SEMAPHORE = -2;
    
    public final void set()
    {
        synchronized (this)
        {
            if (++count >= target && target != -1)
            {
                target = -1;
                notifyAll();
            }
        }
    }
    
    public final void interrupt()
    {
        synchronized (this)
        {
            interrupted = true;
            notifyAll();
        }
    }
    
    public final void interrupt(int cause)
    {
        synchronized (this)
        {
            interrupted = true;
            this.cause = cause;
            notifyAll();
        }
    }

    public final void resetTimer()
    {
        synchronized (this)
        {
        	// waitForCount clears this flag on entry, so afterwards getIsResetTimer tells a reset
        	// wake-up apart from others.
        	timerReset = true;
            notifyAll();
        }    	
    }

    public final boolean interrupted()
    {
        return interrupted;
    }
    
    public final int test()
    {
        return count;
    }
    
    public final int getCause()
    {
    	return cause;
    }

    public final boolean getIsResetTimer()
    {
    	return timerReset;    	
    }
    
    public final boolean waitForCount(int aCount)
    {
        return waitForCount(aCount, -1);
    }
    
    public final boolean waitForCount(int aCount, long waitTime)
    {
    	timerReset = false;
        if (aCount < 0)
        {
            return false;
        }
        target = aCount;
        if (count < aCount)
        {
            synchronized (this)
            {
                // Waits once, not in a loop, so any notifyAll or the timeout ends it; the result
                // only reports whether count reached aCount. A waitTime of -1 waits without limit.
                // Nothing here clears interrupted, so after an interrupt no further waiting
                // happens.
                if (count < aCount && !interrupted)
                {
                    try
                    {
                        if(waitTime == -1)
                            wait();
                        else
                            wait(waitTime);
                    }
                    catch (InterruptedException e)
                    {
                        e.getCause();
                    }
                }
            }
        }
        return count >= aCount;
    }
}
