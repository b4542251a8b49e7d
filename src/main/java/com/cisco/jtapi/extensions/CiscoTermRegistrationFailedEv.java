package com.cisco.jtapi.extensions;

/**
 * This event is delivered when the registration for a terminal has failed.
 *
 */
public interface CiscoTermRegistrationFailedEv extends CiscoTermEv 
{
    /**
     * Event id. The error codes below are not contiguous, so a code outside the listed set should
     * be handled as an unknown value.
     */
    public static final int ID = 1073745937;

    public static final int MEDIA_CAPABILITY_MISMATCH    = 10;
    public static final int MEDIA_ALREADY_TERMINATED_NONE    = 6;
    public static final int MEDIA_ALREADY_TERMINATED_STATIC        = 7;
    public static final int MEDIA_ALREADY_TERMINATED_DYNAMIC    = 8;
    public static final int OWNER_NOT_ALIVE                  = 11;
    public static final int DB_INITIALIZATION_ERROR = 15;
    /**
     * Default code, used when no specific cause applies.
     */
    public static final int UNKNOWN = 0;
	/**
	 * Shares its name with the IP_ADDRESSING_MODE_ values in CiscoTerminal but has no numeric
	 * relation to them.
	 */
	public static final int IP_ADDRESSING_MODE_MISMATCH = 19;
	public static final int SECURITY_NOT_ALLOWED = 20;

    /**
     * Returns the error code associated with a failed registration.
     *
     * @return Error code associated with a failed registration. Defined values are:
     * MEDIA_CAPABILITY_MISMATCH, MEDIA_ALREADY_TERMINATED_NONE, MEDIA_ALREADY_TERMINATED_STATIC,
     * MEDIA_ALREADY_TERMINATED_DYNAMIC, OWNER_NOT_ALIVE, DB_INITIALIZATION_ERROR, UNKNOWN,
     * IP_ADDRESSING_MODE_MISMATCH, SECURITY_NOT_ALLOWED.
     */
    public int getErrorCode();

}
