package com.cisco.services.CAPFClient.util;

import java.util.Hashtable;

/**
 * 
 *  Implements a simple FIFO message queue.
 *  
**/

public class CAPFMessageQueue
{
    /*
     **************************************************************************
     *  Data Members
     **************************************************************************
     */
    
    private volatile int        putCount = 0;
    private volatile int        getCount = 0;
    private final Hashtable     messages = new Hashtable();
    private final CAPFCondition  condition = new CAPFCondition();
    
    
    /*
     **************************************************************************
     *  Methods
     **************************************************************************
     */
    public final boolean isAvailable()
    {
        // Waits without holding this queue's lock for the condition; get() calls this before
        // taking that lock, so a put() from another thread can still proceed.
        if ( putCount <= getCount )
        {
        	condition.waitTrue();
        }
        
        // The condition is never reset, so after the first put this no longer blocks and an empty
        // queue gives false.
        return ( putCount > getCount );
    }
    // end of isAvailable() method...
    
    
    
    public final synchronized void put( Object message )
    {
        // Messages are keyed by sequence number; get reads keys in the same order, which gives
        // FIFO order.
        messages.put( new Integer(putCount), message );
        
        ++putCount;
        
        // Set condition so any gets currently waiting will complete
        
        condition.set();
    }
    // end of put() method...
    
    
    
    public final Object get()
    {
        isAvailable();
        synchronized ( this )
        {
            if ( putCount > getCount )
                return messages.get( new Integer( getCount++ ) );
        	else
        		return null;
        }
    }
    // end of get() method...
}
// end of CAPFMessageQueue class...
