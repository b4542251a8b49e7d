/*
 * Line event under the constant 196 holding the same fields as the 176 class plus a requestor
 * block that mirrors the controller block: number, name, UnicodeString name, its locale and
 * PartyDNInfo. Both constructors pass 196 upward. The full constructor stores each argument in the
 * field with the matching name.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCBargeStartedEvent  extends LineEvent 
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
	public String requestorNumber;
	public String requestorName;
	public UnicodeString unicodeRequestorName;
	/**
	 * The two locale fields are capitalised differently, unicodeControllerNamelocale and
	 * unicodeRequestorNameLocale, so any code that matches fields by name must use each spelling
	 * exactly as written.
	 */
	public int unicodeRequestorNameLocale;
	public PartyDNInfo requestorPartyDNInfo;
	
	public LineCBargeStartedEvent()
	{
		super(196);
	}
	
	/**
	 * Controller arguments come name before number, while requestor arguments come number before
	 * name, so positional callers must follow each block's own order.
	 */
	public LineCBargeStartedEvent(int sessionID, int appID, int transactionID, 
			String controllerName,String controllerNumber,int survivingGCMID,
			int survivingGCCID,int otherGCMID,int otherGCCID,
			boolean bRemoteInUse, UnicodeString unicodeControllerName, 
			int unicodeControllerNamelocale, PartyDNInfo controllerPartyDNInfo,
			String requestorNumber, String requestorName, UnicodeString unicodeRequestorName,
			int unicodeRequestorNameLocale, PartyDNInfo requestorPartyDNInfo)
	{
		super(196,sessionID,appID);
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
		this.requestorNumber = requestorNumber;
		this.requestorName = requestorName;
		this.unicodeRequestorName = unicodeRequestorName;
		this.unicodeRequestorNameLocale = unicodeRequestorNameLocale;
		this.requestorPartyDNInfo = requestorPartyDNInfo;		
	}
	
	final Field[] getSerializableFields() {
		return serialFieldCache;
	}
	private static final Field[] serialFieldCache = calculateSerializableFields(LineCBargeStartedEvent.class);
}
