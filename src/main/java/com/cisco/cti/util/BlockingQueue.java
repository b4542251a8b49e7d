/*
 * Holds objects in FIFO order in a circular array that grows once every slot is filled, so
 * producer threads never block on put. Consumer threads can take one item or drain everything,
 * waiting without limit or up to a timeout. All state is guarded by the private lock object: add
 * notifies that lock only when some take is counted in waiters, and each take variant polls or
 * drains under the same lock before waiting on it. When statistics are on, each successful take
 * adds its elapsed time, less a fixed timer overhead, to running totals and a per-item average.
 */
package com.cisco.cti.util;

import com.cisco.services.tracing.Trace;

/**
 * Growable blocking queue backed by a circular buffer.
 */
public final class BlockingQueue
{
	private Trace trace = null;
	private Object [] buffer;
	private final int increment;
	private int head = 0;
	private int tail = 0;
	private final Object lock = new Object();
	private int count = 0;
	private int maxLength = 0;
	private int takeCount = 0;
	private long averageTakeMillis = 0;
	private long totalTakeMillis = 0;
	private int waiters = 0;
	/**
	 * Twice the gap measured between two back-to-back clock reads, clamped at zero; it is
	 * subtracted from every timed take.
	 */
	private final static long timerOverhead;

	/**
	 * Gates only the take timing fields; add updates maxLength whether or not this is set.
	 */
	private boolean collectStatistics = false;

	static
	{
		long startTime = System.currentTimeMillis();
		long timeMillis = System.currentTimeMillis() - startTime;
		timerOverhead = ((timeMillis *= 2) >= 0 ? timeMillis : 0);
	}

	public BlockingQueue()
	{
		this(10, 0);
	}

	public BlockingQueue(Trace aTrace)
	{
		this(10, 0);
		trace = aTrace;
	}

	public BlockingQueue(int aCap)
	{
		this(aCap, 0);
	}

	public BlockingQueue(int aCap, int aInc)
	{
		// The array has one slot more than requested, and isFull compares count with the full
		// array length, so all aCap + 1 slots fill before the first growth.
		buffer = new Object[aCap + 1];
		increment = aInc;
	}

	private boolean isFull()
	{
		return count == buffer.length;
	}

	private boolean isEmpty()
	{
		return count == 0;
	}

	private int nextIndex(int i)
	{
		return (i + 1) % buffer.length;
	}

	private void add(Object o)
	{
		synchronized (lock)
		{
			if (isFull())
			{
				// Resize array.
				int iLen = (buffer.length - 1);
				// Usable length is the array length minus one; a positive increment is added to
				// it, otherwise it doubles (minimum 1). Example: capacity 10 with increment 0
				// grows to 20 usable (21 slots), and with increment 5 grows to 15.
				int iNewLen = (iLen + ((increment > 0) ? increment : Math.max(iLen, 1)));
				Object [] newBuf = new Object [iNewLen + 1];
				// Items are contiguous only when head < tail; a wrapped or completely full buffer
				// (head == tail) is copied in two pieces, head to the end and then index 0 up to
				// tail. Either way the oldest item lands at index 0, so head resets to 0 and tail
				// to count.
				if (head < tail)
				{
					System.arraycopy(buffer, head, newBuf, 0, count);
				}
				else
				{
					int iFirstPartLen = buffer.length - head;
					System.arraycopy(buffer, head, newBuf, 0, iFirstPartLen);
					System.arraycopy(buffer, 0, newBuf, iFirstPartLen, tail);
				}
				buffer = newBuf;
				head = 0;
				tail = count;
			}
			buffer[tail] = o;
			tail = nextIndex(tail);
			if (++count > maxLength)
			{
				maxLength = count;
			}
			// Waiters are counted, so a put with no one waiting skips the notify.
			if (waiters > 0)
			{
				lock.notifyAll();
			}
		}
	}

	private Object poll()
	{
		Object ret = null;
		synchronized (lock)
		{
			if (count != 0)
			{
				ret = buffer[head];
				// Nulling the slot drops the queue's reference to the removed object.
				buffer[head] = null;
				head = nextIndex(head);
				count--;
			}
		}
		return ret;
	}

