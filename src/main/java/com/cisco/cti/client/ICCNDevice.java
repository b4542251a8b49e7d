package com.cisco.cti.client;

import java.net.InetAddress;
import java.util.Enumeration;

/**
 * Operations for devices.
 */
public interface ICCNDevice
{
    /**
     * Zero stands for no specific media resource.
     */
    public static final int DEFAULT_MEDIA_RESOURCE_ID = 0;

    /**
     * -1 means the multimedia capability is not known.
     */
    public static final int MULTIMEDIA_UNKNOWN = -1;

    /**
     * PHONE_USER (1) and APPLICATION (2) are two distinct int codes.
     */
    public static final int PHONE_USER = 1;

    public static final int APPLICATION = 2;

    /**
     * Returns whether the open connection to CCM for this Device is successful.
     * 
     * @see com.cisco.cti.client.ICCNDevice#Open(ICCNDeviceEvents, int)
     * @return boolean True if the device is open
     */
    boolean isOpen();

    /**
     * Open a connection to CCM Server.
     * 
     * @param deviceEventsObserver
     *        Device Observer implementation
     * @param mediaControl
     *        Value of CCNCCNFeatures.MEDIACONTROL_xxx that indicates the scope
     *        of media control offered to the device.
     * @exception com.cisco.cti.client.CCNException;
     */
    void Open(ICCNDeviceEvents deviceEventsObserver, int mediaControl)
        throws CCNException;

    /**
     * All dynamic devices belonging to this user model will be recreated.
     * Monitored devices are not re-monitored. All static devices belonging to
     * this collection are reopened.
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void ReOpen()
        throws CCNException;

    /**
     * Selectively register all lines on this device
     * 
     * @param deviceEventsObserver
     *        IDeviceEventsObserver observer for the device
     * @param deviceName
     *        DeviceName Name of the device being registered.
     * @param deviceType
     *        DeviceType Type of the device being registered
     * @param mediaCapabilities
     *        Array of CCNMediaCapability Array describing the Media Hardware
     *        Capabilites of the device
     * @param locale
     *        Locale The Localization to use on the device
     * @param supportedEncoding
     *        SupportedEncoding The codeset to use
     * @param lineIds
     *        Array of int Lines of the device
     * @param altScript
     *        AlternateScript The data to be converted in UNICODE
     * @param mediaControl
     *        Value of CCNCCNFeatures.MEDIACONTROL_xxx that indicates the scope
     *        of media control offered to the device.
     * @exception com.cisco.cti.client.CCNException;
     */
    void RegisterDevice(ICCNDeviceEvents deviceEventsObserver, String deviceName, int deviceType,
        CCNMediaCapability[] mediaCapabilities, int locale, int supportedEncoding, int[] lineIds, String altScript,
        int mediaControl)
        throws CCNException;

    /**
     * All locally cached devices and lines will be flushed. All open devices
     * will be closed.
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void Close()
        throws CCNException;

    /**
     * Returns a list of the lines that belong to the device
     * 
     * @return Enumeration
     */
    Enumeration EnumerateLines();

    /**
     * Get a reference to an ICCNLine instance that corresponds to the device.
     * 
     * @param number
     *        DN number of a Line
     * @return ICCNLine
     */
    ICCNLine GetLine(String number);

    /**
     * Get the provider.
     * 
     * @return A reference to the DBL the device is working with
     */
    ICCNProvider getProvider();

    /**
     * Get the names of the device, i.e., may be the device name or phone name.
     * 
     * @return String
     */
    String getName();

    /**
     * Get the type of the device.
     * 
     * @return int The constant as defined by CCNC Telecaster line oriented
     *         devices. or the CCNC Computer Telephony devices. or the devices
     *         released in CTI 1.0. or the pseudo device types.
     */
    int getType();

    /**
     * @return boolean
     */
    boolean getAllowsRegistration();

    /**
     * @return int
     */
    int getLocale();

    /**
     * @return int
     */
    int getsupportedEncoding();

    /**
     * @return String
     */
    String getAltScript();

    /**
     * To get the specified call on this device. This method does not contact
     * the server and hence does not affect the network load. This method is
     * also useful to gain access to a call object when there is no application
     * level caching.
     * 
     * @param iCCNCallID
     *        ICCNCallID of the call to be retrieved
     * @return CCNCall call to be retrieved
     */
    ICCNCall getCCNCall(CCNCallID iCCNCallID);

