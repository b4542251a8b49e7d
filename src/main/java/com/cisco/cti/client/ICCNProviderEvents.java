package com.cisco.cti.client;

import com.cisco.cti.protocol.UnicodeString;

/** 
  * This interface is implemented by those classes wishing to
  * receive events from a provider object.
**/
public interface ICCNProviderEvents
{
	/**
	 * A listener class must supply every method, so adding one here breaks all existing
	 * implementations.
	 */
	public boolean getDeviceRegisteredEnabled();
	/**
	 * DeviceRegistered and DeviceUnregistered are overloaded on ICCNDevice and CCNDeviceInfo, and
	 * only the ICCNDevice form of DeviceRegistered carries duplexValid. A call with a bare null
	 * first argument does not compile because it is ambiguous.
	 */
	public void DeviceRegistered(ICCNDevice device, int regstatus, String RegistrationInfo, int sessionID, int copyToFlash, int listChunkIndex, int duplexValid);
	public void DeviceUnregistered(ICCNDevice device, int unRegStatus, String RegistrationInfo);
	public void DeviceRegistered(CCNDeviceInfo devinfo, int regstatus, String RegistrationInfo, int sessionID, int copyToFlash, int listChunkIndex);
	public void DeviceUnregistered(CCNDeviceInfo devinfo, int unRegStatus, String RegistrationInfo);
	public void DeviceAdded(ICCNDevice device, int sessionID);
	public void DeviceRemoved(ICCNDevice device,  int sessionID);
	public void DeviceRestricted(ICCNDevice device, int restrict);
	public void DeviceActivated(ICCNDevice device);
    public void LineActivated(ICCNDevice device, ICCNLine line);
    public void LineRestricted(ICCNDevice device, ICCNLine line, int restrict);
	/**
	 * Open completion is reported as both a numeric errorReason and status and a text errorString.
	 */
	public void ProviderOpenCompleted(int errorReason, com.cisco.cti.protocol.UnicodeString errorString, int status);
	public void ProviderOutOfService();
	public void ProviderInService();
	public void ProviderClosed(int closeReason);
	public void FeatureActivationUnRegistered(int featureID, int unRegStatus);
	public void FeatureActivated(int featureID, String FeatureCtiTarget, String FeatureUnRegMonDevice,
								 String FeatureMonDevice, String FeatureName, String LineName, String FeatureReturnTarget,
								 String MonitorTarget, String ForwardTarget, String bibResourceInfo, String rbResourceInfo, String cduResourceInfo);

    public void providerCapabilityChanged(ICCNProviderCapability ProviderCapabilities);
	/**
	 * This array form and ProviderDeviceConfigurationChanged_V2, which takes one device with its
	 * remote destinations, are separate callbacks, and a listener implements both.
	 */
	public void ProviderDeviceConfigurationChanged(ICCNDevice[] devices);

	/**
	 * This method handles pickup group based alerts for registered pickup groups.
	 */
	public void ProviderCallPickupAlert(String pickupNumber, String pickupPartition, CCNGlobalCallID globalCallID,
								 String callingDN, String callingPartition, String callingName, UnicodeString callingUnicodeName,
								 boolean callingDNRestricted, boolean callingNameRestricted, int callingLocale,
								 CCNPartyDnInfo callingPartyDN, String calledDN, String calledPartition, String calledName,
								 UnicodeString calledUnicodeName, boolean calledDNRestricted, boolean calledNameRestricted,
								 int calledLocale, CCNPartyDnInfo calledPartyDN, int reason);
	
	/**
	 * This method handles provider level pickup notifications. This notification is sent when
	 * 1. The pickup notification registrations are restored completely successfully or
	 * 2. There are some errors in restoring specific pickup notification registrations a particular error code and 
	 *    additional information specifying the problem pickup group is available through the below parameters.
	 *    <li>
	 *	additionalInfo(non-zero value indicates errors in restoring pickup notification registrations). 
	 *	<li>
	 *    pickupNumber - Pickup group number configured on the line
	 *    <li>
	 *    pickupPartition -  Partition of the pickup group
	 */
	public void ProviderPickupNotificationRegistrationClosedEvent(int additionalInfo, String pickupNumber, String pickupPartition);

	/**
     * This reports authentication information of the provider.
     *
     * @param timeToExpire	How long credentials remain valid in seconds
     */
    public void ProviderAuthenticationInfoEvent(int timeToExpire);
    
    /**
     * This reports a configuration change of a device and its remote destinations.
     * 
     * @param device
     * @param devices
     */
    public void ProviderDeviceConfigurationChanged_V2(ICCNDevice device, CCNRemoteDestinationInfo[] devices);
    
    public void DeviceOpenedTerminal(ICCNDevice device, int nStatus);
	public void ProviderDeviceIPAddressChanged(ICCNDevice device);  
	
    /**
     * This notifies you about multimedia device capability changes.
     * 
     * @param device The device
     */
    public void ProviderDeviceMultimediaCapabilityChanged(ICCNDevice device);
	
}
