package com.cisco.cti.client.implementation;

import com.cisco.ccm.security.CCMAsymmetricEncryption;
import com.cisco.ccm.security.IAsymEncLogger;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNPickupGroup;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.protocol.DeviceRegisteredEvent;
import com.cisco.cti.protocol.MessageOutputStream;
import com.cisco.cti.protocol.ProviderPickupNotificationRegisterRequest;
import com.cisco.cti.protocol.ProviderPickupNotificationRegisterResponse;
import com.cisco.cti.protocol.ProviderPickupNotificationUnregisterRequest;
import com.cisco.cti.protocol.ProviderPickupNotificationUnregisterResponse;
import com.cisco.cti.util.SequenceFactory;
import com.cisco.cti.util.VectorLight;
import java.util.Enumeration;
import java.util.Hashtable;

public class Provider implements MessageHandler, ICCNProvider, CallOwner, IAsymEncLogger
{
    CTITraceModule                 traceModule;
    int                            providerState;

    private byte[]                 CtiControllable;
    private MessageOutputStream    EnumerateDevices;

    private final SequenceFactory  ProviderCallPickupAlert = new SequenceFactory();

    private DeviceMap              EnumerateParkDns;
    
    private final boolean          LineActivated   ;
    private final long             LineRestricted    ;
    private final boolean          Open            ;
    private final int              OpenParkDns         ;
    private final long             ProviderClosed;
    private final long             ProviderDeviceConfigurationChanged_V2;
        
    private boolean                ProviderAuthenticationInfoEvent;

    VectorLight                    canObserveTerminalsWithRollOverMode = new VectorLight();
    private ICCNProviderEvents     EnumerateLines;
    
    private String                 ProviderDeviceIPAddressChanged;
    private String                 ProviderDeviceMultimediaCapabilityChanged = null;

    private boolean                SuperProvRemoveDevice          = false;
    
    public final boolean       isUserLoggedIn()
    {
        // Bit 0x04 of canOpen marks a logged-in user.
        return (canOpen & 0x04) != 0;
    }
    
    private boolean               activeIPAddrMode                = false;
    
    public final void handleSuperProviderRemoval() {
    	final Enumeration       devices = EnumerateParkDns.getDevices();
    	if(traceModule.protocolDebugTraceEnabled()) traceModule.protocolDebugTrace(this+" HandleSuperProviderRemoval");
    	while (devices.hasMoreElements()) {
    		final Device device = (Device) devices.nextElement();
    		// Null entries are skipped, and only dynamically created devices are removed.
    		if (device == null)continue;
    		try {
	    		if(device.isCreatedDynamically()) {
	    			if(traceModule.protocolDebugTraceEnabled()) traceModule.protocolDebugTrace(this+" Removing CanControlAnyDevice  Device :"+device);
	    			SuperProvRemoveDevice(device.getName());
    			}
	    	} catch (Exception e) {
	    		if(traceModule.miscDebugTraceEnabled()) traceModule.miscDebugTrace(this+" Exception in Removinfg Device = "+e+ device.getName());
	    	} 
    	}
    }

    public final void fireProviderCapabilityChangedToApp(ProviderCapability providerCapabilityChanged) 
    {
    	EnumerateLines.providerCapabilityChanged(providerCapabilityChanged);
    }

    // Maps codes 257..260 to 1..4; anything else gives 0.
    private int ProviderAuthenticationInfoEvent(int code)
    {
        switch (code)
        {
            case 257:
                return 1;
            case 258:
                return 2;
            case 259:
                return 3;
            case 260:
                return 4;
            default:
                return 0;
        }
    }
    
    private int              callingPartyUnicodeDisplayName  = 1;
    private int              canControlAnyDevice          = 0;
    private int              canOpen;
    private LineMap          FeatureActivated;
    
    private byte[]           deviceConfigChangeNotify;
    private byte[]           deviceConfigChangeBitMap;
    private String           deviceConfigChange;
    private String           deviceConfigInfo;
    private boolean          clientHeartbeat = false;
    private boolean          ctiImplDebug = false;
    private boolean          ctiImplDebugTrace = false;
    private boolean          deviceMultiMediaCapabilityBitMask = false;

    private VectorLight createSSLSocket = new VectorLight();
    
    private final String calledPartyPi;
    private final String calledPartyNamePi;
    private final String calledPartyLocale;
    