	private Object[] drainAll()
	{
		Object [] ret = null;
		synchronized (lock)
		{
			if (count != 0)
			{
				// Copies in FIFO order starting at head and clears each slot, then resets every
				// index to 0; null, not an empty array, means nothing was queued.
				ret = new Object[count];
				int iIndex = head;
				for (int i = 0; i < count; i++)
				{
					ret[i] = buffer[iIndex];
					buffer[iIndex] = null;
					iIndex = nextIndex(iIndex);
				}
				head = tail = count = 0;
			}
		}
		return ret;
	}

	public final int getMaxLength()
	{
		return maxLength;
	}

	public final long getAverageTakeMillis()
	{
		return averageTakeMillis;
	}

	public final long getTotalTakeMillis()
	{
		return totalTakeMillis;
	}

	public final void put(Object aObject) throws InterruptedException
	{
		// Null is rejected because poll and drainAll return null to mean empty, so a queued null
		// could not be told apart from no item.
		if (aObject == null)
		{
			throw new IllegalArgumentException();
		}

		add(aObject);
	}

	/**
	 * Blocks until an object is available on the queue.
	 * 
	 * @return The Next Object on the queue
	 * 
	 * @exception InterruptedException
	 *                Thread interrupted
	 */	
	public final Object take() throws InterruptedException
	{
		if (Thread.interrupted())
		{
			throw new InterruptedException();
		}

		Object ret = null;
		boolean valid = false;
		// The clock starts before the lock is taken, so time spent blocked on the lock counts
		// toward the statistics.
		long startTime = System.currentTimeMillis();
		synchronized (lock)
		{
			try
			{
				++waiters;
				// poll re-enters the same monitor; the loop re-checks after every wake-up because
				// notifyAll wakes all waiters and another taker may already have emptied the
				// queue.
				for (;;)
				{
					ret = poll();
					if (ret != null)
					{
						--waiters;
						valid = true;
						// Returning inside try still runs the finally block, which records the
						// timing because valid is set first.
						return ret;
					}
					lock.wait();
				}
			}
			catch (InterruptedException e)
			{
				if (trace != null && trace.isEnabled())
				{
					trace.println("[" + this + 
							"]BlockingQueue:take()"  +
							" Threadname=" +
							Thread.currentThread().getName() +
							"  Thread interrupted");
				}
				// Leaving the waiter count before rethrowing stops add from counting this thread,
				// and notifyAll makes the remaining waiters re-check the queue.
				--waiters;
				lock.notifyAll();
				throw e;
			}
			finally
			{
				if (collectStatistics && valid)
				{
					long endTime = System.currentTimeMillis();
					totalTakeMillis += endTime - startTime - timerOverhead;
					++takeCount;
					averageTakeMillis = totalTakeMillis / takeCount;
				}
			}
		}
	}

	/**
	 * Implements the take with timeout. 
	 * 
	 * @param aTimeoutMillis The timeout value in millis
	 * @return The Next Object on the queue OR null 
	 * 
	 * @exception InterruptedException
	 *                Thread interrupted
	 */	
	public final Object take(long aTimeoutMillis) throws InterruptedException
	{
		if (Thread.interrupted())
		{
			throw new InterruptedException();
		}

		Object ret = null;
		boolean valid = false;

		long startTime = System.currentTimeMillis();
		synchronized (lock)
		{
			try
			{
				// An item already present is returned without counting as a waiter.
				if ((ret = poll()) != null)
				{
					valid = true;
					return ret;
				}
				try
				{
					long waitConst = aTimeoutMillis;
					long nextStopWatch =
						((aTimeoutMillis <= 0) ? 0L : System.currentTimeMillis());
					++waiters;
					// waitConst is the time left, the full timeout minus the time elapsed since
					// the loop began, and the waitConst > 0 guard keeps a timeout of 0 or less
					// from ever calling wait(0), which would block indefinitely. Example: with a
					// 100 ms timeout, a wake-up after 40 ms with nothing queued waits again for 60
					// ms.
					while ((ret = poll()) == null && waitConst > 0)
					{
						lock.wait(waitConst);
						waitConst = aTimeoutMillis
							- (System.currentTimeMillis()
								- nextStopWatch);
					}
					--waiters;
					// A timed-out call returns null with valid false, so expired waits add nothing
					// to the statistics.
					valid = (ret != null);
					return ret;
				}
				catch (InterruptedException e)
				{
					--waiters;
					lock.notifyAll();
					throw e;
				}
			}
			finally
			{
				if (collectStatistics && valid)
				{
					long endTime = System.currentTimeMillis();
					totalTakeMillis += endTime - startTime - timerOverhead;
					++takeCount;
					averageTakeMillis = totalTakeMillis / takeCount;
				}
			}
		}
	}

