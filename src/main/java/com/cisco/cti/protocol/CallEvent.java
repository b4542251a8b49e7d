package com.cisco.cti.protocol;

/*
	Note: this is an abstract class. So it does not
	calculate the serializable fields.
 */
/**
 * Notifies about the progress of a call on a directory number.
 * <p>The events means:
 * <dl>
 * <dt>CallEvent
 * <dd>Provides notification of the changes in the state of a call.
 * </dl>
 */
public abstract class CallEvent
	extends com.cisco.cti.protocol.LineEvent
{
	/**
	 * Call Manager ID for the call.
	 */
	public int callCallManagerID;

	/**
	Call Leg ID for the call.
	*/
	public int callLegID;

	/**
	 * Abstract, so no serializable field list here; each concrete subclass supplies its own, which
	 * should include these call IDs.
	 */
	public CallEvent(int eventID)
	{
		super(eventID);
	}

	/**
	 * The manager ID and leg ID together identify the call on the line given by device and line
	 * instance.
	 */
	public CallEvent(int eventID, int deviceID, int lineInstance, int callCallManagerID, int callLegID)
	{
		super(eventID, deviceID, lineInstance);
		this.callCallManagerID = callCallManagerID;
		this.callLegID = callLegID;
	}
}