    final void applyRegisteredEvent (Device dev,DeviceRegisteredEvent ev) 
    {
        // Mode 2 stores both addresses. Mode 0 keeps IPv4 and clears IPv6. Mode 1 keeps IPv6 and
        // sets IPv4 to 0. Any other mode leaves the device's addressing untouched.
        if (ev.activeIPAddrMode == 2)
        {
            dev.setRegisteredIPAddressingMode(ev.activeIPAddrMode);
            dev.setIPV4Address(ev.ipV4addr);
            dev.setIPV6Address(ev.ipV6addr);
        }
        else if (ev.activeIPAddrMode == 0) 
        {
            dev.setRegisteredIPAddressingMode(0);
            dev.setIPV4Address(ev.ipV4addr);
            dev.setIPV6Address(null);
    	}
        else if (ev.activeIPAddrMode == 1) 
        {
            dev.setRegisteredIPAddressingMode(1);
            dev.setIPV6Address(ev.ipV6addr);
            dev.setIPV4Address(0);
        } 
        // The policies are applied for every mode, including modes the branches above do not
        // handle.
        dev.setDeviceUserPolicy(ev.deviceUserPolicy);       
        dev.setDeviceAppPolicy(ev.deviceAppPolicy);
    }

    // Encrypts the password with a fresh symmetric key and wraps that key asymmetrically.
    private final void ProviderCallPickupAlert(byte[] passwd, boolean encrypted, String salt) {
      // Nothing happens while deviceConfigChange is null.
      if(deviceConfigChange != null){
        try {
            CCMAsymmetricEncryption encryptionInterface = new CCMAsymmetricEncryption(this);
            String secret = encryptionInterface.getKey();
            CtiControllable = encryptionInterface.encryptText_symmetric(deviceConfigChange,secret);
            // The salt is appended to the symmetric key before it is wrapped, and the result is
            // stored in deviceConfigChangeBitMap.
            deviceConfigChangeBitMap = encryptionInterface.encryptText_asymmetric((secret+salt),
                                                                                    passwd, encrypted);
        } catch (Exception e) {
            // Exceptions are only traced, so the caller gets no sign that encryption failed.
            // Fields already assigned before the failure keep their new values.
            if (traceModule.ctiImplDebugTraceEnabled()) traceModule.ctiImplDebugTrace(this+" Exception in encryptPassword "+e);
        }
      }
    }
    
    // Encrypts the SSO/OAuth token with a fresh symmetric key and wraps that key asymmetrically.
    private final void ProviderClosed(byte[] encryptedToken, boolean encrypted, String salt) {
      // Nothing happens while deviceConfigInfo is null.
      if(deviceConfigInfo != null){
        try {
            CCMAsymmetricEncryption encryptionInterface = new CCMAsymmetricEncryption(this);
            String secret = encryptionInterface.getKey();
            deviceConfigChangeNotify = encryptionInterface.encryptText_symmetric(deviceConfigInfo,secret);
            // Both encryption methods write deviceConfigChangeBitMap, so whichever runs last
            // decides its value.
            deviceConfigChangeBitMap = encryptionInterface.encryptText_asymmetric((secret+salt),
                                                                                    encryptedToken, encrypted);
        } catch (Exception e) {
            if (traceModule.ctiImplDebugTraceEnabled()) traceModule.ctiImplDebugTrace(this+" Exception in encryptSSO_OauthToken "+e);
        }
      }
    }
    
    
    private Hashtable canSupportConnectedTransferConference;
    public final Hashtable getDevicePucMap() 
    {
        // This returns the provider's own table, so changes made by callers affect this provider.
        return canSupportConnectedTransferConference;
    }
    
    public void registerPickupAlert(String pickupdeviceName, String directorynumber) throws CCNException {
        ProviderPickupNotificationRegisterRequest req =
                new ProviderPickupNotificationRegisterRequest(getProviderId(), pickupdeviceName, directorynumber);
        // The group is recorded locally only after receiveResponse returns.
        receiveResponse(sendRequest(req), ProviderPickupNotificationRegisterResponse.class);
        
        CCNPickupGroup pickupGroup = new CCNPickupGroup(pickupdeviceName, directorynumber);
        // The contains check keeps an equal group from being listed twice.
        if (!canObserveTerminalsWithRollOverMode.contains(pickupGroup))
            canObserveTerminalsWithRollOverMode.addElement(pickupGroup);
    }

