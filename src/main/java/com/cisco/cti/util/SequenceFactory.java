/*
 * Hands out consecutive ints under a private lock, starting at zero or a given start; a negative
 * start is clamped to zero.
 */
package com.cisco.cti.util;

// hands out increasing sequence numbers, thread-safe
public final class SequenceFactory
{

	private final Object lock = new Object();

	private int nextNumber = 0;

	public SequenceFactory()
	{
		this.nextNumber = 0;
	}

	public SequenceFactory(final int num)
	{
		if (num < 0)
			this.nextNumber = 0;
		else
			this.nextNumber = num;
	}

	public final int getSequenceNumber()
	{
		synchronized (this.lock)
		{
			return this.nextNumber++;
		}
	}
}
