/*
 * Abstract base that passes each provider event's type code to Event.
 */
package com.cisco.cti.protocol;

public abstract class ProviderEvent extends Event
{
	public ProviderEvent(int type)
	{
		super(type);	
	}
}
