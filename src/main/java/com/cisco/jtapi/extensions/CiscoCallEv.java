package com.cisco.jtapi.extensions;

import javax.telephony.events.CallEv;

/**
 * Every Cisco call event carries two codes: a cause from the CAUSE_ constants and a feature reason
 * from CiscoFeatureReason.
 */
public interface CiscoCallEv extends CiscoEv, CallEv {

	/**
	 * Values up to 0x7f sit in the low byte and follow the Q.931 cause numbering named in the
	 * trailing comments; 0 means no error.
	 */
	public static final int CAUSE_NOERROR = 0x00000000;
	public static final int CAUSE_UNALLOCATEDNUMBER = 0x00000001; // unallocated (unassigned) number
	public static final int CAUSE_NOROUTETOTRANSITNET = 0x00000002; // no route to specified transit network
	public static final int CAUSE_NOROUTETODDESTINATION = 0x00000003; // no route to destination
	public static final int CAUSE_SENDSPECIALINFOTONE = 0x00000004; // send special information tone
	public static final int CAUSE_CHANUNACCEPTABLE = 0x00000006; // channel unacceptable
	public static final int CAUSE_CALLBEINGDELIVERED = 0x00000007; // call awarded and being delivered in an established channel
	public static final int CAUSE_CTIPREEMPTNOREUSE = 0x00000008; // CTI Precedence Call Preemption - channel was preempted and will not be reused
	public static final int CAUSE_CTIPREEMPTFORREUSE = 0x00000009; // CTI Precedence Call Preemption - channel was preempted for reuse
	/**
	 * The Q.931 table has gaps, so 0x05, 0x0a to 0x0f and similar values are not defined here.
	 */
	public static final int CAUSE_NORMALCALLCLEARING = 0x00000010; // normal call clearing
	public static final int CAUSE_USERBUSY = 0x00000011; // user busy
	public static final int CAUSE_NOUSERRESPONDING = 0x00000012; // no user responding
	public static final int CAUSE_NOANSWERFROMUSER = 0x00000013; // (no answer from user (user alerted))
	public static final int CAUSE_SUBSCRIBERABSENT = 0x00000014; // subscriber absent
	public static final int CAUSE_CALLREJECTED = 0x00000015; // call rejected
	public static final int CAUSE_NUMBERCHANGED = 0x00000016; // number changed
	public static final int CAUSE_EXCHANGEROUTINGERROR = 0x00000019; // exchange routing error
	public static final int CAUSE_NONSELECTEDUSERCLEARING = 0x0000001a; // non-selected user clearing
	public static final int CAUSE_DESTINATIONOUTOFORDER = 0x0000001b; // Destination is out of order
	public static final int CAUSE_INVALIDNUMBERFORMAT = 0x0000001c; // invalid number format (incomplete number)
	public static final int CAUSE_FACILITYREJECTED = 0x0000001d; // facility rejected
	public static final int CAUSE_RESPONSETOSTATUSENQUIRY = 0x0000001e; // response to STATUS INQUIRY
	public static final int CAUSE_NORMALUNSPECIFIED = 0x0000001f; // normal, unspecified
	public static final int CAUSE_NOCIRCAVAIL = 0x00000022; // no circuit / channel available
	public static final int CAUSE_NETOUTOFORDER = 0x00000026; // network out-of-order
	public static final int CAUSE_TEMPORARYFAILURE = 0x00000029; // temporary failure
	public static final int CAUSE_SWITCHINGEQUIPMENTCONGESTION = 0x0000002a; // switching equipment congestion
	public static final int CAUSE_ACCESSINFORMATIONDISCARDED = 0x0000002b; // access information discarded
	public static final int CAUSE_REQCIRCNAVIL = 0x0000002c; // requested circuit channel not available
	public static final int CAUSE_CTIPRECEDENCECALLBLOCKED = 0x0000002e; // CTI Precedence: call blocked
	public static final int CAUSE_RESOURCESNAVAIL = 0x0000002f; // resources unavailable, unspecified
	public static final int CAUSE_QUALOFSERVNAVAIL = 0x00000031; // quality of service unavailable
	public static final int CAUSE_REQFACILITYNOTSUBSCRIBED = 0x00000032; // requested facility not subscribed
	public static final int CAUSE_SERVOPERATIONVIOLATED = 0x00000035; // service operation violated
	public static final int CAUSE_INCOMINGCALLBARRED = 0x00000036; // incoming calls barred
	public static final int CAUSE_BCNAUTHORIZED = 0x00000039; // bearer capability not authorized
	public static final int CAUSE_BCBPRESENTLYAVAIL = 0x0000003a; // bearer capability not presently available
	public static final int CAUSE_SERVNOTAVAILUNSPECIFIED = 0x0000003f; // service or option not available, unspecified
	public static final int CAUSE_BEARERCAPNIMPL = 0x00000041; // bearer service not implemented
	public static final int CAUSE_CHANTYPENIMPL = 0x00000042; // channel type not implemented
	public static final int CAUSE_REQFACILITYNIMPL = 0x00000045; // requested facility not implemented
	public static final int CAUSE_ONLYRDIVEARERCAPAVAIL = 0x00000046; // only restricted digital information bearer capability is available
	public static final int CAUSE_SERVOROPTNAVAILORIMPL = 0x0000004f; // service or option not implemented
	public static final int CAUSE_INVALIDCALLREFVALUE = 0x00000051; // invalid call reference value
	public static final int CAUSE_IDENTIFIEDCHANDOESNOTEXIST = 0x00000052; // identified channel does not exist
	public static final int CAUSE_SUSPCALLBUTNOTTHISONE = 0x00000053; // suspended call exists, but this call identity does not.
	public static final int CAUSE_CALLIDINUSE = 0x00000054; // call identity in use
	public static final int CAUSE_NOCALLSUSPENDED = 0x00000055; // no call suspended
	public static final int CAUSE_REQCALLIDHASBEENCLEARED = 0x00000056; // requested call identity has been cleared
	public static final int CAUSE_INCOMPATABLEDDESTINATION = 0x00000058; // incompatible destination
	public static final int CAUSE_DESTNUMMISSANDDCNOTSUB = 0x0000005a; // destination number missing and DC not subscribed
	public static final int CAUSE_INVALIDTRANSITNETSEL = 0x0000005b; // invalid transit network selection
	public static final int CAUSE_INVALIDMESSAGEUNSPECIFIED = 0x0000005f; // invalid message unspecified
	public static final int CAUSE_MANDATORYIEMISSING = 0x00000060; // mandatory information element missing
	public static final int CAUSE_MSGTYPENIMPL = 0x00000061; // message type nonexistent or not implemented
	public static final int CAUSE_MSGTYPENCOMPATWCS = 0x00000062; // message type not compatible with call state
	public static final int CAUSE_IENIMPL = 0x00000063; // information element nonexistent or not implemented
	public static final int CAUSE_INVALIDIECONTENTS = 0x00000064; // invalid information element contents
	public static final int CAUSE_MSGNCOMPATABLEWCS = 0x00000065; // message not compatible with call state
	public static final int CAUSE_RECOVERYONTIMEREXPIRY = 0x00000066; // recovery on timer expired
	public static final int CAUSE_PROTOCOLERRORUNSPECIFIED = 0x0000006f; // protocol error, unspecified
	public static final int CAUSE_CTIPRECEDENCELEVELEXCEEDED = 0x0000007a; // CTI Precedence: precedence level exceeded
	public static final int CAUSE_CTIDEVICENOTPREEMPTABLE = 0x0000007b; // CTI Precedence: device not preemptable
	public static final int CAUSE_OUTOFBANDWIDTH = 0x0000007d; // call failed due to insufficient bandwidth
	/**
	 * Interworking, unspecified
	 */
	public static final int CAUSE_INTERWORKINGUNSPECIFIED = 0x0000007f;
	/**
	 * Values above 0x7f lie outside one Q.931 byte and are specific to this interface.
	 */
	public static final int CAUSE_CTIPRECEDENCEOUTOFBANDWIDTH = 0x00000081; // CTI Precedence: insufficient bandwidth
	public static final int CAUSE_REDIRECTED = 0x000000C8; // call redirected
	/**
	 * These transfer, conference, barge, park and clear causes run from 0x1f5 up to 0x203 without
	 * a gap, except that 0x1fa is unused.
	 */
	public static final int CAUSE_OUTBOUNDTRANSFER = 0x000001f5;
	public static final int CAUSE_OUTBOUNDCONFERENCE = 0x000001f6;
	public static final int CAUSE_INBOUNDTRANSFER = 0x000001f7;
	public static final int CAUSE_INBOUNDCONFERENCE = 0x000001f8;
	public static final int CAUSE_INBOUNDBLINDTRANSFER = 0x000001f9;
	public static final int CAUSE_CTIMANAGER_FAILURE = 0x000001fb; // CTI Manager Failure
	public static final int CAUSE_CALLMANAGER_FAILURE = 0x000001fc; // CallManager Failure
	public static final int CAUSE_BARGE = 0x000001fd;
	public static final int CAUSE_FAC_CMC = 0x000001fe;
	public static final int CAUSE_QSIG_PR = 0x000001ff;
	public static final int CAUSE_DPARK = 0x00000200;
	public static final int CAUSE_DPARK_UNPARK = 0x00000201;
	public static final int CAUSE_DPARK_REMINDER = 0x00000202;
	public static final int CAUSE_QUIET_CLEAR = 0x00000203;
	/**
	 * These three values use bits 16 to 18 with a zero low byte, so they cannot be mistaken for a
	 * Q.931 cause.
	 */
	public static final int CAUSE_CTICONFERENCEFULL = 0x00040000; // The conference is full and the call was cleared for that reason
	public static final int CAUSE_CALLSPLIT = 0x00060000;
	public static final int CAUSE_CTIDROPCONFEREE = 0x00070000;