    /**
     * @return boolean
     */
    boolean isCreatedDynamically();

    /**
     * @return boolean
     */
    boolean isRestricted();

    /**
     * If new events are added to the filters, they must be state specific and
     * not just for some state that can only be derived from one previous state.
     * IE events with the prefix billing is not allowed in the filter directly.
     * 
     * @exception CCNException
     */
    void ChangeEventFilter()
        throws CCNException;

    /**
     * This method sets the title of the device if it into a remote control
     * service mode(RCM).
     * 
     * @param displayString
     *        DisplayString The information to be set.
     * @param line
     *        LineNumber The line number.
     * @exception CCNException
     */
    void DisplayString(String displayString, int line)
        throws CCNException;

    /**
     * The purpose of this method is to set the lamp mode.
     * 
     * In addition to the use case mentioned above, this method serves to set
     * the mode of additional lamps, such as DND, privacy, etc.
     * 
     * @param indexNumber
     *        Index The "Index" property specifies the index of the button. Index
     * @param mode
     *        LampMode The "LampMode" property specifies the Lamp Mode that is to
     *        be set.
     * @param color
     *        LampColor The "LampColor" property specifies the color of the lamp.
     * @exception com.cisco.cti.client.CCNException
     */
    void SetLampMode(int indexNumber, int mode, int color)
        throws CCNException;

    /**
     * The only use of this method is to set the observer for the events if the
     * INTERNAL section of the CCNC options had been set previously. If this is
     * the only feature then this interface can be used to set additional
     * observers.
     * 
     * @param receiver
     *        IDeviceEventsObserver The observer of the computerTelephonyEvents
     */
    void setObserver(ICCNDeviceEvents receiver);

    /**
     * @param data
     *        byte[]
     * @param length
     *        int
     * @param type
     *        byte[]
     * @return byte[]
     * @exception com.cisco.cti.client.CCNException
     */
    byte[] SendDeviceDataObject(byte[] data, int length, byte[] type)
        throws CCNException;

    /**
     * Modifies the remote address-IP address and RTP port number- to which the
     * phone's media stream must be sent. Only works for conference calls since
     * only for conference calls the 'phone' can act as the source of the media.
     * For point-to-point calls this is obviated by the 'phone-first' connection
     * setup algorithm of CCNDBL. This method can be called before or after the
     * call is answered.
     * 
     * @param callID
     *        ID of the call for which to set the RTPParams
     * @param mediaDestination
     *        IP address to set media destination
     * @param port
     *        Switch RTP Port to set destination port
     * @exception CCNException
     */
    void SetRTPParams(CCNCallID callID, byte[] mediaDestination, int port)
        throws CCNException;

    /*
     * A snapshot event is triggered for every active call on this device with
     * the current media encryption state for the call.
     * @see com.cisco.cti.client.CCNMediaCallSecurityIndicator
     * 
     * @exception CCNException
     */
    void createSnapshot()
        throws CCNException;

    /**
     * @return int
     */
    int getDeviceState()
        throws CCNException;

    /**
     * Returns whether hardware resources are available for opening this Device.
     * 
     * @see com.cisco.cti.client.ICCNDevice#Open(ICCNDeviceEvents, int)
     * @return boolean
     */

    boolean canOpen();

    /**
     * Returns the protocol for the device.
     * 
     * @return int the protocol property of the device
     */
    int getProtocol();

    /**
     * 
     * @uml.property name="ctiControl"
     */
    int getCtiControl();

    /**
     * Gets the reference to a ICCNLine instance for a DN and partition that
     * belongs to this device.
     * 
     * @param number
     *        - the DN of the Line
     * @param partition
     *        - partition of the line
     * @return ICCNLine - the corresponding details of line
     */
    ICCNLine GetLine(String number, String partition);

    /*
     * To set DND status of the phone from Do-not-Disturb
     * 
     * @param enableDND - true if "Do-Not-Disturb" status on phone is enabled
     * otherwise false
     * @exception CCNException
     */
    void SetDNDStatus(boolean enableDND)
        throws CCNException;

