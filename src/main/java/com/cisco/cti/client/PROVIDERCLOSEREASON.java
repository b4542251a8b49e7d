/*
 * Integer codes giving the reason a provider was closed, held as public static final fields of a
 * class rather than an interface. The codes form two runs, 0 through 13 and 100 through 106.
 */
package com.cisco.cti.client;

/**
 * Reasons why provider may be closed.
 */


public class PROVIDERCLOSEREASON
{
	public static final int REASON_NONE							= 0;
	public static final int HEARTBEAT_MISSED							= 1;
	public static final int UNEXPECTEDSHUTDOWN					= 2;
	public static final int APPLICATIONREQUEST					= 3;
	public static final int PROVIDEROPENFAILURE					= 4;
	/**
	 * This is not the same value as USERDELETED in PROVIDERUSERNOTIFYTYPE, which is 8, so the two
	 * constant sets must not be mixed.
	 */
	public static final int USERDELETED							= 5;
	public static final int SUPERPROVIDER_REMOVE					= 6;
	public static final int DUPLICATECERTUSED						= 7;
	public static final int CAPFINFOUNAVAILABLE					= 8;
	public static final int CERTCOMPROMISED						= 9;
	public static final int ALLOTHER_REASON						= 10;
	public static final int UNAUTHORIZEDFORTLS					= 11;
	public static final int STANDARD_CTI_ENABLED_PERMISSIONS_REMOVED	= 12;
	public static final int AUTHENTICATION_TYPE_ON_UNSUPPORTED_PORT	= 13;
	public static final int LOGINNOTALLOWED						= 100;
	public static final int LOGINFAILED							= 101;
	public static final int INCOMPATIBLEPROTOCOL					= 102;
	public static final int UNKNOWN								= 103;
	public static final int USERNOTAUTHORIZEDFORSECURITY			= 104;
	public static final int CONNECTIONONINVALIDPORT				= 105;
	public static final int RETRY_ATTEMPTS_EXCEEDED				= 106;
}
