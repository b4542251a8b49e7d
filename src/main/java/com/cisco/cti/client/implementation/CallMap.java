package com.cisco.cti.client.implementation;

import com.cisco.cti.util.Map;

import java.util.Enumeration;

/**
 * CallMap is a registry of all of the call handles for this provider. 
 */

public final class CallMap
{
	/**
	 * Keyed by Call with its CallHandle as value; lookup by handle goes through getByValue.
	 */
	Map calls = new Map();

	CallMap()
	{
	}

	/**
	 * Returns whether or not this map is empty. 
	 */

	final boolean isEmpty()
	{
		return calls.isEmpty();
	}

	/**
	 * Returns a list of calls in a provider.
	 */

	final Enumeration getCalls()
	{
		// Returns the Call keys, not the handles.
		return calls.keys();
	}

	/**
	 * Add a call to the map. 
	 */

	final synchronized void addCall(Call call, CallHandle handle)
	{
		calls.put(call, handle);
	}

	/**
	 * Return a particular call that is in this map.  
	 */

	final synchronized Call getCallByHandle(CallHandle handle)
	{
		return (Call)calls.getByValue(handle);
	}

	/**
	 * Remove a call from this map. 
	 */

	final synchronized void removeCall(Call call)
	{
		calls.removeByKey(call);
	}
}
