/*
 * Line event under the constant 176 carrying a transaction ID, the controller's number, name,
 * UnicodeString name with its locale and PartyDNInfo, two GCMID/GCCID int pairs, and a
 * bRemoteInUse flag. Both constructors pass 176 upward. The no-argument form leaves object fields
 * null and primitives at zero or false, so they can be filled one at a time.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineBargeStartedEvent  extends LineEvent 
{
	public int transactionID;
	public String controllerNumber;
	public String controllerName;
	public int survivingGCMID;
	public int survivingGCCID;
	public int otherGCMID;
	public int otherGCCID;
	public boolean bRemoteInUse;
	public UnicodeString unicodeControllerName;
	public int unicodeControllerNamelocale;
	public PartyDNInfo controllerPartyDNInfo;
	
	public LineBargeStartedEvent()
	{
		super(176);
	}
	
	/**
	 * Parameters arrive with controllerName before controllerNumber, the reverse of the
	 * declaration order. Every value, including the UnicodeString and PartyDNInfo objects, is
	 * stored by reference and not copied.
	 */
	public LineBargeStartedEvent(int sessionID, int appID, int transactionID, String controllerName,
			String controllerNumber, int survivingGCMID, int survivingGCCID,
			int otherGCMID, int otherGCCID, boolean bRemoteInUse,
			UnicodeString unicodeControllerName, int unicodeControllerNamelocale,
			PartyDNInfo controllerPartyDNInfo)
	{
		super(176,sessionID,appID);
		this.transactionID = transactionID;
		this.controllerName = controllerName;
		this.controllerNumber = controllerNumber;
		this.survivingGCMID = survivingGCMID;
		this.survivingGCCID = survivingGCCID;
		this.otherGCMID = otherGCMID;
		this.otherGCCID = otherGCCID;
		this.bRemoteInUse = bRemoteInUse;
		this.unicodeControllerName = unicodeControllerName;
		this.unicodeControllerNamelocale = unicodeControllerNamelocale;
		this.controllerPartyDNInfo = controllerPartyDNInfo;
	}
	
	final Field[] getSerializableFields() {
		return serialFieldCache;
	}
	/**
	 * Computed once when the class initializes, so every call to getSerializableFields returns
	 * this same array instance.
	 */
	private static final Field[] serialFieldCache = calculateSerializableFields(LineBargeStartedEvent.class);
}
