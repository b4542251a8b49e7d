/*
 * Line event reporting an autoAcceptStatus int under the constant 203. Unlike the request and
 * response classes, it takes no request ID, only session and application IDs.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineAutoAcceptStatusEvent extends LineEvent 
{
	public int autoAcceptStatus;
	
	public LineAutoAcceptStatusEvent()
	{
		super(203);
	}
	public LineAutoAcceptStatusEvent(int sessionID, int appID, int autoAcceptStatus)
	{
		super(203, sessionID, appID);
		this.autoAcceptStatus=autoAcceptStatus;
	}

	final Field[] getSerializableFields()
	{
		return serialFieldCache;
	}

	private static final Field[] serialFieldCache = calculateSerializableFields(LineAutoAcceptStatusEvent.class);
}
