/*
 * Turns the integer codes and call objects of the CTI client into readable text for debug traces.
 * Each code converter is a switch that maps known values to a fixed name and falls back to a label
 * that carries the raw number, so a code without a name still shows in a trace. The object
 * formatters build their text in a StringBuffer and reuse the code converters and each other:
 * decodeCallInfo calls callOrigin and callReason, decodeLineInfo calls parseCalls and
 * parseForwardInfo, callToString and participantInfoToString call callIDToString, and each array
 * overload calls its single-element form. The class holds no fields and cannot be instantiated, so
 * its methods need no setup and no order of calls.
 */
package com.cisco.cti.client;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Utility class. Mainly used for debugging. This provides a lot of converters for the different values which are used in
 * the CCN implementation. Nearly all values are Integers. In some circumstances it is helpful to get an textual
 * explanation.
 */
public final class CTITrace {

    /**
     * Private constructor to prevent instantiating this utility class.
     */
    private CTITrace() {
        // do nothing
    }

    /**
     * Gives a textual representation of the value of #CCNDeviceInfo.deviceMode.
     *
     * @param   methodID  Device mode value.
     *
     * @return  A String object.
     */

    // ------ CCN Device Modes ------
    public static final String deviceMode(int methodID) {
        // Only three mode codes have names; any other value, including 0 or a negative number,
        // reaches default, so deviceMode(7) gives "UNKNOWN (7)".
        switch (methodID) {
            case 1 :
                return "FIRSTPARTY";

            case 2 :
                return "THIRDPARTY";

            case 3 :
                return "ANY";

            default :
                // The raw number stays in the text so a trace still shows a code that has no name;
                // string concatenation turns -1 into "UNKNOWN (-1)".
                return "UNKNOWN (" + methodID + ")";
        }
    }

    /**
     * Gives a textual representation of a feature button value, as delivered by
     * CCNFeatureButtonEvent#getFeature and CCNFeatureButtonEvent#getPrevFeature.
     *
     * @param   methodID  Feature button value.
     *
     * @return  A String object.
     */
    public static final String featureButton(int methodID) {
        // Codes 1 through 17 form one block and the table resumes at 33; values 18 to 32 have no
        // case and reach default, so featureButton(20) gives "UNKNOWN (20)".
        switch (methodID) {
            case 1 :
                return "LASTNUMBERREDIAL";

            case 2 :
                return "SPEEDDIAL";

            case 3 :
                return "HOLD";

            case 4 :
                return "TRANSFER";

            case 5 :
                return "FORWARDALL";

            case 6 :
                return "FORWARDBUSY";

            case 7 :
                return "FORWARDNOANSWER";

            case 8 :
                return "DISPLAY";

            case 9 :
                return "LINE";

            case 10 :
                return "T120CHAT";

            case 11 :
                return "T120WHITEBOARD";

            case 12 :
                return "T120APPLICATIONSHARING";

            case 13 :
                return "T120FILETRANSFER";

            case 14 :
                return "VIDEO";

            case 15 :
                return "VOICEMAIL";

            case 16 :
                return "ANSWERRELEASE";

            case 17 :
                return "AUTOANSWER";

            // The five generic application buttons run from 33 to 37, with the suffix digit
            // counting up from 1: 33 is GENERICAPPB1 and 37 is GENERICAPPB5.
            case 33 :
                return "GENERICAPPB1";

            case 34 :
                return "GENERICAPPB2";

            case 35 :
                return "GENERICAPPB3";

            case 36 :
                return "GENERICAPPB4";

            case 37 :
                return "GENERICAPPB5";

            default :
                return "UNKNOWN (" + methodID + ")";
        }
    }

    /**
     * Gives a textual representation of a lamp mode value, as delivered by CCNFeatureLampEvent#getMode.
     *
     * @param   lampid  Lamp mode value.
     *
     * @return  A String object.
     */

    // ------ Cisco CallManager Lamp Modes ------
    public static final String lampMode(int lampid) {
        // Only 1 to 5 have names; 0 has no case, so lampMode(0) gives "UNKNOWN (0)".
        switch (lampid) {
            case 1 :
                return "OFF";

            case 2 :
                return "ON";

            case 3 :
                return "WINK";

            case 4 :
                return "FLASH";

            case 5 :
                return "BLINK";

            default :
                return "UNKNOWN (" + lampid + ")";
        }
    }

    /**
     * Gives a textual representation of a ring mode value, as delivered by CCNFeatureRingEvent#getMode.
     *
     * @param   ringId  Ring mode value.
     *
     * @return  A String object.
     */

    // ------ CiscoCallManager Ring Modes ------
    public static final String ringMode(int ringId) {
        // Ring modes follow the lamp-mode scheme, with 1 meaning OFF and 2 to 4 the named ring
        // types; 0 and 5 upward reach default.
        switch (ringId) {
            case 1 :
                return "OFF";

            case 2 :
                return "INSIDERING";

            case 3 :
                return "OUTSIDERING";

            case 4 :
                return "FEATURERING";

            default :
                return "UNKNOWN (" + ringId + ")";
        }
    }

    /**
     * Gives a textual representation of a call state value.
     *
     * @param   methodId  Call state value.
     *
     * @return  A String object.
     */

