package com.cisco.jtapi.extensions;

public interface CiscoCallSecurityStatusChangedEv extends CiscoCallEv {

	/**
	 * Event identifier; getID returns it so listeners can tell this event apart from others.
	 */
	public static final int ID = 1073754129;

	public int getID();

	/**
	 * Retrieve the call security status of this event.
	 *
	 * @return	call security status value of this event.
	 */
	public int getCallSecurityStatus();

}
