package com.cisco.jtapi.extensions;

import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlConnection;

/**
 * Cisco JTAPI extensions to <code>javax.telephony.Connection</code>.
 */
public interface CiscoConnection extends CallControlConnection, CiscoObjectContainer
{

	/**
	 * REASON_DIRECTCALL
	 * The Connection is direct call.
	 */
	public final static int REASON_DIRECTCALL = 1;

	/**
	 * REASON_TRANSFERREDCALL
	 * The call was a transfer.
	 */
	public final static int REASON_TRANSFERREDCALL = 2;

	/**
	 * REASON_FORWARDNOANSWER
	 * The call was forwarded because it was not answered.
	 */
	public final static int REASON_FORWARDNOANSWER = 3;

	/**
	 * REASON_FORWARDBUSY
	 * The call was forwarded because the terminal was busy.
	 */
	public final static int REASON_FORWARDBUSY = 4;

	/**
	 * REASON_FORWARDALL
	 * The call was forwarded because all calls are forwarded.
	 */
	public final static int REASON_FORWARDALL = 5;

	/**
	 * REASON_REDIRECT
	 * The call was redirected
	 */
	public final static int REASON_REDIRECT = 6;
	
	/**
	 * REASON_OUTBOUND
	 * The call was outbound.
	 */
	public final static int REASON_OUTBOUND = 99;

	/**
	 * REDIRECT_DROP_ON_FAILURE
	 * Drop the call if the redirect fails.
	 */
	public final static int REDIRECT_DROP_ON_FAILURE = 1; 

	/**
	 * REDIRECT_NORMAL
	 * Attempt a normal redirect.
	 */
	public final static int REDIRECT_NORMAL = 2;

	/**
	 * These constants specify the search space to be used in a redirection.
	 */
	public final static int DEFAULT_SEARCH_SPACE = 0;
	/**
	 * The search space constants are passed as the callingSpace or searchSpace argument of
	 * redirect.
	 */
	public final static int CALLINGADDRESS_SEARCH_SPACE = 1;
	public final static int ADDRESS_SEARCH_SPACE = 2;

	/**
	 * These constants specify how the called address is set in a redirection.
	 */
	public final static int CALLED_ADDRESS_DEFAULT = 0;
	/**
	 * CALLED_ADDRESS_UNCHANGED has the same value as CALLED_ADDRESS_DEFAULT, so the two options
	 * cannot be told apart once passed.
	 */
	public final static int CALLED_ADDRESS_UNCHANGED = 0;
	public final static int CALLED_ADDRESS_SET_TO_REDIRECT_DESTINATION = 1;
	public final static int CALLED_ADDRESS_SET_TO_PREFERREDCALLEDPARTY = 2;

	/**
	 * getReason
	 * Retrieve the reason value of this connection.
	 *
	 * The value returned will be one of the REASON_ constants.
	 *
	 * @return	Reason for this connection.
	 */
	public int getReason();

	/**
	 * The ID of this connection; see CiscoConnectionID.
	 */
	public CiscoConnectionID getConnectionID();

	/**
	 * The party details of this connection, returned as an array.
	 */
	public CiscoPartyInfo[] getPartyInfo();

	/**
	 * Disconnects this connection, with the given party info supplied as the cause.
	 */
	public void disconnect(CiscoPartyInfo cause)
		throws
			PrivilegeViolationException,
			ResourceUnavailableException,
			MethodNotSupportedException,
			InvalidStateException;

	/**
	 * Redirect this connection to the given address.
	 *
	 * @param	address	The destination address.
	 * @param	mode	REDIRECT_DROP_ON_FAILURE or REDIRECT_NORMAL.
	 *
	 * @return	Returns the new Connection.
	 */
	public Connection redirect(String address,int mode)
		throws
			InvalidStateException,
			InvalidPartyException,
			MethodNotSupportedException,
			PrivilegeViolationException,
			ResourceUnavailableException;

	/**
	 * Redirect this connection to the given address.
	 *
	 * @param	address	The destination address.
	 * @param	mode	REDIRECT_DROP_ON_FAILURE or REDIRECT_NORMAL.
	 * @param	calledAddressOption one of the CALLED_ADDRESS_ constants.
	 *
	 * @return	Returns the new Connection.
	 */
	public Connection redirect(String address,int mode,int calledAddressOption)
		throws
			InvalidStateException,
			InvalidPartyException,
			MethodNotSupportedException,
			PrivilegeViolationException,
			ResourceUnavailableException;

	/**
	 * Redirect this connection to a new destination, passing a free
	 * format text field.
	 *
	 * @param address is the destination address
	 * @param mode REDIRECT_DROP_ON_FAILURE or REDIRECT_NORMAL
	 * @param callingSpace the search space to use
	 * @param stringToSend is a free format text field to be sent
	 *
	 * @return The new Connection
	 */
	public Connection redirect(String address,int mode, int callingSpace, String stringToSend)
		throws
			InvalidStateException,
			InvalidPartyException,
			MethodNotSupportedException,
			PrivilegeViolationException,
			ResourceUnavailableException;