    // ------ CiscoCallManager CallState Values ------
    public static final String callState(int methodId) {
        // Value 0 has its own case that returns a bare "UNKNOWN", while codes without a name get
        // "UNKNOWN (n)", so the suffix tells a trace reader whether the code was 0 or a value the
        // table lacks. Codes 16 and 19 have no case, so callState(16) gives "UNKNOWN (16)".
        switch (methodId) {
            case 0 :
                return "UNKNOWN";

            case 1 :
                return "IDLE";

            case 2 :
                return "OFFERING";

            case 3 :
                return "ACCEPTED";

            case 4 :
                return "DIALTONE";

            case 5 :
                return "DIALING";

            case 6 :
                return "RINGBACK";

            case 7 :
                return "BUSY";

            case 8 :
                return "CONNECTED";

            case 9 :
                return "PROCEEDING";

            case 10 :
                return "ONHOLD";

            case 11 :
                return "ONHOLDPENDING";

            case 12 :
                return "TRANSFERONHOLD";

            case 13 :
                return "TRANSFERONHOLDPENDING";

            case 14 :
                return "DISCONNECTED";

            case 15 :
                return "WAITING";

            case 17 :
                return "PROGRESSING";

            case 18 :
                return "WHISPER";

            case 20 :
                return "QUEUED";

            default :
                return "UNKNOWN (" + methodId + ")";
        }
    }

    /**
     * Gives a textual representation of a call origin value.
     *
     * @param   methodId  Call origin value.
     *
     * @return  A String object.
     */
    public static final String callOrigin(int methodId) {
        // The outbound origins take 4 to 8 and 99 is a separate UNAVAILABLE value; 0 and 9 to 98
        // reach default.
        switch (methodId) {
            case 1 :
                return "INBOUNDINTERNAL";

            case 2 :
                return "INBOUNDINTERNALENTERPRISE";

            case 3 :
                return "INBOUNDEXTERNAL";

            case 4 :
                return "OUTBOUND";

            case 5 :
                return "OUTBOUNDHOLD";

            case 6 :
                return "OUTBOUNDCONFERENCE";

            case 7 :
                return "OUTBOUNDTRANSFER";

            case 8 :
                return "OUTBOUNDPARK";

            case 99 :
                return "UNAVAILABLE";

            default :
                return "UNKNOWN (" + methodId + ")";
        }
    }

    /**
     * Gives a textual representation of a call reason value.
     *
     * @param   methodId  Call reason value.
     *
     * @return  A String object.
     */
    public static final String callReason(int methodId) {
        // A switch matches case labels by value, not by position, so 99 sitting between 14 and 15
        // has no effect on lookup; a new code must use a label not already present, because a
        // duplicate case constant does not compile.
        switch (methodId) {
            case 1 :
                return "DIRECTCALL";

            case 2 :
                return "TRANSFERREDCALL";

            case 3 :
                return "FORWARDNOANWSER";

            case 4 :
                return "FORWARDBUSY";

            case 5 :
                return "FORWARDALL";

            case 6 :
                return "REDIRECT";

            case 7 :
                return "BLINDTRANSFER";

            case 8 :
                return "CONSULTTRANSFER";

            case 9 :
                return "CONFERENCE";

            case 10 :
                return "PARK";

            case 11 :
                return "CALLPICKUP";

            case 12 :
                return "NORMAL";

            case 13 :
                return "FORWARD";

            case 14 :
                return "MEETMECONFERENCE";

            // Here 99 maps to the name "UNKNOWN", which is why this converter's fallback uses the
            // different word "OTHER": the two cases stay apart in a trace.
            case 99 :
                return "UNKNOWN";

            case 15 :
                return "PARKREMINDER";

            case 16 :
                return "UNPARK";

            case 20 :
                return "BARGE";

            case 21 :
                return "IMMEDIATEDIVERT";

            case 22 :
                return "FAC_CMC";

            case 23 :
                return "QSIG_PR";

            case 24 :
                return "REFER";

            case 25 :
                return "REPLACE";

            case 27 :
                return "DPARK";

            case 28 :
                return "DPARKREVERSION";

            case 29 :
                return "DPARK_UNPARK";

            case 31 :
                return "CALL_MONITORING";

            case 32 :
                return "RECORDING";

            case 39 :
                return "CLICK_2_CONF";

            case 40 :
                return "FORWARD_NO_RETRIEVE";

            case 42 :
                return "EXTERNALCALLCONTROL";

            case 43 :
                return "SAF CCD PSTN FAILOVER";

            case 44 :
                return "SEND_MEDIA_TO_BIB";

            // The queue-related reasons from 45 to 50 sit without blank lines between them but act
            // like every other case: each returns at once and none falls through to the next.
            case 45 :
                return "QUEUING";
            case 46 :
                return "DEQUEUING";
            case 47 :
                return "DEQUEUING_TIMER_EXPIRED";
            case 48 :
                return "DEQUEUING_AGENTS_BUSY";
            case 49 :
                return "DEQUEUING_AGENTS_UNAVAIL";
            case 50 :
                return "PLAY_ANNOUNCEMENT";

            default :
                // Unlike most converters here, the fallback label is "OTHER", so callReason(26)
                // returns "OTHER (26)".
                return "OTHER (" + methodId + ")";

        }
    }

