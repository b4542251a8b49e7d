package com.cisco.jtapi.extensions;

import com.cisco.jtapi.MethodNotSupportedExceptionImpl;

import java.net.InetAddress;

import javax.telephony.Address;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

/**
 * The <I>CiscoTerminal</I> interface is an extension
 * of the <I>Terminal</I> interface and is used in a similar fashion to
 * <I>Terminal</I> except that additional Cisco specific information is available.
 *
 * <p>
 * @see Terminal
 * @see TerminalObserver
 */
public interface CiscoTerminal extends Terminal, CiscoObjectContainer {

    /**
     * attribute indicating the CTIPort or CTIRoutePoint 
     * device associated with this object is unregistered
     */
    public static final int OUT_OF_SERVICE = 0;

    /**
     * attribute indicating the CTIPort or CTIRoutePoint 
     * device associated with this object is registered
     */
    public static final int IN_SERVICE = 1;

    /**
     * indicates or suggests that this terminal device is idle
     */
    public static final int DEVICESTATE_IDLE = 0;
	
    /**
     * indicates or suggests that this terminal device is active
     */
    public static final int DEVICESTATE_ACTIVE = 1;

    /**
     * indicates or suggests that this terminal device is alerting
     */
    public static final int DEVICESTATE_ALERTING = 2;

    /**
     * indicates or suggests that this terminal device is held
     */
    public static final int DEVICESTATE_HELD = 3;

    /**
     * indicates or suggests that this terminal device is in an unknown state
     */
    public static final int DEVICESTATE_UNKNOWN = 4;

    /**
     * indicates or suggests that this terminal device is whisper
     */
    public static final int DEVICESTATE_WHISPER = 5;

    /**
     * Encoding constants, matched against getSupportedEncoding and
     * CiscoTermInServiceEv.getSupportedEncoding.
     */
    public static final int UNKNOWN_ENCODING = 0;

    public static final int NOT_APPLICABLE = 1;

    public static final int ASCII_ENCODING = 2;

    public static final int UCS2UNICODE_ENCODING = 3;

    /**
     * Do-not-disturb options, returned by getDNDOption and the DND events.
     */
    public static final int DND_OPTION_NONE = 0;

    public static final int DND_OPTION_RINGER_OFF = 1;

    public static final int DND_OPTION_CALL_REJECT = 2;

    /**
     * Login types, returned by getLoginType.
     */
    public static final int NO_LOGIN = 0;

    public static final int NATIVE_LOGIN = 1;

    public static final int VISITOR_LOGIN = 2;

    /**
     * Device type codes returned by getType. The values are not ordered by model and several are
     * far apart, so compare against them only by equality.
     */
    public static final int DEVICETYPE_UNKNOWN = 0;

    public static final int DEVICETYPE_ANALOG_PHONE = 30027;

    public static final int DEVICETYPE_12S = 4;

    public static final int DEVICETYPE_12SP = 3;

    public static final int DEVICETYPE_30SPP = 1;

    public static final int DEVICETYPE_CISCO_6901 = 547;

    public static final int DEVICETYPE_CISCO_6911 = 548;

    public static final int DEVICETYPE_CISCO_6921 = 495;

    public static final int DEVICETYPE_CISCO_6941 = 496;

    public static final int DEVICETYPE_CISCO_6945 = 564;

    public static final int DEVICETYPE_CISCO_6961 = 497;

    public static final int DEVICETYPE_CISCO_7902 = 30008;

    public static final int DEVICETYPE_CISCO_IP_PHONE_7905 = 20000;

    public static final int DEVICETYPE_CISCO_7906 = 369;

    public static final int DEVICETYPE_TELECASTER_BID = 6;

    public static final int DEVICETYPE_CISCO_7911 = 307;

    public static final int DEVICETYPE_CISCO_7912 = 30007;

    public static final int DEVICETYPE_14_BUTTON_SIDECAR = 124;

    public static final int DEVICETYPE_7915_12_BUTTON_SIDECAR = 227;

    public static final int DEVICETYPE_7915_24_BUTTON_SIDECAR = 228;

    public static final int DEVICETYPE_7916_12_BUTTON_SIDECAR = 229;

    public static final int DEVICETYPE_7916_24_BUTTON_SIDECAR = 230;

