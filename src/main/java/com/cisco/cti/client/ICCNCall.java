package com.cisco.cti.client;

/**
 * Operations for calls.
 */
public interface ICCNCall
{
    /**
     * Default used when no media device name is given.
     */
    public static final String DEFAULT_MEDIA_DEVICE_NAME = "";

    /**
     * Zero stands for no specific media resource.
     */
    public static final int DEFAULT_MEDIA_RESOURCE_ID = 0;

    /**
     * Zero is the default pause between DTMF digits.
     */
    public static final int DEFAULT_DTMF_DELAY = 0;

    /**
     * Play the given tone
     * 
     * @param toneId
     *        Tone to be played
     * @param mediaPort
     *        RTP Port on which the tone is to be played
     * @exception com.cisco.cti.client.CCNException
     */
    void PlayTone(int toneId, int mediaPort)
        throws CCNException;

    /**
     * Play DTMF digits.
     * 
     * @param digits
     *        Digits to be played
     * @param toneDuration
     *        Duration of the tone in milliseconds
     * @param pauseBetweenInMilliSeconds
     *        Length of pause between consecutive digits in milliseconds
     * @exception com.cisco.cti.client.CCNException
     */
    void PlayDTMF(String digits, int toneDuration, int pauseBetweenInMilliSeconds)
        throws CCNException;

    /**
     * Accept the call at the specified call ID
     * 
     * @param mediaDevice
     *        Device to be used for accepting the call
     * @param mediaPort
     *        RTP Port of the device
     * @exception com.cisco.cti.client.CCNException
     */
    void Accept(String mediaDevice, int mediaPort)
        throws CCNException;

    /**
     * Answer the call at the specified call ID
     * 
     * @param mediaDevice
     *        Device to be used for answering the call
     * @param mediaPort
     *        RTP Port of the device
     * @exception com.cisco.cti.client.CCNException
     */
    void Answer(String mediaDevice, int mediaPort)
        throws CCNException;

    /**
     * Conference the call at the specified call ID to a target partition
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void BlindConference(CCNGlobalCallID callId, String targetDN, String targetPartition, byte[] info)
        throws CCNException;

    /**
     * Transfer the call at the specified call ID to the target
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void BlindTransfer(CCNGlobalCallID callId, String targetDN, String targetPartition, byte[] info)
        throws CCNException;

    /**
     * Close call objects and their DBL caches
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void Close()
        throws CCNException;

    /**
     * Complete a previously setup transfer operation by joining the held
     * consult call with the active call
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void CompleteTransfer(ICCNCall otherCall)
        throws CCNException;

    /**
     * Initiate a call to the number on the specified line
     * 
     * @param number
     *        Number to be dialed
     * @exception com.cisco.cti.client.CCNException
     */
    void Dial(String number)
        throws CCNException;

    /**
     * Drop the call from this device only
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void Disconnect()
        throws CCNException;

    /**
     * Remove the associated device from the specified conference call
     * 
     * @param callID
     *        Local call ID of the Conference call to disconnect from
     * @exception com.cisco.cti.client.CCNException
     */
    void DisconnectFromConference(CCNCallID callID)
        throws CCNException;

    /**
     * To get the call information block for the call.
     * 
     * @return ICCNCallInfo - call information block for the call
     * @exception CCNException
     */
    ICCNCallInfo getInfo()
        throws CCNException;

    /**
     * Put the active call on hold or remove it from the conference
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void Hold(String ownerLine)
        throws CCNException;

    /**
     * Redirect the call to the given address
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void Redirect(String address, boolean allowSystemAccess, int allowedByte, int profile, int randSec,
        String lastRedirect, String originalCalled, int reason, String userData1, String userData2,
        int validityDays, byte[] biag, String callingPartyName)
        throws CCNException;

    /**
     * Retrieve a held call
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    void Retrieve()
        throws CCNException;

    /**
     * Conference the active call on a consulting line to the other end
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    CCNConsultLine SetupConference(CCNGlobalCallID callId, String targetDN, String targetPartition, byte[] info)
        throws CCNException;

    /**
     * Put the active call on a consulting line on hold and prepare for the
     * CompleteTransfer
     * 
     * @exception com.cisco.cti.client.CCNException
     */
    CCNConsultLine SetupTransfer(CCNGlobalCallID callId, String targetDN, String targetPartition, byte[] info,
        boolean manualConf)
        throws CCNException;

    /**
     * Complete a conference of an ICCNCall. Pass in the other call (either held
     * or remaining in proceeding state) that will join in the conference
     * process
     * 
     * @param otherCall
     *            ICCNCall
     * @throws CCNException
     */
    void CompleteConference(ICCNCall otherCall)
        throws CCNException;

