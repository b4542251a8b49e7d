package com.cisco.services.CAPFClient.util;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;

public final class CAPFCondition
{
    public static int INITIAL_CAUSE = -1;
	
	/*
	 **************************************************************************
	 *  Data Members
	 **************************************************************************
	 */
	
	boolean			interruptRequested = false;
    int             cause = INITIAL_CAUSE;
	
	// The signal
	boolean			signaled = false;
	
	/*
	 **************************************************************************
	 *  Methods
	 **************************************************************************
	 */
	/**
	set the signal
	<BR>
	**/

	public final void set()
	{
		// The unlocked test skips the lock once signaled; the second test inside the lock keeps
		// notifyAll to a single call per set.
		if ( ! signaled )
		{
			// Synchronize on the signal and set it
			
			synchronized( this )
			{
				if ( ! signaled )
				{
					signaled = true;
					
					// Notify all theads waiting on the signal
					
					notifyAll();
				}
			}
		}
		
		return;
	}
	// end of set() method...
	
	
	
	/**
	interrupt a waiter
	<BR>
	**/

	public final void interrupt()
	{
		synchronized( this )
		{
			interruptRequested = true;
			
			notifyAll();
		}
	}
	// end of interrupt() method...

    public final void interrupt(int cause)
    {
        synchronized( this )
        {
            interruptRequested = true;
            this.cause = cause;
            
            notifyAll();
        }
    }
    
    /**
    whether the condition is being interrupted
    <BR>
    **/

    public final boolean interrupted()
    {
        return interruptRequested;
    }
    // end of interrupted() method...
    
    
    /**
    get the cause for interrupt
    <BR>
    **/

    public final int getCause()
    {
        return cause;
    }
    // end of getCause() method...


    
    /**
	get the state of the signal
	<BR>
	**/

	public final boolean test()
	{
		return signaled;
	}
	// end of test() method...
	

	
	/**
	wait for the signal to be set with infinite timeout
	<BR>
	**/

	public final boolean waitTrue()
	{
		return waitTrue( -1 );
	}
	// end of waitTrue() method...


	
	public final synchronized void reset()
	{
	    // Interrupt state is not cleared here, so after interrupt() every later wait returns at
	    // once.
	    signaled = false;
	}
	// end of reset() method...

	
	
	/**
	wait for the signal to be set
	<BR>
	**/

	public final boolean waitTrue( long timeout )
	{
		// If the signal is not set, then waiting is required
		
		if ( ! signaled )
		{
			// Synchronize on the signal
			
			synchronized( this )
			{
				// Rechecked under the lock so a set() or interrupt() between the first test and
				// this point is not missed.
				if ( ! signaled && ! interruptRequested )
				{
					try
					{
						// A timeout of -1 waits with no limit; any other value goes to wait(long),
						// where 0 also means no limit.
						if ( timeout == -1 )
							wait();
						else
							wait( timeout );
					}
					catch ( InterruptedException e )
					{
						CAPFClientMgr.OUT.errorTrace( this + ".wait(true) : caught exception " + e );
					}
				}
			}
		}
		
		// Returns false on timeout, interrupt or spurious wakeup; callers must check the result
		// instead of assuming the signal arrived.
		return signaled;
	}
	// end of waitTrue( long ) method...
}
