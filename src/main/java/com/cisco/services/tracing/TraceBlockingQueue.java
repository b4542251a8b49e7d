package com.cisco.services.tracing;

/**
 * An efficient thread-safe blocking queue used for multiple producer/single consumer scenarios.
 *
 **/
public final class TraceBlockingQueue
{
    /**
     * The queue items.
     **/
    private Object[] items;
    
    /**
     * The size to grow the internal storage by, when necessary.
     * If zero, then increase by doubling.  Can be set at
     * construction time to reduce the number of expansions required.
     **/
    private final int increment;

    /**
     * The index of the head element.
     **/
    private int head = 0;

    /**
     * The index after the last element.
     **/
    private int tail = 0;

    /**
     * Lock guarding all accesses to the queue.
     **/
    private final Object lock = new Object();

    /**
     * The number of held items.
     **/
    private int count = 0;

    /**
     * The maximum number of held items at any time.
     **/
    private int maxLength = 0;
    
    /**
     * The number of take calls relative to which the average take time was computed.
     **/
    private int takeCount = 0;
    
    /**
     * The average time in milliseconds blocked for.
     **/
    private long averageTakeMillis = 0;
    
    /**
     * The total time in milliseconds taken.
     **/
    private long totalTakeMillis = 0;

    /**
     * True when a take call is active.  Used to
     * avoid unnecessary notifications when no takers are active.
     **/
    private boolean waiting = false;

    /**
     * Milliseconds overhead for a single pair of calls to
     * System.currentTimeMillis().
     **/
    private static final long timingOverhead; 
    static {
        // Two back-to-back clock reads estimate the cost of one timing pair; with millisecond
        // resolution this is usually 0.
        long t1 = System.currentTimeMillis(); 
        // The difference is doubled because take does one read at start and one at finish; a
        // negative result from a clock step is clamped to 0.
        long t = (System.currentTimeMillis() - t1) * 2;
        if (t < 0) t = 0;
        timingOverhead = t;
    }

    /**
     * Whether to collect statistics.
     **/
    private boolean collectStatistics = false;

    /**
     * Creates a new queue with an initial capacity of 10, which doubles in size
     * whenever enqueuing would otherwise cause an overflow.
     */
    public TraceBlockingQueue()
    {
        this(10, 0);
    }


    /**
     * Create a queue with the given initial capacity and a default growth rate.
     *
     * @param initialCapacity The inital internal storage capacity, before the
     * queue needs to grow.
     *
     */
    public TraceBlockingQueue(int initialCapacity)
    {
        this(initialCapacity, 0);
    }


    /**
     * Created a queue with the given initial capacity and growth rate.
     *
     * @param initialCapacity The initial capacity of the queue
     * @param increment The rate of increase of the queue length
     * whenever arrays need to be reallocated.
     * <p>
     * This can be any nonnegative value. If positive,
     * the array is extended by this
     * number of slots whenever array capacity
     * is needed but not available.
     * If zero, the array is doubled in size                 
     * whenever there is need for additional capacity.
     * Choosing a reasonable value for increment can avoid
     * the need to repeatedly reallocate and copy  the array
     * for very large buffers. Conversely, for very
     * small ones, accomodating one more element than
     * currently used may sometimes suffice.
     *
     */
    public TraceBlockingQueue(int initialCapacity, int increment)
    {
        // Note: always keep one extra item to distinguish between full
        // and empty when comparing index values
        items = new Object[initialCapacity + 1];
        this.increment = increment;
    }

    /**
     * True only when every slot, including the spare one, is held; enqueue grows the array at that
     * point before it stores anything.
     */
    private boolean isFull()
    {
        // code does not otherwise ever allow count > capacity
        return count == items.length;
    }

    private boolean isEmpty()
    {
        return count == 0;
    }

    private int nextIndex(int i) {
        return (i + 1) % items.length;
    }


