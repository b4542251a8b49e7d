package com.cisco.cti.client.implementation;
import com.cisco.ccm.security.IAsymEncLogger;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.ICCNDevice;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.client.MediaDeviceConfigInfo;
import com.cisco.cti.client.OutOfServiceException;
import com.cisco.cti.protocol.DeviceGetConfigInfoRequest;
import com.cisco.cti.protocol.DeviceGetConfigInfoResponse;
import com.cisco.cti.protocol.DeviceInfo;
import com.cisco.cti.protocol.DeviceLineInfoEvent;
import com.cisco.cti.protocol.DeviceRegisteredEventWithLineInfo;
import com.cisco.cti.protocol.LineInfo;
import com.cisco.cti.protocol.Message;
import com.cisco.cti.protocol.MessageOutputStream;
import com.cisco.cti.protocol.ProviderAllocateGlobalCallHandleRequest;
import com.cisco.cti.protocol.ProviderAllocateGlobalCallHandleResponse;
import com.cisco.cti.protocol.ProviderCloseRequest;
import com.cisco.cti.protocol.ProviderCloseResponse;
import com.cisco.cti.protocol.ProviderDeviceAcquireRequest;
import com.cisco.cti.protocol.ProviderDeviceAcquireResponse;
import com.cisco.cti.protocol.ProviderDeviceDeAcquireRequest;
import com.cisco.cti.protocol.ProviderDeviceDeAcquireResponse;
import com.cisco.cti.protocol.ProviderEvent;
import com.cisco.cti.protocol.ProviderEventFilter;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesRequest;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesResponse;
import com.cisco.cti.protocol.ProviderRegisterFeatureActivationRequest;
import com.cisco.cti.protocol.ProviderRegisterFeatureActivationResponse;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.Token;
import com.cisco.cti.util.VectorLight;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

