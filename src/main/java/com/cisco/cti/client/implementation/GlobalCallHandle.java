/*
 * Pairs a call manager id with a call id, compares by both, and converts to and from
 * CCNGlobalCallID field for field, so a round trip keeps both values.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNGlobalCallID;

/**
 * The global call handle keeps track of a call ID and a callmanager ID.  
 */

public final class GlobalCallHandle
{
	final int callManagerId;
	final int callId;

	GlobalCallHandle(int managerId, int callId)
	{
		this.callManagerId = managerId;
		this.callId = callId;
	}

	GlobalCallHandle()
	{
		this(0, 0);
	}

	public final boolean equals(Object o)
	{
		if(o == null || !(o instanceof GlobalCallHandle))
		{
			return false;
		}

		GlobalCallHandle h = (GlobalCallHandle) o;

		return (this.callId == h.callId) && (this.callManagerId == h.callManagerId);
	}

	public final int hashCode()
	{
		return callId;
	}

	/**
	 * Prints call id first and then manager id, the reverse of CallHandle's order, so (5/2) means
	 * call 5 on manager 2.
	 */
	public final String toString()
	{
		return "(" + callId + "/" + callManagerId + ")";
	}

	final CCNGlobalCallID toCCNGlobalCallID()
	{
		return new CCNGlobalCallID(this.callManagerId, this.callId);
	}

	static final GlobalCallHandle fromCCNGlobalCallID(CCNGlobalCallID gcid)
	{
		return new GlobalCallHandle(gcid.callManagerID, gcid.callID);
	}
}
