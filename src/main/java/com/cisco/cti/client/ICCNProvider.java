package com.cisco.cti.client;

/*
 * This interface represents a given CTI Provider.
*/
public interface ICCNProvider
{
   
	/**
	 * 0x101 is 257. LINECLOSEREASON.CTI_MANAGER_FAILURE and
	 * LINEOUTOFSERVICEREASON.CTI_MANAGER_FAILURE hold the same value, so a reason code equal to
	 * any one of the three equals them all.
	 */
	public static final int CTI_MANAGER_FAILURE = 0x101;
	/**
	 * These call type codes are named for global call ID allocation: 0 is normal and 1 is
	 * persistent call. CreateGlobalCallID(int) takes an int call type.
	 */
	public static final int ALLOCATE_GCID_CALL_TYPE_NORMAL = 0;
	public static final int ALLOCATE_GCID_CALL_TYPE_PERSISTENT_CALL = 1;
	
	/*
	 * Gets the name of the cti server
	 */
	public String getServerName();
	
	/*
	 * Gets the name of the current cti server
	 */
	public String getCurrentServerName();

	/*
	 * Set the name of the cti server.
	 */
	public void setServerName(String name);

	/*
	 * Get the login string that the provider uses to log on to the server.
	 */
	public String getLogin();

	/*
	 * Set the login string that the provider uses to log on.
	 */
	public void setLogin(String login);

	/*
	 * Get the password string the provider uses to log on.
	 */
	public String getPassword();

	/*
	 * Set the password string the provider uses to log on.
	 */
	public void setPassword(String password);

	/*
	 * Set the SSO OAuth Token and its lifetime
	 */
	public void setSSOOauthToken(String oauthToken, int  ticketLifeTime);

	/*
	 * Get the SSO OAuth Token
	 */
	public String getSSOOauthToken();

	/*
	 * Get the application information for the provider.
	 */
	public String getAppInfo();
	
	/*
	 * Get the ProviderID for the provider.
	 */
	public String getProviderID();
	
	/*
	 * Get the CTIProviderID for the provider.
	 */
	public int getCTIProviderID();
	
	/*
	 * Set the application information for the provider.
	 */
	public void setAppInfo(String appInfo);

	/*
	 * Open the provider. This will connect to the cti manager
	 * and start to register devices and lines.
	 */
	public void Open(ICCNProviderEvents events) throws com.cisco.cti.client.CCNException;

	/* Close the provider. */
	public void Close() throws com.cisco.cti.client.CCNException;
	
	/*
	 * Returns an enumeration with the ICCNDevice object for all
	 * devices controlled by this instance of the provider.
	 */
	public java.util.Enumeration EnumerateDevices() throws com.cisco.cti.client.CCNException;
	
	/*
	 * Given a device name, will find and return the corresponding
	 * object if it is controlled by this instance of the provider.
	 */
	public ICCNDevice GetDevice(String szDeviceName) throws com.cisco.cti.client.CCNException;
	
	/*
	 * Create a dynamic device with the given name.
	 */
	public ICCNDevice CreateDevice(String deviceName) throws com.cisco.cti.client.CCNException;
	
    /**
     * This method removes a device that is controlled by this instance of the provider. This is only valid for dynamically
     * created devices.
     * 
     * @param	szDeviceName Name of device to remove
	 * @return	Nothing. An exception will be thrown if any errors occur
	 */
	public void RemoveDevice(String szDeviceName) throws com.cisco.cti.client.CCNException;
	
    /**
     * This method indicates whether a device can only be accessed after a call to CreateDevice.
     * 
     * @param	deviceName Name of the device
     * @return	boolean
     */
	public boolean isOnlyCreatedDynamically(String deviceName);

    /**
     * This method requests a new global call ID.
     * 
	 * @return	The new global call ID. An exception will be thrown if any errors occur
     */
    public CCNGlobalCallID CreateGlobalCallID() throws com.cisco.cti.client.CCNException;
    
    /**
     * This method requests a new global call ID based on the call type.
     * 
	 * @param	CallType the call type
	 * @return	The new global call ID. An exception will be thrown if any errors occur
     */
    public CCNGlobalCallID CreateGlobalCallID(int CallType) throws com.cisco.cti.client.CCNException;
    
    /**
     * This allows you to enable or disable the "callback guard". The callback guard prevents you from issuing commands
     * inside call backs.
     * 
     * @param	enable Flag indicating whether to turn the callback guard on or off
     */
    public void setCallbackGuardEnabled(boolean enable);
    
    /**
     * This indicates whether the callback guard is enabled or disabled. 
     * 
     * @return  Flag indicating whether the callback guard is on or off
     */
    public boolean getCallbackGuardEnabled();
    
    /**
     * This indicates whether it is possible to control any device by name.
     * 
     * @return	true if you can a control a device by name otherwise false
     */
    public boolean canControlAnyDevice();
    
    /**
     * This indicates whether it is possible to monitor information on all park DNs.
     * 
     * @return	Flag indicating if you can monitor all park DNs or not
     */
    public boolean canMonitorParkDNs();

    /**
     * This returns an enumeration of all park DNs that can be monitored. 
     * 
     * @return	An enumeration of all park DNs for the given provider
     */
    public java.util.Enumeration EnumerateParkDns() throws com.cisco.cti.client.CCNException;
    
    /**
     * Registers the given feature.
     * 
     * @param	Feature The feature to register for
     */
    public void RegisterFeature(int Feature) throws com.cisco.cti.client.CCNException;
    
