/*
 * Circular buffer of fixed size guarded by one private lock. put never blocks: when full, the
 * oldest element is overwritten. The take methods wait on the lock until an element arrives or
 * their timeout runs out, and enqueue notifies only while a taker has set waiting. Null means
 * "empty" inside, so put rejects null items.
 */
package com.cisco.cti.util;

// fixed-capacity, thread-safe blocking queue
public final class NonResizingBlockingQueue extends Object
{
	private final Object [] items;

	private final int capacity;

	private int head = 0;

	private int tail = 0;

	private final Object lock = new Object();

	private int count = 0;
	
	private boolean waiting = false;

	/**
	 * Capacity must be at least one; with zero the first put fails on a modulo by zero.
	 */
	public NonResizingBlockingQueue(final int capacity)
	{
		super();
		
		this.capacity = capacity;
		
		this.items = new Object[this.capacity];
	}

	public final boolean isEmpty()
	{
		return (this.count == 0);
	}

	public final boolean isFull()
	{
		return (this.count == this.capacity);
	}

	public final int size()
	{
		return this.count;
	}

	private int nextIndex(final int index)
	{
		return ((index + 1) % this.items.length);
	}

	private void enqueue(final Object item)
	{
		synchronized (this.lock)
		{
			if (this.count < this.capacity)
				this.count++;
			else
				this.head = this.nextIndex(this.head);

			// With one element head and tail point at the same slot, so tail moves only from the
			// second element on. Example, capacity 3 holding A,B,C in slots 0..2: putting D moves
			// head to 1 and tail to 0, leaving B,C,D.
			if (this.count > 1)
				this.tail = this.nextIndex(this.tail);

			this.items[this.tail] = item;

			if (this.waiting)
				this.lock.notifyAll();
		}
	}

	private Object dequeue()
	{
		Object item = null;

		synchronized (this.lock)
		{
			if (this.count != 0)
			{
				item = this.items[this.head];
				this.items[this.head] = null;

				// Leaving head in place when the last element goes keeps head equal to tail, which
				// enqueue relies on for the next first element.
				if (this.count > 1)
					this.head = this.nextIndex(this.head);

				this.count--;
			}
		}

		return item;
	}

	private Object[] drainAll()
	{
		Object[] items = null;

		synchronized (this.lock)
		{
			if (this.count != 0)
			{
				items = new Object[this.count];

				// Copies from head in FIFO order and clears each slot, then resets both indices to
				// zero.
				int i = this.head;

				for (int j = 0; j < this.count; j++, i = this.nextIndex(i))
				{
					items[j] = this.items[i];
					this.items[i] = null;
				}

				this.head = 0;
				this.tail = 0;
				this.count = 0;
			}
		}

		return items;
	}

	public final void put(final Object item) throws InterruptedException
	{
		if (item == null)
			throw new IllegalArgumentException();

		this.enqueue(item);
	}

	public final Object take() throws InterruptedException
	{
		// Thread.interrupted clears the flag as it checks, so a pending interrupt ends only this
		// one call.
		if (Thread.interrupted())
			throw new InterruptedException();

		synchronized (this.lock)
		{
			try
			{
				Object item;

				for (;;)
				{
					item = this.dequeue();

					if (item != null)
					{
						this.waiting = false;

						return item;
					}

					this.waiting = true;
					this.lock.wait();
				}
			}
			catch (final InterruptedException e)
			{
				// Clearing waiting and notifying wakes any other blocked takers, which loop and
				// set the flag again.
				this.waiting = false;
				this.lock.notifyAll();
				throw e;
			}
		}
	}

	public final Object take(final long msecs) throws InterruptedException
	{
		if (Thread.interrupted())
			throw new InterruptedException();

		synchronized (this.lock)
		{
			Object item = this.dequeue();

			if (item != null)
				return item;

			try
			{
				long waitTime = msecs;
				final long start = (msecs <= 0) ? 0 : System.currentTimeMillis();

				for (;;)
				{
					item = this.dequeue();

					if ((item != null) || (waitTime <= 0))
						break;

					this.waiting = true;
					this.lock.wait(waitTime);

					// Remaining time is measured from start: with msecs 500 and a wake after 200ms
					// the next wait is 300ms. A msecs of zero or less returns null after one
					// dequeue.
					waitTime = msecs - (System.currentTimeMillis() - start);
				}

				this.waiting = false;

				return item;
			}
			catch (final InterruptedException e)
			{
				this.waiting = false;
				this.lock.notifyAll();
				throw e;
			}
		}
	}

	public final Object[] takeAll() throws InterruptedException
	{
		if (Thread.interrupted())
			throw new InterruptedException();

		synchronized (this.lock)
		{
			try
			{
				Object[] items;

				for (;;)
				{
					items = this.drainAll();

					if (items != null)
					{
						this.waiting = false;

						return items;
					}

					this.waiting = true;
					this.lock.wait();
				}
			}
			catch (final InterruptedException e)
			{
				this.waiting = false;
				this.lock.notifyAll();
				throw e;
			}
		}
	}

	public final Object[] takeAll(final long msecs) throws InterruptedException
	{
		if (Thread.interrupted())
			throw new InterruptedException();

		synchronized (this.lock)
		{
			Object[] items = this.drainAll();

			if (items != null)
				return items;

			try
			{
				long waitTime = msecs;
				final long start = (msecs <= 0) ? 0 : System.currentTimeMillis();

				for (;;)
				{
					items = this.drainAll();

					if ((items != null) || (waitTime <= 0))
						break;

					this.waiting = true;
					this.lock.wait(waitTime);

					waitTime = msecs - (System.currentTimeMillis() - start);
				}

				this.waiting = false;

				return items;
			}
			catch (final InterruptedException e)
			{
				this.waiting = false;
				this.lock.notifyAll();
				throw e;
			}
		}
	}
}
