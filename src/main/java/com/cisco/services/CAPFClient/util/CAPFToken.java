package com.cisco.services.CAPFClient.util;

public final class CAPFToken
{
	
	/*
	 **************************************************************************
	 *  Data Members
	 **************************************************************************
	 */
	
	
	boolean			available;
	
	
	/*
	 **************************************************************************
	 *  Methods
	 **************************************************************************
	 */
	

	
	public CAPFToken()
	{
		// A new token starts available, so the first take() succeeds.
		reset();
	}
	// end of constructor
	

	
	/**
	take the token
	<BR>
	**/

	public final boolean take()
	{
		// If the token is available, then try to lock and take it
		
		if ( available )
		{
			// Recheck under the lock so only one of several racing callers sees true.
			synchronized( this )
			{
				if ( available )
					available = false;
				else
					return false;
			}
			
			return true;
		}
		
		// The lock was not acquired
		
		else
			return false;
	}
	// end of take() method...

	
	
	public final void reset()
	{
		synchronized( this )
		{
			available = true;
		}
	}
	// end of reset() method...


}
