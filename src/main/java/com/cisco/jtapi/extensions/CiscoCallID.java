package com.cisco.jtapi.extensions;

/**
 * Wraps the numeric identifier of a call together with its call object.
 */
public interface CiscoCallID extends CiscoObjectContainer {

	/**
	 * The plain numeric form of this call ID.
	 */
	public int intValue();

	public CiscoCall getCall();
	
	/**
	 * @return the CallManager ID of this call ID. 
	 */
	public int getCallManagerID();

	/**
	 * @return the global call ID of this call ID.
	 */
	public int getGlobalCallID();

}