    /**
     * Gives a textual representation of a call state cause value.
     *
     * @param   methodId  Call state cause value.
     *
     * @return  A String object.
     */
    public static final String callStateCause(int methodId) {
        // The cause table is sparse: only the listed codes have names, and gaps such as 4, 5 or 10
        // to 15 reach default, so callStateCause(4) gives "UNKNOWN (4)".
        switch (methodId) {
            case 0 :
                return "NOERROR";

            case 1 :
                return "UNALLOCATEDNUMBER";

            case 2 :
                return "NOROUTETOTRANSITNET";

            case 3 :
                return "NOROUTETODDESTINATION";

            case 6 :
                return "CHANUNACCEPTABLE";

            case 7 :
                return "CALLBEINGDELIVERED";

            case 8 :
                return "CTIPREEMPTNOREUSE";

            case 9 :
                return "CTIPREEMPTFORREUSE";

            case 16 :
                return "NORMALCALLCLEARING";

            case 17 :
                return "USERBUSY";

            case 18 :
                return "NOUSERRESPONDING";

            case 19 :
                return "NOANSWERFROMUSER";

            case 20 :
                return "SUBSCRIBERABSENT";

            case 21 :
                return "CALLREJECTED";

            case 22 :
                return "NUMBERCHANGED";

            case 25 :
                return "EXCHANGEROUTINGERROR";

            case 26 :
                return "NONSELECTEDUSERCLEARING";

            case 27 :
                return "DESTINATIONOUTOFORDER";

            case 28 :
                return "INVALIDNUMBERFORMAT";

            case 29 :
                return "FACILITYREJECTED";

            case 30 :
                return "RESPONSETOSTATUSENQUIRY";

            case 31 :
                return "NORMALUNSPECIFIED";

            case 34 :
                return "NOCIRCAVAIL";

            case 38 :
                return "NETOUTOFORDER";

            case 41 :
                return "TEMPORARYFAILURE";

            case 42 :
                return "SWITCHINGEQUIPMENTCONGESTION";

            case 43 :
                return "ACCESSINFORMATIONDISCARDED";

            case 44 :
                return "REQCIRCNAVIL";

            case 46 :
                return "CTIPRECEDENCECALLBLOCKED";

            case 47 :
                return "RESOURCESNAVAIL";

            case 49 :
                return "QUALOFSERVNAVAIL";

            case 50 :
                return "REQFACILITYNOTSUBSCRIBED";

            case 53 :
                return "SERVOPERATIONVIOLATED";

            case 54 :
                return "INCOMINGCALLBARRED";

            case 57 :
                return "BCNAUTHORIZED";

            case 58 :
                return "BCBPRESENTLYAVAIL";

            case 63 :
                return "SERVNOTAVAILUNSPECIFIED";

            case 65 :
                return "BEARERCAPNIMPL";

            case 66 :
                return "CHANTYPENIMPL";

            case 69 :
                return "REQFACILITYNIMPL";

            case 70 :
                return "ONLYRDIVEARERCAPAVAIL";

            case 79 :
                return "SERVOROPTNAVAILORIMPL";

            case 81 :
                return "INVALIDCALLREFVALUE";

            case 82 :
                return "IDENTIFIEDCHANDOESNOTEXIST";

            case 83 :
                return "SUSPCALLBUTNOTTHISONE";

            case 84 :
                return "CALLIDINUSE";

            case 85 :
                return "NOCALLSUSPENDED";

            case 86 :
                return "REQCALLIDHASBEENCLEARED";

            case 88 :
                return "INCOMPATABLEDDESTINATION";

            case 90 :
                return "DESTNUMMISSANDDCNOTSUB";

            case 91 :
                return "INVALIDTRANSITNETSEL";

            case 95 :
                return "INVALIDMESSAGEUNSPECIFIED";

            case 96 :
                return "MANDATORYIEMISSING";

            case 97 :
                return "MSGTYPENIMPL";

            case 98 :
                return "MSGTYPENCOMPATWCS";

            case 99 :
                return "IENIMPL";

            case 100 :
                return "INVALIDIECONTENTS";

            case 102 :
                return "RECOVERYONTIMEREXPIRY";

            case 111 :
                return "PROTOCOLERRORUNSPECIFIED";

            case 122 :
                return "CTIPRECEDENCELEVELEXCEEDED";

            case 123 :
                return "CTIDEVICENOTPREEMPTABLE";

            case 125 :
                return "OUTOFBANDWIDTH";

            case 127 :
                return "INTERWORKINGUNSPECIFIED";

            case 129 :
                return "CTIPRECEDENCEOUTOFBANDWIDTH";

            // These two large codes are matched exactly, like the small ones; a neighbouring value
            // such as 393217 has no case and reaches default.
            case 393216 :
                return "CALLSPLIT";

            case 458752 :
                return "CTIDROPCONFEREE";

            // 200 comes after the larger codes in the source, but case order never changes which
            // case matches.
            case 200 :
                return "REDIRECTED";

            default :
                return "UNKNOWN (" + methodId + ")";
        }
    }