	// SIP response cause values: the upper byte identifies the SIP response,
	// the lower byte holds a Q.931 cause value.
	public final static int CAUSE_CTICCMSIP400BADREQUEST = 0x01000029;
	/**
	 * Worked example: 0x02000015 is SIP 401 in the upper byte with Q.931 cause 0x15, call
	 * rejected, in the low byte, so masking with 0xff gives CAUSE_CALLREJECTED.
	 */
	public final static int CAUSE_CTICCMSIP401UNAUTHORIZED = 0x02000015;
	public final static int CAUSE_CTICCMSIP402PAYMENTREQUIRED = 0x03000015;
	public final static int CAUSE_CTICCMSIP403FORBIDDEN = 0x04000015;
	public final static int CAUSE_CTICCMSIP404NOTFOUND = 0x05000001;
	public final static int CAUSE_CTICCMSIP405METHODNOTALLOWED = 0x0600003F;
	public final static int CAUSE_CTICCMSIP406NOTACCEPTABLE = 0x0700004F;
	public final static int CAUSE_CTICCMSIP407PROXYAUTHENTICATIONREQUIRED = 0x08000015;
	public final static int CAUSE_CTICCMSIP408REQUESTTIMEOUT = 0x09000066;
	public final static int CAUSE_CTICCMSIP410GONE = 0x0B000016;
	public final static int CAUSE_CTICCMSIP411LENGTHREQUIRED = 0x0C00007F;
	public final static int CAUSE_CTICCMSIP413REQUESTENTITYTOOLONG = 0x0E00007F;
	public final static int CAUSE_CTICCMSIP414REQUESTURITOOLONG = 0x0F00007F;
	public final static int CAUSE_CTICCMSIP415UNSUPPORTEDMEDIATYPE = 0x1000004F;
	public final static int CAUSE_CTICCMSIP416UNSUPPORTEDURISCHEME = 0x1100007F;
	public final static int CAUSE_CTICCMSIP420BADEXTENSION = 0x1500007F;
	public final static int CAUSE_CTICCMSIP421EXTENSTIONREQUIRED = 0x1600007F;
	public final static int CAUSE_CTICCMSIP423INTERVALTOOBRIEF = 0x1800007F;
	/**
	 * The upper byte is not the SIP code itself; 480 maps to 0x40 and 400 to 0x01, so an index
	 * table is needed to get the SIP status back.
	 */
	public final static int CAUSE_CTICCMSIP480TEMPORARILYUNAVAILABLE = 0x40000012;
	public final static int CAUSE_CTICCMSIP481CALLLEGDOESNOTEXIST = 0x41000029;
	public final static int CAUSE_CTICCMSIP482LOOPDETECTED = 0x42000019;
	public final static int CAUSE_CTICCMSIP483TOOMANYHOOPS = 0x43000019;
	public final static int CAUSE_CTICCMSIP484ADDRESSINCOMPLETE = 0x4400001C;
	public final static int CAUSE_CTICCMSIP485AMBIGUOUS = 0x45000001;
	public final static int CAUSE_CTICCMSIP486BUSYHERE = 0x46000011;
	public final static int CAUSE_CTICCMSIP487REQUESTTERMINATED = 0x4700001F;
	public final static int CAUSE_CTICCMSIP488NOTACCEPTABLEHERE = 0x4800001F;
	public final static int CAUSE_CTICCMSIP491REQUESTPENDING = 0x4B000011;
	public final static int CAUSE_CTICCMSIP493UNDECIPHERABLE = 0x4D000011;
	public final static int CAUSE_CTICCMSIP500SERVERINTERNALERROR = 0x54000029;
	public final static int CAUSE_CTICCMSIP501NOTIMPLEMENTED = 0x5500004F;
	public final static int CAUSE_CTICCMSIP502BADGATEWAY = 0x56000026;
	public final static int CAUSE_CTICCMSIP503SERVICEUNAVAILABLE = 0x57000029;
	public final static int CAUSE_CTICCMSIP504SERVERTIMEOUT = 0x58000066;
	public final static int CAUSE_CTICCMSIP505SIPVERSIONNOTSUPPORTED = 0x5900007F;
	public final static int CAUSE_CTICCMSIP513MESSAGETOOLARGE = 0x5A00007F;
	/**
	 * Upper bytes of 0x80 and above set the sign bit, so these constants are negative ints; shift
	 * with >>> or mask with 0xff before comparing the upper byte.
	 */
	public final static int CAUSE_CTICCMSIP600BUSYEVERYWHERE = 0xA1000011;
	public final static int CAUSE_CTICCMSIP603DECLINE = 0xA2000015;
	public final static int CAUSE_CTICCMSIP604DOESNOTEXISTANYWHERE = 0xA3000001;
	public final static int CAUSE_CTICCMSIP606NOTACCEPTABLE = 0xA400001F;
	public final static int CAUSE_CTICCMSIP200CALLCOMPLETEDELSEWHERE = 0xA500001F;
	/**
	 * Two 503 constants exist with different upper bytes, 0x57 and 0xA7, and different low causes,
	 * so compare the full value and not just the SIP number.
	 */
	public final static int CAUSE_CTICCMSIP503SERVICENOTAVAILABLE = 0xA700003F;

	/**
	 * Returns one of the CAUSE_ values, which may be a plain Q.931 cause or a SIP-encoded value
	 * with a nonzero upper byte.
	 */
	public int getCiscoCause();

	/**
	 * Retrieve the CiscoFeatureReason value of this event.
	 *
	 * The value returned will be one of the values from CiscoFeatureReason.
	 *
	 * @return	CiscoFeatureReason value of this event.
	 */
	public int getCiscoFeatureReason();

}
