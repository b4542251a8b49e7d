package com.cisco.cti.client.implementation;
import com.cisco.ccm.security.IAsymEncLogger;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNMultiMediaCapabilityInfo;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.CCNPickupGroup;
import com.cisco.cti.client.CCNRemoteDestinationInfo;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.client.OutOfServiceException;
import com.cisco.cti.protocol.DeviceInfo;
import com.cisco.cti.protocol.DeviceLineInfoEvent;
import com.cisco.cti.protocol.DeviceRegisteredEventWithLineInfo;
import com.cisco.cti.protocol.DeviceUnregisteredEvent;
import com.cisco.cti.protocol.LineInfo;
import com.cisco.cti.protocol.MessageOutputStream;
import com.cisco.cti.protocol.ProviderCallParkDNChangedEvent;
import com.cisco.cti.protocol.ProviderCallPickupAlertEvent;
import com.cisco.cti.protocol.ProviderCapabilitiesInfo;
import com.cisco.cti.protocol.ProviderClosedEvent;
import com.cisco.cti.protocol.ProviderDeviceConfigurationChangedEvent;
import com.cisco.cti.protocol.ProviderDeviceConfigurationChangedEvent_V2;
import com.cisco.cti.protocol.ProviderDeviceDeAcquiredEvent;
import com.cisco.cti.protocol.ProviderDeviceEMLoginStatusChangedEvent;
import com.cisco.cti.protocol.ProviderDeviceIPAddressChangedEvent;
import com.cisco.cti.protocol.ProviderDeviceLineAssociatedInfoEvent;
import com.cisco.cti.protocol.ProviderDeviceMultiMediaCapabilityChangedEvent;
import com.cisco.cti.protocol.ProviderEvent;
import com.cisco.cti.protocol.ProviderFeatureActivatedEvent;
import com.cisco.cti.protocol.ProviderFeatureActivationUnRegisteredEvent;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesCompletedEvent;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesCompletedEvent;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesRequest;
import com.cisco.cti.protocol.ProviderOpenCompletedEvent;
import com.cisco.cti.protocol.ProviderOutOfServiceEvent;
import com.cisco.cti.protocol.ProviderPickupNotificationRegistrationClosedEvent;
import com.cisco.cti.protocol.ProviderUserChangedEvent;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.Token;
import com.cisco.cti.util.VectorLight;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Provider session. It owns the socket and the device, line and call maps, and turns incoming
 * provider events into updates of those maps and callbacks on ICCNProviderEvents.
 */
public class Provider implements MessageHandler, ICCNProvider, CallOwner, IAsymEncLogger {
    private Token token = new Token();
    private String configString;
    private byte dataBytes[];
    private Socket socket;
    private ReceiveThread receiveThread;
    private ProviderRetryThread providerRetryThread;
    private ResponseTable responseTable;
    private MessageOutputStream outputStream;
    private ICCNProviderEvents providerEvents;
    private DeviceMap deviceMap;
    private LineMap lineMap;
    private ICCNLineEvents lineEvents;
    private Hashtable lookupTable;
    private CallMap callMap;
    private final boolean featureFlag;
    private final long configuredTime;
    private final boolean optionFlag;
    private final int configuredValue;
    private boolean stateFlag;
    private int counter;
    private boolean enabled = true;
    // Set once the provider open has completed
    private Condition openCompletedCondition;
    private ProviderOpenCompletedEvent openCompletedEvent = null;
    private final Object openLock = new Object();
    private ProviderCapabilitiesInfo providerCapabilities;
    // XOR-ed with the current capability bitmask to get the previous one
    private int capabilityBitmaskDelta = 0;
    VectorLight pickupGroups = new VectorLight();
    /**
     * Shared value overwritten by each device or user-change event; it is meaningful only inside
     * the handler that set it.
     */
    private int controlFlags;
    // Device name -> notification category awaiting a device fetch
    private Hashtable pendingControlFlags;
    /**
     * While true, an open completion keeps the existing maps, and line info re-applies this app's
     * active remote destination.
     */
    private boolean inRetry = false;
    /**
     * Set when the last line chunk of a device with control bit 2 arrives while the provider can
     * control any device.
     */
    private Condition controlAnyDeviceCondition;
    // While true, failed device fetches are collected instead of retried
    private boolean initialFetch = true;
    /**
     * While null or unset, remote destination changes are stored without notifying the
     * application.
     */
    private Condition allDevicesCompletedCondition = null;
    /**
     * Device names whose line-info fetch failed during the initial fetch. A second failure for a
     * name already listed sets fetchFailed.
     */
    private VectorLight failedDevices = new VectorLight();
    /**
     * A get-all completion sets allDevicesCompletedCondition only when its request id equals this
     * value.
     */
    private int getAllDevicesRequestId;
    private boolean fetchFailed = false;
    private ProviderGetAllDevicesAndLinesCompletedEvent allDevicesCompletedEvent = null;
    private RetryFetchThread retryFetchThread;
    /**
     * A name is removed once its line info has been applied without error.
     */
    private VectorLight pendingDevices = new VectorLight();
    /**
     * Guards creation of the single RetryFetchThread.
     */
    private boolean retryFetchStarted = false;
    /**
     * Raised when a registration changes hunt log status, and cleared after setHuntLogStatusFlag
     * in the same handler.
     */
    private boolean huntLogStatusChanged = false;
    private final Object lock = new Object();
    private String clusterId;
    CTITraceModule traceModule;
    private final boolean settingFlag;
    int status;