    /**
     * Opens the park dn devices so that we can monitor and/or listen to calls parked on them.
     * 
     * @param	events Interface that will receive events on all park DNs
     */
    public void OpenParkDns(ICCNLineEvents events) throws com.cisco.cti.client.CCNException;
    
    /**
     * Closes the park dns device
     */
    public void CloseParkDns() throws com.cisco.cti.client.CCNException;
    
    /**
     * This returns the version of Call Manager in use.
     * 
     * @return	Version of call manager
     */
    public String getCallManagerVersion();
    
    /**
     * This returns the device config information (device type and configured ports) associated to the device name 
     * 
     * @return	MediaDeviceConfigInfo
     */
    public MediaDeviceConfigInfo GetDeviceConfigInfo(String deviceName)throws com.cisco.cti.client.CCNException;
    
    /*
     * @return	Returns the defined DSCP for this application and the corresponding device.
     */
    public int getAppDSCPValue();

    /**
	 * This method will set the InstanceID
	 * 
     * @param instanceId
     */
	public void setInstanceID(String instanceId);
	/**
	 * Getter for the value passed to setInstanceID.
	 */
	public String getInstanceID();
    /**
	 * This method will set the TFTP server address
	 * 
     * @param tftpServer
     */
	public void setTFTPServer(String tftpServer);
	/**
	 * Server addresses and the certificate path are plain Strings with paired setters, and these
	 * types enforce no format.
	 */
	public String getTFTPServer();
	
	/*
	 * This method will set the CAPF server address
	 * @param capfServer
	 */
	public void setCAPFServer(String capfServer);
	public String getCAPFServer();
	
	/*
	 * This method will set the certificate path
	 * @param certificatePath
	 */
	public void setCertificatePath(String certificatePath);
	public String getCertificatePath();
	
	/*
	 * This method will set the Security Option (false) DISABLED (true) ENABLED
	 * 
	 */
	public void setSecurityOptions(boolean securityOptions);
	/**
	 * true means enabled and false disabled, as with setSecurityOptions.
	 */
	public boolean getSecurityOptions();
	
	/*
	 * This method is for FIPS Compliant or not in certificate
	 * 
	 */
	public void setFIPSCompliant(boolean fipsCompliant);
	/**
	 * Reports the flag passed to setFIPSCompliant.
	 */
	public boolean isFIPSCompliant();
	
	/*
	 * This method sets the passphrase of the certificate store
	 * 
	 */
	
	public void setCertStorePassphrase(String passPhase);
	
	/*
	 * Set the SSO ticket and its lifetime
	 */
	public void setSSOTicket(String ssoTicket, int  ticketLifeTime);
	
	/**
     * This indicates whether the provider can modify the calling party ID.
     * 
     * @return	Flag indicating if calling party ID can be modified or not
     */
    public boolean canModifyCallingParty();
    
    /**
     * This indicates whether the provider can monitor/record.
     * 
     * @return	Flag indicating if the provider can monitor/record or not
     */
    public boolean canMonitor();
    /**
     * Recording is reported apart from monitoring, even though the comment above covers both.
     * ICCNProviderCapability likewise has getCanMonitor and getCanRecord.
     */
    public boolean canRecord();
    

    /**
     * This indicates whether the provider can support IPv6 signaling.
     * 
     * @return	Flag indicating if the provider can support IPv6 signaling or not
     */
    public boolean canSupportIPv6();
    
    
    /**
     * This indicates whether the provider can support connected transfer/conference.
     * 
     * @return	Flag indicating if the provider can support connected transfer/conference or not
     */
    public boolean canSupportConnectedTransferConference();
    
    
    /**
     * This indicates whether the provider can observe terminals with rollover mode.
     * 
     * @return	Flag indicating if the provider can support Observe Terminal with Rollover Mode.
     */
    
    public boolean canObserveTerminalsWithRollOverMode();
    
    /**
     * This indicates whether the provider can auto pick up a call or not.
     * 
     * @return	Flag indicating if the provider can auto pick up a call or not.
     */
    public boolean canAutoPickup();
    /**
     * Returned as a plain Object, so through this type it can serve only as a monitor for
     * synchronized blocks or wait and notify. Code that coordinates on it must lock this same
     * instance.
     */
    public Object getSharedlineLock();
    
    /**
     * This returns an enumerator of all CCN calls for the entire provider.
     * 
     * @return	Enumeration of calls
     */
    public java.util.Enumeration EnumerateCalls() throws com.cisco.cti.client.CCNException;
    
    /**
     * This allows an application to register to receive notification of pickup group based alerts.
     * Whenever pickup group based alerts are being generated, ProviderCallPickupAlert
     * will be invoked.
     *
     * @param	pickupNumber (number of the pickup group)
     * @param	pickupPartition (partition of the pickup group)
     */
    public void registerPickupAlert(String pickupNumber, String pickupPartition) throws com.cisco.cti.client.CCNException;
    
    /**
     * This method nullifies the effect of registerPickupAlert for a specific pickup group.
     *
     * @param	pickupNumber (number of the pickup group)
     * @param	pickupPartition (partition of the pickup group)
     */
    public void unregisterPickupAlert(String pickupNumber, String pickupPartition) throws com.cisco.cti.client.CCNException;
    
    /**
     * This method returns an array of all the pickup groups for which registrations are active
     *
     */
    public CCNPickupGroup[] getRegisteredPickupGroups();
    
    /**
     * Certificates are passed and returned as Strings, apart from the certificate path and the
     * store passphrase.
     */
    public void setClientCertificate(String clientCertificate);
    public String getClientCertificate();
    public void setServerCertificate(String serverCertificate);
    public String getServerCertificate();
    public String getClusterID();

}