    /**
     * Puts the given Object onto the end of the queue.
     *
     * @param x The Object to be put into the queue.
     *
     **/    
    private void enqueue(Object x)
    {
        synchronized(lock) 
        {
            if (isFull())
            {
                // n is the usable capacity, one below the array length; e.g. length 11 gives n 10,
                // doubled to 20 and stored in 21 slots.
                int n = items.length - 1;
                int len = (increment > 0)? (n + increment) : (n * 2);
                
                int newLength = len + 1;
                
                // Note that extra padding is built into newArray
                // by using "newLength" instead of "len"
                Object[] newArray = new Object[newLength];

                // When head is below tail the items are contiguous; otherwise they wrap and are
                // copied as two runs, from head to the array end, then from 0 to tail.
                if (head < this.tail)
                {
                    // The existing items occupy the original array from
                    // "head" onwards.
                    System.arraycopy(items, head, newArray, 0, count);
                }
                else
                {
                    // The existing items wrap-around in the internal storage array.
                    // First occupy the original array from
                    // "head" onwards.
                    int firstPartLength = items.length - head;
                    // Copying both runs into the new array from index 0 puts the oldest item
                    // first, so head can reset to 0.
                    System.arraycopy(items, head, newArray, 0, firstPartLength);
                    // Now copy to the part of the array previously used by the
                    // tail.
                    System.arraycopy(items, 0, newArray, firstPartLength, tail);
                }
                
                items = newArray;

                // Set pointers to distinguish the full condition from the empty condition
                // (otherwise they will look the same!)
                // No other elements of newArray need be touched
                head = 0;
                // After growing, tail points just past the last copied item; this sets up the
                // insert that follows.
                tail = count;
            }

            // insert item
            items[tail] = x;
            // Wraps to 0 when tail passes the end of the array.
            tail = nextIndex(tail);
            ++count;
            // maxLength is updated whenever an item is added, whether or not statistics are being
            // collected.
            if(count > maxLength) maxLength = count;
            
            // if anyone is taking, notify
            if (waiting)
                lock.notifyAll();
        }
    }


    /**
     * Returns the head of the queue.
     *
     * @return Object The Object at the head of the queue.
     **/             
    private Object dequeue()
    {
        Object x = null;
        synchronized(lock) 
        {
            // On an empty queue this returns null; put refuses null items, so null always means
            // empty.
            if (count != 0) 
            {
                x = items[head]; 
                // Clears the slot so the queue keeps no reference to an item it has handed out.
                items[head] = null;
                head = nextIndex(head);
                --count;
            }
        }
        return x;
    }

    private Object[] drain()
    {
        Object[] rc = null;

        synchronized(lock) 
        {
            if (count != 0) 
            {
                // The copy holds the items oldest first; the indexes reset because the queue is
                // now empty.
                rc = new Object[count];
                int index = head;
                for (int i = 0; i < count; ++i)
                {
                    rc[i] = items[index]; 
                    items[index] = null;
                    index = nextIndex(index);
                }
                head = 0;
                tail = 0;
                count = 0;
            }
        }
        return rc;
    }

    /**
     * Returns the maximum queue length recorded since the last period of collecting
     * statistics began.
     *
     * @see #setCollectStatistics
     *
     * @return int The queue length.
     **/             
    public final int getMaxLength() {
        return maxLength;
    }

    /**
     * Returns the average blocking time for all take calls during the time statistics
     * were enabled.
     *
     * @see #setCollectStatistics
     *
     * @return long The average blocking time.   
     **/             
    public final long getAverageTakeMillis() {
        return averageTakeMillis;
    }

    /**
     * Returns the total time spent in taking items, during the last period of
     * collecting statistics began.
     *
     * @return long The total blocking time.   
     *
     * @see #setCollectStatistics
     **/             
    public final long getTotalTakeMillis() {
        return totalTakeMillis;
    }

    // BlockingQueue methods


    /**
     * Puts the given Object onto the end of the queue.
     *
     * <P>This method never actually blocks.
     *
     * @param x The Object to be put into the queue. Cannot be null.
     *
     * @exception InterruptedException Never thrown.
     * @exception IllegalArgumentException If the parameter is null.
     **/    
    public final void put(Object x) throws InterruptedException
    {
        if (x == null)
            throw new IllegalArgumentException();
        enqueue(x);
    }
    