    /*
     * This returns the Do not Disturb status of the phone
     * 
     * @return boolean - true if "Do-Not-Disturb" status on phone is enabled
     * otherwise false
     */
    boolean GetDNDStatus();

    /*
     * This returns the Do not Disturb Ringer type set on the phone
     * 
     * @return Value indicating the Ringer type Do not Disturb set on the phone
     * @in the form of @see DNDOPTION
     */
    int GetDNDOption()
        throws CCNException;

    /*
     * This indicates the role over mode: none, cross line, same line
     */
    int getRoleOverMode();

    /*
     * This returns the ip address configuration that is set on the phone -
     * ipv4, ipv6 or both
     */
    int getIPAddressingMode();

    /*
     * This indicates whether or not the phone supports connected transfer and
     * conference.
     */
    boolean canDeviceSupportConnectedTransferConference();

    /**
     * Whether the device is visiting.
     */
    boolean isVisitingDevice();

    /*
     * This indicates gives the lock on the device, used for synchronizing
     * portions of code
     */
    Object getDeviceLock();

    /**
     * The device's IPv4 and IPv6 addresses are given by separate getters.
     */
    InetAddress getIPV4Address();

    InetAddress getIPV6Address();

    /*
     * This indicates whether consult call can be rolled over
     */
    boolean canConsultCallRollOver(int mode);

    /*
     * This indicates the outbound calls can be rolled over
     */
    boolean canOutBoundCallRollOver(int mode);

    /**
     * Each of these checks takes the same int mode as the rollover checks above.
     */
    boolean canDirectTransferAcrossLines(int mode);

    boolean canDirectTransferOnSameLine(int mode);

    boolean canJoinAcrossLines(int mode);

    boolean canJoinOnSameLine(int mode);

    /**
     * Whether the device is registered; getRegistrationType gives the kind of registration.
     */
    boolean isRegistered();

    /* to get registration type */
    int getRegistrationType();

    /**
     * Whether the built-in bridge is turned on.
     */
    boolean isBuiltInBridgeEnabled();

    /**
     * All remote destinations, while getActiveRemoteDestinations returns only the active ones.
     */
    CCNRemoteDestinationInfo[] getAllRemoteDestinations();

    CCNRemoteDestinationInfo[] getActiveRemoteDestinations();

    /**
     * Remote destinations are chosen by name in this method and the methods that follow.
     */
    void setActiveRemoteDestination(String remoteDestinationName, boolean enable)
        throws CCNException;

    /**
     * Adds a remote destination with a name and number; isMobilePhone marks a mobile number.
     */
    void addRemoteDestination(String name, String number, boolean isMobilePhone)
        throws CCNException;

    /**
     * Removes the remote destination with the given name.
     */
    void removeRemoteDestination(String name)
        throws CCNException;

    /**
     * Removes every remote destination.
     */
    void removeAllRemoteDestinations()
        throws CCNException;

    /**
     * Renames a remote destination; updateRemoteDestinationNumber changes the number, and
     * updateRemoteDestination changes both.
     */
    void updateRemoteDestinationName(String oldName, String newName)
        throws CCNException;

    void updateRemoteDestinationNumber(String name, String number)
        throws CCNException;

    void updateRemoteDestination(String name, String number, String newName, boolean isMobilePhone)
        throws CCNException;

    /**
     * Whether this application did the registration; setIsRegisteredExtendByThisApp sets the same
     * flag.
     */
    boolean isRegisteredExtendByThisApp();

    void setIsRegisteredExtendByThisApp(boolean isRegisteredExtendByThisApp);

    /**
     * Device type as a name, next to the int from getType.
     */
    String getTypeName();

    /**
     * Whether this application was the last one to set an active remote destination.
     */
    boolean isMyAppLastToSetActiveRD();

    /**
     * Multimedia capability details of the device.
     */
    CCNMultiMediaCapabilityInfo getMultiMediaCapabilityInfo();

    /**
     * Hunt log status as an int.
     */
    int getHuntLogStatus();

    /**
     * setHuntLogStatus can throw CCNException; updateHuntLogStatus has no throws clause and only
     * takes the new value.
     */
    void setHuntLogStatus(int hLStatus)
        throws CCNException;

    void updateHuntLogStatus(int hLStatus);
}
