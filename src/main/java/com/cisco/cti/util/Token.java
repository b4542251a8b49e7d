/*
 * Single-use permit: take returns true for one caller only until reset; the flag is rechecked
 * under the lock so two racing callers cannot both win.
 */
package com.cisco.cti.util;

public final class Token
{
	boolean available;

	public Token()
	{
		super();

		this.reset();
	}

	public final boolean take()
	{
		if (this.available)
		{
			synchronized (this)
			{
				if (this.available == false)
					return false;

				this.available = false;
			}

			return true;
		}

		return false;
	}

	public final void reset()
	{
		synchronized (this)
		{
			this.available = true;
		}
	}
}