    public static final int DEVICETYPE_CKEM_36_BUTTON = 232;

    public static final int DEVICETYPE_7920 = 30002;

    public static final int DEVICETYPE_CP7921 = 365;

    public static final int DEVICETYPE_CISCO_7925 = 484;

    public static final int DEVICETYPE_CISCO_7926 = 577;

    public static final int DEVICETYPE_7931 = 348;

    public static final int DEVICETYPE_IP_CONFERENCE_PHONE = 9;

    public static final int DEVICETYPE_CISCO_7936 = 30019;

    public static final int DEVICETYPE_CISCO_7937 = 431;

    public static final int DEVICETYPE_TELECASTER_BUSINESS = 8;

    public static final int DEVICETYPE_CISCO_7941 = 115;

    public static final int DEVICETYPE_CISCO_7941G_GE = 309;

    public static final int DEVICETYPE_CISCO_7942 = 434;

    public static final int DEVICETYPE_CISCO_7945 = 435;

    public static final int DEVICETYPE_TELECASTER_MGR = 7;

    public static final int DEVICETYPE_CISCO_7961 = 30018;

    public static final int DEVICETYPE_CISCO_7961G_GE = 308;

    public static final int DEVICETYPE_CISCO_7962 = 404;

    public static final int DEVICETYPE_CISCO_7965 = 436;

    public static final int DEVICETYPE_CISCO_7970 = 30006;

    public static final int DEVICETYPE_CISCO_7971 = 119;

    public static final int DEVICETYPE_CISCO_7975 = 437;

    public static final int DEVICETYPE_CISCO_7989 = 302;

    public static final int DEVICETYPE_CISCO_8941 = 586;

    public static final int DEVICETYPE_CISCO_8945 = 585;

    public static final int DEVICETYPE_CISCO_8961 = 540;

    public static final int DEVICETYPE_9951 = 537;

    public static final int DEVICETYPE_CISCO_9971 = 493;

    public static final int DEVICETYPE_ATA_186 = 12;

    public static final int DEVICETYPE_CISCO_ATA_187 = 550;

    public static final int DEVICETYPE_CISCO_CIUS = 593;

    public static final int DEVICETYPE_CISCO_CIUS_SP= 632;

    public static final int DEVICETYPE_CISCO_SOFTPHONE_SE_M = 30016;

    public static final int DEVICETYPE_CISCO_UNIFIED_COMMUNICATOR = 358;

    public static final int DEVICETYPE_CISCO_UNIFIED_MOBILE_COMMUNICATOR = 468;

    public static final int DEVICETYPE_CISCO_UNIFIED_COMMUNICATIONS_FOR_RTX = 648;

    public static final int DEVICETYPE_CLIENT_SERVICES_FRAMEWORK = 503;

    public static final int DEVICETYPE_VGC_PHONE = 10;

    public static final int DEVICETYPE_CTI_PORT = 72;

    public static final int DEVICETYPE_CTI_ROUTE_POINT = 73;

    public static final int DEVICETYPE_DEVICE_PILOT = 71;

    public static final int DEVICETYPE_ISDN_BRI_PHONE = 30028;

    public static final int DEVICETYPE_CTI_REMOTE_DEVICE = 635;

    /**
    * Indicates that a device doesn't participate in device hunt.
    */
    public static final int DEVICE_HUNT_NOT_APPLICABLE = 0;

    /**
    * Indicates that a device is logged in.
    */
    public static final int DEVICE_HUNT_LOGGED_IN = 1;

    /**
    * Indicates that an device is logged out.
    */
    public static final int DEVICE_HUNT_LOGGED_OUT = 2;

    /**
     * Values returned by getIPAddressingMode. UNKNOWN is 3, not 0, and 0 means IPv4, so a zero
     * default must not be read as unknown.
     */
    public static final int IP_ADDRESSING_MODE_UNKNOWN = 3;

    public static final int IP_ADDRESSING_MODE_IPV4 = 0;

    public static final int IP_ADDRESSING_MODE_IPV6 = 1;

    public static final int IP_ADDRESSING_MODE_IPV4_V6 = 2;

    public static final int IP_ADDRESSING_MODE_UNKNOWN_ANATRED = 4;
    