    /**
     * Gives a textual representation of a route destination type value.
     *
     * @param   methodId  Destination type value.
     *
     * @return  A String object.
     */

    // ------ Cisco CallManager Destination Types ------
    public static final String destinationType(int methodId) {
        // Only 0 to 3 have names; other values produce "NOT_DEFINED (n)" rather than "UNKNOWN
        // (n)", since 0 already maps to "UNKNOWN".
        switch (methodId) {
            case 0 :
                return "UNKNOWN";

            case 1 :
                return "IN_CLUSTER";

            case 2 :
                return "EXTERNAL";

            case 3 :
                return "SERVER_CALL";

            default :
                return "NOT_DEFINED (" + methodId + ")";
        }
    }

    /**
     * Gives a textual representation of a call forward type value.
     *
     * @return  java.lang.String
     *
     * @param   type  int
     */
    public static final String callForwardType(int type) {
        // Only 0 and 1 are defined; callForwardInfoToString relies on this method, so a forward
        // type of 2 shows as "NOT_DEFINED (2)" inside "CALLFORWARD(...)".
        switch (type) {
            case 0 :
                return "FORWARD_ALL_OFF";

            case 1 :
                return "FORWARD_ALL_ON";

            default :
                return "NOT_DEFINED (" + type + ")";
        }
    }

    /**
     * Gives a textual representation of the value which is delivered in #ICCNCallPark.getCCNParkState.
     *
     * @param   methodID  Park state value.
     *
     * @return  A String object.
     */

    // ------ Call Park Event States ------
    public static final String parkState(int methodID) {
        // Park states start at 2; 0 and 1 have no case and produce "UNKNOWN (0)" or "UNKNOWN (1)".
        switch (methodID) {
            case 2 :
                return "PARKED";

            case 3 :
                return "REMINDER";

            case 4 :
                return "RETRIEVED";

            case 5 :
                return "ABANDONED";

            case 6 :
                return "FORWARDED";

            default :
                return "UNKNOWN (" + methodID + ")";
        }
    }

    // create a String from an ICCNLineInfo object
    public static final String decodeLineInfo(ICCNLineInfo info) {
        // Builds one line of space-separated "key=value" pairs. info must be non-null, since the
        // first capability call dereferences it, and getLine() must return a line for the name
        // lookup to succeed.
        StringBuffer result = new StringBuffer();

        result.append("ICCNLineInfo: ");
        result.append("blidTransfer=");
        // Each getter's result goes through StringBuffer.append, so its text comes from the append
        // overload that matches the getter's return type.
        result.append(info.CanBlindTransfer());
        result.append(" completeCall=");
        result.append(info.CanCompleteCall());
        result.append(" conference=");
        result.append(info.CanConference());
        result.append(" forward=");
        result.append(info.CanForward());
        result.append(" hold=");
        result.append(info.CanHold());
        result.append(" park=");
        result.append(info.CanPark());
        result.append(" transfer=");
        result.append(info.CanTransfer());
        result.append(" calls=");
        // The call list comes from parseCalls; when EnumerateCalls() returns null that helper
        // returns an empty string, so the output reads "calls= name=...".
        result.append(parseCalls(info.EnumerateCalls()));
        result.append(" name=");
        result.append(info.getLine().getName());
        result.append(" activeCalls=");
        result.append(info.getNumActiveCalls());
        result.append(" heldCalls=");
        result.append(info.getNumCallsOnHold());
        result.append(" holdPending=");
        result.append(info.getNumHoldPending());
        result.append(" MaxActiveCalls=");
        result.append(info.getMaxActiveCalls());
        result.append(" MaxHeldCalls=");
        result.append(info.getMaxCallsOnHold());
        result.append(" MessageWaitingLampMode=");
        result.append(info.getMessageWaitingLampMode());
        result.append(" ForwardInfo=");
        // The forward settings come from parseForwardInfo, which needs a non-null table, because
        // it calls keys() on it at once.
        result.append(parseForwardInfo(info.getCtiForwardInfo()));
        result.append(" Number of parked calls=");
        result.append(info.getNumParkedCalls());
        return result.toString();
    }

    /**
     * Renders a table from forward type to forward address as "(FwdType=<key>FwdAddr=<value>...)",
     * with entries in the Hashtable's enumeration order, which does not follow insertion order.
     * For example, a table holding 1 mapped to "2000" gives "(FwdType=1FwdAddr=2000)", and an
     * empty table gives "()".
     */
    public static final String parseForwardInfo(Hashtable hashtable) {
        StringBuffer result = new StringBuffer();
        // Walking keys() and fetching each value with get() keeps every address next to its own
        // type in the output.
        Enumeration keys = hashtable.keys();

        result.append('(');

        while (keys.hasMoreElements()) {
            // Each key is cast to Integer, so a key of any other type throws ClassCastException
            // and the whole trace call fails.
            Integer key = (Integer) keys.nextElement();

            result.append("FwdType=");
            result.append(key);
            result.append("FwdAddr=");
            // The address is appended through its string form; a Hashtable cannot hold null
            // values, so every key found here has a value.
            result.append(hashtable.get(key));
        }

        result.append(')');
        return result.toString();
    }

