package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

/**
 * This event signals that an attempt to set up a conference has started.
 */
public interface CiscoConferenceStartEv extends CiscoCallEv {
	/**
	 * Event identifier. Compared with the end event, this start event adds the plural getters
	 * (getConferencedCalls, getHeldConferenceControllers), the original controller address and the
	 * controller terminal name, so more than one held call can take part.
	 */
	public static final int ID = 1073754115;

	/**
	 * This method returns the call being conferenced.
	 *
	 * @return	The conferenced call.
	 */
	public Call getConferencedCall();

	/**
	 * This method returns all the calls being conferenced.
	 *
	 * @return all the calls being conferenced.
	 */
	public Call[] getConferencedCalls();
	
	/**
	 * This method returns the final call of the conference.
	 *
	 * @return the final call of the conference.
	 */
	public Call getFinalCall();

	/**
	 * This method returns the held terminal connection of the conference controller.
	 *
	 * @return The held conference controller terminal connection.
	 */
	public TerminalConnection getHeldConferenceController();
	
	/**
	 * This method returns the held terminal connections of the conference controller.
	 *
	 * @return The held conference controller terminal connections.
	 */
	public TerminalConnection[] getHeldConferenceControllers();
	
	/**
     * This method returns the talking terminal connection of the conference controller.
     *
     * @return The talking conference controller terminal connection.
     */
    public TerminalConnection getTalkingConferenceController();
    
    /**
     * This method returns the address of the original conference controller.
     *
     * @return The original conference controller address.
     */
    public Address getOriginalConferenceControllerAddress();
    
    /**
     * This method returns the address of the conference controller.
     *
     * @return The conference controller address.
     */
    public Address getConferenceControllerAddress(); 
    
    /**
     * Returns the terminal name of the conference controller.
     *
     * @return the controller terminal name.
     */
    public String getControllerTerminalName();    
}
