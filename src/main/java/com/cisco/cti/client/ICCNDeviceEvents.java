package com.cisco.cti.client;

/**
 * This is the interface that all classes who would like to receive computer
 * telephony events must implement. This interface is implemented by CCNDBL. The
 * DFM calls these implemented methods when a call progresses on a line that is
 * on this device and this DFM has a open event handle for this device.
 * 
 * @see CCNCCNFeatures
 */
public interface ICCNDeviceEvents
{
    /**
     * This method is called by DFM when a call progresses on this device.
     * 
     * @param device
     *        ICCNDevice The open device which the mode change has occurred
     * @param newMode
     *        int The new mode on the device
     */
    boolean getDeviceModeChangedEnabled();

    /**
     * Called when the device mode changes; works together with getDeviceModeChangedEnabled.
     */
    void DeviceModeChanged(ICCNDevice device, int newMode);

    /**
     * Called when a key is pressed on the device.
     * 
     * @param device
     *        ICCNDevice The open device which the mode change has occurred
     * @param key
     *        int The new keypad mode on the device
     */
    boolean getKeyPressedEnabled();

    /**
     * Works together with getKeyPressedEnabled; each event below has a get...Enabled method beside
     * it.
     */
    void KeyPressed(ICCNDevice device, int key);

    /**
     * Call this method when a feature button is pressed. The first feature
     * button on the device has index 1. For instance, if the mute button is
     * pressed, this method will be called.
     * 
     * @param device
     *        ICCNDevice This is the device on which the feature button is
     *        pressed.
     * @param buttonId
     *        int This is the feature button that is pressed. The first button
     *        on the device will have index 1. So if the mute button is index
     *        is 1, then this method will be called with following parameters:
     *        InstanceID and 1 as the buttonID.
     * @param buttonStatus
     *        int If the button is toggled on pressing, then the state of the
     *        button will be set in buttonState.
     */
    boolean getFeatureButtonPressedEnabled();

    /**
     * buttonId starts at 1 for the first feature button.
     */
    void FeatureButtonPressed(ICCNDevice device, int buttonId, int buttonStatus);

    /**
     * This method is called by DFM when a call progresses on this device.
     * 
     * @param device
     *        ICCNDevice The open device which the mode change has occurred
     * @param index
     *        int The index of the button
     * @param lampMode
     *        int The new mode on the device
     * @param lampColor
     *        int The color of the Lamp to be set.
     * @see FeatureProxy
     */
    boolean getLampModeChangedEnabled();

    /**
     * Gives the index, mode and color of the changed lamp.
     */
    void LampModeChanged(ICCNDevice device, int index, int lampMode, int lampColor);

    /**
     * This method is called by the DFM when there is a change of ring mode on
     * this device.
     * 
     * @param device
     *        ICCNDevice Affected device
     * @param ringMode
     *        int New ring mode
     * @see FeatureProxy
     */
    boolean getRingModeChangedEnabled();

    /**
     * Gives the new ring mode.
     */
    void RingModeChanged(ICCNDevice device, int ringMode);

    /**
     * This method is called by the DFM when the display is changed for this
     * device in the IP_RCM environment.
     * 
     * @param device
     *        ICCNDevice Affected device
     * @param text
     *        String Text to be displayed on the device
     * @see FeatureProxy
     */
    boolean getDisplayChangedEnabled();

    /**
     * Gives the new display text.
     */
    void DisplayChanged(ICCNDevice device, String text);

    /**
     * Called when a soft key is pressed on the device.
     * 
     * @param device
     *        ICCNDevice This is the device on which the feature button is
     *        pressed.
     * @param buttonId
     *        int This is the feature button that is pressed. The first button
     *        on the device will have index 1. So if the mute button is pressed
     *        then this method will be called with following parameters:
     *        InstanceID and 1 as the buttonID.
     */
    boolean getDeviceSoftKeyPressedEnabled();

    /**
     * focusedCall is the call that has focus when the soft key is pressed.
     */
    void DeviceSoftKeyPressed(ICCNDevice device, int buttonId, ICCNCall focusedCall);

    /**
     * Called when the device closes; status is passed as an int.
     */
    void DeviceClosed(ICCNDevice device, int status);

    /**
     * @param device
     *        ICCNDevice
     * @param status
     *        int
     */
    void DeviceOutOfService(ICCNDevice device, int status);

    /**
     * @param device
     *        ICCNDevice
     */
    void DeviceInService(ICCNDevice device, int status, int callErrorStatusMask, boolean isRegistered, int registrationType);

    /**
     * @param device
     *        ICCNDevice
     * @param line
     *        ICCNLine
     * @param buttonIndex
     *        int
     */
    void LineAdded(ICCNDevice device, ICCNLine line, int buttonIndex);

