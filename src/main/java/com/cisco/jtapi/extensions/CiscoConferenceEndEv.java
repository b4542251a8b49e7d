package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

/**
 * This event signals that an attempt to set up a conference has ended,
 * either successfully or not.
 */
public interface CiscoConferenceEndEv extends CiscoCallEv {
	/**
	 * Event identifier. It is delivered on success and on failure alike, so check isSuccess before
	 * using getFinalCall, and use getFailedCalls to see which calls did not join.
	 */
	public static final int ID = 1073754114;

	/**
	 * This method returns the call which was being conferenced.
	 * 
	 * @return	The conferenced call.
	 */
	public Call getConferencedCall();
	
	/**
	 * This method returns the final call of the conference.
	 * 
	 * @return The final call of the conference.
	 */
	public Call getFinalCall();

	/**
	 * This method returns the held terminal connection of the conference controller.
	 *
	 * @return The held conference controller terminal connection.
	 */
	public TerminalConnection getHeldConferenceController();
	
	/**
	 * This method returns the talking terminal connection of the conference controller.
	 *
	 * @return The talking conference controller terminal connection.
	 */
	public TerminalConnection getTalkingConferenceController();

	/**
	 * This method returns the address of the conference controller.
	 *
	 * @return The conference controller address.
	 */
	public Address getConferenceControllerAddress();

	/**
	 * This method returns whether or not this conference was successful.
	 *
	 * @return <B>true</B> if conference was succesful.
	 * <BR><B>false</B> otherwise.
	 */
	public boolean isSuccess();

	/**
	 * This method returns the calls that failed to be conferenced.
	 *
	 * @return An array of failed calls.
	 */
	public Call[] getFailedCalls();
}