    /**
     * Gets a reference to the line of which this call is a part
     * 
     * @return ICCNLine
     */
    ICCNLine getLine();

    /**
     * Gets the unique identifier of this call in the scope of the device the
     * application opens.
     * 
     * @return CCNCallID
     */
    CCNCallID getCallID();

    /**
     * @return CCNGlobalCallID
     */
    CCNGlobalCallID getGlobalCallID();

    /**
     * @return int
     */
    int getState();

    /**
     * Origin of this call as an int code.
     */
    int getOrigin();

    /**
     * @return byte[]
     */
    byte[] getUserData();

    /**
     * @return int
     */
    int getDestinationType();

    /**
     * @return int
     */
    int getDestinationCallManagerID();

    /**
     * @return String
     */
    String getDeviceName();

    /**
     * @return String
     */
    String getLineName();

    /**
     * Parks this call and returns a String result.
     */
    String Park()
        throws CCNException;

    /**
     * Returns whether a conversation is currently under privacy; this ICCNCall
     * object must be available
     * 
     * @return boolean
     */
    boolean isPrivacyOn();

    /**
     * Returns whether this call is a remote-icc call active on a phone of the
     * user .
     * 
     * @return boolean
     */
    boolean isRemoteInUse();

    /**
     * 
     * @uml.property name="callSelectStatus"
     */
    int getCallSelectStatus();

    // Join the given calls with this call
    void Join(ICCNCall[] toJoinCalls)
        throws CCNException;

    /**
     * Transfer two calls(this and the otherCall as given in input)
     * 
     * @param otherCall
     *            ICCNCall - the other call with which the direct transfer will
     *            take place
     * @throws CCNException
     */
    void DirectTransfer(ICCNCall otherCall)
        throws CCNException;

    /**
     * Set the CCNGlobalCallID of this call. This will happen later in a
     * consult/transferred call. The first part of the consult/transferred call
     * will have CCNGlobalCallID and the latter part need not
     * 
     * @param newGlobalCallID
     *            - the new CCNGlobalCallID to be set
     */
    void setGlobalCallID(CCNGlobalCallID newGlobalCallID);

    /**
     * Gets the parent call of this call. This will be null for non-consult
     * calls
     * 
     * @return - ICCNCall
     */
    ICCNCall getParentCall();

    /**
     * To get the call information block for a call object that is deqeued from
     * the TAPI Call History
     * 
     * @return ICCNCallInfo - call information block for the call
     */
    ICCNCallInfo getCallInfo();

    /**
     * Requests talk-back on an intercom call.
     */
    void IntercomTalkBackRequest()
        throws CCNException;

    /**
     * Type of this call as an int code.
     */
    int getCtiCallType();

    /**
     * Starts recording; recordingFlag and recordingMediaSource are passed as int codes.
     */
    void startRecording(int recordingFlag, int recordingMediaSource)
        throws CCNException;

    /**
     * Stops recording; takes a flag like startRecording.
     */
    void stopRecording(int recordingFlag)
        throws CCNException;

    /**
     * Recorder details for this call.
     */
    CCNCallAttributeInfo getRecorderInfo();

    /**
     * Details of the party that started monitoring.
     */
    CCNCallAttributeInfo getMonitorInitiatorInfo();

    /**
     * Details of the party being monitored.
     */
    CCNCallAttributeInfo getMonitorTargetInfo();

    /**
     * Whether this call is being recorded.
     */
    boolean isRecording();

    /**
     * Security status of this call as an int code.
     */
    int getCallSecurityStatus();

    /**
     * Name of the device placing the call at present.
     */
    String getCurrentCallingDeviceName();

    /**
     * Name of the device being called at present.
     */
    String getCurrentCalledDeviceName();

    /**
     * Start send media to the remote address/port.
     * 
     * @param ipAddr
     *        IP adress in string format
     * @param port
     *        in string format
     * @throws CCNException
     */
    void StartSendMediaToBIB(String ipAddr, String port)
        throws CCNException;

    /**
     * Stop send media
     * 
     * @throws CCNException
     */
    void StopSendMediaToBIB()
        throws CCNException;

    /**
     * Changes how this call is monitored; monitorFeatureFlags carries the new settings and reason
     * says why.
     */
    void updateMonitorType(int monitorFeatureFlags, int reason)
        throws CCNException;

    /**
     * Whether this call is persistent.
     */
    boolean isPersistentCall();

    /**
     * Identifier of this call's device.
     */
    String getDeviceUUID();

    /**
     * Identifier of the peer.
     */
    String getPeerUUID();

}