public class Provider
        implements MessageHandler, ICCNProvider, CallOwner, IAsymEncLogger {

    private Token token = new Token();

    private boolean closed;

    private String globalCallId;

    private Socket socket;
    private ReceiveThread receiveThread;
    private EventThread eventThread;
    private HeartbeatSendThread heartbeatSendThread;
    private HeartbeatReceiveThread heartbeatReceiveThread;
    private DeviceLineUpdateThread deviceLineUpdateThread;
    private ProviderRetryThread retryThread;

    private ResponseTable responseTable;
    private MessageOutputStream outputStream;
    private ICCNProviderEvents providerEvents;
    private DeviceMap deviceMap;
    private LineMap lineMap;
    private CallMap callMap;

    private boolean callbackGuardEnabled;

    private final long waitTimeout;

    private String providerLabel = null;

    private boolean removeDeviceEnabled = true;
    private boolean superProvRemoveDeviceEnabled = false;
	
	private final String calledPartyLocale;
	private final String calledPartyPi;

	private int canControlAnyDevice = 0;
	private boolean clientHeartbeat = false;
	private Condition deviceCondition;
	private VectorLight knownDeviceNames;
	private RetryFetchThread retryFetchThread;
	
	private boolean ctiImplDebugTrace = false;

	CTITraceModule traceModule;
	int providerState;

    /**
     * With client heartbeat on, a known device is updated in place and config changes are
     * reported; with it off, every call goes straight to addDeviceFromInfo with no lookup.
     */
    public final void updateDevicesAndLines(DeviceInfo deviceInfo,
                                      LineInfo[] lines,
                                      boolean createdDynamically,
									  int deviceControlFlag,
									  int securityMACFlags,
                                      boolean overwriteConfiguration) throws CCNException {

		VectorLight deviceList = new VectorLight();

		// Names are recorded before the lookup, so a name is remembered even if adding the device
		// fails below.
		if(clientHeartbeat) {	
			if( !knownDeviceNames.contains(deviceInfo.name) ) {
				knownDeviceNames.addElement(deviceInfo.name);
			}
			
			Device device = deviceMap.getDeviceByName(deviceInfo.name);
			
			if(device != null) {
			
				// Only for device types 72 and 73: report a configuration change
				// when the IP addressing mode has changed
				int devType = device.getType();
				// The stored mode is compared before setIPAddressingMode overwrites it; reversing
				// these lines would make the check never fire.
				if( (device.getIPAddressingMode() != deviceInfo.ipAddressingMode) && (devType == 72 || devType == 73) ) {
					deviceList.addElement(device);
				}				
				device.setIPAddressingMode(deviceInfo.ipAddressingMode);

				// If the application's control over the device has changed, notify it.
				// If restricted status has not changed, compare the access without the
				// restricted status to choose the comparison flags.
				if(device.canAppControlDevice(canControlAnyDevice ^ getProviderCapabilityBitmask(),
				                              device.getSupportsFeature(), device.getRoleOverMode(), device.isRestricted()) !=
				             device.canAppControlDevice(getProviderCapabilityBitmask(), deviceInfo.supportsFeature, deviceInfo.roleOverMode, deviceInfo.isRestricted))
				{
					// This stays the flag when restricted status itself changed; the other value
					// is used only when status is unchanged but access differs with restriction
					// ignored.
					int comparisonFlags = -1932787502;
					if(device.isRestricted() != deviceInfo.isRestricted)
						comparisonFlags = -1932787502;
					else if(device.canAppControlDevice(canControlAnyDevice ^ getProviderCapabilityBitmask(),
						 device.getSupportsFeature(), device.getRoleOverMode(), false) !=
					     device.canAppControlDevice(getProviderCapabilityBitmask(), deviceInfo.supportsFeature, deviceInfo.roleOverMode, false))
						comparisonFlags = -1932787472;

					// This test reads the stored (pre-update) fields with the current capability
					// bitmask, so the event chosen reflects state before the setters below.
					if(!device.canAppControlDevice(getProviderCapabilityBitmask(), device.getSupportsFeature(),
						device.getRoleOverMode(), device.isRestricted())) {
						// Reopen is disabled before the application is told, so the restricted
						// callback never sees a device that can still reopen.
						device.disableReOpen();
						providerEvents.DeviceRestricted(device, comparisonFlags);
					} else
 						providerEvents.DeviceActivated(device);
				}
	
				// Always update the device with the new info.
				device.setRestricted(deviceInfo.isRestricted);
				device.setRoleOverMode(deviceInfo.roleOverMode);
				device.setSupportsFeature(deviceInfo.supportsFeature);
				device.setDeviceControlFlag(deviceControlFlag);
				device.applyLineInfos(lines, overwriteConfiguration);
			}
			else { 
				// need to create 
				try {
					// Exceptions are traced and swallowed here, so the caller never sees a failed
					// add despite the throws clause.
					device = addDeviceFromInfo(deviceInfo, lines, createdDynamically, deviceControlFlag, securityMACFlags, overwriteConfiguration );					
					if( null != device ){
						// Bit 1 of deviceControlFlag marks the device as controlled; other bits
						// are ignored here.
						if( (deviceControlFlag & 1) == 1 ){ 
							device.setControlled( true );
						}						
					}
					
				}
				catch(Exception e ) {
					if(traceModule.ctiDebugTraceEnabled() ){
						traceModule.ctiDebugTrace( this +" Exception in updateDevicesAndLines"+e);
					}
				}
			}
			// At most one device is collected per call, and no event is sent when the list is
			// empty.
			if( !deviceList.isEmpty() ){
				Device [] deviceArray = new Device [ deviceList.size() ];
				deviceList.copyInto( deviceArray );				
				providerEvents.ProviderDeviceConfigurationChanged(deviceArray);
			}
		}
		else {
			try {
				Device device = addDeviceFromInfo(deviceInfo, lines, createdDynamically, deviceControlFlag, securityMACFlags, overwriteConfiguration );					
				if( null != device ){
					if( (deviceControlFlag & 1) == 1 ){ 
						device.setControlled( true );
					}						
				}
				
			}
			catch(Exception e ) {
				if(traceModule.ctiDebugTraceEnabled() ){
					traceModule.ctiDebugTrace( this +" Exception in updateDevicesAndLines"+e);
				}
			}
		}
	}

    /**
     * Only these two event types are mapped; any other type yields a DeviceInfo with only default
     * field values.
     */
    public final DeviceInfo createDeviceInfo(ProviderEvent registeredEvent) {

        DeviceInfo deviceInfo = new DeviceInfo();

        // This type does not set type, deviceID, devTypeName, supportsFeature or isVisitingDevice,
        // so they keep their defaults.
        if (registeredEvent instanceof DeviceRegisteredEventWithLineInfo) {
            DeviceRegisteredEventWithLineInfo deviceRegEvent = (DeviceRegisteredEventWithLineInfo) registeredEvent;
            deviceInfo.name = deviceRegEvent.deviceName;
			deviceInfo.locale=deviceRegEvent.deviceInfoDynamic.locale;
            deviceInfo.protocol = deviceRegEvent.protocol;
			deviceInfo.isRestricted=deviceRegEvent.deviceInfoDynamic.deviceRestricted;
			deviceInfo.altScript=deviceRegEvent.deviceInfoDynamic.altScript;
			deviceInfo.dndOption=deviceRegEvent.deviceInfoDynamic.DNDOption;
			deviceInfo.roleOverMode=deviceRegEvent.deviceInfoDynamic.outboundCallRollOverMode;
			deviceInfo.isBIBEnabled=deviceRegEvent.deviceInfoDynamic.BIBEnabled;
			deviceInfo.ipAddressingMode=deviceRegEvent.deviceInfoDynamic.ConfiguredIpAddrMode;
        } else if (registeredEvent instanceof DeviceLineInfoEvent) {
            DeviceLineInfoEvent deviceLineEvent = (DeviceLineInfoEvent) registeredEvent;
            deviceInfo.name = deviceLineEvent.deviceName;
            deviceInfo.type=deviceLineEvent.deviceInfoStatic.deviceType;
            deviceInfo.deviceID=deviceLineEvent.deviceInfoStatic.deviceId;
			deviceInfo.locale=deviceLineEvent.deviceInfoDynamic.locale;
			deviceInfo.protocol=deviceLineEvent.deviceInfoStatic.protocol;
			deviceInfo.isRestricted=deviceLineEvent.deviceInfoDynamic.deviceRestricted;
			deviceInfo.altScript=deviceLineEvent.deviceInfoDynamic.altScript;
			deviceInfo.devTypeName=deviceLineEvent.deviceInfoStatic.deviceTypeName;
			deviceInfo.dndOption=deviceLineEvent.deviceInfoDynamic.DNDOption;
			deviceInfo.roleOverMode=deviceLineEvent.deviceInfoDynamic.outboundCallRollOverMode;
			deviceInfo.isBIBEnabled=deviceLineEvent.deviceInfoDynamic.BIBEnabled;
			deviceInfo.ipAddressingMode=deviceLineEvent.deviceInfoDynamic.ConfiguredIpAddrMode;
			deviceInfo.supportsFeature = deviceLineEvent.deviceInfoStatic.specialDeviceCapabilities;
			deviceInfo.isVisitingDevice = deviceLineEvent.deviceInfoStatic.visitingDevice;
        }
	return deviceInfo;
    }

	/**
	 * The <code>RemoveDevice</code> method.<br>    
	 * Releases a device that was created dynamically and clears its dynamic flag.
	 *
	 * @param deviceName Name of the device to be removed.
	 * @throws CCNException if the device is unknown or was not created dynamically
	 */
	public void RemoveDevice (String deviceName) throws CCNException {
		Device device = deviceMap.getDeviceByName(deviceName);
        if ( ( device != null )
             && 
             ( device.isCreatedDynamically() )
           )
        {
            // The server release comes first; if it throws, the dynamic flag stays set and the
            // device can be removed again.
            deAcquireDevice(deviceName);
            device.setCreatedDynamically(false);
        }
        else
            throw new CCNException( -1914896382,
                    "Device is not created dynamically");
	}

	/**
	 * The <code>SuperProvRemoveDevice</code> method.<br>    
	 * Clears the dynamic flag of a device that was created dynamically,
	 * without releasing the device.
	 *
	 * @param deviceName Name of the device to be removed.
	 * @throws CCNException if the device is unknown or was not created dynamically
	 */
	public final void SuperProvRemoveDevice (String deviceName) throws CCNException {
		Device device = deviceMap.getDeviceByName( deviceName);
        if ( device != null &&
                 device.isCreatedDynamically()
           )
        {
            // Unlike RemoveDevice, no request is sent to the server; only the local flag is
            // cleared.
            device.setCreatedDynamically( false );
        }
        else
           throw new CCNException( -1914896382,
                   "Device is not created dynamically");
	}

    public final void handleDeviceDeletedFromDb(DeviceInfo deviceInfo) {
        Device device = deviceMap.getDeviceByName(deviceInfo.name);
        if (device != null) {
            // The control flag must be zero before releaseDevice, which only drops devices whose
            // flag is zero.
            device.setDeviceControlFlag(0);
            if (device.isCreatedDynamically())
                device.setCreatedDynamically(false);
            if (device.isControlled())
                device.setControlled( false );
            // The flag read back is always 0 here, and the security MAC flags passed are 0.
            releaseDevice(deviceInfo.name, true, device.getDeviceControlFlag(), 0);
        }
        else
			if(traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this +" handleDeviceDeletedFromDb device is null ");
			}
    }

    private ICCNDevice activateDevice(DeviceInfo deviceInfo, boolean createdDynamically, int deviceControlFlag, int securityMACFlags) {
        // The device is returned even when it was not removed (flag not zero), and null when the
        // name is unknown.
        return releaseDevice(deviceInfo.name, createdDynamically, deviceControlFlag, securityMACFlags);
    }

    public boolean isOnlyCreatedDynamically( String deviceName )
    {
        Device d = deviceMap.getDeviceByName(deviceName);
        if ( d != null &&
                d.getDeviceControlFlag() == 2
            )
        {
            return true;
        }
        return false;
    }
    
    private ICCNDevice releaseDevice(String deviceName, boolean createdDynamically, int deviceControlFlag, int securityMACFlags) {

        Device device = deviceMap.getDeviceByName(deviceName);
		// Devices still under any control flag stay in the map untouched.
		if((device != null) && (device.getDeviceControlFlag() == 0)) {
            deviceMap.removeDevice(device);
			Hashtable lines = new Hashtable();
			// The loop runs over a shallow copy of the device's line table, so removing lines from
			// lineMap never iterates the device's own table directly.
			lines  =(Hashtable)(device.GetLines()).clone();
			Enumeration _e = lines.elements();
			while(_e.hasMoreElements()) {
				Line lin=(Line)_e.nextElement();
				lineMap.removeLine(lin);
			}
			lines.clear();
			lines  =null;
            // The removed event is sent only after the device and all its lines have left the
            // maps.
            providerEvents.DeviceRemoved(device, securityMACFlags);
		}
        return device;
    }

    public synchronized void Close() throws CCNException {

        // The receive thread is told first that the stream is closing, before the close request
        // goes out.
        if (receiveThread != null)
            receiveThread.markStreamClosed();
		try {
			ctiImplDebugTrace = true;

            receiveResponse(sendRequest(new ProviderCloseRequest(
					getProviderId())), ProviderCloseResponse.class);
		} catch (OutOfServiceException e) {
			if(traceModule.miscDebugTraceEnabled()) {
				traceModule.miscDebugTrace(this + " Provider close" + e);
			}
			return;
		} finally{
			// The alarm, trace reset and clearState run on every exit path, including failure.
			traceModule.sendInfoAlarm(calledPartyLocale, calledPartyPi, 
							new StringBuffer().append(providerLabel).
								append(" user initiated shutdown").toString() );
			ctiImplDebugTrace = false;
			clearState();
		}
    }

    public CCNGlobalCallID CreateGlobalCallID() throws CCNException {
        // A mask of 0 is passed by default.
        return CreateGlobalCallID(0);
    }

    public CCNGlobalCallID CreateGlobalCallID(int providerSetMask) throws CCNException {

        ProviderAllocateGlobalCallHandleResponse response = (ProviderAllocateGlobalCallHandleResponse) receiveResponse(sendRequest(
            new ProviderAllocateGlobalCallHandleRequest(
                getProviderId(), providerSetMask)), 
			ProviderAllocateGlobalCallHandleResponse.class);

        return new CCNGlobalCallID(response.callManagerID, response.callID);
    }

    public Enumeration EnumerateDevices() throws CCNException {

        return deviceMap.getDevices();
    }

    public Enumeration EnumerateCalls() throws CCNException {

        return callMap.getCalls();
    }

    public MediaDeviceConfigInfo GetDeviceConfigInfo(String deviceName) throws CCNException {

        DeviceGetConfigInfoResponse response = (DeviceGetConfigInfoResponse) receiveResponse(sendRequest(
                new DeviceGetConfigInfoRequest(getProviderId(), deviceName)), 
				DeviceGetConfigInfoResponse.class);

        return new MediaDeviceConfigInfo(response.deviceType,
                                         response.configuredPorts);
    }

    public ICCNDevice GetDevice(String deviceName) throws CCNException {
        return deviceMap.getDeviceByName(deviceName);
    }

    /**
     * Returns null when the device is unknown and this provider cannot control any device, or when
     * it never arrives before the timeout.
     */
    public synchronized ICCNDevice CreateDevice(String deviceName) throws CCNException {

		Device device = deviceMap.getDeviceByName(deviceName);		
		if ( device == null && canControlAnyDevice() )
		{			
			// The acquire must precede the fetch request; the device itself arrives later through
			// its DeviceLineInfoEvent, which sets deviceCondition.
			acquireDevice( deviceName );			
			deviceCondition = new Condition();
            try {
				ProviderGetSingleDeviceAndLinesResponse response = (ProviderGetSingleDeviceAndLinesResponse) receiveResponse(sendRequest(
						new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), deviceName)),
						ProviderGetSingleDeviceAndLinesResponse.class);
			}
			catch (CCNException e) {
				int hres = e.getHResult();
				if (traceModule.ctiImplDebugTraceEnabled()) {
					traceModule.ctiImplDebugTrace (this + "Error with device: " + deviceName+ " with error: "+hres);
				}
			}
               
            // wait for the device to be added by its DeviceLineInfoEvent
            if (deviceCondition != null)
                deviceCondition.waitTrue(waitTimeout);               

			device = deviceMap.getDeviceByName(deviceName);
            if (device != null)
			{
				device.setCreatedDynamically(true);
			}
            else
            {       				
				if (!deviceCondition.test()) 
                {
                    traceModule.ctiImplDebugTrace("Timeout waiting for DeviceLineInfoEvent!");
                }
				
                if( device == null)
                {
                    // The acquire is undone so no server-side hold is left for a device that never
                    // arrived; errors here are ignored.
                    try {

						deAcquireDevice( deviceName );	
						traceModule.ctiImplDebugTrace("Spark Device Deacquired");
                    } catch (Exception e) {                        
                    }
                }
            }
			
            // Cleared on every path so a later DeviceLineInfoEvent does not signal a stale
            // condition.
            deviceCondition = null;

		} else if( ( device != null ) && canControlAnyDevice() && !device.isCreatedDynamically() ) {
			acquireDevice( deviceName );
			device.setCreatedDynamically(true);
		}

		return device;
    }

    private void deAcquireDevice( String deviceName ) throws CCNException {
		
		receiveResponse(sendRequest(new ProviderDeviceDeAcquireRequest(
                    getProviderId(),
                    deviceName)), ProviderDeviceDeAcquireResponse.class);
	}

    private void acquireDevice(String deviceName) throws CCNException {

        receiveResponse(sendRequest(new ProviderDeviceAcquireRequest(
                    getProviderId(),
                    deviceName)), ProviderDeviceAcquireResponse.class);
    }

	// builds the provider event filter
    private final ProviderEventFilter buildEventFilter() {

        ProviderEventFilter filter = new ProviderEventFilter();

        filter.deviceRegistered = true;

        // Unregistration events are requested only when the application enabled device-registered
        // events; the other notifications are always on.
        if (!providerEvents.getDeviceRegisteredEnabled())
        	filter.deviceUnregistered = false;
        else
            filter.deviceUnregistered = true;
		filter.directoryChangeNotify = true;
        filter.deviceConfigChangeNotify = true;
        filter.deviceEMLoginStatusChangeNotify = true;
        filter.deviceMultiMediaCapabilityChangedNotify = true;

        return filter;
    }

    public void RegisterFeature(int featureID) throws CCNException {

        receiveResponse(sendRequest(
                new ProviderRegisterFeatureActivationRequest(
                        getProviderId(), featureID)), ProviderRegisterFeatureActivationResponse.class);
    }

	final void registerDevice(Device device) {

        deviceMap.openDevice(device, device.getDeviceHandle());
    }

    private final void notifyDeviceRemoved(Device device, int securityMACFlag) {

        providerEvents.DeviceRemoved(device, securityMACFlag);
    }

    private final void notifyDeviceAdded(Device device, int securityMACFlag) {

        providerEvents.DeviceAdded(device, securityMACFlag);
    }

    private final void notifyDeviceOpened(Device device, int securityMACFlag) {

        providerEvents.DeviceOpenedTerminal(device, securityMACFlag);
    }

    /**
     * The security MAC flag is not used; only the map entry is closed.
     */
    final void unregisterDevice(Device device, int securityMACFlag) {

        deviceMap.closeDevice(device);
    }

    final void registerLine(Line line) {

        lineMap.addLine(line, line.getLineHandle());
    }

	final void unregisterLine(Line line) {
    lineMap.removeLine(line);
  }

    final void notifyLineRestricted(ICCNDevice device, ICCNLine line, int reason) {
        providerEvents.LineRestricted(device, line, reason);
    }

    final void notifyLineActivated(ICCNDevice device, ICCNLine line) {
        providerEvents.LineActivated(device, line);
    }

    final void registerCall(Call call) {

        callMap.addCall(call, call.getCallHandle());
    }

    public void callClosed(Call call) {

        callMap.removeCall(call);
    }

    final Object getDeviceMapHolder() {
        return deviceMap;
    }

    final Object getLineMapHolder() {
        return lineMap;
    }

    // preloads the protocol message classes
    private void preloadClasses() {

        // Failures are only traced, so the provider still starts with classes loaded on demand.
        try {
            Message.loadClasses();
        } catch (Exception e) {
			if(traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this +" while preloading classes, caught " + e);
			}
        }
    }

	public void setCallbackGuardEnabled(boolean enable) {
		callbackGuardEnabled = enable;
	}

	public boolean getCallbackGuardEnabled() {
		return callbackGuardEnabled;
	}
}