    /**
     * Retrieve and return the head of the queue, waiting if
     * necessary until an item becomes available
     *
     * @return Object The Object at the head of the queue.
     *
     * @exception InterruptedException If another thread has
     * interrupted the current thread in a wait().
     **/             
    public final Object take() throws InterruptedException
    {
        boolean updateTotals = false;
        long start = 0;
        
        if (Thread.interrupted()) throw new InterruptedException();

        start = System.currentTimeMillis();

        Object x;
        synchronized(lock) 
        {
            try 
            {
                // waiting tells enqueue to call notifyAll; without it a blocked taker would never
                // wake.
                waiting = true;
                for (;;) 
                {
                    if ((x = dequeue()) != null)
                    {
                        waiting = false;
                        updateTotals = true;
                        break;
                    }
                    else
                        lock.wait();
                }
            }            
            catch(InterruptedException ex) 
            {
                // On interrupt the notification is passed to any other waiter, so a wake-up this
                // thread used up is not lost.
                waiting = false; lock.notifyAll(); // pass along
                throw ex;
            }
            finally 
            {
                if (collectStatistics && updateTotals) 
                {                
                    long finish = System.currentTimeMillis();
                    // Elapsed time includes time spent blocked; the timing overhead is subtracted,
                    // e.g. 12 ms measured minus 0 overhead gives 12.
                    totalTakeMillis += (finish - start - timingOverhead);
                    averageTakeMillis = totalTakeMillis / ++takeCount;
                }
            }
        }
        return x;
    }



    /**
     * Retrieve and return the head of the queue, waiting if
     * necessary until an item becomes available, or the
     * given timeout (in milliseconds) expires.
     *
     * @param timeout - how long to wait in milliseconds before giving up.
     * @return the oldest Object at the head of the queue, or null if timeout.
     *
     * @exception InterruptedException If another thread has
     * interrupted the current thread in a wait().
     **/             
    public final Object take(long timeout) throws InterruptedException
    {
        boolean updateTotals = false;
        long start = 0;

        if (Thread.interrupted()) 
            throw new InterruptedException();
        
        start = System.currentTimeMillis();

        synchronized(lock) 
        {
            Object x;
            try 
            {
                if ((x = dequeue()) != null)
                {
                    updateTotals = true;
                    return x;
                }
                else 
                {
                    long waitTime = timeout;
                    // A timeout of 0 or less means a single check with no wait, so startWait is
                    // not needed.
                    long startWait = (timeout <= 0)? 0 : System.currentTimeMillis();

                    try 
                    {
                        waiting = true;
                        for (;;) 
                        {
                            // Returns null only when the time has run out without an item.
                            if ((x = dequeue()) != null || waitTime <= 0) 
                            {
                                waiting = false;
                                updateTotals = x != null;
                                return x;
                            }
                            else 
                            {
                                lock.wait(waitTime);
                                // Remaining wait is recomputed from the original start, so early
                                // wakes do not extend the total; e.g. timeout 100 after 30 ms
                                // elapsed leaves 70.
                                waitTime = timeout - (System.currentTimeMillis() - startWait);
                            }
                        }
                    }
                    catch(InterruptedException ex) 
                    {
                        waiting = false; 
                        lock.notifyAll(); // pass along
                        throw ex;
                    }
                }

            }
            finally 
            {
                if (collectStatistics && updateTotals) 
                {                
                    long finish = System.currentTimeMillis();
                    totalTakeMillis += (finish - start - timingOverhead);
                    averageTakeMillis = totalTakeMillis / ++takeCount;
                }
            }
        }
        
    }

    /**
     * Returns all the elements on the queue.
     *
     * <P>This method waits until any element becomes available.
     *
     * @return Object[] The Objects on the queue.
     *
     * @exception InterruptedException If another thread has
     * interrupted the current thread in a wait().
     **/             
    public final Object[] takeAll() throws InterruptedException
    {
        Object[] rc = null;
        boolean updateTotals = false;
        long start = 0;
        int itemCount = 0;
        
        if (Thread.interrupted()) throw new InterruptedException();

        start = System.currentTimeMillis();

        synchronized(lock) 
        {
            try {
                waiting = true;
                for (;;) 
                {
                    if ((rc = drain()) != null)
                    {
                        waiting = false;
                        itemCount = rc.length;
                        updateTotals = true;
                        break;
                    }
                    else
                        lock.wait();
                }
                return rc;
            }            
            catch(InterruptedException ex) 
            {
                waiting = false; 
                lock.notifyAll(); // pass along
                throw ex;
            }
            finally 
            {
                if (collectStatistics && updateTotals) 
                {                
                    long finish = System.currentTimeMillis();
                    totalTakeMillis += (finish - start - timingOverhead);
                    // For batch takes the count goes up by the number of items, so the average is
                    // per item rather than per call; e.g. 40 ms for 4 items averages 10.
                    takeCount += itemCount;
                    averageTakeMillis = totalTakeMillis / takeCount;
                }
            }
        }
        
    }



