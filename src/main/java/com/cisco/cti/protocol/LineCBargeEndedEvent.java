/*
 * Line event under the constant 197 with the same three fields as the 177 class: transaction ID,
 * success and bRemoteInUse.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCBargeEndedEvent extends LineEvent 
{
	public int transactionID;
	public boolean success;
	public boolean bRemoteInUse;
	
	public LineCBargeEndedEvent()
	{
		super(197);
	}
	/**
	 * Here success comes before bRemoteInUse, which matches the field order but not the order of
	 * the 177 class's constructor.
	 */
	public LineCBargeEndedEvent(int sessionID, int appID, int transactionID,
                        	    boolean success, boolean bRemoteInUse)
	{
	    super(197, sessionID, appID);
        this.transactionID = transactionID;
        this.success = success;
        this.bRemoteInUse = bRemoteInUse;
	}
	
	final Field[] getSerializableFields() {
		return serialFieldCache;
	}
	private static final Field[] serialFieldCache = calculateSerializableFields(LineCBargeEndedEvent.class);
}