    /**
     * Rollover settings. They are returned by getRollOverConfig and passed as rolloverType to the
     * can...RollOver and can...Lines methods.
     */
    public static final int NO_ROLLOVER = 0;

    public static final int ROLLOVER_SAME_DN = 1;

    public static final int ROLLOVER_ANY_DN = 2;

    /**
     * Values returned by getRegistrationState.
     */
    public static final int PHONE_USER = 1;

    public static final int APPLICATION = 2;
 
    /**
    * Indicates what mode of registration is possible with Call Manager.
    *@return the call manager registration ability. This can be either 1 (PHONE_USER), or 2 (APPLICATION)
    */
    public int getRegistrationState();

    /**
     *return state of this terminal interface
     */
    public int getState();

    /**
     * Throws InvalidStateException when the properties are not available in the terminal's current
     * state.
     */
    public CiscoRTPInputProperties getRTPInputProperties()
	throws InvalidStateException;

    public CiscoRTPOutputProperties getRTPOutputProperties()
	throws InvalidStateException;

    /**
     * @participating 
     * Sends String data to a terminal device. One possible use may be to
     * transfer data to an external application listening on a well-known port. 
     * Please consult your hardware device documentation for further details.
     *
     * @return the response from terminal device
     * @exception InvalidStateException if the terminal is out of service
     * @exception MethodNotSupportedException if the sendData feature is not supported
     */
    public String sendData(String data) 
            throws InvalidStateException, MethodNotSupportedException;
    /**
     * @participating 
     * Sends binary data to a terminal device. One possible use may be to
     * transfer data to an external application listening on a well-known port. 
     * Please consult your hardware device documentation for further details.
     *
     * @return the response from terminal device
     * @exception InvalidStateException if the terminal is out of service
     * @exception MethodNotSupportedException if the sendData feature is not supported
     * @see #sendData(String)
     */
    public byte[] sendData(byte[] data) 
            throws InvalidStateException, MethodNotSupportedException;

    /** 
     *return the CiscoTermEvFilter for this object. The filter is used
     *to prevent termEvents from being delivered.
     *
     *@return the <CODE>CiscoTermEvFilter</CODE> for this object. The filter is used
     *to prevent termEvents from being delivered.
     *@see CiscoTermEvFilter
     */
    public CiscoTermEvFilter getFilter();

    /** 
     *specify whether this <CODE>CiscoTerminal</CODE> is to generate specified categories 
     of termEvents.
     *@param filter the mechanism used to enable/disable event delivery.
     */
    public void setFilter(CiscoTermEvFilter filter);

    /** 
     *Unpark a call from this terminal.
     *@param parkedAt address of CiscoCall the parked call is parked at
     *@param unparkType the type of unpark to use
     *@return a TerminalConnection for the unparked call
     *@exception InvalidStateException this terminal is not in the<CODE> IN_SERVICE</CODE> state on its provider
     *@exception InvalidArgumentException this address is invalid, null, 
      or it is not in the same call control group as this terminal
     *@exception ResourceUnavailableException this terminal does not 
      have any addresses on which the unpark may be invoked.
     * @see CiscoTerminal
     */
    public TerminalConnection unPark(Address parkedAt, String unparkType)
            throws InvalidStateException, InvalidArgumentException, 
                    ResourceUnavailableException;

    /**
     * Returns one of the DEVICESTATE_ constants.
     */
    int getDeviceState()
            throws InvalidStateException;

    int getSupportedEncoding()
            throws InvalidStateException;

    int getLocale()
            throws InvalidStateException;

    boolean isRestricted();

    /**
     * The result arrives as CiscoTermSnapshotEv and then CiscoTermSnapshotCompletedEv, and only
     * when setSnapshotEnabled is on.
     */
    void createSnapshot()
            throws InvalidStateException;

    public String getAltScript() throws InvalidStateException;

    public int getProtocol();

    /**
     * Later changes are reported through CiscoTermDNDStatusChangedEv.
     */
    public void setDNDStatus(boolean dndStatus)
    		throws InvalidStateException;

    public boolean getDNDStatus()
    		throws InvalidStateException;

    public int getDNDOption()
    		throws InvalidStateException;

