package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallConferenceStateChangedEvent sent from the server to indicate the state of the 
 * conference has changed in the form of a participant added or a participant dropped.
 * 
 */
public final class CallConferenceStateChangedEvent extends CallEvent {

	/**
	 * Default constructor
	 */
	public CallConferenceStateChangedEvent() {
		// Only the code 107 is set here. Every reference field, including the arrays, stays null,
		// the ints stay 0 and the booleans stay false until something fills them.
		super(107);
	}

	/**
	 * Construct a CallConferenceStateChangedEvent
	 * @param sequenceNumber The sequence number of the request that was responsible for receiving this event
	 * @param callManagerID The CallManager ID of the call for which this event applies
	 * @param callLegID The call leg identifier of the call for which this event applies
	 * @param deviceID The device for which this event applies
	 * @param conferenceStateChangedID The globally unique identifier of the conference call state changed
	 * @param globalCallManagerID The CallManager ID from the call id for the conference
	 * @param globalCallID The globally unique identifier of the call for which this event applies
	 * @param modifyStatus The modify status of the conference
	 * @param changedParticipantInfo ParticipantInfo of the changed participant
	 * @param otherParticipantsInfo ParticipantInfo of the other participants
	 * @param controllerParticipantInfo ParticipantInfo of the controller
	 * @param reason The reason for the state change
	 * @param bRemoteInUse A boolean to describe whether the remote status has changed
	 * @param bPrivacy A boolean to describe whether the private status has changed
	 * @param controllerDeviceName The controller device name for this conference
	 * @param idleCalls an array of CtiCallHandle's for this list of participants
	 * @param requestorParticipantInfo ParticipantInfo of the participant driving the state change
	 * @param requestorDeviceName The name of the device responsible for driving the state change
	 * @param localConferenceBridgeId The unique ID of the local conference bridge
	 * @param localConferenceBridgeName The name of the local conference bridge
	 * @param bAdvanceAdhocConference A flag indicating whether or not advance ad hoc conference is enabled
	 * @param localConferenceBridgePartition The partition of the conference bridge
	 */
	public CallConferenceStateChangedEvent(int sequenceNumber, int callManagerID, int callLegID,
		int deviceID, int conferenceStateChangedID, int globalCallManagerID, int globalCallID, int modifyStatus,
		ParticipantInfo changedParticipantInfo, ParticipantInfo[] otherParticipantsInfo, ParticipantInfo controllerParticipantInfo,
		int reason, boolean bRemoteInUse, boolean bPrivacy, String controllerDeviceName, CtiCallHandle[] idleCalls,
		ParticipantInfo requestorParticipantInfo, String requestorDeviceName, String localConferenceBridgeId, String localConferenceBridgeName,
		boolean bAdvanceAdhocConference, String localConferenceBridgePartition) {
		super(107, sequenceNumber, callManagerID, callLegID, deviceID);
		this.conferenceStateChangedID = conferenceStateChangedID;
		this.globalCallManagerID = globalCallManagerID;
		this.globalCallID = globalCallID;
		this.modifyStatus = modifyStatus;
		// The ParticipantInfo objects and both arrays are stored by reference, not copied. Later
		// changes by the caller to otherParticipantsInfo or idleCalls show through this event.
		this.changedParticipantInfo = changedParticipantInfo;
		this.otherParticipantsInfo = otherParticipantsInfo;
		this.controllerParticipantInfo = controllerParticipantInfo;
		this.reason = reason;
		// The assignment order here differs from the parameter order, where bRemoteInUse comes
		// first. Plain field stores make the order irrelevant, but callers must still pass the two
		// flags in parameter order.
		this.bPrivacy = bPrivacy;
		this.bRemoteInUse = bRemoteInUse;
		// The strings are kept as given, with no null or empty check.
		this.controllerDeviceName = controllerDeviceName;
		this.idleCalls = idleCalls;
		this.requestorParticipantInfo = requestorParticipantInfo;
		this.requestorDeviceName = requestorDeviceName;
		this.localConferenceBridgeId = localConferenceBridgeId;
		this.localConferenceBridgeName = localConferenceBridgeName;
		this.bAdvanceAdhocConference = bAdvanceAdhocConference;
		this.localConferenceBridgePartition = localConferenceBridgePartition;
	}

	/**
	 * The globally unique identifier of the conference call state changed
	 */
	public int conferenceStateChangedID;
	/**
	 * The CallManager ID from the call id for the conference
	 */
	public int globalCallManagerID;
	/**
	 * The globally unique identifier of the call for which this event applies
	 */
	public int globalCallID;
	/**
	 * The modify status of the conference
	 */
	public int modifyStatus;
	/**
	 * ParticipantInfo of the changed participant
	 */
	public ParticipantInfo changedParticipantInfo;
	/**
	 * ParticipantInfo of the other participants
	 */
	public ParticipantInfo[] otherParticipantsInfo;
	/**
	 * ParticipantInfo of the controller
	 */
	public ParticipantInfo controllerParticipantInfo;
	/**
	 * The reason for the state change
	 */
	public int reason;
	/**
	 * A boolean to describe whether the remote status has changed
	 */
	public boolean bRemoteInUse;
	/**
	 * A boolean to describe whether the private status has changed
	 */
	public boolean bPrivacy;
	/**
	 * The controller device name for this conference
	 */
	public String controllerDeviceName;
	/**
	 * an array of CtiCallHandle's for this list of participants
	 */
	public CtiCallHandle[] idleCalls;
	/**
	 * ParticipantInfo of the participant driving the state change
	 */
	public ParticipantInfo requestorParticipantInfo;
	/**
	 * The name of the device responsible for driving the state change
	 */
	public String requestorDeviceName;
	/**
	 * The unique ID of the local conference bridge
	 */
	public String localConferenceBridgeId;
	/**
	 * The name of the local conference bridge
	 */
	public String localConferenceBridgeName;
	/**
	 * A flag indicating whether or not advance ad hoc conference is enabled
	 */
	public boolean bAdvanceAdhocConference;
	/**
	 * The partition of the conference bridge
	 */
	public String localConferenceBridgePartition;

	private static final Field[] serializableFields;

	static {
		// Computed once when the class loads, so it covers all eighteen fields declared above.
		serializableFields = calculateSerializableFields(CallConferenceStateChangedEvent.class);
	}

	/**
	  * Retrieve the fields that need to be serialized and deserialized
	  * for this message
	  * @return An array of the serializable fields of this message
	  */
	final Field[] getSerializableFields() {
		return serializableFields;
	}
}