	public final Object [] takeAll() throws InterruptedException
	{
		if (Thread.interrupted())
		{
			throw new InterruptedException();
		}
		Object [] ret = null;
		boolean valid = false;
		int length = 0;
		long startTime = System.currentTimeMillis();

		synchronized (lock)
		{
			try
			{
				++waiters;
				while (true)
				{
					// Drains everything present at once; the loop repeats after each wake-up until
					// at least one item comes back.
					ret = drainAll();
					if (ret != null)
					{
						valid = true;
						--waiters;
						length = ret.length;
						return ret;
					}
					lock.wait();
				}
			}
			catch (InterruptedException e)
			{
				if (trace != null && trace.isEnabled())
				{
					trace.println("[" + this + 
							"]BlockingQueue:takeAll()"  +
							" Threadname=" +
							Thread.currentThread().getName() +
							"  Thread interrupted");
				}
				--waiters;
				lock.notifyAll();
				throw e;
			}
			finally
			{
				if (collectStatistics && valid)
				{
					long endTime = System.currentTimeMillis();
					totalTakeMillis += endTime - startTime - timerOverhead;
					// Each drained item counts as one take, so the average is per item. Ignoring
					// overhead, a 20 ms drain of 4 items adds 20 to the total and 4 to the count.
					takeCount += length;
					averageTakeMillis = totalTakeMillis / takeCount;
				}
			}
		}
	}

	public final Object[] takeAll(long aTimeoutMillis)
		throws InterruptedException
	{
		if (Thread.interrupted())
		{
			throw new InterruptedException();
		}

		Object[] ret = null;
		boolean valid = false;
		int length = 0;

		long startTime = System.currentTimeMillis();
		synchronized (lock)
		{
			try
			{
				ret = drainAll();
				if (ret != null)
				{
					valid = true;
					length = ret.length;
					return ret;
				}
				try
				{
					long waitConst = aTimeoutMillis;
					long nextStopWatch =
						((aTimeoutMillis <= 0) ? 0 : System.currentTimeMillis());
					++waiters;
					// Uses the same time-left scheme as take(long) but drains the whole queue; if
					// nothing arrives by the deadline, it returns null.
					while ((ret = drainAll()) == null && waitConst > 0)
					{
						lock.wait(waitConst);
						waitConst = aTimeoutMillis
							- (System.currentTimeMillis()
								- nextStopWatch);
					}
					--waiters;
					if (ret != null)
					{
						valid = true;
						length = ret.length;
					}
					return ret;
				}
				catch (InterruptedException e)
				{
					--waiters;
					lock.notifyAll();
					throw e;
				}
			}
			finally
			{
				if (collectStatistics && valid)
				{
					long endTime = System.currentTimeMillis();
					totalTakeMillis += endTime - startTime - timerOverhead;
					takeCount += length;
					averageTakeMillis = totalTakeMillis / takeCount;
				}
			}
		}
	}

	/**
	 * peekAll fetches the buffer
	 * 
	 * @return The internal buffer array, or null if the queue is empty 
	 */	
	public final Object[] peekAll()
	{
		Object[] ret = null;
		if (!isEmpty())
		{
			// Returns the backing array itself without taking the lock. Slots are in circular
			// order from index 0 rather than from head, and empty slots hold null.
			ret = buffer;
		}
		return ret;
	}

	public final Object peek()
	{
		Object o = null;
		if (!isEmpty())
		{
			// Reads the oldest item without removing it and without taking the lock.
			o = buffer[head];
		}
		return o;
	}

	public final void setCollectStatistics(boolean aCollectStatistics)
	{
		// Statistics are cleared only when the setting actually changes, so switching them on
		// starts from zero.
		if (collectStatistics != aCollectStatistics)
		{
			resetStatistics();
			collectStatistics = aCollectStatistics;
		}
	}

	public final void resetStatistics()
	{
		// Also clears the maxLength high-water mark, which add keeps raising even while statistics
		// are off.
		maxLength = 0;
		takeCount = 0;
		averageTakeMillis = totalTakeMillis = 0;
	}

	public final int size()
	{
		return count;
	}
}