    /**
     * Returns one of the IP_ADDRESSING_MODE_ constants.
     */
    public int getIPAddressingMode();
    
    /**
    * Get the user Id currently active on this terminal device if 
    * any.
    * @return the user Id currently active on this terminal device if 
    * any.
    * @exception InvalidStateException if this terminal is out of service
    */
    public String getEMLoginUsername()
    		throws InvalidStateException;

    /**
     * @participating 
     * Pickup a ringing Call if the Terminal is ringing.
     * @param address
     * @return the Terminal's CiscoCall or <code>null</code> if the Terminal is not ringing
     * @exception InvalidStateException if the terminal is out of service
     */
    CiscoCall pickup(Address address)
            throws InvalidStateException;

    /**
     * @participating 
     * Pickup a ringing Call in the given pickup group.  The pickup group
     * may not be the current pickup group.
     * @param address
     * @param pickupGroup the pickup group
     * @return the Terminal's CiscoCall or <code>null</code> if no ringing Calls are present
     * @exception InvalidStateException if the terminal is out of service
     */
    CiscoCall groupPickup(Address address, String pickupGroup)
            throws InvalidStateException;

    /**
     * @participating 
     * Directed Pickup a ringing call on the line <i>targetDirectoryNumber</i>.
     * @param address
     * @param targetDirectoryNumber
     * @return the Terminal's CiscoCall or <code>null</code> if no ringing Calls are present
     * @exception InvalidStateException if the terminal is out of service
     */
    CiscoCall directedPickup(Address address, String targetDirectoryNumber)
            throws InvalidStateException;

    /**
     * @participating 
     * Pickup any ringing call in the other pickup group.
     * @param address
     * @return the Terminal's CiscoCall or <code>null</code> if no ringing Calls are present
     * @exception InvalidStateException if the terminal is out of service
     */
    CiscoCall otherPickup(Address address)
            throws InvalidStateException;

    /**
     * Returns NO_LOGIN, NATIVE_LOGIN or VISITOR_LOGIN.
     */
    int getLoginType()
            throws InvalidStateException;

    /**
     * May throw MethodNotSupportedException on devices that do not report this address.
     */
    InetAddress getIPV4Address()
            throws InvalidStateException, MethodNotSupportedException;

    InetAddress getIPV6Address()
            throws InvalidStateException, MethodNotSupportedException;

    boolean isRegistered();

    int getRollOverConfig()
            throws InvalidStateException;

    /**
     * The rolloverType argument takes the NO_ROLLOVER, ROLLOVER_SAME_DN or ROLLOVER_ANY_DN values.
     */
    boolean canConsultCallRollOver(int rolloverType)
            throws InvalidStateException;

    boolean canOutBoundCallRollOver(int rolloverType)
            throws InvalidStateException;

    boolean canJoinAcrossLines(int rolloverType)
            throws InvalidStateException;

    boolean canDirectTransferAcrossLines(int rolloverType)
            throws InvalidStateException;

    boolean canJoinOnSameLine(int rolloverType)
            throws InvalidStateException;

    boolean canDirectTransferOnSameLine(int rolloverType)
            throws InvalidStateException;

    boolean isBuiltInBridgeEnabled()
    		throws InvalidStateException, MethodNotSupportedException;

    /**
     * Failures surface as CiscoRegistrationException, and a failed registration is also reported
     * through CiscoTermRegistrationFailedEv.
     */
    void register()
            throws CiscoRegistrationException, MethodNotSupportedException;

    void unregister()
            throws CiscoUnregistrationException, MethodNotSupportedException;

    /**
     * Returns one of the DEVICETYPE_ constants.
     */
    int getType();
    
    String getTypeName();

    /**
     * Declares the implementation exception type, not the javax interface, so callers must catch
     * that exact type.
     */
    CiscoMultiMediaCapabilityInfo getCiscoMultiMediaCapabilityInfo()
            throws InvalidStateException, MethodNotSupportedExceptionImpl;

    public int getHuntLogStatus()
    	throws InvalidStateException;

    /**
     * Takes DEVICE_HUNT_ values. InvalidArgumentException is declared for other values.
     */
    public void setHuntLogStatus(int status)
    	throws InvalidStateException, MethodNotSupportedException, InvalidArgumentException;
}
