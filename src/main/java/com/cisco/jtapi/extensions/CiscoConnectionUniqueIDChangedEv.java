package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;
import javax.telephony.events.ConnEv;

public interface CiscoConnectionUniqueIDChangedEv
	extends ConnEv
{
	/**
	 * Event identifier; the event carries both the old and the new unique ID so a listener can
	 * rekey any map it keeps by ID.
	 */
	public static final int ID = 1073766401;

	/**
	 * This method returns the old unique ID of this connection
	 * @return the old unique ID of this connection.
	 */
	public String getOldUniqueID(); 

	/**
	 * This method returns the new unique ID of this connection
	 * @return the new unique ID of this connection.
	 */
	public String getUniqueID();    

	/**
	 * This method returns the Terminal Object
	 * @return the terminal of this connection
	 */
	public Terminal getTerminal(); 
}