    /**
     * Lists the IDs from an enumeration of ICCNCall objects inside parentheses, each ID followed
     * by one space, so two calls give "(a b )", where a and b are the string forms of their IDs. A
     * null enumeration yields an empty string rather than "()", which keeps "no enumeration" apart
     * from "no calls".
     */
    public static final String parseCalls(Enumeration calls) {
        StringBuffer result = new StringBuffer();

        if (calls != null) {
            result.append('(');

            while (calls.hasMoreElements()) {
                // Each element is cast to ICCNCall, so any other element type throws
                // ClassCastException. The ID goes through append(Object) and so through its own
                // toString, not through callIDToString.
                result.append(((ICCNCall) calls.nextElement()).getCallID());
                result.append(' ');
            }
            result.append(')');
        }
        return result.toString();
    }

    /**
     * Creates a printable description of the given call information.
     */
    public static final String decodeCallInfo(ICCNCallInfo call) {
        // The buffer starts with room for 256 characters because the output holds dozens of
        // fields; StringBuffer grows by itself when that is exceeded.
        StringBuffer result = new StringBuffer(256);

        // A null call produces an empty string rather than "null", so a caller can append the
        // result without a check of its own.
        if (call != null) {

            // trace all addresses
            result.append(" unCg=");
            // Every pair begins with a space, so the result itself starts with one and reads
            // correctly when appended right after a caller's prefix.
            result.append(call.getUnModifiedCallingParty());

            result.append(" unCd=");
            result.append(call.getUnModifiedCalledParty());

            result.append(" unOrigCd=");
            result.append(call.getUnModifiedOriginalCalledParty());

            result.append(" unLRP=");
            result.append(call.getUnModifiedLastRedirectedParty());

            result.append(" cg=");
            result.append(call.getCallingParty());

            result.append(" cgN=");
            result.append(call.getCallingPartyName());

            result.append(" ed=");
            result.append(call.getCalledParty());

            result.append(" edN=");
            result.append(call.getCalledPartyName());

            result.append(" orig=");
            result.append(call.getOriginalParty());

            result.append(" origN=");
            result.append(call.getOriginalPartyName());

            result.append(" lrp=");
            result.append(call.getLastRedirectedParty());

            result.append(" lrpN=");
            result.append(call.getLastRedirectedPartyName());

            result.append(" origin=");
            // Origin and reason go through callOrigin and callReason, so a code without a name
            // shows as "UNKNOWN (n)" for the origin and "OTHER (n)" for the reason.
            result.append(callOrigin(call.getOrigin()));

            result.append(" reason=");
            result.append(callReason(call.getReason()));

            result.append(" activeTone=");
            result.append(call.getActiveTone());

            result.append(" devN=");
            result.append(call.getDeviceName());

            result.append(" RIU=");
            result.append(call.isRemoteInUse());

            result.append(" Priv=");
            result.append(call.isPrivacyOn());

            result.append(" Select=");
            result.append(call.getCallSelectStatus());

            result.append(" CgPI=");
            // The presentation indicator flags are spelled "True" or "False" with a capital letter
            // through the ternary, rather than through StringBuffer's own text for a boolean.
            result.append(call.getCallingPartyPi() ? "True" : "False");

            result.append(" CgNPI=");
            result.append(call.getCallingPartyNamePi() ? "True" : "False");

            result.append(" CdPI=");
            result.append(call.getCalledPartyPi() ? "True" : "False");

            result.append(" CdNPI=");
            result.append(call.getCalledPartyNamePi() ? "True" : "False");

            result.append(" OrigPI=");
            result.append(call.getOriginalCalledPartyPi() ? "True" : "False");

            result.append(" OrigNPI=");
            result.append(call.getOriginalCalledPartyNamePi() ? "True" : "False");

            result.append(" LRPPI=");
            result.append(call.getLastRedirectingPartyPi() ? "True" : "False");

            result.append(" LRPNPI=");
            result.append(call.getLastRedirectingPartyNamePi() ? "True" : "False");

            result.append(" UcodeCgPN=");
            result.append(call.getUnicodeUnModifiedCallingPartyDisplayName());

            result.append(" Locale=");
            result.append(call.getCallingPartyLocale());

            result.append(" UcodeCdPN=");
            result.append(call.getUnicodeUnModifiedCalledPartyDisplayName());

            result.append(" Locale=");
            result.append(call.getCalledPartyLocale());

            result.append(" CgIP=");
            // The getter is called twice, once for the null test and once for the value. With an
            // address the text comes from getHostAddress(); without one the else branch appends
            // the null reference, which StringBuffer writes as "null".
            if (call.getCallingPartyIpAddr() != null) {
                result.append(call.getCallingPartyIpAddr().getHostAddress());
            } else {
                result.append(call.getCallingPartyIpAddr());
            }

            result.append(" CgIPv6=");
            // The IPv6 address uses the same pattern, so "CgIPv6=null" appears when the call has
            // none.
            if (call.getCallingPartyIpAddr_v6() != null) {
                result.append(call.getCallingPartyIpAddr_v6().getHostAddress());
            } else {
                result.append(call.getCallingPartyIpAddr_v6());
            }

            result.append(" LineIdDn=");
            result.append(call.getFarEndLineIdDN());

            result.append(" Parti=");
            result.append(call.getFarEndLineIdPartition());

            result.append(" globCg=");
            result.append(call.getGlobalizedCallingParty());

            // These number-type pairs are written only when the DN info object exists, so a
            // missing one drops "CdNType=" or "CgPNType=" from the output instead of printing a
            // null.
            if (call.getCalledPartyDnInfo() != null) {
                result.append(" CdNType=");
                result.append(call.getCalledPartyDnInfo().getNumberType());
            }

            if (call.getCallingPartyDnInfo() != null) {
                result.append(" CgPNType=");
                result.append(call.getCallingPartyDnInfo().getNumberType());
            }

            if (call.getfwdDestinationPartyDnInfo() != null) {
            }

            result.append(" Pre=");
            result.append(call.getCallPresentable());
            result.append(" Priority=");
            result.append(call.getFeaturePriority());
            result.append(" UniqueIdentifier=");
            result.append(call.getUniqueID());

            result.append(" cgHuntDN=");
            // Hunt member DN and partition are joined with a colon, so DN "1001" in partition "P1"
            // gives " cgHuntDN=1001:P1".
            result.append(call.getCgpnHuntMemberDN());
            result.append(":");
            result.append(call.getCgpnHuntMemberPartition());

            result.append(" cdHuntDN=");
            result.append(call.getCdpnHuntMemberDN());
            result.append(":");
            result.append(call.getCdpnHuntMemberPartition());

            result.append(" cgPat=");
            result.append(call.getCgpnPatternUsage());

            result.append(" cdpat=");
            result.append(call.getCdpnPatternUsage());

            result.append(" cgVideoCap=");
            // Each of the three calling-party media fields calls
            // getCallingPartyMultiMediaCapabilityInfo() afresh and reads one value from the
            // returned object.
            result.append(call.getCallingPartyMultiMediaCapabilityInfo().getVideoCapability());

            result.append(" cgTelepresInfo=");
            result.append(call.getCallingPartyMultiMediaCapabilityInfo().getTelepresenceInfo());

            result.append(" cgNoScreens=");
            result.append(call.getCallingPartyMultiMediaCapabilityInfo().getScreenCount());

            result.append(" cdVideoCap=");
            // The called-party media fields repeat the same three reads on
            // getCalledPartyMultiMediaCapabilityInfo().
            result.append(call.getCalledPartyMultiMediaCapabilityInfo().getVideoCapability());

            result.append(" cdTelepresInfo=");
            result.append(call.getCalledPartyMultiMediaCapabilityInfo().getTelepresenceInfo());

            result.append(" cdNoScreens=");
            result.append(call.getCalledPartyMultiMediaCapabilityInfo().getScreenCount());
        }

        return result.toString();
    }