    /**
     * Dispatches one provider event by type. The instanceof tests run in order and the first match
     * wins, so a subtype placed after its supertype would never be reached.
     */
    final void handleProviderEvent(ProviderEvent providerEvent)
    {
        if(providerEvent instanceof ProviderOpenCompletedEvent)
        {
            // The event field and the condition are updated under openLock, so a thread woken by
            // the condition reads the event that set it. The QoS precedence is applied after the
            // condition is set, and a failure there is only traced; it never fails the open.
            synchronized(openLock)
            {
                openCompletedEvent = (ProviderOpenCompletedEvent)providerEvent;
                openCompletedCondition.set();
                try
                {
                    socket.setTrafficClass(openCompletedEvent.precedenceValue);
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer("QoS parameter Set To")).append(openCompletedEvent.precedenceValue).toString());
                }
                catch(SocketException socketException)
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer("Unable to Set QoS parameter")).append(socketException.getMessage()).toString());
                }
            }
            // The maps are built, and the application told of the open, only on a first,
            // successful open (reason 0). During a retry the existing maps and their devices are
            // kept.
            if(!inRetry && openCompletedEvent.reason == 0)
            {
                deviceMap = new DeviceMap(this, openCompletedEvent.totalControllableDevices);
                lineMap = new LineMap(openCompletedEvent.totalControllableDevices);
                providerEvents.ProviderOpenCompleted(openCompletedEvent.providerId, openCompletedEvent.loginUserName, openCompletedEvent.totalControllableDevices);
            }
            // -1 means no expiry information. In that case only the two listed reason codes report
            // -1 to the application.
            int daysUntilPasswordExpiry = openCompletedEvent.daysUntilPasswordExpiry;
            if(daysUntilPasswordExpiry != -1)
                providerEvents.ProviderAuthenticationInfoEvent(daysUntilPasswordExpiry);
            else
            if(providerEvents != null && (openCompletedEvent.reason == -1932787427 || openCompletedEvent.reason == -1932787426))
                providerEvents.ProviderAuthenticationInfoEvent(-1);
            // Stored for every open completion, successful or not.
            clusterId = openCompletedEvent.clusterID;
        } else
        if(providerEvent instanceof DeviceUnregisteredEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceUnregisteredEvent").toString());
            DeviceUnregisteredEvent unregisteredEvent = (DeviceUnregisteredEvent)providerEvent;
            DeviceInfo deviceInfo = unregisteredEvent.deviceInfo;
            Device device = deviceMap.getDeviceByName(deviceInfo.name);
            String loginUserName = unregisteredEvent.loginUserID.unicodedisplayName;
            int reason = unregisteredEvent.reason;
            // Read before the device state changes. A category of 2 together with reason 0
            // triggers a fresh single-device fetch.
            Integer pendingCategory = (Integer)pendingControlFlags.get(deviceInfo.name);
            if(device != null)
            {
                device.setBuiltInBridgeEnabled(deviceInfo.isBIBEnabled);
                device.setRegistered(false);
            }
            if(pendingCategory != null && pendingCategory.intValue() == 2 && reason == 0)
                try
                {
                    sendRequestNoResult(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), deviceInfo.name));
                }
                catch(CCNException ccnException)
                {
                    int hResult = ccnException.getHResult();
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with device: ").append(deviceInfo.name).append(" with error: ").append(hResult).toString());
                }
            // Reason 3 on a device with no control flags removes it from the maps instead of just
            // marking it unregistered. All other cases keep the device.
            if(reason == 3 && device != null && device.getDeviceControlFlag() == 0)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Removing hoteled device \"").append(deviceInfo.name).append("\"").toString());
                handleDeviceRemoval(deviceInfo, true, device.getDeviceControlFlag(), 2);
            } else
            if(device != null)
                handleDeviceUnregistered(device, unregisteredEvent);
            else
                handleUnknownDeviceUnregistered(unregisteredEvent);
        } else
        if(providerEvent instanceof DeviceRegisteredEventWithLineInfo)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceRegisteredEventWithLineInfo").toString());
            DeviceRegisteredEventWithLineInfo registeredEvent = (DeviceRegisteredEventWithLineInfo)providerEvent;
            Device device = deviceMap.getDeviceByName(registeredEvent.deviceName);
            // Registrations for devices not yet in the map are dropped. The device is created only
            // from a DeviceLineInfoEvent.
            if(device == null)
            {
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceRegisteredEventWithLineInfo for: ").append(registeredEvent.deviceName).append(" but will ignore this event until we get the DeviceLineInfoEvent.").toString());
                return;
            }
            int eventContent = registeredEvent.eventContent;
            boolean moreLines = registeredEvent.moreLines;
            // eventContent 0 carries nothing. Value 8 carries lines only and updates them without
            // touching registration state.
            if(eventContent == 0)
            {
                traceModule.errorTrace("ERROR: DeviceRegisteredEventWithLineInfo received contains neither device or line info!!!");
                return;
            }
            if(eventContent == 8)
            {
                LineInfo lineInfoOnly[] = registeredEvent.lineInfo;
                Device lineDevice = deviceMap.getDeviceByName(registeredEvent.deviceName);
                if(lineDevice != null)
                    lineDevice.updateLineInfo(lineInfoOnly, moreLines);
                else
                    traceModule.errorTrace("ERROR: DeviceRegisteredEventWithLineInfo with line info only received without corresponding device info!!!");
                return;
            }
            // Holds the incoming values that the control comparisons below check against the
            // stored device state.
            DeviceInfo newInfo = createDeviceInfo(registeredEvent);
            String loginUserName = registeredEvent.deviceRegistrationInfo.unicodeLoginUserID.unicodedisplayName;
            int registerReason = registeredEvent.registerReason;
            int mediaTermination = registeredEvent.deviceRegistrationInfo.mediaTermination;
            int ctiControllable = registeredEvent.deviceRegistrationInfo.CtiControllable;
            // Captured before the setProtocol call below. The type 503 branch compares it with
            // newProtocol to decide whether to recreate the terminal, so reading it after that
            // call would make every registration look unchanged.
            int oldProtocol = device.getProtocol();
            int newProtocol = registeredEvent.protocol;
            LineInfo lineInfo[] = registeredEvent.lineInfo;
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device Type=").append(device.getType()).append(",TypeName=").append(device.getTypeName()).append(",Protocol=").append(device.getProtocol()).append(",DeviceHandle=").append(device.getDeviceHandle()).append(",isRegistered=").append(device.isRegistered()).append(",isRegisteredExtendByThisApp=").append(device.isRegisteredExtendByThisApp()).append(",RegistrationType=").append(device.getRegistrationType()).append(",isOpen=").append(device.isOpen()).append(",isControlled=").append(device.isControlled()).append(",isRestricted=").append(device.isRestricted()).append(",AllowsRegistration=").append(device.getAllowsRegistration()).append(")").toString());
            device.setProtocol(newProtocol);
            // controlFlags is a shared field that every device event overwrites. It holds this
            // event's value only until the next event.
            controlFlags = registeredEvent.controlModeBitMap;
            device.setDeviceControlFlag(controlFlags);
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event:").append(" NewInfo IsRestricted=").append(newInfo.isRestricted).append(" RoleOverMode=").append(newInfo.roleOverMode).append(" Protocol=").append(device.getProtocol()).append(", OldInfo IsRestricted=").append(device.isRestricted()).append(" RoleOverMode=").append(device.getRoleOverMode()).append(" Protocol=").append(oldProtocol).toString());
            device.setRegistrationType(mediaTermination);
            device.setIPAddressingMode(newInfo.ipAddressingMode);
            device.setBuiltInBridgeEnabled(newInfo.isBIBEnabled);
            // Address mode 2 keeps both addresses, 0 keeps IPv4 and clears IPv6, and 1 keeps IPv6
            // and zeroes IPv4. Any other mode leaves the stored addresses unchanged.
            if(registeredEvent.deviceRegistrationInfo.activeIpAddrMode == 2)
            {
                device.setRegisteredIPAddressingMode(registeredEvent.deviceRegistrationInfo.activeIpAddrMode);
                device.setIPV4Address(registeredEvent.deviceRegistrationInfo.ipV4Addr);
                device.setIPV6Address(registeredEvent.deviceRegistrationInfo.ipV6Addr);
            } else
            if(registeredEvent.deviceRegistrationInfo.activeIpAddrMode == 0)
            {
                device.setRegisteredIPAddressingMode(registeredEvent.deviceRegistrationInfo.activeIpAddrMode);
                device.setIPV4Address(registeredEvent.deviceRegistrationInfo.ipV4Addr);
                device.setIPV6Address(null);
            } else
            if(registeredEvent.deviceRegistrationInfo.activeIpAddrMode == 1)
            {
                device.setRegisteredIPAddressingMode(registeredEvent.deviceRegistrationInfo.activeIpAddrMode);
                device.setIPV6Address(registeredEvent.deviceRegistrationInfo.ipV6Addr);
                device.setIPV4Address(0);
            }
            device.setDeviceUserPolicy(registeredEvent.deviceRegistrationInfo.deviceUserPolicy);
            device.setDeviceAppPolicy(registeredEvent.deviceRegistrationInfo.deviceAppPolicy);
            // Remote destinations apply only to type 635 or protocol 3; any other device has its
            // list cleared. getProtocol already returns the new protocol at this point.
            if(device.getType() != 635 && device.getProtocol() != 3)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device (type:").append(device.getType()).append(") does not support RD").toString());
                device.setDeviceRemoteDestinations(null);
            } else
            {
                // Only notify the application once the initial device fetch has completed
                boolean notifyApplication = false;
                // The completed event must also report result 0. Before the fetch completes, or
                // after a failed one, destination changes are stored without notifying the
                // application.
                if(allDevicesCompletedCondition != null && allDevicesCompletedCondition.test() && allDevicesCompletedEvent != null && allDevicesCompletedEvent.result == 0)
                    notifyApplication = true;
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device (type:").append(device.getType()).append(") support RD").toString());
                // Bit 0x10 of eventContent marks remote destination data. Without it, the stored
                // list is left as it was.
                if(16 == (eventContent & 0x10))
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: eventContent contains REMOTE_DESTINATION_INFO. Setting device with RDs.").toString());
                    // The old list is read before it is replaced so the comparison below sees both
                    // lists.
                    CCNRemoteDestinationInfo oldDestinations[] = device.getAllRemoteDestinations();
                    CCNRemoteDestinationInfo newDestinations[] = toRemoteDestinationInfos(registeredEvent.remoteDestinationsInfo);
                    device.setDeviceRemoteDestinations(newDestinations);
                    // The semaphore is signalled on every destination update, whether or not the
                    // application is notified.
                    device.notifyProviderDeviceConfigurationChangedEvent_V2_Semaphore();
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" DeviceRegisteredEventWithLineInfo event. Notify ProviderDeviceConfigurationChangedEvent_V2_Semaphore.").toString());
                    // Going from no destinations to some is only traced; the application is not
                    // notified in this case.
                    if(oldDestinations == null)
                    {
                        if(newDestinations == null)
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device remains having no RD.").toString());
                        } else
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device originally has no RD, now it has ").append(newDestinations.length).append(" RDs").toString());
                    } else
                    if(newDestinations == null)
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device originally has ").append(oldDestinations.length).append(" RDs, now it has no RD.").toString());
                        if(notifyApplication)
                            providerEvents.ProviderDeviceConfigurationChanged_V2(device, null);
                    } else
                    if(oldDestinations.length == newDestinations.length)
                    {
                        // changed becomes true when some old destination equals none of the new
                        // ones; found is reset after each hit so the next old entry starts clean.
                        // With old {A, B} and new {B, C}, A matches neither, changed is set at j =
                        // 1 and the outer loop stops. Only old-in-new containment is checked, and
                        // this branch is entered only for equal lengths.
                        boolean changed = false;
                        boolean found = false;
                        for(int i = 0; i < oldDestinations.length; i++)
                        {
                            for(int j = 0; j < newDestinations.length; j++)
                            {
                                if(newDestinations[j].equals(oldDestinations[i]))
                                    found = true;
                                if(found)
                                {
                                    found = false;
                                    break;
                                }
                                if(j == newDestinations.length - 1 && !found)
                                    changed = true;
                            }

                            if(changed)
                                break;
                        }

                        if(changed)
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device's RD(s) has changed..").toString());
                            if(notifyApplication)
                                providerEvents.ProviderDeviceConfigurationChanged_V2(device, newDestinations);
                        } else
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device's RD(s) has no changes, no need to notify application.").toString());
                    } else
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device's RD(s) has changed.").toString());
                        if(notifyApplication)
                            providerEvents.ProviderDeviceConfigurationChanged_V2(device, newDestinations);
                    }
                } else
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: eventContent (").append(eventContent).append(") does not contain REMOTE_DESTINATION_INFO").toString());
            }
            device.setMultiMediaCapabilityInfo(createMultiMediaCapabilityInfo(registeredEvent.deviceRegistrationInfo.deviceMultiMediaCapabilityBitMask, registeredEvent.deviceRegistrationInfo.deviceMultiMediaCapability.videoCapability, registeredEvent.deviceRegistrationInfo.deviceMultiMediaCapability.telepresenceInfo, registeredEvent.deviceRegistrationInfo.deviceMultiMediaCapability.screenCount));
            // Compares control ability under the incoming settings with the stored ones. It must
            // run before the setters below overwrite the stored values; otherwise both sides are
            // equal and no restriction or activation event is ever sent.
            if(ctiControllable != device.getCtiControl() || device.canAppControlDevice(getProviderCapabilityBitmask(), newInfo.supportsFeature, newInfo.roleOverMode, newInfo.isRestricted) != device.canAppControlDevice(getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), device.isRestricted()))
            {
                int reasonCode;
                // Reason priority: a change in restriction wins, then a change still visible with
                // restriction ignored, else the generic code.
                if(newInfo.isRestricted != device.isRestricted())
                    reasonCode = -1932787502;
                else
                if(device.canAppControlDevice(getProviderCapabilityBitmask(), newInfo.supportsFeature, newInfo.roleOverMode, false) != device.canAppControlDevice(getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), false))
                    reasonCode = -1932787472;
                else
                    reasonCode = -1932787688;
                // Openability is sampled before the setters so the transition can be seen. Going
                // from open to not-open sends DeviceRestricted and restricts the lines, going from
                // not-open to open sends DeviceActivated, and no change sends nothing.
                boolean couldNotOpen;
                if(device.canOpen())
                    couldNotOpen = false;
                else
                    couldNotOpen = true;
                device.setRestricted(newInfo.isRestricted);
                device.setCtiControl(ctiControllable);
                device.setRoleOverMode(newInfo.roleOverMode);
                device.setSupportsFeature(newInfo.supportsFeature);
                if(!device.canOpen())
                {
                    device.disableReOpen();
                    if(!couldNotOpen)
                    {
                        providerEvents.DeviceRestricted(device, reasonCode);
                        for(Enumeration enumeration = device.EnumerateLines(); enumeration.hasMoreElements();)
                        {
                            Line line = (Line)enumeration.nextElement();
                            // Lines already restricted are skipped, so each line gets
                            // LineRestricted at most once.
                            if(line != null && !line.isRestricted())
                            {
                                line.setIsRestricted(true);
                                line.disableReOpen();
                                providerEvents.LineRestricted(device, line, reasonCode);
                            }
                        }

                    }
                } else
                if(couldNotOpen)
                    providerEvents.DeviceActivated(device);
            }
            // Line info is applied after restriction handling and before the device is marked
            // registered.
            device.updateLineInfo(lineInfo, moreLines);
            device.setRegistered(true);
            // The flag is a field that lives until after DeviceRegistered is sent, so
            // setHuntLogStatusFlag runs only after the application has seen the registration.
            if(device.getHuntLogStatus() != registeredEvent.deviceRegistrationInfo.huntLogStatus)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer("regEventWithLineInfo.deviceRegistrationInfo.huntLogStatus")).append(registeredEvent.deviceRegistrationInfo.huntLogStatus).toString());
                device.updateHuntLogStatus(registeredEvent.deviceRegistrationInfo.huntLogStatus);
                huntLogStatusChanged = true;
            } else
            {
                device.updateHuntLogStatus(registeredEvent.deviceRegistrationInfo.huntLogStatus);
            }
            // For type 503, a protocol change recreates the terminal: close it if it was opened by
            // someone else, remove it, set the protocol, add it back, then reopen it if this app
            // registered it in extend mode.
            if(device.getType() == 503)
            {
                boolean protocolChanged = true;
                if(newProtocol == oldProtocol)
                    protocolChanged = false;
                if(traceModule.protocolDebugTraceEnabled())
                {
                    if(!protocolChanged)
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device registered in the same mode with protocol ").append(newProtocol).append(", no need to switch its terminal type.").toString());
                    else
                    if(protocolChanged && newProtocol == 3)
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device registered in Extend mode, update device protocol from ").append(oldProtocol).append(" to ").append(newProtocol).append(", and switch its terminal type from CiscoTerminal to CiscoRemoteTerminal.").toString());
                    else
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device registered in Softphone/Deskphone mode, update device protocol from ").append(oldProtocol).append(" to ").append(newProtocol).append(", and switch its terminal type from CiscoRemoteTerminal to CiscoTerminal.").toString());
                }
                if(protocolChanged)
                {
                    try
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Recreating CUCSF terminal with new protocol and terminal type.").toString());
                        // A device this app registered in extend mode is not closed here; it is
                        // reopened further down instead.
                        if(device.isOpen() && !device.isRegisteredExtendByThisApp())
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Registration not initiated by this app, first close device and lines if opened ...").toString());
                            try
                            {
                                device.CloseForProtocolSwitchover();
                            }
                            catch(Exception exception)
                            {
                                // OutOfServiceException is swallowed silently; any other failure
                                // is traced and the switchover goes on.
                                if(!(exception instanceof OutOfServiceException))
                                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Caught OutOfServiceException while closing device for protocol switchover, exception: ").append(exception).toString());
                            }
                        }
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Remove existing terminal from device, then add new terminal based on new protocol (").append(newProtocol).append(")").toString());
                        removeTerminal(device, 0);
                        device.setProtocol(newProtocol);
                        addTerminal(device, 0);
                        // Any protocol other than 3 clears both extend-mode flags held for this
                        // app.
                        if(newProtocol != 3)
                        {
                            device.setIsRegisteredExtendByThisApp(false);
                            device.setIsMyAppLastToSetActiveRD(false);
                        }
                        // The map is read again after the terminal was recreated, and that entry
                        // is used from here on. If the name is gone, the handler returns without
                        // sending DeviceRegistered.
                        device = deviceMap.getDeviceByName(registeredEvent.deviceName);
                        if(device == null)
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" DeviceRegisteredEventWithLineInfo event: ERROR!! Device not found in device map!! Device (").append(registeredEvent.deviceName).append(") failed to recreate terminal type!!!").toString());
                            return;
                        }
                    }
                    catch(Exception exception)
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Exception error in recreating terminal for CUCSF registration (Device: ").append(device.getName()).append("): ").append(exception).toString());
                    }
                } else
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: No switching.").toString());
                // Runs whether or not the protocol changed, so a registration in extend mode by
                // this app always reopens the device and its lines.
                if(device.isRegisteredExtendByThisApp())
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Re-open device terminal and lines, if previously closed ...").toString());
                    reopenDevice(device, 0);
                }
            }
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device Type=").append(device.getType()).append(",TypeName=").append(device.getTypeName()).append(",Protocol=").append(device.getProtocol()).append(",DeviceHandle=").append(device.getDeviceHandle()).append(",isRegistered=").append(device.isRegistered()).append(",isRegisteredExtendByThisApp=").append(device.isRegisteredExtendByThisApp()).append(",RegistrationType=").append(device.getRegistrationType()).append(",isOpen=").append(device.isOpen()).append(",isControlled=").append(device.isControlled()).append(",isRestricted=").append(device.isRestricted()).append(",AllowsRegistration=").append(device.getAllowsRegistration()).append(")").toString());
            providerEvents.DeviceRegistered(device, registerReason, loginUserName, mediaTermination, registeredEvent.deviceRegistrationInfo.encodingType, newInfo.locale, ctiControllable);
            if(huntLogStatusChanged)
            {
                device.setHuntLogStatusFlag(registeredEvent.deviceRegistrationInfo.huntLogStatus);
                huntLogStatusChanged = false;
            }
        } else
        if(providerEvent instanceof DeviceLineInfoEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceLineInfoEvent").toString());
            DeviceLineInfoEvent lineInfoEvent = (DeviceLineInfoEvent)providerEvent;
            int statusCode = lineInfoEvent.eventStatusCode;
            // A non-zero status means the fetch for this device failed. During the initial fetch,
            // the first failure of a name is recorded and a second failure of the same name sets
            // fetchFailed. After that phase, failures go to the retry thread instead.
            if(statusCode != 0)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with DeviceLineInfoEvent received for device: ").append(lineInfoEvent.deviceName).append(" with error: ").append(statusCode).toString());
                if(initialFetch)
                {
                    if(!failedDevices.contains(lineInfoEvent.deviceName))
                    {
                        failedDevices.addElement(lineInfoEvent.deviceName);
                    } else
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("There are still failed devices, throwing error.").toString());
                        fetchFailed = true;
                    }
                } else
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with DeviceLineInfoEvent, retry fetch for device: ").append(lineInfoEvent.deviceName).toString());
                    // Only one RetryFetchThread is ever created. Later failures, for any device,
                    // only call startRetryingFetch on it; their device names are not passed on.
                    if(!retryFetchStarted)
                    {
                        retryFetchStarted = true;
                        retryFetchThread = new RetryFetchThread(this, lineInfoEvent.deviceName);
                        retryFetchThread.start();
                        retryFetchThread.startRetryingFetch();
                    } else
                    if(retryFetchThread != null)
                        retryFetchThread.startRetryingFetch();
                }
                return;
            }
            int eventContent = lineInfoEvent.eventContent;
            boolean moreLines = lineInfoEvent.moreLines;
            if(eventContent == 0)
            {
                traceModule.errorTrace("ERROR: DeviceLineInfoEvent received contains neither device or line info!!!");
                return;
            }
            if(eventContent == 8)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceLineInfoEvent with Line Info only").toString());
                LineInfo lineInfoOnly[] = lineInfoEvent.lineInfo;
                controlFlags = lineInfoEvent.controlModeBitMap;
                Device lineDevice = deviceMap.getDeviceByName(lineInfoEvent.deviceName);
                if(lineDevice != null)
                {
                    lineDevice.updateLineInfo(lineInfoOnly, moreLines);
                    // The control-any-device wait completes only on the last chunk (moreLines
                    // false), only with control bit 2 set, and only when the provider can control
                    // any device.
                    if((controlFlags & 2) == 2 && canControlAnyDevice() && controlAnyDeviceCondition != null && !moreLines)
                        controlAnyDeviceCondition.set();
                } else
                {
                    traceModule.errorTrace("ERROR: DeviceLineInfoEvent with line info only received without corresponding device info!!!");
                }
            } else
            if(lineInfoEvent.deviceInfoStatic.deviceType == 36235)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Ignoring DeviceLineInfoEvent for CTI Spark Device").toString());
            } else
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceLineInfoEvent with device only info or both device/line info").toString());
                DeviceInfo deviceInfo = createDeviceInfo(lineInfoEvent);
                int registrationStatus = lineInfoEvent.deviceRegistrationStatus;
                LineInfo lineInfo[] = lineInfoEvent.lineInfo;
                controlFlags = lineInfoEvent.controlModeBitMap;
                try
                {
                    // The pending category is removed, and the name dropped from pendingDevices,
                    // only when updateDevicesAndLines returns normally. After an exception both
                    // entries stay in place.
                    Integer pendingCategory = (Integer)pendingControlFlags.get(deviceInfo.name);
                    int pendingValue = pendingCategory != null ? pendingCategory.intValue() : 0;
                    updateDevicesAndLines(deviceInfo, lineInfo, true, controlFlags, pendingValue, moreLines);
                    pendingControlFlags.remove(deviceInfo.name);
                    if(pendingDevices.contains(deviceInfo.name))
                        pendingDevices.removeElement(deviceInfo.name);
                }
                catch(Exception exception)
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer("ERROR in updateDevicesAndLines: ")).append(exception.toString()).toString());
                }
                // Null here means updateDevicesAndLines did not create the device.
                Device device = deviceMap.getDeviceByName(lineInfoEvent.deviceName);
                if(device != null)
                {
                    device.setIPAddressingMode(deviceInfo.ipAddressingMode);
                    // The previous capability bitmask is rebuilt as delta XOR current. For
                    // example, current 0b0110 with delta 0b0010 gives previous 0b0100. The test
                    // compares control under the old bitmask with the stored device settings
                    // against control under the current bitmask with the incoming settings, so a
                    // change on either side is caught.
                    if(device.canAppControlDevice(capabilityBitmaskDelta ^ getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), device.isRestricted()) != device.canAppControlDevice(getProviderCapabilityBitmask(), deviceInfo.supportsFeature, deviceInfo.roleOverMode, deviceInfo.isRestricted))
                    {
                        // Defaults to the restriction code. The control-mode code replaces it only
                        // when restriction itself did not change; unlike the registration path,
                        // there is no third, generic code.
                        int reasonCode = -1932787502;
                        if(device.isRestricted() != deviceInfo.isRestricted)
                            reasonCode = -1932787502;
                        else
                        if(device.canAppControlDevice(capabilityBitmaskDelta ^ getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), false) != device.canAppControlDevice(getProviderCapabilityBitmask(), deviceInfo.supportsFeature, deviceInfo.roleOverMode, false))
                            reasonCode = -1932787472;
                        // Evaluated before the setters below, so it combines the current
                        // capability bitmask with the stored feature, role and restriction values,
                        // not the incoming ones.
                        if(!device.canAppControlDevice(getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), device.isRestricted()))
                        {
                            device.disableReOpen();
                            providerEvents.DeviceRestricted(device, reasonCode);
                        } else
                        {
                            providerEvents.DeviceActivated(device);
                        }
                    }
                    // Stored only after the comparisons above, which need the previous values.
                    device.setRoleOverMode(deviceInfo.roleOverMode);
                    device.setSupportsFeature(deviceInfo.supportsFeature);
                    device.setBuiltInBridgeEnabled(deviceInfo.isBIBEnabled);
                    device.setRestricted(deviceInfo.isRestricted);
                    device.setDeviceControlFlag(controlFlags);
                    device.setTypeName(deviceInfo.devTypeName);
                    if(device.getType() != 635 && device.getProtocol() != 3)
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device (type:").append(device.getType()).append(") does not support RD").toString());
                        device.setDeviceRemoteDestinations(null);
                    } else
                    {
                        // Only notify the application once the initial device fetch has completed
                        boolean notifyApplication = false;
                        if(allDevicesCompletedCondition != null && allDevicesCompletedCondition.test() && allDevicesCompletedEvent != null && allDevicesCompletedEvent.result == 0)
                            notifyApplication = true;
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device (type:").append(device.getType()).append(") support RD").toString());
                        if(16 == (eventContent & 0x10))
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: eventContent contains REMOTE_DESTINATION_INFO. Setting device with RDs.").toString());
                            // Active destinations are read before the list is replaced so they can
                            // be re-applied while the provider is in retry.
                            CCNRemoteDestinationInfo activeDestinations[] = device.getActiveRemoteDestinations();
                            CCNRemoteDestinationInfo oldDestinations[] = device.getAllRemoteDestinations();
                            CCNRemoteDestinationInfo newDestinations[] = toRemoteDestinationInfos(lineInfoEvent.remoteDestinationsInfo);
                            device.setDeviceRemoteDestinations(newDestinations);
                            device.notifyProviderDeviceConfigurationChangedEvent_V2_Semaphore();
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" DeviceLineInfoEvent event. Notify ProviderDeviceConfigurationChangedEvent_V2_Semaphore.").toString());
                            // As in the registration handler, gaining destinations from none is
                            // traced only, without notifying the application.
                            if(oldDestinations == null)
                            {
                                if(newDestinations == null)
                                {
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device remains having no RD.").toString());
                                } else
                                if(traceModule.protocolDebugTraceEnabled())
                                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device originally has no RD, now it has ").append(newDestinations.length).append(" RDs").toString());
                            } else
                            {
                                if(newDestinations == null)
                                {
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device originally has ").append(oldDestinations.length).append(" RDs, now it has no RD.").toString());
                                    if(notifyApplication)
                                        providerEvents.ProviderDeviceConfigurationChanged_V2(device, null);
                                } else
                                if(oldDestinations.length == newDestinations.length)
                                {
                                    // Same containment test as in the registration handler.
                                    // changed is set when an old destination has no equal among
                                    // the new ones, e.g. old {A, B} against new {B, C} flags A at
                                    // the last j.
                                    boolean changed = false;
                                    boolean found = false;
                                    for(int i = 0; i < oldDestinations.length; i++)
                                    {
                                        for(int j = 0; j < newDestinations.length; j++)
                                        {
                                            if(newDestinations[j].equals(oldDestinations[i]))
                                                found = true;
                                            if(found)
                                            {
                                                found = false;
                                                break;
                                            }
                                            if(j == newDestinations.length - 1 && !found)
                                                changed = true;
                                        }

                                        if(changed)
                                            break;
                                    }

                                    if(changed)
                                    {
                                        if(traceModule.protocolDebugTraceEnabled())
                                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device's RD(s) has changed..").toString());
                                        if(notifyApplication)
                                            providerEvents.ProviderDeviceConfigurationChanged_V2(device, newDestinations);
                                    } else
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device's RD(s) has no changes, no need to notify application.").toString());
                                } else
                                {
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device's RD(s) has changed.").toString());
                                    if(notifyApplication)
                                        providerEvents.ProviderDeviceConfigurationChanged_V2(device, newDestinations);
                                }
                                // Reached only when the device already had remote destinations.
                                // Only the first active destination is set again, on a separate
                                // ResetActiveRDThread, and only if this app was the last to set
                                // it.
                                if(inRetry)
                                {
                                    if(device.isMyAppLastToSetActiveRD() && activeDestinations != null && activeDestinations.length > 0)
                                    {
                                        int index = 0;
                                        if(index < activeDestinations.length)
                                        {
                                            if(traceModule.protocolDebugTraceEnabled())
                                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Provider in retry, it is the last app to set an active RD (Number: ").append(activeDestinations[index].getRemoteDestinationNumber()).append(") for this device, so need to reset it again.").toString());
                                            (new ResetActiveRDThread(this, device, activeDestinations[index].getRemoteDestinationNumber())).start();
                                        }
                                    } else
                                    if(traceModule.protocolDebugTraceEnabled())
                                    {
                                        if(!device.isMyAppLastToSetActiveRD())
                                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Provider in retry, this app is not the last one to set an active RD, so no need to reset it.").toString());
                                        else
                                        if(activeDestinations == null || activeDestinations.length == 0)
                                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Provider in retry, no active RD previously set, so no need to reset it.").toString());
                                    }
                                } else
                                {
                                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Provider not in retry.").toString());
                                }
                            }
                        } else
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: eventContent (").append(eventContent).append(") does not contain REMOTE_DESTINATION_INFO").toString());
                    }
                    // Status 1 copies the registration details and reports DeviceRegistered with
                    // reason 0. Status 2 only marks the device unregistered. Other values change
                    // nothing.
                    if(registrationStatus == 1)
                    {
                        // Same address mapping as in the registration handler; here an unknown
                        // mode is also traced.
                        if(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode == 2)
                        {
                            device.setRegisteredIPAddressingMode(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode);
                            device.setIPV4Address(lineInfoEvent.deviceRegistrationInfo.ipV4Addr);
                            device.setIPV6Address(lineInfoEvent.deviceRegistrationInfo.ipV6Addr);
                        } else
                        if(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode == 0)
                        {
                            device.setRegisteredIPAddressingMode(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode);
                            device.setIPV4Address(lineInfoEvent.deviceRegistrationInfo.ipV4Addr);
                            device.setIPV6Address(null);
                        } else
                        if(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode == 1)
                        {
                            device.setRegisteredIPAddressingMode(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode);
                            device.setIPV6Address(lineInfoEvent.deviceRegistrationInfo.ipV6Addr);
                            device.setIPV4Address(0);
                        } else
                        {
                            traceModule.protocolDebugTrace((new StringBuffer("Invalid (or not used by JTAPI)! IP Addressing Mode is: ")).append(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode).toString());
                        }
                        device.setRegistrationType(lineInfoEvent.deviceRegistrationInfo.mediaTermination);
                        device.setDeviceUserPolicy(lineInfoEvent.deviceRegistrationInfo.deviceUserPolicy);
                        device.setDeviceAppPolicy(lineInfoEvent.deviceRegistrationInfo.deviceAppPolicy);
                        device.setCtiControl(lineInfoEvent.deviceRegistrationInfo.CtiControllable);
                        device.setMultiMediaCapabilityInfo(createMultiMediaCapabilityInfo(lineInfoEvent.deviceRegistrationInfo.deviceMultiMediaCapabilityBitMask, lineInfoEvent.deviceRegistrationInfo.deviceMultiMediaCapability.videoCapability, lineInfoEvent.deviceRegistrationInfo.deviceMultiMediaCapability.telepresenceInfo, lineInfoEvent.deviceRegistrationInfo.deviceMultiMediaCapability.screenCount));
                        device.setRegistered(true);
                        device.updateHuntLogStatus(lineInfoEvent.deviceRegistrationInfo.huntLogStatus);
                        providerEvents.DeviceRegistered(device, 0, lineInfoEvent.deviceRegistrationInfo.unicodeLoginUserID.unicodedisplayName, lineInfoEvent.deviceRegistrationInfo.mediaTermination, lineInfoEvent.deviceRegistrationInfo.encodingType, deviceInfo.locale, lineInfoEvent.deviceRegistrationInfo.CtiControllable);
                    } else
                    if(registrationStatus == 2)
                        device.setRegistered(false);
                    else
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace("Registration status of device is unknown.");
                    // Same completion rule as for line-only chunks, checked after the device data
                    // has been applied.
                    if((controlFlags & 2) == 2 && canControlAnyDevice() && controlAnyDeviceCondition != null && !moreLines)
                        controlAnyDeviceCondition.set();
                } else
                {
                    traceModule.protocolDebugTrace("Error: Device never created successfully!");
                }
            }
        } else
        if(providerEvent instanceof ProviderGetAllDevicesAndLinesCompletedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderGetAllDevicesAndLinesCompletedEvent").toString());
            // The event is stored whatever its request id, but the condition is set only for the
            // outstanding get-all request. The remote destination notification gate reads
            // whichever event was stored last.
            allDevicesCompletedEvent = (ProviderGetAllDevicesAndLinesCompletedEvent)providerEvent;
            if(allDevicesCompletedEvent.requestId == getAllDevicesRequestId)
                allDevicesCompletedCondition.set();
        } else
        if(providerEvent instanceof ProviderGetSingleDeviceAndLinesCompletedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderGetSingleDeviceAndLinesCompletedEvent ").toString());
        } else
        if(providerEvent instanceof ProviderOutOfServiceEvent)
        {
            handleOutOfService();
        } else
        if(providerEvent instanceof ProviderUserChangedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DirDeviceChangeNotifyEvent").toString());
            ProviderUserChangedEvent userChangedEvent = (ProviderUserChangedEvent)providerEvent;
            // A notification without device info is ignored entirely, including its capability
            // update.
            if(userChangedEvent.deviceInfo != null)
                if(userChangedEvent.deviceInfo.type == 36235)
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Ignoring ProviderUserChangedEvent for CTI Spark Device").toString());
                } else
                {
                    DeviceInfo deviceInfo = userChangedEvent.deviceInfo;
                    controlFlags = userChangedEvent.deviceControlFlagBitMask;
                    // The category is remembered unless control bit 1 is set on a 259 or 260
                    // notification. It is read when the device unregisters and removed once the
                    // device's line info is applied.
                    if((controlFlags & 1) == 0 || userChangedEvent.typeOfNotification != 259 && userChangedEvent.typeOfNotification != 260)
                        pendingControlFlags.put(deviceInfo.name, new Integer(getNotificationCategory(userChangedEvent.typeOfNotification)));
                    // Capabilities are replaced before the notification type is handled. The delta
                    // tested at the end of this branch is read after updateCapabilities has run.
                    providerCapabilities = userChangedEvent.providerCapabilitiesInfo;
                    updateCapabilities();
                    // Add notifications 1, 257 and 259: an unknown device is fetched, while a
                    // known one only gets its new control flags.
                    if(userChangedEvent.typeOfNotification == 1 || userChangedEvent.typeOfNotification == 257 || userChangedEvent.typeOfNotification == 259)
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("In PUC DEVICEADD/DEVICEADDBYEMNOTIFICATION/DEVICEADDBYPROFILEADDNOTIFICATION: ").append(userChangedEvent.typeOfNotification).append(" and control flag is: ").append(controlFlags).toString());
                        Device device = deviceMap.getDeviceByName(deviceInfo.name);
                        if(device == null)
                            try
                            {
                                sendRequestNoResult(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), deviceInfo.name));
                            }
                            catch(CCNException ccnException)
                            {
                                int hResult = ccnException.getHResult();
                                if(traceModule.protocolDebugTraceEnabled())
                                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with device: ").append(deviceInfo.name).append(" with error: ").append(hResult).toString());
                            }
                        else
                            device.setDeviceControlFlag(controlFlags);
                    } else
                    if(userChangedEvent.typeOfNotification == 2)
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("In PUC DEVICEREMOVE: ").append(userChangedEvent.typeOfNotification).append(" and control flag is: ").append(controlFlags).toString());
                        // Remove (2): the device is marked uncontrolled before removal, and
                        // removal uses category 0.
                        Device device = deviceMap.getDeviceByName(deviceInfo.name);
                        if(device != null)
                        {
                            device.setControlled(false);
                            device.setDeviceControlFlag(controlFlags);
                        }
                        handleDeviceRemoval(deviceInfo, true, controlFlags, 0);
                    } else
                    if(userChangedEvent.typeOfNotification == 9)
                    {
                        handleDeviceDeletedFromDb(deviceInfo);
                    } else
                    if(userChangedEvent.typeOfNotification != 4)
                        if(userChangedEvent.typeOfNotification == 262)
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("In PUC DEVICEACQUIRENOTIFICATION: ").append(userChangedEvent.typeOfNotification).append(" and control flag is: ").append(controlFlags).toString());
                            // Acquire (262) and de-acquire (263) touch only devices already in the
                            // map; de-acquire also removes the device.
                            Device device = deviceMap.getDeviceByName(deviceInfo.name);
                            if(device != null)
                            {
                                device.setDeviceControlFlag(controlFlags);
                                device.setCreatedDynamically(true);
                            }
                        } else
                        if(userChangedEvent.typeOfNotification == 263)
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("In PUC DEVICEDEACQUIRENOTIFICATION: ").append(userChangedEvent.typeOfNotification).append(" and control flag is: ").append(controlFlags).toString());
                            Device device = deviceMap.getDeviceByName(deviceInfo.name);
                            if(device != null)
                            {
                                device.setDeviceControlFlag(controlFlags);
                                device.setCreatedDynamically(false);
                                handleDeviceRemoval(deviceInfo, true, controlFlags, 0);
                            }
                        } else
                        if(userChangedEvent.typeOfNotification == 258 || !isUserLoggedIn() && userChangedEvent.typeOfNotification == 260)
                        {
                            // Applies to 258, or to 260 while no user is logged in. An all-zero
                            // control mask removes the device; a non-zero mask on an unregistered
                            // device under 258 refetches it.
                            Device device = deviceMap.getDeviceByName(deviceInfo.name);
                            device.setDeviceControlFlag(controlFlags);
                            if(userChangedEvent.deviceControlFlagBitMask == 0)
                                handleDeviceRemoval(deviceInfo, true, controlFlags, getNotificationCategory(userChangedEvent.typeOfNotification));
                            else
                            if(userChangedEvent.deviceControlFlagBitMask != 0 && !device.isRegistered() && userChangedEvent.typeOfNotification == 258)
                                try
                                {
                                    sendRequestNoResult(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), deviceInfo.name));
                                }
                                catch(CCNException ccnException)
                                {
                                    int hResult = ccnException.getHResult();
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with device: ").append(deviceInfo.name).append(" with error: ").append(hResult).toString());
                                }
                        }
                    // Runs for every notification type, 4 included, whenever bit 0 or 1 of the
                    // delta is set, i.e. whenever that capability differs from the previous
                    // bitmask.
                    if((capabilityBitmaskDelta & 1) != 0 || (capabilityBitmaskDelta & 2) != 0)
                        refreshDeviceRestriction();
                }
        } else
        if(providerEvent instanceof ProviderDeviceEMLoginStatusChangedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceEMLoginStatusChangedEvent").toString());
            ProviderDeviceEMLoginStatusChangedEvent loginStatusEvent = (ProviderDeviceEMLoginStatusChangedEvent)providerEvent;
            Device device = deviceMap.getDeviceByName(loginStatusEvent.deviceName);
            // Refetch only for a known, unregistered device whose EM status is not 1 and whose
            // control flags have neither bit 4 nor bit 8 set.
            if(device != null && !device.isRegistered() && loginStatusEvent.EMStatus != 1 && (device.getDeviceControlFlag() & 4) == 0 && (device.getDeviceControlFlag() & 8) == 0)
                try
                {
                    sendRequestNoResult(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), loginStatusEvent.deviceName));
                }
                catch(CCNException ccnException)
                {
                    int hResult = ccnException.getHResult();
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with device: ").append(loginStatusEvent.deviceName).append(" with error: ").append(hResult).toString());
                }
        } else
        if(providerEvent instanceof ProviderFeatureActivationUnRegisteredEvent)
        {
            ProviderFeatureActivationUnRegisteredEvent unRegisteredEvent = (ProviderFeatureActivationUnRegisteredEvent)providerEvent;
            providerEvents.FeatureActivationUnRegistered(unRegisteredEvent.featureID, unRegisteredEvent.reason);
        } else
        if(providerEvent instanceof ProviderFeatureActivatedEvent)
        {
            ProviderFeatureActivatedEvent featureActivatedEvent = (ProviderFeatureActivatedEvent)providerEvent;
            handleFeatureActivated(featureActivatedEvent);
        } else
        if(providerEvent instanceof ProviderClosedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderClosedEvent").toString());
            ProviderClosedEvent closedEvent = (ProviderClosedEvent)providerEvent;
            // Reason 6 is not exclusive. After handleSuperProviderRemoval it also reaches the
            // final branch below and ends the session.
            if(closedEvent.reason == 6)
                handleSuperProviderRemoval();
            // These four reasons notify the application and clear state without calling
            // sessionEnded.
            if(closedEvent.reason == 9 || closedEvent.reason == 8 || closedEvent.reason == 11 || closedEvent.reason == 13)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderClosedEvent with reason CERTCOMPROMISED or CAPFINFOUNAVAILABLE or UNAUTHORIZEDFORTLS or AUTHENTICATION_TYPE_ON_UNSUPPORTED_PORT, reason=").append(closedEvent.reason).toString());
                providerEvents.ProviderClosed(closedEvent.reason);
                clearState();
            } else
            if(closedEvent.reason == 7)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderClosedEvent with reason DUPLICATECERTUSED").toString());
                // Reason 7 ends the session first, then interrupts the retry thread; a failed
                // interrupt is only traced.
                sessionEnded(this);
                if(providerRetryThread != null)
                    try
                    {
                        providerRetryThread.interrupt();
                    }
                    catch(Exception exception)
                    {
                        if(traceModule.miscDebugTraceEnabled())
                            traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append("Provider closed ").append(exception).toString());
                    }
            } else
            {
                sessionEnded(this);
            }
        } else
        if(providerEvent instanceof ProviderDeviceDeAcquiredEvent)
        {
            ProviderDeviceDeAcquiredEvent deAcquiredEvent = (ProviderDeviceDeAcquiredEvent)providerEvent;
            // Only reason 1 removes the device; other reasons are ignored.
            if(deAcquiredEvent.reason == 1)
            {
                String deviceName = deAcquiredEvent.deviceName;
                try
                {
                    RemoveDevice(deviceName);
                }
                catch(Exception exception)
                {
                    if(traceModule.miscDebugTraceEnabled())
                        traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append(" Error in Deacquiring Device = ").append(deviceName).append(exception).toString());
                }
            }
        } else
        if(providerEvent instanceof ProviderCallParkDNChangedEvent)
        {
            // Every current park DN is closed, the set is rebuilt, and the new DNs are opened only
            // if line events were registered.
            Enumeration parkDns = null;
            try
            {
                parkDns = EnumerateParkDns();
            }
            catch(Exception exception)
            {
                if(traceModule.miscDebugTraceEnabled())
                    traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append("Exception to enumerateParkDns in ProviderCallParkDNChangedEvent ").append(exception).toString());
            }
            if(parkDns != null)
            {
                while(parkDns.hasMoreElements()) 
                {
                    ICCNLine parkLine = (ICCNLine)parkDns.nextElement();
                    try
                    {
                        parkLine.Close();
                    }
                    catch(Exception exception)
                    {
                        if(traceModule.miscDebugTraceEnabled())
                            traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append(" Exception in closing Park DN = ").append(parkLine.getName()).append(":").append(parkLine.getPartition()).append(exception).toString());
                    }
                    // Written after every close attempt, including a failed one.
                    if(traceModule.miscDebugTraceEnabled())
                        traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append(" Park Dn Closed = ").append(parkLine.getName()).append(":").append(parkLine.getPartition()).toString());
                }
            }
            try
            {
                createParkDns();
            }
            catch(Exception exception)
            {
                if(traceModule.miscDebugTraceEnabled())
                    traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append(" Exception in createParkDns  = ").append(exception).toString());
            }
            if(lineEvents != null)
                OpenParkDns(lineEvents);
        } else
        if(providerEvent instanceof ProviderDeviceConfigurationChangedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceConfigurationChangedEvent").toString());
            ProviderDeviceConfigurationChangedEvent configChangedEvent = (ProviderDeviceConfigurationChangedEvent)providerEvent;
            VectorLight changedDevices = new VectorLight();
            // Devices not in the map are skipped. The application hears of the change only if at
            // least one known device remains.
            for(int i = 0; i < configChangedEvent.deviceConfigChange.length; i++)
            {
                Device device = deviceMap.getDeviceByName(configChangedEvent.deviceConfigChange[i].deviceName);
                if(device != null)
                {
                    device.setIPAddressingMode(configChangedEvent.deviceConfigChange[i].deviceConfigInfo.ipAddressingMode);
                    changedDevices.addElement(device);
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer("ProviderDeviceConfigurationChangedEvent contain's valid device: ")).append(configChangedEvent.deviceConfigChange[i].deviceName).toString());
                } else
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer("ProviderDeviceConfigurationChangedEvent contain's invalid device: ")).append(configChangedEvent.deviceConfigChange[i].deviceName).toString());
            }

            if(!changedDevices.isEmpty())
            {
                Device devices[] = new Device[changedDevices.size()];
                changedDevices.copyInto(devices);
                providerEvents.ProviderDeviceConfigurationChanged(devices);
            } else
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace("ProviderDeviceConfigurationChangedEvent doesnt contain any valid device");
        } else
        if(providerEvent instanceof ProviderCallPickupAlertEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderCallPickupAlertEvent").toString());
            ProviderCallPickupAlertEvent pickupAlertEvent = (ProviderCallPickupAlertEvent)providerEvent;
            providerEvents.ProviderCallPickupAlert(pickupAlertEvent.pickupGroupNumber, pickupAlertEvent.pickupGroupPartition, new CCNGlobalCallID(pickupAlertEvent.globalCallManagerID, pickupAlertEvent.globalCallID), pickupAlertEvent.callingParty, pickupAlertEvent.unmodifiedCallingParty, pickupAlertEvent.callingPartyName, pickupAlertEvent.callingPartyUnicodeDisplayName, pickupAlertEvent.callingPartyPi, pickupAlertEvent.callingPartyNamePi, pickupAlertEvent.callingPartyLocale, new CCNPartyDnInfo(pickupAlertEvent.callingPartyDNInfo), pickupAlertEvent.calledParty, pickupAlertEvent.unmodifiedCalledParty, pickupAlertEvent.calledPartyName, pickupAlertEvent.calledPartyUnicodeDisplayName, pickupAlertEvent.calledPartyPi, pickupAlertEvent.calledPartyNamePi, pickupAlertEvent.calledPartyLocale, new CCNPartyDnInfo(pickupAlertEvent.calledPartyDNInfo), pickupAlertEvent.farEndpointType);
        } else
        if(providerEvent instanceof ProviderPickupNotificationRegistrationClosedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderPickupNotificationRegistrationClosedEvent").toString());
            ProviderPickupNotificationRegistrationClosedEvent registrationClosedEvent = (ProviderPickupNotificationRegistrationClosedEvent)providerEvent;
            CCNPickupGroup pickupGroup = new CCNPickupGroup(registrationClosedEvent.pickupGroupNumber, registrationClosedEvent.pickupGroupPartition);
            // The group is dropped from the local registration list before the closure is
            // reported.
            if(pickupGroups.contains(pickupGroup))
                pickupGroups.removeElement(pickupGroup);
            com.cisco.cti.protocol.ProviderPickupNotificationRegistrationClosedEvent(registrationClosedEvent.reason, registrationClosedEvent.pickupGroupNumber, registrationClosedEvent.pickupGroupPartition);
        } else
        if(providerEvent instanceof ProviderDeviceLineAssociatedInfoEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceLineAssociatedInfoEvent").toString());
            ProviderDeviceLineAssociatedInfoEvent associatedInfoEvent = (ProviderDeviceLineAssociatedInfoEvent)providerEvent;
            Device device = deviceMap.getDeviceByName(associatedInfoEvent.deviceName);
            if(device != null)
            {
                Line line = (Line)device.GetLine(associatedInfoEvent.lineDn, associatedInfoEvent.lineDPartition);
                if(line != null)
                    line.associatedInfoChanged(associatedInfoEvent.voiceMailPilot);
            }
        } else
        if(providerEvent instanceof ProviderDeviceIPAddressChangedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceIPAddressChangedEvent").toString());
            String deviceName = null;
            ProviderDeviceIPAddressChangedEvent addressChangedEvent = (ProviderDeviceIPAddressChangedEvent)providerEvent;
            if(addressChangedEvent != null)
                deviceName = addressChangedEvent.deviceName;
            Device device = deviceMap.getDeviceByName(deviceName);
            if(device != null)
            {
                if(addressChangedEvent.activeIPAddrMode == 2)
                {
                    device.setRegisteredIPAddressingMode(addressChangedEvent.activeIPAddrMode);
                    device.setIPV4Address(addressChangedEvent.ipV4Addr);
                    device.setIPV6Address(addressChangedEvent.ipV6Addr);
                } else
                if(addressChangedEvent.activeIPAddrMode == 0)
                {
                    device.setRegisteredIPAddressingMode(addressChangedEvent.activeIPAddrMode);
                    device.setIPV4Address(addressChangedEvent.ipV4Addr);
                    device.setIPV6Address(null);
                } else
                if(addressChangedEvent.activeIPAddrMode == 1)
                {
                    device.setRegisteredIPAddressingMode(addressChangedEvent.activeIPAddrMode);
                    device.setIPV6Address(addressChangedEvent.ipV6Addr);
                    device.setIPV4Address(0);
                }
                providerEvents.ProviderDeviceIPAddressChanged(device);
            }
        } else
        if(providerEvent instanceof ProviderDeviceConfigurationChangedEvent_V2)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceConfigurationChangedEvent_V2").toString());
            handleDeviceConfigurationChangedV2((ProviderDeviceConfigurationChangedEvent_V2)providerEvent);
        } else
        if(providerEvent instanceof ProviderDeviceMultiMediaCapabilityChangedEvent)
        {
            ProviderDeviceMultiMediaCapabilityChangedEvent capabilityChangedEvent = (ProviderDeviceMultiMediaCapabilityChangedEvent)providerEvent;
            if(capabilityChangedEvent != null)
            {
                String deviceName = capabilityChangedEvent.deviceName;
                Device device = deviceMap.getDeviceByName(deviceName);
                if(device != null)
                {
                    // Only the video capability changes; telepresence info and screen count are
                    // carried over from the stored value.
                    CCNMultiMediaCapabilityInfo capabilityInfo = device.getMultiMediaCapabilityInfo();
                    device.setMultiMediaCapabilityInfo(new CCNMultiMediaCapabilityInfo(capabilityChangedEvent.videoCapability, capabilityInfo.getTelepresenceInfo(), capabilityInfo.getScreenCount()));
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceMultiMediaCapabilityChangedEvent. videoCapability =").append(capabilityChangedEvent.videoCapability).append(" deviceName: ").append(deviceName).toString());
                }
                // Sent even when the device is not in the map, in which case the argument is null.
                providerEvents.ProviderDeviceMultimediaCapabilityChanged(device);
            } else
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ERROR: Received a null ProviderDeviceMultiMediaCapabilityChangedEvent event!").toString());
        }
    }
}