    /**
     * @param device
     *        ICCNDevice
     * @param line
     *        ICCNLine
     */
    void LineRemoved(ICCNDevice device, ICCNLine line, int buttonIndex);

    /**
     * @return boolean
     */
    boolean getStartTransmissionEnabled();

    /**
     * @param device
     *        ICCNDevice
     * @param destination
     *        String
     * @param switchRTPPort
     *        int
     * @param stationRTPPort
     *        int
     * @param mode
     *        int
     */
    void StartTransmission(ICCNDevice device, String destination, int switchRTPPort, int stationRTPPort, int mode,
        int duration, boolean mediaTerminationPt, int packetSize, int stationProtocolMediaID, ICCNCall call,
        String localIPAddr, int portToSendData, CCNCallID callID, int mediaStreamId);

    /**
     * Filter for StopTransmission, like getStartTransmissionEnabled for StartTransmission.
     */
    boolean getStopTransmissionEnabled();

    /**
     * @param device
     *        ICCNDevice
     * @param call
     *        ICCNCall
     * @param destination
     *        String
     * @param switchRTPPort
     *        int
     * @param callID
     *        CCNCallID
     * @param mediaStreamId
     *        int
     */
    void StopTransmission(ICCNDevice device, ICCNCall call, String destination, int switchRTPPort,
        CCNCallID callID, int mediaStreamId);

    /**
     * Filter for StartReception.
     */
    boolean getStartReceptionEnabled();

    /**
     * StartReception takes the same arguments as StartTransmission, except there is no duration or
     * stationProtocolMediaID.
     */
    void StartReception(ICCNDevice device, String destination, int switchRTPPort, int stationRTPPort, int mode,
        boolean mediaTerminationPt, int packetSize, ICCNCall call, String localIPAddr,
        int portToSendData, CCNCallID callID, int mediaStreamId);

    /**
     * Filter for StopReception.
     */
    boolean getStopReceptionEnabled();

    /**
     * @param device
     *        ICCNDevice
     * @param call
     *        ICCNCall
     * @param source
     *        String
     * @param destination
     *        int
     * @param callID
     *        CCNCallID
     * @param mediaStreamId
     *        int
     */
    void StopReception(ICCNDevice device, ICCNCall call, String source, int destination, CCNCallID callID,
        int mediaStreamId);

    /**
     * @return boolean
     */
    boolean getTransmissionKeyEnabled();

    /**
     * Gives the encryption key for the outgoing media stream.
     */
    void TransmissionKey(ICCNDevice device, ICCNCall call, CCNCallID callID, int mediaStreamId,
        CCNMediaEncryptionKeyInfo mediaEncryptionKeyInfo);

    /**
     * @return boolean
     */
    boolean getReceptionKeyEnabled();

    /**
     * Gives the encryption key for the incoming media stream.
     */
    void ReceptionKey(ICCNDevice device, ICCNCall call, CCNCallID callID, int mediaStreamId,
        CCNMediaEncryptionKeyInfo mediaEncryptionKeyInfo);

    /**
     * @return boolean
     */
    boolean getDeviceDataEnabled();

    /**
     * length is passed along with the data array.
     */
    void DeviceDataEvent(ICCNDevice device, byte[] data, int length);

    /**
     * @return boolean
     */
    boolean getOpenLogicalChannelEnabled();

    /**
     * Called when a logical channel is opened for a call.
     */
    void CallOpenLogicalChannel(ICCNDevice device, CCNCallID callID, ICCNCall call, int capCount, int maxLaySize,
        int lcsi, int direction, boolean confFlag);

    /**
     * @return boolean
     */
    boolean getSnapshotEnabled();

    /**
     * One indicator for each active call, sent after ICCNDevice.createSnapshot.
     */
    void SnapshotEvent(ICCNDevice device, CCNMediaCallSecurityIndicator[] indicators);

    /**
     * Marks the end of the SnapshotEvent calls.
     */
    void SnapshotCompletedEvent(ICCNDevice device);

    /**
     * The device state events below use getters named ...EventFilter, not ...Enabled.
     */
    boolean getDeviceStateIdleEventFilter();

    /**
     * Called when the device becomes idle.
     */
    void DeviceStateIdleEvent(ICCNDevice device);

    boolean getDeviceStateAlertingEventFilter();

    /**
     * Called when the device state changes to alerting.
     */
    void DeviceStateAlertingEvent(ICCNDevice device);

    boolean getDeviceStateHeldEventFilter();

    /**
     * Called when the device state changes to held.
     */
    void DeviceStateHeldEvent(ICCNDevice device);

    boolean getDeviceStateActiveEventFilter();

    /**
     * Called when the device state changes to active.
     */
    void DeviceStateActiveEvent(ICCNDevice device);

