/*
 * Immutable four-int key for a call; equals compares all four, while hashing, printing and
 * CCNCallID conversion use fewer.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNCallID;

/**
 * The call handle identifies a call on the CTI, used for call tracking.  
 */

public final class CallHandle
{
	final int callManagerId;
	final int callId;
	final int sequenceId;
	final int instanceId;

	CallHandle(int managerId, int callId, int sequenceId, int instanceId)
	{
		this.callManagerId = managerId;
		this.callId = callId;
		this.sequenceId = sequenceId;
		this.instanceId = instanceId;
	}

	CallHandle()
	{
		this(0, 0, 0, 0);
	}

	public final boolean equals(Object o)
	{
		if(o == null || !(o instanceof CallHandle))
		{
			return false;
		}

		CallHandle h = (CallHandle) o;

		return (this.callId == h.callId) && (this.callManagerId == h.callManagerId) &&
			   (this.sequenceId == h.sequenceId) && (this.instanceId == h.instanceId);
	}

	/**
	 * Leaves out sequenceId and instanceId, so unequal handles can print the same.
	 */
	public final String toString()
	{
		return "(" + callManagerId + "," + callId + ")";
	}

	/**
	 * Hashing on callId alone stays consistent with equals, since equal handles share callId.
	 */
	public final int hashCode()
	{
		return callId;
	}

	/**
	 * The sequence and instance ids are dropped here.
	 */
	final CCNCallID toCCNCallID()
	{
		return new CCNCallID(this.callManagerId, this.callId);
	}
}
