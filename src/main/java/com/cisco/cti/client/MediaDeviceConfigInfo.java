/*
 * Immutable pair of a device type and its configured port count, returned by
 * ICCNProvider.GetDeviceConfigInfo for a device name; neither value is checked.
 */
package com.cisco.cti.client;

public class MediaDeviceConfigInfo {


	private final int deviceType;
	private final int configuredPorts; // Configured ports for this mediaresource
	

	public MediaDeviceConfigInfo(int mediaDeviceType, int mediaConfiguredPorts) {
		this.deviceType = mediaDeviceType;
		this.configuredPorts = mediaConfiguredPorts;
	}
	

	public final int getDeviceType()
    {
    	return deviceType;
    }
	
	public final int getConfiguredPorts()
	{
		return configuredPorts;
	}

}
