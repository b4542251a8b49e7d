package com.cisco.cti.client;

/*
 * This interface represents a line appearance. It provides access to the line information
 * and the ability to open/close.
 */
public interface ICCNLine {

	/**
	 * These are compile-time constants, so their values are inlined into calling classes; changing
	 * one means recompiling those callers.
	 */
	public static final String DEFAULT_MEDIA_DEVICE_NAME = "";
	public static final int DEFAULT_MEDIA_RESOURCE_ID = 0;
	
	/* Indicates whether we are open or not */
	public boolean isOpen();
	/*
	 * Open the given line using the supplied interface to report events.
	 */
	public void Open(ICCNLineEvents events) throws com.cisco.cti.client.CCNException;
	/*
	 * Create the given call using the supplied information
	 */
	public void Connect(CCNGlobalCallID gcid,
                        String dialedNumber,
                        String callingNumber,
                        byte[] keypad,
                        String devicename,
                        int mediaid,
                        int connecttype) throws com.cisco.cti.client.CCNException;
	/*
	 *	Sets message waiting information for a line.
	 */
	public void SetMessageWaiting(
									String phone, 
									int nMsgWaitCount, 
	        						boolean messageWaitingLampStatus, 
	        						int messageWaitingLampMode, 
	        						int messageWaitingMsgPriority, 
	        						boolean verify,
	        						int messageWaitingCount,
	        						int messageWaitingLampPriority,
	        						boolean nMsgStatus,
	        						int nMsgMode,
	        						int nCallbackId,
	        						boolean nVerify,
	        						int nMsgPriority,
	        						int nBusyLampPriority) throws com.cisco.cti.client.CCNException;
	/*
	 * Closes the line
	 */
	public void Close() throws com.cisco.cti.client.CCNException;
	/*
	 * Returns an enumeration of the calls on the line.
	 */
	public java.util.Enumeration EnumerateCalls();
	/*
	 * Returns the device to which the line object belongs
	 */
	public ICCNDevice getDevice();
	/*
	 * Returns the name of the line.
	 */
	public String getName();
	/*
	 * Returns the instance of the line
	 */
	public int getInstance();
	/* Possible values for state are 
	 * <BR>LINESTATE.OUT_OF_SERVICE<BR>
	 * LINESTATE.IN_SERVICE<BR>
	 * LINESTATE.UNKNOWN<BR>
	 */
	public int getState();
	/*
	 * Returns the line restriction status
	 */
	public boolean isRestricted();
	/*
	 * Enable/disable CallStateChanged, GlobalCallIDChanged and/or CallPartyInfoChanged events
	*/         
	public void ChangeEventFilter() throws com.cisco.cti.client.CCNException;
	/*
	 * Returns the information about the line
	 */
	public ICCNLineInfo getInfo() throws com.cisco.cti.client.CCNException;
	/*
	 * Set the call forward information for the line.
	 */
	public void SetCallForward(com.cisco.cti.client.CCNCallForwardInformation[] callforwardinfo)
									throws com.cisco.cti.client.CCNException;
	/*
	 * Returns an array of CCNCallForwardInformation types for the lines
	 */
	public com.cisco.cti.client.CCNCallForwardInformation[] getCtiForwarding()
									throws com.cisco.cti.client.CCNException;
	/*
	 *  Sets the ringer status on the line
	 */
	public void SetRingerStatus(int status)
									throws com.cisco.cti.client.CCNException;
	/*
	 * Allow the user to unpark the call parked at parkedAtAddress to this line's callingAddress.
	 */
	public void UnPark(com.cisco.cti.client.CCNGlobalCallID gcid,
	                   String  callingAddress,
	                   String  parkedAtAddress) throws com.cisco.cti.client.CCNException;

	/*
	 * This allows to change the per line auto accept status for the
	 * line.
	 */
	public void setAutoAcceptStatus(int autoAcceptStatus) throws com.cisco.cti.client.CCNException;        

	/**
	 * Counterpart of setAutoAcceptStatus. LINEAUTOACCEPTSTATUS defines 0x0 as off and 0x1 as on,
	 * but the int type admits any value.
	 */
	public int getAutoAcceptStatus();
	public String getDisplayName();
	public String getUnicodeDisplayName();
	public String getPartition();     
	public int getAutoAnswerStatus();  
	public boolean isIntercomLine();
	/**
	 * There are two parallel groups of intercom getters: the default target and the current
	 * target, each with a number, an ASCII label and a Unicode label.
	 */
	public boolean isIntercomTargetSet();
	public String getDefaultIntercomTargetNumber();
	public String getDefaultIntercomTargetAsciiLabel();
	public String getDefaultIntercomTargetUnicodeLabel();
	public String getIntercomTargetNumber();
	public String getIntercomTargetAsciiLabel();
	public String getIntercomTargetUnicodeLabel();
	/**
	 * Takes the same three fields the current-target getters return; resetIntercomTarget takes no
	 * arguments.
	 */
	public void setIntercomInfo(String intercomDN, String asciiLabel, String unicodeLabel) throws com.cisco.cti.client.CCNException;
	public void resetIntercomTarget() throws com.cisco.cti.client.CCNException;  
	public int getRecordingConfig();
	/**
	 * The three user code strings and three int flags are positional. Swapping two arguments of
	 * the same type still compiles.
	 */
	public void startMonitor(com.cisco.cti.client.CCNGlobalCallID gcid,
							 java.lang.String everyoneusercode,
							 java.lang.String monitoringusercode,
							 java.lang.String applicationmonitoringusercode,
							 int recordstatus,
							 int recordingmode,
							 int appinvocationflag)
							 throws com.cisco.cti.client.CCNException;
	/**
	 * Connect takes a global call ID from the caller, but Pickup returns one.
	 */
	public CCNGlobalCallID Pickup(int pickupType, String parkedToDN)
							throws com.cisco.cti.client.CCNException;
	public String getPickupGroupNumber();
	public String getPickupGroupPartition();
	/**
	 * ICCNLineInfo reports separate per-state limits through getMaxActiveCalls, getMaxCallsOnHold
	 * and getMaxHoldPending.
	 */
	public int getMaxCalls();

	public int getBusyTrigger();

	/**
	 * Labels come as an ASCII string and a Unicode string, the same split used for the display
	 * name and the intercom target labels.
	 */
	public String getAsciiLabel();
	public String getUnicodeLabel();

	public String getVMPilotDN();
	
	/**
	 * Takes a global call ID like Connect. ICCNProvider.CreateGlobalCallID(int) accepts a call
	 * type, and ALLOCATE_GCID_CALL_TYPE_PERSISTENT_CALL is 1.
	 */
	public void createPersistentCall(CCNGlobalCallID gcid,
			 String dialedNumber,
			 String devicename) throws com.cisco.cti.client.CCNException;
	
	public void startAnnouncement(com.cisco.cti.client.CCNGlobalCallID gcid,
			 java.lang.String mediaresourcelist) throws com.cisco.cti.client.CCNException;

}