    // other toString methods
    /**
     * Converts the ID of the Call to a printable string. Format is CID[callManagerID/callLegID].
     *
     * @param   callID  Call ID value.
     *
     * @return  An ID as <code>String</code>.
     */
    public static final String callIDToString(CCNCallID callID) {
        // callID must be non-null, because its fields are read directly; manager ID 1 and leg ID
        // 42 give "CID[1/42]".
        StringBuffer result = new StringBuffer();

        result.append("CID");
        result.append('[');
        result.append(callID.callManagerID);
        result.append('/');
        result.append(callID.callLegID);
        result.append(']');
        return result.toString();
    }

    /**
     * Make a printable String of a global call id. Format is GCID[callManagerID/callID].
     *
     * @param   gcid  Global call ID.
     *
     * @return  A String represenatation of the global call ID.
     */
    public static final String globalCallIDToString(CCNGlobalCallID gcid) {
        // gcid must be non-null, because its fields are read directly; manager ID 2 and call ID 7
        // give "GCID[2/7]".
        StringBuffer result = new StringBuffer();

        result.append("GCID");
        result.append('[');
        result.append(gcid.callManagerID);
        result.append('/');
        result.append(gcid.callID);
        result.append(']');
        return result.toString();
    }

    /**
     * Make a printable String of a call.
     *
     * @param   c  com.cisco.cti.client.ICCNCall
     */
    public static final String callToString(ICCNCall c) {
        // A null call gives the fixed text "Call=null" instead of throwing.
        if (c != null) {
            StringBuffer result = new StringBuffer();

            // The call ID and the global call ID are appended back to back, then the optional
            // flags, so a call with both flags set reads "CID[1/42]GCID[1/7] RIU PrivOn" and one
            // with neither reads "CID[1/42]GCID[1/7]". Both IDs must be non-null, since the
            // helpers read their fields.
            result.append(callIDToString(c.getCallID()));
            result.append(globalCallIDToString(c.getGlobalCallID()));
            if (c.isRemoteInUse()) {
                result.append(" RIU");
            }
            if (c.isPrivacyOn()) {
                result.append(" PrivOn");
            }
            return result.toString();
        } else {
            return "Call=null";
        }
    }