    /**
     * Returns the elements on the queue, if any, or waits until any element
     * becomes available, or the given timeout expires.
     *
     * @param timeout - how long to wait in milliseconds before giving up.
     * @return the Objects on the queue, or null if timeout.
     *
     * @exception InterruptedException If another thread has
     * interrupted the current thread in a wait().
     **/             
    public final Object[] takeAll(long timeout) throws InterruptedException
    {
        boolean updateTotals = false;
        int itemCount = 0;
        long start = 0;

        if (Thread.interrupted()) 
            throw new InterruptedException();
        
        start = System.currentTimeMillis();

        synchronized(lock) 
        {
            Object[] rc;
            try 
            {
                if ((rc = drain()) != null)
                {
                    updateTotals = true;
                    itemCount = rc.length;
                    return rc;
                }
                else 
                {
                    long waitTime = timeout;
                    long startWait = (timeout <= 0)? 0 : System.currentTimeMillis();

                    try 
                    {
                        waiting = true;
                        for (;;) 
                        {
                            if ((rc = drain()) != null || waitTime <= 0) 
                            {
                                waiting = false;
                                if (rc != null)
                                {
                                    updateTotals = true;
                                    itemCount = rc.length;
                                }
                                return rc;
                            }
                            else 
                            {
                                lock.wait(waitTime);
                                waitTime = timeout - (System.currentTimeMillis() - startWait);
                            }
                        }
                    }
                    catch(InterruptedException ex) 
                    {
                        waiting = false; 
                        lock.notifyAll(); // pass along
                        throw ex;
                    }
                }

            }
            finally 
            {
                if (collectStatistics && updateTotals) 
                {                
                    long finish = System.currentTimeMillis();
                    totalTakeMillis += (finish - start - timingOverhead);
                    takeCount += itemCount;
                    // Added only when a batch was returned; a timeout leaves the statistics
                    // unchanged.
                    averageTakeMillis = totalTakeMillis / takeCount;
                }
            }
        }
        
    }

    /**
     * Returns all the elements on the queue, if any.
     *
     * <P><B>The reference returned is to the actual array internal to the queue.
     *    Use of this method is NOT recommended unless one is privy to such
     *    internal information, and is making a trade-off to avoid data copying
     *    in the interests of execution performance.</B>
     *    
     * @return Object[] The Objects on the queue (the internal storage of the queue), or null.
     *
     **/             
    public final Object[] peekAll()
    {
        // Returns the live storage array, not a copy; it may contain null slots and items in
        // wrap-around order, and it is read without the lock.
        return (!isEmpty())? items : null;
    }


    /**
     * Returns the head of the queue, if any.
     *
     * @return Object The element at the head of the queue.
     *
     **/             
    public final Object peek()
    {
        // Read without the lock, so the result may already be out of date when a producer or
        // consumer is active.
        return (!isEmpty())? items[head] : null;
    }

    /**
     * Controls whether statistics collection is gathered.
     * One can switch this setting back and forth to 
     * gather statistics only for certain time intervals
     * 
     * @param enable True to collect statistics, false not to.
     **/
    public final void setCollectStatistics(boolean enable)
    {
        // Any change of the setting clears the counters, so each collection period starts from
        // zero.
        if (collectStatistics != enable) {
            resetStatistics();
            collectStatistics = enable;
        }
    }


    /**
     * Resets the statistics.
     **/
    public final void resetStatistics()
    {
        maxLength = 0;
        takeCount = 0;
        averageTakeMillis = 0;
        totalTakeMillis = 0;
    }



    /**
     * Returns the current queue length.
     *
     * @return int The number of elements on the queue.
     *
     **/             
    public final int size()
    {
        // Read without the lock.
        return count;
    }



}
