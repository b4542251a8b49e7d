/*
 * Line event with event type 170 that describes an ended conference: a transaction ID, success and
 * remote-in-use flags, the idle call handles, and two matching groups of party details, one for
 * the controller and one for the requestor. Each group holds a number, a name with its Unicode
 * form and locale, a PartyDNInfo, a device name, and a hunt member DN and partition. The full
 * constructor copies each argument into its field, and the no-arg form sets only the event type.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineConferenceEndedEvent extends LineEvent {
    public int transactionID;
    public boolean success ;
    public boolean bRemoteInUse ;
    /**
     * Holds the caller's array itself, so later changes to the passed array show through here.
     */
    public CtiCallHandle [] idleCalls ;
      
    public String controllerNumber ;
    public String controllerName ;
    public UnicodeString unicodeControllerName ;
    public int unicodeControllerNamelocale ;

    public PartyDNInfo controllerPartyDNInfo ;
    public String controllerDeviceName ;
    
    public String requestorNumber ;
    public String requestorName ;
    public UnicodeString unicodeRequestorName ;
    public int unicodeRequestorNamelocale ;

    public PartyDNInfo requestorPartyDNInfo ;
    public String requestorDeviceName ;
    public String controllerHuntMemberDN;
    public String controllerHuntMemberPartition;
    public String requestorHuntMemberDN;
    public String requestorHuntMemberPartition;
    
//serializableFields		

	private static final Field [] serializableFields = LineConferenceEndedEvent.calculateSerializableFields (LineConferenceEndedEvent.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}
	
	/**
	 * Every field stays at its default (0, false or null) until assigned.
	 */
	public LineConferenceEndedEvent () {
		super (170) ;	//event type
	}

	/**
	 * After handle and sequence, which go to LineEvent, the arguments follow the field declaration
	 * order; the last four drop the _in suffix and so shadow their fields.
	 */
	public LineConferenceEndedEvent (int handle, int sequence, int transactionID_in, boolean success_in, boolean bRemoteInUse_in, 
		CtiCallHandle[] idleCalls_in, String controllerNumber_in, String controllerName_in, UnicodeString unicodeControllerName_in, int unicodeControllerNamelocale_in, 
		PartyDNInfo controllerPartyDNInfo_in, String controllerDeviceName_in, String requestorNumber_in, String requestorName_in, UnicodeString unicodeRequestorName_in, 
        int unicodeRequestorNamelocale_in, PartyDNInfo requestorPartyDNInfo_in, String requestorDeviceName_in, String controllerHuntMemberDN, String controllerHuntMemberPartition,
        String requestorHuntMemberDN, String requestorHuntMemberPartition){
		super (170, handle, sequence) ;
		this.transactionID = transactionID_in;
		this.success = success_in;
		this.bRemoteInUse = bRemoteInUse_in;
		this.idleCalls = idleCalls_in;
		this.controllerNumber = controllerNumber_in;
		this.controllerName = controllerName_in;
		this.unicodeControllerName = unicodeControllerName_in;
		this.unicodeControllerNamelocale = unicodeControllerNamelocale_in;
		this.controllerPartyDNInfo = controllerPartyDNInfo_in;
		this.controllerDeviceName = controllerDeviceName_in;
		this.requestorNumber = requestorNumber_in;
		this.requestorName = requestorName_in;
		this.unicodeRequestorName = unicodeRequestorName_in;
		this.unicodeRequestorNamelocale = unicodeRequestorNamelocale_in;
		this.requestorPartyDNInfo = requestorPartyDNInfo_in;
		this.requestorDeviceName = requestorDeviceName_in;
        // this. is needed because these parameters share the field names; without it each
        // parameter would be assigned to itself and the field would stay null.
        this.controllerHuntMemberDN = controllerHuntMemberDN;
        this.controllerHuntMemberPartition = controllerHuntMemberPartition;
        this.requestorHuntMemberDN = requestorHuntMemberDN;
        this.requestorHuntMemberPartition = requestorHuntMemberPartition;
	}
	
}