    /**
     * Convert the participant structure to a printable language.
     *
     * @param   info  Contains informations about a participant. Such a participant could be a party in a conference.
     *
     * @return  An informations of the participant as <code>String</code>.
     */
    public static final String participantInfoToString(CCNParticipantInfo info) {
        if (info != null) {
            StringBuffer result = new StringBuffer();

            // The output wraps the fields in "PARTY(...)" with slashes between most of them.
            result.append("PARTY(");
            result.append(info.number);
            result.append('/');
            result.append(info.name);
            result.append('/');
            // The display name, locale and endpoint type text follow one another with nothing
            // between them, so number "1001", name "A", display name "A", endpoint type 1, call ID
            // 1/42 and bridge ID 5 give "PARTY(1001/A/A<locale>IN_CLUSTER/CID[1/42]/5)", where
            // <locale> is the locale's string form.
            result.append(info.unicodeUnModifiedNumberDisplayName);
            result.append(info.locale);
            // The endpoint type goes through destinationType, so 2 shows as "EXTERNAL" and 9 as
            // "NOT_DEFINED (9)".
            result.append(destinationType(info.endpointType));
            result.append('/');
            // info.callId must be non-null, because callIDToString reads its fields directly.
            result.append(callIDToString(info.callId));
            result.append('/');
            result.append(info.bridgeParticipantID);
            result.append(')');
            return result.toString();
        } else {
            return "PARTY(null)";
        }
    }

    /**
     * Convert an array of participant structures to a printable language.
     *
     * @param   info  Array with informations of all participants. Such a participant could be a party in a conference.
     *
     * @return  An informations of the participants as <code>String</code>.
     */
    public static final String participantInfoToString(CCNParticipantInfo[] info) {
        // A null array yields "PARTY[](null)", which differs from the single form's "PARTY(null)",
        // so a trace shows whether the array itself or one element was null.
        if (info != null) {
            StringBuffer result = new StringBuffer();

            result.append('[');
            for (int i = 0; i < info.length; i++) {
                // Null elements go to the single-element overload and appear as "PARTY(null)"
                // inside the list.
                result.append(participantInfoToString(info[i]));
                result.append(',');
            }
            // Every element is followed by a comma, and this step replaces the last comma with the
            // closing bracket, so two parties become "[PARTY(...),PARTY(...)]".
            result.setCharAt(result.length() - 1, ']');
            return result.toString();
        } else {
            return "PARTY[](null)";
        }
    }

    /**
     * Convert the call forward structure to a printable language.
     *
     * @param   info  Describes for an call forward all event a call forwarding type and the destination where to
     *                forward. CallForward informations.
     *
     * @return  An informations of the call forward destination as <code>String</code>.
     */
    public static final String callForwardInfoToString(CCNCallForwardInformation info) {
        // A null entry gives "CALLFORWARD(null)" instead of throwing.
        if (info != null) {
            StringBuffer result = new StringBuffer();

            result.append("CALLFORWARD(");
            // The type goes through callForwardType and the destination is appended as returned,
            // so type 1 with destination "2000" gives "CALLFORWARD(FORWARD_ALL_ON/2000)".
            result.append(callForwardType(info.getForwardType()));
            result.append('/');
            result.append(info.getForwardDestination());
            result.append(')');
            return result.toString();
        } else {
            return "CALLFORWARD(null)";
        }
    }

    /**
     * Convert an array of call forward structures to a printable language.
     *
     * @param   info  Describes for an call forward all event all call forwarding types and destinations. CallForward
     *                informations.
     *
     * @return  An informations of the call forward destinations as <code>String</code>.
     */
    public static final String callForwardInfoToString(CCNCallForwardInformation[] info) {
        // A null array yields "CALLFORWARD[](null)", which keeps it apart from a null element
        // inside a list.
        if (info != null) {
            StringBuffer result = new StringBuffer();

            result.append('[');
            for (int i = 0; i < info.length; i++) {
                // Null entries are handled by the single-element overload and appear as
                // "CALLFORWARD(null)" in the list.
                result.append(callForwardInfoToString(info[i]));
                result.append(',');
            }
            // The trailing comma becomes the closing bracket, so two entries give
            // "[CALLFORWARD(FORWARD_ALL_OFF/x),CALLFORWARD(FORWARD_ALL_ON/2000)]".
            result.setCharAt(result.length() - 1, ']');
            return result.toString();
        } else {
            return "CALLFORWARD[](null)";
        }
    }

    /**
     * Gives a textual representation of the value of a tone.
     *
     * @param   toneID  Value of a tone.
     *
     * @return  A tone as <code>String</code>.
     */

