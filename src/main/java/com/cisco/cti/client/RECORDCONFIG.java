package com.cisco.cti.client;

/**
 * Enumeration of flags that specify the configuration of recording of
 * a device.
 */


public interface RECORDCONFIG
{
	int NONE									= 0;
	int AUTOMATIC								= 1;
	int SELECTIVE								= 2;
	/**
	 * Same value as SELECTIVE, so the two cannot be told apart.
	 */
	int APPLICATIONCONTROLLEDCALLBASED			= 2;
	int DEVICEBASED								= 3;
}