    boolean getDeviceStateWhisperEventFilter();

    /**
     * Called when the device state changes to whisper.
     */
    void DeviceStateWhisperEvent(ICCNDevice device);

    /**
     * Filter for MediaResourceAllocated.
     */
    boolean getMediaResourceAllocatedEnabled();

    /**
     * Called when a media resource is allocated, with its address, port, payload type and frame
     * duration.
     */
    void MediaResourceAllocated(ICCNDevice device, int mediaResourceID, String mediaResourceName,
        int mediaResourceTypeMask, byte[] localMediaAddr, int mediaPort, int payloadType, int frameDuration);

    /**
     * Filter for MediaResourceDeallocated.
     */
    boolean getMediaResourceDeallocatedEnabled();

    /**
     * Called when the media resource with this id is released.
     */
    void MediaResourceDeallocated(ICCNDevice device, int mediaResourceID, int mediaResourceTypeMask);

    /**
     * Filter for MediaResourceUpdated.
     */
    boolean getMediaResourceUpdatedEnabled();

    /**
     * Gives the new address, port and payload for an existing resource id.
     */
    void MediaResourceUpdated(ICCNDevice device, int mediaResourceID, int mediaResourceTypeMask, byte[] localMediaAddr,
        int mediaPort, int mediaPayload);

    /**
     * Filter for MediaConnectionAdded.
     */
    boolean getMediaConnectionAddedEnabled();

    /**
     * mediaTxIP is passed as an int.
     */
    void MediaConnectionAdded(ICCNDevice device, int mediaResourceID, int connectionID, int mediaTxIP);

    /**
     * Filter for MediaConnectionRemoved.
     */
    boolean getMediaConnectionRemovedEnabled();

    /**
     * The parameter name is spelled mediaResourceid with a lower-case "id".
     */
    void MediaConnectionRemoved(ICCNDevice device, int mediaResourceid, int connectionID, int mediaTxIP);

    /**
     * Filter for ExistingMediaResource.
     */
    boolean getExistingMediaResourceEnabled();

    /**
     * Called once for each existing resource, with its stream ids.
     */
    void ExistingMediaResource(ICCNDevice device, int mediaResourceID, int mediaResourceTypeMask, String deviceName,
        int payloadType, byte[] localMediaAddr, int mediaPort, int[] streamIDArray);

    /**
     * Filter for ExistingMediaResourceCompleted.
     */
    boolean getExistingMediaResourceCompletedEnabled();

    /**
     * Marks the end of the ExistingMediaResource calls.
     */
    void ExistingMediaResourceCompleted(ICCNDevice device);

    /**
     * @return boolean
     */
    boolean getDNDChangedEnabled();

    /**
     * Advice that the DND has changed on the given device
     * 
     * @param device
     *        ICCNDevice - device in question
     * @param newDNDStatus
     *        boolean - the new status
     */
    void DNDChanged(ICCNDevice device, boolean newDNDStatus);

    boolean getDNDOptionChangedEnabled();

    /**
     * This event is generated by the DBL when the DND option on the phone
     * changes ("ringer off" or "call reject").
     * 
     * Hence the application has to change the UI indicator for the DNDOption
     * change.
     * 
     * @param device
     *        ICCNDevice - device in question
     * @param newDNDOption
     *        int contains the new DNDOption - @see DNDOPTION
     */
    void DNDOptionChanged(ICCNDevice device, int newDNDOption);

    /*
     * This event indicates to the application that the device has opened the
     * port number specified in media port for the call specified by callID
     * 
     * @param device
     * 
     * @param mediaPort
     * 
     * @param callID
     */
    void DeviceOpenMediaPortForCall(ICCNDevice device, CCNCallID callID, ICCNCall call, int mediaPort);

    /**
     * Filter for DeviceOpenMediaPortForCall.
     */
    boolean getDeviceOpenMediaPortForCallEnabled();

    /*
     * This event indicates to the application with multi media stream info
     * for call specified by callID
     * 
     * @param device
     * 
     * @param callID
     * 
     * @param multimedia stream info per call ID
     */
    void MultiMediaStreamsInfo(ICCNDevice device, CCNCallID callID, ICCNCall call, CCNVideoStreamInfo[] videoStreamInfo);

    /**
     * Filter for MultiMediaStreamsInfo.
     */
    boolean getMultiMediaStreamsInfoEnabled();

    /**
     * Filter for HuntLogStatusChanged.
     */
    boolean getHuntLogStatusChangedEnabled();

    /**
     * Advice that the hunt log status has changed on the given device
     * 
     * @param device
     *        ICCNDevice - device in question
     * @param hlStatus
     *        int - hunt log status
     */
    void HuntLogStatusChanged(ICCNDevice device, int hlStatus);

}
