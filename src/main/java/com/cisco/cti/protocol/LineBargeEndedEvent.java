/*
 * Line event under the constant 177 carrying a transaction ID and two flags, success and
 * bRemoteInUse.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineBargeEndedEvent  extends LineEvent 
{
	public int transactionID;
	public boolean success;
	public boolean bRemoteInUse;
	
	public LineBargeEndedEvent()
	{
		super(177);
	}
	
	/**
	 * Takes bRemoteInUse before success, the reverse of the field order and of
	 * LineCBargeEndedEvent's constructor, so positional callers must follow this order.
	 */
	public LineBargeEndedEvent(int sessionID, int appID, int transactionID,
							   boolean bRemoteInUse, boolean success)
	{
	    super(177, sessionID, appID);
        this.transactionID = transactionID;
        this.success = success;
        this.bRemoteInUse = bRemoteInUse;
	}
	
	final Field[] getSerializableFields() {
		return serialFieldCache;
	}
	private static final Field[] serialFieldCache = calculateSerializableFields(LineBargeEndedEvent.class);
}