    public void unregisterPickupAlert(String pickupNameToRemove, String PickuActivationNumber) throws CCNException {
        ProviderPickupNotificationUnregisterRequest req =
                new ProviderPickupNotificationUnregisterRequest(getProviderId(), pickupNameToRemove, PickuActivationNumber);
        receiveResponse(sendRequest(req), ProviderPickupNotificationUnregisterResponse.class);
        if (canObserveTerminalsWithRollOverMode.contains(pickupNameToRemove))
            canObserveTerminalsWithRollOverMode.removeElement(pickupNameToRemove);
    }

    public CCNPickupGroup[] getRegisteredPickupGroups() {
        // This returns a new array sized to the current list. It has length zero when no group is
        // registered.
        CCNPickupGroup[]        selectDevice = new CCNPickupGroup[canObserveTerminalsWithRollOverMode.size()];
        canObserveTerminalsWithRollOverMode.copyInto(selectDevice);
        return selectDevice;
    }

    public final void refreshDeviceRestriction() {
        Enumeration enumerateDevices = null;
        try {
			enumerateDevices = EnumerateDevices();
		} catch (CCNException e) {
			traceModule.miscDebugTrace("Caught exception enumerating devices"+e);
		}
        // If enumeration throws, the exception is traced and nothing is refreshed.
        if (enumerateDevices == null) return;
        while(enumerateDevices.hasMoreElements()) {
            Device selectDevice = (Device) enumerateDevices.nextElement();
            // The XOR flips the canControlAnyDevice bits in the current capability bitmask. A
            // device is only touched when that flip changes whether the app can control it.
            // Devices whose answer is the same under both masks are skipped.
            boolean newCanAppControlDevice = selectDevice.canAppControlDevice(canControlAnyDevice ^ getProviderCapabilityBitmask(), 
            		selectDevice.getSupportsFeature(), selectDevice.getRoleOverMode(), selectDevice.isRestricted());
            boolean oldCanAppControlDevice = selectDevice.canAppControlDevice(getProviderCapabilityBitmask(), 
            		selectDevice.getSupportsFeature(), selectDevice.getRoleOverMode(), selectDevice.isRestricted());
            if(newCanAppControlDevice != oldCanAppControlDevice) {
                // The same cause code goes to the device restriction event and to every line
                // restriction event that follows it.
                int cause = -1932787472;
                // A device that cannot open is restricted rather than activated. Reopen is
                // disabled first, then the app gets the device event and one event per line. The
                // continue keeps the activation branch from also running.
                if(!selectDevice.canOpen()) {
                    selectDevice.disableReOpen();
                    if(traceModule.ctiImplDebugTraceEnabled()) traceModule.ctiImplDebugTrace(this+"refreshDeviceRestriction: deviceRestricted");
                    EnumerateLines.DeviceRestricted(selectDevice, cause);
                    Enumeration enumerateLines = selectDevice.EnumerateLines();
                    while (enumerateLines.hasMoreElements()) {
                        Line line = (Line) enumerateLines.nextElement();
                        // Null lines and lines already restricted are skipped, so no line gets a
                        // second LineRestricted event.
                        if (line != null && !line.isRestricted()) {
                            line.setIsRestricted(true);
                            line.disableReOpen();
                            EnumerateLines.LineRestricted(selectDevice, line, cause);
                        }
                    }
                    continue;
                }
                if(traceModule.ctiImplDebugTraceEnabled()) traceModule.ctiImplDebugTrace(this+"refreshDevicRestriction deviceActivated");
                EnumerateLines.DeviceActivated(selectDevice);
                Enumeration enumerateLines = selectDevice.EnumerateLines();
                while (enumerateLines.hasMoreElements()) {
                    Line line = (Line)enumerateLines.nextElement();
                    // A line is reactivated only if it was restricted and isLineRestricted is
                    // false for it. Lines restricted for that separate reason stay restricted when
                    // their device is activated.
                    if (line != null && line.isRestricted() && !line.isLineRestricted()) {
                        line.setIsRestricted(false);
                        EnumerateLines.LineActivated(selectDevice, line);
                    }
                }
            }
        }
    }

    
    public final long getCallRedirectResponseTimeoutMillis(){
        return ProviderDeviceConfigurationChanged_V2;
    }
}
