package com.cisco.cti.client;

/**
 * Parameters used when redirecting a call. 
 */


public interface REDIRECTPARAMS
{
	/**
	 * Plain booleans: the drop-on-failure choice has only these two states.
	 */
	boolean REDIRECT_NORMAL					= false;
	boolean REDIRECT_DROP_ON_FAILURE			= true;

	// Search space values

	public int DEFAULT_SEARCH_SPACE				= 0;

	public int CALLINGADDRESS_SEARCH_SPACE		= 1;

	public int ADDRESS_SEARCH_SPACE				= 2;

	// Called address options

	public int CALLED_ADDRESS_UNCHANGED						= 0;  // Pass through the called address
	public int CALLED_ADDRESS_SET_TO_REDIRECT_DESTINATION	= 1;  // Change the called address to the
																// redirect destination
	public int CALLED_ADDRESS_OPTION_SET_PREFERREDCALLEDPARTY = 2;

	// Reason why the call is sent to the alternate address
	public int REASON_REDIRECT								= 0;
	public int REASON_BLINDTRANSFER						= 1;
	/**
	 * Shares value 0 with REASON_REDIRECT and CALLED_ADDRESS_UNCHANGED; each group is read through
	 * its own parameter.
	 */
	public int REDIRECT_WITHOUT_MODIFIED_CALLING_PARTY			= 0; // callingPartyModifiedFlag value to not send the modified calling party
	public int REDIRECT_WITH_MODIFIED_CALLING_PARTY			= 1;
}
