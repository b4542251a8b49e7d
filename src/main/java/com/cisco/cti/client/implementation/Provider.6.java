package com.cisco.cti.client.implementation;
import com.cisco.ccm.security.IAsymEncLogger;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNMultiMediaCapabilityInfo;
import com.cisco.cti.client.CCNRemoteDestinationInfo;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.protocol.DeviceConfigInfo_V2;
import com.cisco.cti.protocol.DeviceUnregisteredEvent;
import com.cisco.cti.protocol.MessageOutputStream;
import com.cisco.cti.protocol.ProviderDeviceConfigurationChangedEvent_V2;
import com.cisco.cti.protocol.ProviderFeatureActivatedEvent;
import com.cisco.cti.protocol.ProviderOpenCompletedEvent;
import com.cisco.cti.protocol.RemoteDestinationInfo;
import com.cisco.cti.util.VectorLight;
import java.util.Enumeration;
import java.util.Hashtable;

public class Provider
    implements MessageHandler, ICCNProvider, CallOwner, IAsymEncLogger {

	private HeartbeatReceiveThread heartbeatReceiveThread;

	private DeviceLineUpdateThread deviceLineUpdateThread;

	private MessageOutputStream messageOutputStream;

	private ICCNProviderEvents providerEvents;

	private DeviceMap deviceMap;

	private LineMap lineMap;

	private ICCNLineEvents lineEvents;

	private Hashtable parkDnMap;

	private CallMap callMap;

	private final boolean lineActivated;

	private final long lineRestricted;

	private final boolean open;

	private final int openParkDnCount;

	private boolean activeIPAddrMode = false;

	private ProviderOpenCompletedEvent openCompletedEvent = null;

	private final VectorLight unregisteredEvents = new VectorLight();

	private boolean providerRetry = false;

	private boolean resetActiveRDThreadRunning = false;

	private byte deviceConfigChangeBitMap[];

	CTITraceModule traceModule;

	private boolean deviceConfigInfo_V2;

	/**
	 * Closes every device locally, clears the park DN map and the queued unregistered events, then
	 * tells the application the provider is out of service.
	 */
	private final void handleOutOfService() {
		try {
			activeIPAddrMode = false;

			// close the local state of every device attached to the provider
			Enumeration enumeration1 = EnumerateDevices();
			// A CCNException while enumerating or closing ends the loop early, but the clearing
			// and the out-of-service notice below still run.
			if (enumeration1 != null)
				while (enumeration1.hasMoreElements()) {
					Device device = (Device) enumeration1.nextElement();
					int reason = 257;
					device.closeDevice(reason);
				}
		} catch (CCNException ccnexception) {
			if (traceModule.ctiImplDebugTraceEnabled())
				traceModule.ctiImplDebugTrace(this
						+ " Exception in handle provider out of service "
						+ ccnexception);
		}
		if (traceModule.ctiImplDebugTraceEnabled())
			traceModule.ctiImplDebugTrace(this + " deviceMap is empty? -"
					+ deviceMap.isEmpty());
		if (traceModule.ctiImplDebugTraceEnabled())
			traceModule.ctiImplDebugTrace(this + " lineMap is empty? -"
					+ lineMap.isEmpty());
		if (traceModule.ctiImplDebugTraceEnabled())
			traceModule.ctiImplDebugTrace(this + " callMap is empty? -"
					+ callMap.isEmpty());
		if (traceModule.ctiImplDebugTraceEnabled())
			traceModule.ctiImplDebugTrace(this + " clearing park DN map");
		parkDnMap.clear();

		unregisteredEvents.removeAllElements();
		providerEvents.ProviderOutOfService();
	}

	/**
	 * Runs under the shared line lock, so the enumeration and every reopen happen as one step with
	 * respect to other holders of that lock.
	 */
	private final void reopenDevices() {
		synchronized (getSharedlineLock()) {
			if (deviceMap.isEmpty()
					&& traceModule.ctiImplDebugTraceEnabled())
				traceModule.ctiDebugTrace(this
						+ " no devices in map to reopen");

			// re-open the devices
			Enumeration enumeration = null;
			try {
				enumeration = EnumerateDevices();
			} catch (CCNException ccnexception) {
				if (traceModule.ctiImplDebugTraceEnabled())
					traceModule.ctiDebugTrace(this
							+ " Exception trying to enumerate devices "
							+ ccnexception);
			}
			if (enumeration != null)
				while (enumeration.hasMoreElements()) {
					Device device = (Device) enumeration.nextElement();
					if (traceModule.ctiImplDebugTraceEnabled())
						traceModule.ctiDebugTrace(this
								+ " reopening device " + device);

					try {
						// A device that was created dynamically is registered again by name before
						// it is reopened.
						if (device.isCreatedDynamically()) {
							if (traceModule.ctiImplDebugTraceEnabled())
								traceModule.ctiDebugTrace(this
										+ " re-Acquiring the device "
										+ device);
							DeviceRegistered(device.getName());
						}
						device.ReOpen();
					}

					catch (CCNException ccnexception1) {
						if (traceModule.ctiImplDebugTraceEnabled())
							traceModule.ctiDebugTrace(this
									+ " failure while reopening device "
									+ device);
						logApplicationException(ccnexception1);
					}

					catch (Exception exception2) {
						if (traceModule.ctiImplDebugTraceEnabled())
							traceModule
									.ctiDebugTrace(this
											+ " caught exception "
											+ exception2
											+ "while reopening device "
											+ device);
						logApplicationException(exception2);
					}
				}
		}
	}

	/**
	 * parDevice may be null. The event is still queued with a null device, and delivery happens
	 * later on the device/line update thread, not on the caller's thread.
	 */
	private final void notifyDeviceUnregistered(Device parDevice,
			DeviceUnregisteredEvent parDeviceUnregisteredEvent) {
		Device mDevice = null;
		if (parDevice != null) {
			mDevice = parDevice;
			mDevice.setRegistered(false);
		}
		DeviceObsReg deviceOR = new DeviceObsReg(this, mDevice,
				providerEvents, parDeviceUnregisteredEvent);
		deviceLineUpdateThread.sendMessage(deviceOR);
	}

	private final void queueUnregisteredEvent(
			DeviceUnregisteredEvent paramDeviceUnregisteredEvent) {
		// An event already in the list is not added a second time.
		if (!unregisteredEvents.contains(paramDeviceUnregisteredEvent))
			unregisteredEvents.addElement(paramDeviceUnregisteredEvent);
	}

	private final void handleFeatureActivated(
			ProviderFeatureActivatedEvent providerfeatureactivatedevent) {
		String calledPartyDN = null;
		String callingPartyDN = null;
		String redirectingNumber = null;
		String originalPartition = null;
		String calledPartition = null;
		String callingPartition = null;
		String redirectingPartition = null;
		String reservedLabel = null;
		String globalizedCallingPartyDN = null;

		// Parts missing from the event stay null in the FeatureActivated callback and do not cause
		// an error.
		if (providerfeatureactivatedevent.globalizedCallingParty != null) {
			globalizedCallingPartyDN = providerfeatureactivatedevent.globalizedCallingParty;
		}

		if (providerfeatureactivatedevent.calledPartyInfo != null) {
			calledPartyDN = providerfeatureactivatedevent.calledPartyInfo.partyDN;
			calledPartition = providerfeatureactivatedevent.calledPartyInfo.partition;
		}

		if (providerfeatureactivatedevent.callingPartyInfo != null) {
			callingPartyDN = providerfeatureactivatedevent.callingPartyInfo.partyDN;
			callingPartition = providerfeatureactivatedevent.callingPartyInfo.partition;
		}
		if (providerfeatureactivatedevent.redirectPartyInfo != null) {
			redirectingNumber = providerfeatureactivatedevent.redirectPartyInfo.lastRedirectingNumber;
			String originalCalledDN = providerfeatureactivatedevent.redirectPartyInfo.originalCalledParty;
			redirectingPartition = providerfeatureactivatedevent.redirectPartyInfo.lastRedirectingPartition;
			originalPartition = providerfeatureactivatedevent.redirectPartyInfo.originalPartition;
		}

		providerEvents.FeatureActivated(
				providerfeatureactivatedevent.featureID,
				providerfeatureactivatedevent.deviceName,
				providerfeatureactivatedevent.dialedDigits, calledPartyDN,
				callingPartyDN, redirectingNumber, originalPartition,
				calledPartition, callingPartition, redirectingPartition,
				reservedLabel, globalizedCallingPartyDN);
	}

	private final void handleDeviceConfigurationChanged(
			ProviderDeviceConfigurationChangedEvent_V2 providerDeviceConfigurationChangedEvent_V2) {

		Device device = null;
		int deviceConfigChangeBitMap = 0;
		CCNRemoteDestinationInfo[] ccnRemoteDestinationsInfo = null;
		CCNRemoteDestinationInfo[] ccnRemoteDestinationsInfoTemp = null;

		// A null event, a null device name, a device not in the map or a null config info is
		// traced and dropped, and no callback is made.
		if (providerDeviceConfigurationChangedEvent_V2 != null) {
			DeviceConfigInfo_V2 deviceConfigInfo = null;
			String deviceName = null;
			deviceName = providerDeviceConfigurationChangedEvent_V2.deviceName;
			deviceConfigInfo = providerDeviceConfigurationChangedEvent_V2.deviceConfigInfo_V2;

			if (deviceName != null) {
				device = deviceMap.getDevice(deviceName);

				if (device != null) {
					if (deviceConfigInfo != null) {
						deviceConfigChangeBitMap = deviceConfigInfo.deviceConfigChangeBitMap;

						com.cisco.cti.protocol.RemoteDestinationInfo remoteDestinationsInfo[] = deviceConfigInfo.remoteDestinationsInfo;

						boolean isMyAppLastToSetActiveRD = deviceConfigInfo.isMyAppLastToSetActiveRD;
						boolean originalIsMyAppLastToSetActiveRD = device.isMyAppLastToSetActiveRD();

						// Only bit 0x1 of the change bitmap is acted on; any other change is
						// traced and ignored.
						if ((deviceConfigChangeBitMap & 0x1) == 0x1)
						{

							// keep the previous list so that it can be compared
							// with the new one
							ccnRemoteDestinationsInfoTemp = device.getAllRemoteDestinations();
							ccnRemoteDestinationsInfo = convertRemoteDestinations(remoteDestinationsInfo);

							if (traceModule.protocolDebugTraceEnabled()) {
								traceModule
										.protocolDebugTrace(this
												+ " Received ProviderDeviceConfigurationChangedEvent_V2. Set device's RDs list (isMyAppLastToSetActiveRD="
												+ isMyAppLastToSetActiveRD
												+ ",isResetActiveRDThreadRunning="
												+ resetActiveRDThreadRunning
												+ ",isProviderRetry="
												+ providerRetry
												+ "), notify ProviderDeviceConfigurationChangedEvent_V2_Semaphore.");
							}

							device.setDeviceRemoteDestinations(ccnRemoteDestinationsInfo);
							device.setIsMyAppLastToSetActiveRD(isMyAppLastToSetActiveRD);
							// increment the notification semaphore
							device.notifyProviderDeviceConfigurationChangedEvent_V2_Semaphore();

							// A change in the "my app was last to set the active RD" flag always
							// notifies the application with the new list, whatever the lists hold.
							if (isMyAppLastToSetActiveRD != originalIsMyAppLastToSetActiveRD) {
								if (traceModule.protocolDebugTraceEnabled()) {
									traceModule
											.protocolDebugTrace(this
													+ " "
													+ device
													+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's isMyAppLastToSetActiveRD flag has changed.");
								}
								providerEvents
										.ProviderDeviceConfigurationChanged_V2(
												device,
												ccnRemoteDestinationsInfo);

							}
							else if (ccnRemoteDestinationsInfoTemp == null) {
								if (ccnRemoteDestinationsInfo == null) {
									if (traceModule.protocolDebugTraceEnabled()) {
										traceModule
												.protocolDebugTrace(this
														+ " "
														+ device
														+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device remains having no RD.");
									}
								} else {
									if (traceModule.protocolDebugTraceEnabled()) {
										traceModule
												.protocolDebugTrace(this
														+ " "
														+ device
														+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device originally has no RD, now it has "
														+ ccnRemoteDestinationsInfo.length
														+ " RDs");
									}
									providerEvents
											.ProviderDeviceConfigurationChanged_V2(
													device,
													ccnRemoteDestinationsInfo);
								}
							} else
							if (ccnRemoteDestinationsInfo == null) {
								if (traceModule.protocolDebugTraceEnabled()) {
									traceModule
											.protocolDebugTrace(this
													+ " "
													+ device
													+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device originally has "
													+ ccnRemoteDestinationsInfoTemp.length
													+ " RDs, now it has no RD.");
								}
								// The application is told the device lost all its remote
								// destinations by a null list.
								providerEvents
										.ProviderDeviceConfigurationChanged_V2(
												device, null);
							} else {
								boolean foundDifference = false;
								boolean foundIt = false;

								// Lists of different length always count as changed and go to line
								// 389.
								if (ccnRemoteDestinationsInfoTemp.length == ccnRemoteDestinationsInfo.length) {

									// look for an old remote destination that is
									// missing from the new list
									for (int i = 0; i < ccnRemoteDestinationsInfoTemp.length; i++) {
										for (int j = 0; j < ccnRemoteDestinationsInfo.length; j++) {
											if (ccnRemoteDestinationsInfo[j]
													.equals(ccnRemoteDestinationsInfoTemp[i])) {
												foundIt = true;
											}
											if (foundIt) {
												foundIt = false;
												break;

											}
											if ((j == ccnRemoteDestinationsInfo.length - 1)
													&& (foundIt == false)) {
												foundDifference = true;
											}
										}
										if (foundDifference) {
											break;
										}
									}
									if (foundDifference) {
                            	    	// A change made while the reset-active-RD thread runs,
                            	    	// with this application last to set the active RD, is not
                            	    	// reported to the application.
                            	    	if ( (resetActiveRDThreadRunning == true) && (isMyAppLastToSetActiveRD == true) ){
											if (traceModule.protocolDebugTraceEnabled()) {
												traceModule
														.protocolDebugTrace(this
																+ " "
																+ device
																+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's RD(s) has changed..this is result from reset active RD, no need to notify application.");
											}
                            	    	} else {
											if (traceModule.protocolDebugTraceEnabled()) {
												traceModule
														.protocolDebugTrace(this
																+ " "
																+ device
																+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's RD(s) has changed..need to notify application.");
											}
											providerEvents
													.ProviderDeviceConfigurationChanged_V2(
															device,
															ccnRemoteDestinationsInfo);
                            	    	}
									} else {
										if (traceModule
												.protocolDebugTraceEnabled()) {
											traceModule
													.protocolDebugTrace(this
															+ " "
															+ device
															+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's RD(s) has no changes, no need to notify application.");
										}
									}
								} else {
									if (traceModule.protocolDebugTraceEnabled()) {
										traceModule
												.protocolDebugTrace(this
														+ " "
														+ device
														+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's RD(s) has changed.");
									}
									providerEvents
											.ProviderDeviceConfigurationChanged_V2(
													device,
													ccnRemoteDestinationsInfo);
								}
							}
						} else {
							if (traceModule.protocolDebugTraceEnabled()) {
								traceModule
										.protocolDebugTrace(this
												+ " Received ProviderDeviceConfigurationChangedEvent_V2. DeviceConfigInfo_V2.deviceConfigChangeBitMap is not REMOTE_DESTINATION_INFO (Device:"
												+ deviceName + ")");
							}
						}
					} else {
						if (traceModule.protocolDebugTraceEnabled()) {
							traceModule
									.protocolDebugTrace(this
											+ " ERROR: Received ProviderDeviceConfigurationChangedEvent_V2 with DeviceConfigInfo_V2 as null! (Device:"
											+ deviceName + ")");
						}
					}
				} else {
					if (traceModule.protocolDebugTraceEnabled()) {
						traceModule
								.protocolDebugTrace(this
										+ " ERROR: Received ProviderDeviceConfigurationChangedEvent_V2. Device "
										+ deviceName
										+ " is not in device map!");
					}
				}
			} else
				if (traceModule.protocolDebugTraceEnabled())
					traceModule
							.protocolDebugTrace(this
									+ " ERROR: Received ProviderDeviceConfigurationChangedEvent_V2 with deviceName as null!");
		} else if (traceModule.protocolDebugTraceEnabled())
			traceModule
					.protocolDebugTrace(this
							+ " ERROR: Received a null ProviderDeviceConfigurationChangedEvent_V2 event!");
	}

	/**
	 * Returns null for a null or empty array, otherwise one entry per element in the same order.
	 */
	private CCNRemoteDestinationInfo[] convertRemoteDestinations(
			com.cisco.cti.protocol.RemoteDestinationInfo remoteDestinationsInfo[]) {

		int rdCount = 0;
		CCNRemoteDestinationInfo[] ccnRemoteDestinationsInfo = null;

		if ((remoteDestinationsInfo != null) && (remoteDestinationsInfo.length > 0)) {
			rdCount = remoteDestinationsInfo.length;
			ccnRemoteDestinationsInfo = new CCNRemoteDestinationInfo[rdCount];

			for (int i = 0; i < remoteDestinationsInfo.length; i++) {
				ccnRemoteDestinationsInfo[i] = new CCNRemoteDestinationInfo(
						remoteDestinationsInfo[i].remoteDestinationName.unicodedisplayName,
						remoteDestinationsInfo[i].remoteDestinationNumber,
						remoteDestinationsInfo[i].isActiveRD);
			}
		}
		return ccnRemoteDestinationsInfo;
	}

	/**
	 * This is an internal API to get the DSCP value set.
	 * 
	 * @return the precedence value from the provider open completed event
	 */
	public int getAppDSCPValue() {
		// openCompletedEvent starts as null, so this call throws a NullPointerException until that
		// field has been set.
		return openCompletedEvent.precedenceValue;
	}

	public final void sendDeviceRestricted(Device device, int tagMask) {
		providerEvents.DeviceRestricted(device, tagMask);
	}

	private final CCNMultiMediaCapabilityInfo createMultiMediaCapabilityInfo(
			int mediaChangeMask, int captureBitRate, int playbackBitRate,
			int receiveBitRate) {
		int unsignedCaptureBitRate = -1;
		int unsignedPlaybackBitRate = -1;
		int unsignedReceiveBitRate = -1;

		// Each rate is copied only when its mask bit is set and is -1 otherwise. For example, mask
		// 0x5 keeps the capture and receive rates and gives -1 for playback.
		if ((mediaChangeMask & 0x1) == 1) {
			unsignedCaptureBitRate = captureBitRate;
		}
		if ((mediaChangeMask & 0x2) == 2) {
			unsignedPlaybackBitRate = playbackBitRate;
		}
		if ((mediaChangeMask & 0x4) == 4) {
			unsignedReceiveBitRate = receiveBitRate;
		}
		return new CCNMultiMediaCapabilityInfo(unsignedCaptureBitRate,
				unsignedPlaybackBitRate, unsignedReceiveBitRate);
	}
}
