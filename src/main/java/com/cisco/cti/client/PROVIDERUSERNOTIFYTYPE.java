/*
 * Codes telling a user why a provider reported a device change; most are single bits from 1 to
 * 1024.
 */
package com.cisco.cti.client;

/**
 * Reasons why a device related change was communicated by a provider to user.
 */


public interface PROVIDERUSERNOTIFYTYPE
{
	int NONE									= 0;
	int DEVICEADD								= 1;
	int DEVICEREMOVE							= 2;
	int DEVICECHANGE							= 4;
	int USERDELETED								= 8;
	/**
	 * 9 sets the same bits as USERDELETED (8) plus DEVICEADD (1).
	 */
	int DEVICEDELETEDFROMDB						= 9;
	int SUPERPROVIDERCHANGED					= 16;
	int CGPNCHANGED								= 32;
	int PARKDNMONITORCHANGED					= 64;
	int RECORDINGCHANGED						= 128;
	int MONITORINGCHANGED						= 256;
	int IPV6CHANGED								= 512;
	int AUTOPICKUPCHANGED						= 1024;
	/**
	 * 257 sets the MONITORINGCHANGED bit (256) plus the DEVICEADD bit (1), and the codes after it
	 * also overlap the single-bit values.
	 */
	int DEVICEADDBYEMNOTIFICATION				= 257;
	int DEVICEREMOVEBYEMNOTIFICATION			= 258;
	int DEVICEADDBYPROFILEADDNOTIFICATION		= 259;
	int DEVICEREMOVEBYPROFILEREMOVENOTIFICATION = 260;
	int DEVICEACQUIRENOTIFICATION				= 262;
	int DEVICEDEACQUIRENOTIFICATION				= 263;
}