	/**
	 * Redirect this connection to a new destination using a search space.
	 *
	 * @param address is the destination address
	 * @param mode REDIRECT_DROP_ON_FAILURE or REDIRECT_NORMAL
	 * @param calledAddressOption one of CALLED_ADDRESS_DEFAULT,
	 * CALLED_ADDRESS_UNCHANGED, CALLED_ADDRESS_SET_TO_REDIRECT_DESTINATION
	 * or CALLED_ADDRESS_SET_TO_PREFERREDCALLEDPARTY
	 * @param callingSpace the search space to use
	 *
	 * @return The new Connection
	 */
	public Connection redirect(String address,
		int mode,
		int calledAddressOption,
		int callingSpace)
		throws
			InvalidStateException,
			InvalidPartyException,
			MethodNotSupportedException,
			PrivilegeViolationException,
			ResourceUnavailableException;

	/**
	 * Redirect this connection to a new destination using a search space
	 * and calling party information.
	 *
	 * @param address is the destination address
	 * @param mode REDIRECT_DROP_ON_FAILURE or REDIRECT_NORMAL
	 * @param calledAddressOption one of the CALLED_ADDRESS_ constants
	 * @param searchSpace the search space to use
	 * @param callingAddress the calling address
	 * @param callingName the calling name
	 * @param displayName the display name
	 *
	 * @return The new Connection
	 */
	public Connection redirect(String address,
		int mode,
		int calledAddressOption,
		int searchSpace,
		String callingAddress,
		String callingName,
		String displayName)
		throws
			InvalidStateException,
			InvalidPartyException,
			MethodNotSupportedException,
			PrivilegeViolationException,
			ResourceUnavailableException;

	/**
	 * Redirect this connection to a new destination using a search space
	 * and calling party information.
	 *
	 * @param address is the destination address
	 * @param mode REDIRECT_DROP_ON_FAILURE or REDIRECT_NORMAL
	 * @param calledAddressOption one of the CALLED_ADDRESS_ constants
	 * @param searchSpace the search space to use
	 * @param callingAddress the calling address
	 * @param callingName the calling name
	 * @param displayName the display name
	 * @param callingSpace
	 *
	 * @return The new Connection
	 */
	public Connection redirect(String address,
		int mode,
		int calledAddressOption,
		int searchSpace,
		String callingAddress,
		String callingName,
		String displayName,
		int callingSpace)
		throws
			InvalidStateException,
			InvalidPartyException,
			MethodNotSupportedException,
			PrivilegeViolationException,
			ResourceUnavailableException;

	/**
	 * Redirect this connection to a new destination, passing additional data.
	 *
	 * @param var_data additional data
	 *
	 * @return The new Connection
	 */
	public Connection redirect(String address,
		int mode,
		int calledAddressOption,
		int searchSpace,
		String callingAddress,
		String callingName,
		String displayName,
		int callingSpace,
		byte[] var_data)
		throws
			InvalidStateException,
			InvalidPartyException,
			MethodNotSupportedException,
			PrivilegeViolationException,
			ResourceUnavailableException;

	/**
	 * Redirect this connection to a new destination, passing additional data
	 * and a free format text field.
	 *
	 * @param var_data additional data
	 * @param stringToSend free format text field
	 *
	 * @return The new Connection
	 */
	public Connection redirect(String address,
		int mode,
		int calledAddressOption,
		int searchSpace,
		String callingAddress,
		String callingName,
		String displayName,
		int callingSpace,
		byte[] var_data,
		String stringToSend)
		throws
			InvalidStateException,
			InvalidPartyException,
			MethodNotSupportedException,
			PrivilegeViolationException,
			ResourceUnavailableException;

	/**
	 * Parks the call at this Connection.
	 * 
	 * @return the result of the park operation
	 */
	public String park()
		throws
			InvalidArgumentException,
			PrivilegeViolationException,
			ResourceUnavailableException,
			 InvalidStateException;
    
	/**
	 * Sets the request controller of this connection.
	 * 
	 * @param tc the controlling terminal connection
	 */
	void setRequestController(TerminalConnection tc) throws InvalidArgumentException, InvalidStateException;
	
	/**
	 * Returns the request controller of this connection.
	 * @return the controlling terminal connection
	 */
	TerminalConnection getRequestController();
    
    /**
     * Returns the presentation indicator of the address.
     */
    public boolean getAddressPI();

	/**
	 * This method is used to return the prefix to be used for directed call park.
	 * 
	 * @return		A string to be used for directed call park.
	 */
	String getDParkPrefixCode();
    
	/**
	 * Retrieve the unique ID for this connection on the given terminal.
	 * @return	The unique ID for this connection.
	 */
	public String getUniqueID (Terminal terminal) throws PrivilegeViolationException, InvalidStateException;
    
	/**
	 * The hunt connection related to this connection, for calls that involve a hunt.
	 */
	public CiscoHuntConnection getCiscoHuntConnection();
    
	/**
	 * Reports whether this connection is a chaperone.
	 */
	public boolean isChaperone();
		    
	/**
	 * Retrieve the local UUID for the given terminal connection.
	 * @param terminal the terminal connection.
	 * @return the local UUID
	 */
	public String getLocalUUID(TerminalConnection terminal) throws InvalidStateException, PrivilegeViolationException; 
    
	/**
	 * Retrieve the peer UUID for the given terminal connection.
	 * @param terminal the terminal connection.
	 * @return the peer UUID
	 */
	public String getPeerUUID(TerminalConnection terminal) throws InvalidStateException, PrivilegeViolationException; 
}