    // ------ Tones ------
    public static final String tone(int toneID) {
        // Values 0 to 15 are the sixteen keypad tones in order: 10 to 13 are A to D, 14 is star
        // and 15 is pound. The ranges 16 to 32, 52 to 63, 71 to 79 and 107 to 126 have no case and
        // reach default.
        switch (toneID) {
            case 0 :
                return "DTMF0";

            case 1 :
                return "DTMF1";

            case 2 :
                return "DTMF2";

            case 3 :
                return "DTMF3";

            case 4 :
                return "DTMF4";

            case 5 :
                return "DTMF5";

            case 6 :
                return "DTMF6";

            case 7 :
                return "DTMF7";

            case 8 :
                return "DTMF8";

            case 9 :
                return "DTMF9";

            case 10 :
                return "DTMFA";

            case 11 :
                return "DTMFB";

            case 12 :
                return "DTMFC";

            case 13 :
                return "DTMFD";

            case 14 :
                return "DTMFSTAR";

            case 15 :
                return "DTMFPOUND";

            case 33 :
                return "INSIDEDDIALTONE";

            case 34 :
                return "OUTSIDEDDIALTONE";

            case 35 :
                return "LINEBUSYTONE";

            case 36 :
                return "ALERTINGTONE";

            case 37 :
                return "REORDERTONE";

            case 38 :
                return "RECORDERWARNINGTONE";

            case 39 :
                return "RECORDERDETECTEDTONE";

            case 40 :
                return "REVERTINGTONE";

            case 41 :
                return "RECEIVEROFFHOOKTONE";

            case 42 :
                return "PARTIALDIALTONE";

            case 43 :
                return "NOSUCHNUMBERTONE";

            case 44 :
                return "BUSYVERIFICATIONTONE";

            case 45 :
                return "CALLWAITINGTONE";

            case 46 :
                return "CONFIRMATIONTONE";

            case 47 :
                return "CAMPONINDICATIONTONE";

            case 48 :
                return "RECALLDIALTONE";

            case 49 :
                return "ZIPZIP";

            case 50 :
                return "ZIP";

            case 51 :
                return "BEEPBONK";

            case 64 :
                return "ADDCALLWAITING";

            case 65 :
                return "PRIORITYCALLWAIT";

            case 66 :
                return "RECALLDIAL";

            case 67 :
                return "BARGIN";

            case 68 :
                return "DISTINCTALERT";

            case 69 :
                return "PRIORITYALERT";

            case 70 :
                return "REMINDERRING";

            // The codes 80 to 88 map to MF1 through MF9 and 89 maps to MF0, so the digit equals
            // the code minus 79 for every digit except zero.
            case 80 :
                return "MF1";

            case 81 :
                return "MF2";

            case 82 :
                return "MF3";

            case 83 :
                return "MF4";

            case 84 :
                return "MF5";

            case 85 :
                return "MF6";

            case 86 :
                return "MF7";

            case 87 :
                return "MF8";

            case 88 :
                return "MF9";

            case 89 :
                return "MF0";

            case 90 :
                return "MFKP1";

            case 91 :
                return "MSFT";

            case 92 :
                return "MFKP2";

            case 93 :
                return "MFSTP";

            case 94 :
                return "MFST3P";

            case 95 :
                return "MILLIWATT";

            case 96 :
                return "MILLIWATTEST";

            case 97 :
                return "HIGHTONE";

            case 98 :
                return "FLASSHOVERRIDE";

            case 99 :
                return "FLASH";

            case 100 :
                return "PRIORITY";

            case 101 :
                return "IMMEDIATE";

            case 102 :
                return "PREAMPWARN";

            case 103 :
                return "FREQ_2105HZ";

            case 104 :
                return "FREQ_2600HZ";

            case 105 :
                return "FREQ_440HZ";

            case 106 :
                return "FREQ_300HZ";

            // 127 and 128 have names like ordinary tones; any value above 128, or any negative
            // one, reaches default.
            case 127 :
                return "NOTONE";

            case 128 :
                return "MAX";

            default :
                return "UNKNOWN (" + toneID + ")";
        }
    }

    /**
     * Gives a textual representation of the value of a feature ID.
     *
     * @param   featureID  Feature ID value.
     *
     * @return  A String object.
     */
    public static final String featureID(int featureID) {
        // Only 0, 1, 2, 4 and 121 have names; 3 has no case, so featureID(3) gives "UNKNOWN (3)".
        switch (featureID) {
            case 0 :
                return "NOFEATURECALL";

            case 1 :
                return "ADHOCCONFERENCECALL";

            case 2 :
                return "BARGECALL";

            case 4 :
                return "BARGEDCALL";

            // Feature ID 121 and call reason 22 both render as "FAC_CMC", so that text alone does
            // not show which converter produced it.
            case 121 :
                return "FAC_CMC";

            default :
                return "UNKNOWN (" + featureID + ")";
        }
    }

    /**
     * Gives a textual representation of which code (FAC, CMC) is required.
     *
     * @param   featureCode  Feature code value.
     *
     * @return  The required code as <code>String</code>.
     */
    public static final String whichCodeRequired(int featureCode) {
        // The values 0 to 3 cover the four combinations of the two codes, with 3 meaning neither
        // is required; any other value reaches default.
        switch (featureCode) {
            case 0 :
                return "FAC_REQUIRED";

            case 1 :
                return "CMC_REQUIRED";

            case 2 :
                return "FAC_CMC_REQUIRED";

            case 3 :
                return "NONE_REQUIRED";

            default :
                return "UNKNOWN (" + featureCode + ")";
        }
    }

    /**
     * Gives a textual representation of the value of a record configuration.
     *
     * @param   recordConfig  Record configuration value.
     *
     * @return  A record configuration as <code>String</code>.
     */
    public static final String recordConfig(int recordConfig) {
        // Only 0 to 2 have names; recordConfig(3) gives "UNKNOWN (3)".
        switch (recordConfig) {
            case 0 :
                return "NONE";

            case 1 :
                return "AUTO";

            case 2 :
                return "SELECTIVE";

            default :
                return "UNKNOWN (" + recordConfig + ")";
        }
    }
}
