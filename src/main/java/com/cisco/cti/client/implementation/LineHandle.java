package com.cisco.cti.client.implementation;

/**
 * The line handle identifies a line on the CTI, used for line tracking.
 */

public final class LineHandle
{
	final int lineManagerId;
	final int lineId;

	LineHandle(int managerId, int lineId)
	{
		this.lineManagerId = managerId;
		this.lineId = lineId;
	}

	public final boolean equals(Object o)
	{
		if(o == null || !(o instanceof LineHandle))
		{
			return false;
		}

		LineHandle h = (LineHandle) o;

		return (this.lineId == h.lineId) && (this.lineManagerId == h.lineManagerId);
	}

	public final String toString()
	{
		return "(" + lineManagerId + "," + lineId + ")";
	}

	public final int hashCode()
	{
		// Only lineId feeds the hash. Equal handles always share it, and handles that differ only
		// in their manager still collide.
		return lineId;
	}
}
