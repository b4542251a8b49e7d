/*
 * Turns integer CTI error codes into a symbolic constant name and a readable description, using
 * two separate static lookups. Each method is a switch over negative int codes plus zero. A
 * matched code returns a fixed string, and any other code returns an empty string. Neither method
 * keeps state or calls the other, so they can be called in any order and from any thread. A caller
 * that wants both the constant and the sentence passes the same code to each method. The two
 * switches are separate tables that must be kept in step by hand, so a code added to only one of
 * them gives an empty string from the other.
 */
package com.cisco.jtapi;

/**
 * Has no fields and no instance behaviour. Both methods are static, so callers use the class
 * directly without creating an instance. Supporting a new error code means adding a case with the
 * same int literal to each of the two switches below, because nothing links one table to the
 * other.
 */
public class CiscoJtapiExceptionDefinition
{

    /**
     * Returns the symbolic constant name for errorcode, found by an exact match against the case
     * labels. For example, -1932787711 gives CTIERR_TIMEOUT and -1932787615 gives
     * CTIERR_PROVIDER_NOT_OPEN. Because the method is static and final, a subclass cannot declare
     * a static method with the same signature to hide it, so every call through this class reaches
     * this table.
     */
    public final static String getErrName ( int errorcode )
    {
        // The switch chooses a case by value, not by position, so the labels need not be sorted
        // and a new code can be placed anywhere in the list. Two case labels with the same int
        // would stop the class from compiling, which keeps each code tied to exactly one name
        // within this method.
        switch(errorcode)
        {	
            // Codes are grouped by feature rather than numeric order. This recording group runs
            // from -1932787482 to -1932787477 in steps of one, so its order in the source has no
            // effect on which string comes back.
            case -1932787482: return("CTIERR_PENDING_STOP_RECORDING_REQUEST");
            case -1932787481: return("CTIERR_START_RECORDING_FAILED");
            case -1932787480: return("CTIERR_RECORDING_ALREADY_INPROGRESS");
            case -1932787479: return("CTIERR_NO_RECORDING_SESSION");
            case -1932787478: return("CTIERR_RECORDING_SESSION_INACTIVE");
            case -1932787477: return("CTIERR_RECORDING_CONFIG_NOT_MATCHING");
            case -1932787476: return("CTIERR_BIB_NOT_CONFIGURED");
            case -1932787473: return("CTIERR_INVALID_MONITORMODE");
            case -1932787475: return("CTIERR_INTERCOM_SPEEDDIAL_ALREADY_CONFIGURED ");
            case -1932787474: return("CTIERR_INTERCOM_TALKBACK_ALREADY_PENDING ");
            case -1932787509: return("CTIERR_FAC_CMC_REASON_CMC_NEEDED");
            case -1932787508: return("CTIERR_FAC_CMC_REASON_FAC_CMC_NEEDED");
            case -1932787507: return("CTIERR_FAC_CMC_REASON_FAC_INVALID");
            case -1932787506: return("CTIERR_FAC_CMC_REASON_CMC_INVALID");
            case -1932787504: return("CTIERR_USER_NOT_AUTH_FOR_SECURITY");
            case -1932787503: return("CTIERR_CONNECTION_ON_INVALID_PORT ");
            // Zero is a listed code, so getErrName(0) returns CTIERR_UNSPECIFIED rather than the
            // empty default. A caller therefore cannot use an empty result to detect a zero code;
            // only values with no case at all give the empty string.
            case 0: return("CTIERR_UNSPECIFIED");
            case -1932787711: return("CTIERR_TIMEOUT");
            case -1932787710: return("CTIERR_NO_ACTIVE_DEVICE_FOR_THIRDPARTY");
            case -1932787709: return("CTIERR_MEDIA_ALREADY_TERMINATED");
            case -1932787708: return("CTIERR_ILLEGAL_HANDLE");
            case -1932787707: return("CTIERR_UNDEFINED_LINE");
            case -1932787706: return("CTIERR_ILLEGAL_CALLINGPARTY");
            case -1932787705: return("CTIERR_CALL_ALREADY_EXISTS");
            case -1932787704: return("CTIERR_LINECONTROL_FAILURE");
            case -1932787703: return("CTIERR_ILLEGAL_CALLSTATE");
            case -1932787702: return("CTIERR_CALLHANDLE_NOTINCOMINGCALL");
            case -1932787701: return("CTIERR_TRANSFERFAILED_DESTINATION_UNALLOCATED");
            case -1932787699: return("CTIERR_TRANSFERFAILED_DESTINATION_BUSY");
            case -1932787698: return("CTIERR_TRANSFERFAILED");
            case -1932787697: return("CTIERR_HOLDFAILED");
            case -1932787695: return("CTIERR_RETRIEVEFAILED");
            // Neighbouring labels here are out of numeric order: -1932787691 comes before
            // -1932787692 and -1932787694. A switch resolves each label independently, so the
            // order does not change any result.
            case -1932787691: return("CTIERR_DB_ERROR");
            case -1932787690: return("CTIERR_CANNOT_TERMINATE_MEDIA_ON_PHONE");
            case -1932787692: return("CTIERR_DB_ILLEGAL_DEVICE_TYPE");
            case -1932787694: return("CTIERR_DB_NO_MORE_DEVICES");
            case -1932787687: return("CTIERR_UNKNOWN_GLOBAL_CALL_HANDLE");
            case -1932787686: return("CTIERR_DEVICE_NOT_OPEN");
            case -1932787685: return("CTIERR_ASSOCIATED_LINE_NOT_OPEN");
            case -1932787684: return("CTIERR_SSAPI_NOT_REGISTERED");
            case -1932787683: return("CTIERR_REDIRECT_CALL_DOES_NOT_EXIST");
            case -1932787681: return("CTIERR_DATA_SIZE_LIMIT_EXCEEDED");
            case -1932787680: return("CTIERR_INVALID_RING_OPTION");
            case -1932787664: return("CTIERR_REDIRECT_CALLINFO_ERR");
            case -1932787663: return("CTIERR_REDIRECT_ERR");
            case -1932787662: return("CTIERR_REDIRECT_CALL_CALL_TABLE_FULL");
            case -1932787661: return("CTIERR_REDIRECT_CALL_PROTOCOL_ERROR");
            case -1932787660: return("CTIERR_REDIRECT_CALL_UNKNOWN_DESTINATION");
            case -1932787659: return("CTIERR_REDIRECT_CALL_DIGIT_ANALYSIS_TIMEOUT");
            case -1932787658: return("CTIERR_REDIRECT_CALL_MEDIA_CONNECTION_FAILED");
            case -1932787657: return("CTIERR_REDIRECT_CALL_PARTY_TABLE_FULL");
            case -1932787656: return("CTIERR_REDIRECT_CALL_ORIGINATOR_ABANDONED");
            case -1932787655: return("CTIERR_REDIRECT_CALL_UNKNOWN_PARTY");
            case -1932787654: return("CTIERR_REDIRECT_CALL_INCOMPATIBLE_STATE");
            case -1932787653: return("CTIERR_REDIRECT_CALL_PENDING_REDIRECT_TRANSACTION");
            case -1932787652: return("CTIERR_REDIRECT_CALL_UNKNOWN_ERROR");
            case -1932787651: return("CTIERR_REDIRECT_CALL_NORMAL_CLEARING");
            case -1932787650: return("CTIERR_REDIRECT_CALL_UNRECOGNIZED_MANAGER");
            case -1932787649: return("CTIERR_REDIRECT_CALL_DESTINATION_BUSY");
            case -1932787648: return("CTIERR_REDIRECT_CALL_DESTINATION_OUT_OF_ORDER");
            case -1932787645: return("CTIERR_TRANSFERFAILED_CALLCONTROL_TIMEOUT");
            case -1932787647: return("CTIERR_CANNOT_OPEN_DEVICE");
            case -1932787646: return("CTIERR_TRANSFERFAILED_OUTSTANDING_TRANSFER");
            case -1932787644: return("CTIERR_CALLHANDLE_UNKNOWN_TO_LINECONTROL");
            // -1091584273 lies far outside the -1932787xxx range of its neighbours but is matched
            // the same way. The switch has no notion of ranges, only of exact values, so a code
            // that is numerically close to a listed one still falls to the default.
            case -1091584273: return("CTIERR_PROTOCOL_TIMEOUT");
            case -1932787642: return("CTIERR_CONFERENCE_FULL");
            case -1932787641: return("CTIERR_MAX_NUMBER_OF_CTI_CONNECTIONS_REACHED");
            case -1932787638: return("CTIERR_UDP_PASS_THROUGH_NOT_SUPPORTED");
            case -1932787639: return("CTIERR_NO_CONFERENCE_BRIDGE");
            case -1932787633: return("CTIERR_TEMPORARY_FAILURE");
            case -1932787632: return("CTIERR_INCOMPATIBLE_PROTOCOL_VERSION");
            case -1932787631: return("CTIERR_UNRECOGNIZABLE_PDU");
            case -1932787630: return("CTIERR_ILLEGAL_MESSAGE_FORMAT");
            case -1932787625: return("CTIERR_INVALID_FILTER_SIZE");
            case -1932787618: return("CTIERR_DIRECTORY_TEMPORARY_UNAVAILABLE");
            case -1932787617: return("CTIERR_DIRECTORY_LOGIN_NOT_ALLOWED");
            case -1932787616: return("CTIERR_DIRECTORY_LOGIN_FAILED");
            case -1932787615: return("CTIERR_PROVIDER_NOT_OPEN");
            case -1932787614: return("CTIERR_PROVIDER_ALREADY_OPEN");
            case -1932787613: return("CTIERR_NOT_INITIALIZED");
            case -1932787612: return("CTIERR_CLUSTER_LINK_FAILURE");
            case -1932787611: return("CTIERR_LINE_INFO_DOES_NOT_EXIST");
            case -1932787610: return("CTIERR_DIGIT_GENERATION_ALREADY_IN_PROGRESS");
            case -1932787609: return("CTIERR_DIGIT_GENERATION_WRONG_CALL_HANDLE");
            case -1932787608: return("CTIERR_DIGIT_GENERATION_WRONG_CALL_STATE");
            case -1932787607: return("CTIERR_DIGIT_GENERATION_CALLSTATE_CHANGED");
            case -1932787600: return("CTIERR_RETRIEVEFAILED_ACTIVE_CALL_ON_LINE");
            case -1932787599: return("CTIERR_INVALID_LINE_HANDLE");
            case -1932787606: return("CTIERR_LINE_GREATER_THAN_MAX_LINE");
            case -1932787598: return("CTIERR_LINE_NOT_PRIMARY");
            case -1932787597: return("CTIERR_CFWDALL_ALREADY_SET");
            case -1932787596: return("CTIERR_CFWDALL_DESTN_INVALID");
            case -1932787595: return("CTIERR_DIRECTORY_LOGIN_TIMEOUT");
            case -1932787594: return("CTIERR_LINE_OUT_OF_SERVICE");
            case -1932787593: return("CTIERR_DEVICE_OUT_OF_SERVICE");
            case -1932787592: return("CTIERR_MSGWAITING_DESTN_INVALID");
            case -1932787591: return("CTIERR_DARES_INVALID_REQ_TYPE");
            case -1932787590: return("CTIERR_CONFERENCE_FAILED");
            case -1932787589: return("CTIERR_CONFERENCE_INVALID_PARTICIPANT");
            case -1932787588: return("CTIERR_CONFERENCE_ALREADY_PRESENT");
            case -1932787587: return("CTIERR_CONFERENCE_INACTIVE");
            case -1932787586: return("CTIERR_TRANSFER_INACTIVE");
            // The listed values skip numbers, for example from -1932787566 to -1932787560. Any
            // skipped value, such as -1932787565, has no case and returns the empty default.
            case -1932787566: return("CTIERR_OPERATION_FAILED_QUIETCLEAR");
            case -1932787560: return("CTIERR_INCORRECT_MEDIA_CAPABILITY");
            case -1932787559: return("CTIERR_COMMAND_NOT_IMPLEMENTED_ON_DEVICE");
            case -1932787550: return("CTIERR_MEDIA_ALREADY_TERMINATED_NONE");
            case -1932787549: return("CTIERR_MEDIA_ALREADY_TERMINATED_STATIC");
            case -1932787548: return("CTIERR_MEDIA_ALREADY_TERMINATED_DYNAMIC");
            case -1932787553: return("CTIERR_MEDIA_CAPABILITY_MISMATCH");
            case -1932787514: return("CTIERR_FEATURE_SELECT_FAILED");
            case -1932787510: return("CTIERR_FAC_CMC_REASON_FAC_NEEDED");
            case -1932787516: return("CTIERR_MAXCALL_LIMIT_REACHED");
            case -1932787511: return("CTIERR_UNSUPPORTED_CFWD_TYPE");
            case -1932787502: return("CTIERR_DEVICE_RESTRICTED");
            case -1932787501: return("CTIERR_LINE_RESTRICTED");
            case -1932787498: return("CTIERR_OUT_OF_BANDWIDTH");
            case -1932787494: return("CTIERR_DB_INITIALIZATION_ERROR");
            case -1932787489: return("CTIERR_BIB_RESOURCE_NOT_AVAILABLE");
            case -1932787487: return("CTIERR_INVALID_CALLID");
            case -1932787486: return("CTIERR_INVALID_MONITOR_DESTN");
            case -1932787485: return("CTIERR_PENDING_START_MONITORING_REQUEST");
            case -1932787484: return("CTIERR_START_MONITORING_FAILED");
            case -1932787483: return("CTIERR_PENDING_START_RECORDING_REQUEST");
            // From here the return statements put a space before the parenthesis. The parentheses
            // only group the string literal and do not change what is returned.
            case -1932787471: return ("CTIERR_PRIMARY_CALL_INVALID");
            case -1932787470: return ("CTIERR_PRIMARY_CALL_STATE_INVALID");
            case -1932787469: return ("CTIERR_IPADDRMODE_MISMATCH");
            case -1932787468: return ("CTIERR_DYNREG_IPADDRMODE_MISMATCH");
            case -1932787467: return ("CTIERR_FEATURE_NOT_AVAILABLE");
            case -1932787463: return ("CTIERR_NO_CALLS_TO_PICKUP");
            case -1932787461: return ("CTIERR_NO_LINES_TO_PICKUP");
            case -1932787460: return ("CTIERR_KEY_NOT_ACTIVE");
            case -1932787459: return ("CTIERR_ALREADY_REGISTERED");
            case -1932787458: return ("CTIERR_INVALID_PICKUPGROUP");
            case -1932787457: return ("CTIERR_REGISTRATION_NOT_FOUND");
            case -1932787456: return ("CTIERR_PICKUPGROUP_CHANGED");
            case -1932787455: return ("CTIERR_PICKUP_FAILED");
            case -1932787454: return ("CTIERR_PICKUPGROUP_DELETED");
            case -1932787453: return ("CTIERR_OPERATION_FAILED_CHAPERONE_CALL_ON_DEVICE");
            case -1932787450: return ("CTIERR_OPERATION_FAILED_CALL_WITH_EARLY_ANNOUNCEMENT");
            case -1932787466: return ("CTIERR_INVALID_CALL_PARTITIONING_POLICY");
            case -1932787435: return ("CTIERR_INVALID_TONE");
            // -559038737 also sits outside the main range. Like every other label it is an exact
            // match, and getErrDescription returns a sentence for it as well.
            case -559038737:  return ("CTIERR_PROVIDER_CLOSED");

            // Any code without a case returns an empty string rather than null or an exception,
            // including every positive value, since zero is the only non-negative label. Callers
            // that need to tell an unknown code apart should test the result with isEmpty() and
            // keep the numeric code for display.
            default: return("");
        }
    }

    /**
     * Returns a readable explanation for errorcode from a switch of its own. For example,
     * -1932787711 gives "Cti request timed out". The sentences are not unique across codes, so the
     * text alone cannot identify which code was raised. Logging it together with getErrName's
     * result or the number keeps the two distinguishable.
     */
    public final static String getErrDescription (int errorcode ) {
        // Selection works the same way as in getErrName: exact value match, with the order of
        // cases irrelevant and a duplicate label rejected at compile time. The two methods share
        // no table, so each sentence here must be matched to its code by hand when codes are added
        // or changed.
        switch(errorcode)
        {
            case -1932787482: return("PENDING STOP RECORDING REQUEST");
            case -1932787481: return("START RECORDING FAILED");
            case -1932787480: return("RECORDING ALREADY INPROGRESS");
            case -1932787479: return("NO RECORDING SESSION");
            case -1932787478: return("RECORDING SESSION INACTIVE");
            case -1932787477: return("RECORDING CONFIG NOT MATCHING");
            case -1932787476: return("Built in bridge not configured");
            case -1932787473: return("INVALID MONITOR MODE");
            case -1932787475: return("The intercom speeddial is already configured ");
            case -1932787474: return("TalkBack request is pending ");
            // The FAC-only code -1932787510 comes first here, but appears much later in
            // getErrName. Because lookup is by value, the different layout of the two switches has
            // no effect on results.
            case -1932787510: return("Forced Authorization Code (FAC) is required to offer the call");
            case -1932787509: return("Client Matter Code (CMC) is required to offer the call");
            case -1932787508: return("Forced Authorization Code (FAC) and Client Matter Code (CMC) are required to offer the call");
            case -1932787507: return("Forced Authorization Code (FAC) entered is invalid");
            case -1932787506: return("Client Matter Code (CMC) entered is invalid");
            case -1932787504: return("User is not authorized for secure connection");
            case -1932787503: return("application is trying to connect on invalid port ");
            // Zero yields a real sentence here too, so only the empty default marks an unmatched
            // code. Zero is not a "no error" signal in either method.
            case 0: return("Unspecified error");
            case -1932787711: return("Cti request timed out");
            // Some codes, including this one, return "No longer used" text, while getErrName still
            // returns a specific constant such as CTIERR_NO_ACTIVE_DEVICE_FOR_THIRDPARTY. The two
            // results can therefore differ in how much they say about the same code.
            case -1932787710: return("No longer used.");
            case -1932787709: return("There is already a device controlling media, media can not be terminated on this device");
            case -1932787708: return("Handle is unknown to the system");
            case -1932787707: return("Line that was specified, is not found on the device");
            case -1932787706: return("Attempt to originate call using a calling party that is not on the device");
            case -1932787705: return("Another call already exists on the line");
            case -1932787704: return("Line control refuses to let a new call be initiated because of its state (probably bug)");
            case -1932787703: return("Line is not in a legal state to invoke the command");
            case -1932787702: return("Attempt to answer a call that either does not exists or is not in the correct state");
            case -1932787701: return("Attempt to transfer to a directory number that is not registered");
            case -1932787699: return("Attempt to transfer to a busy destination");
            case -1932787698: return("Transfer failed (probable cause is one of the call legs was hung up or disconnected from the far end)");
            case -1932787697: return("Hold was rejected by line control or call control");
            case -1932787695: return("Retrieve was rejected by line control or call control");
            case -1932787694: return("No longer used");
            case -1932787692: return("No longer used");
            case -1932787691: return("Device query contained an illegal device type");
            case -1932787690: return("Media cannot be terminated by an application when the device has a physical phone (the phone always terminates the media)");
            case -1932787687: return("No longer used");
            case -1932787686: return("Attempt to open either a line on a device not open, or a device that must already be registered (i.e., an IP phone device)");
            case -1932787685: return("Command issued on a line that must be open");
            case -1932787684: return("Redirect command was issued when the internal supporting interface was not initialized; either CTI has not yet finished its initialization of and internal error occurred");
            case -1932787683: return("Attempt to redirect a call that does not exist or is not longer active");
            case -1932787681: return("XML data object size is bigger that allowed.");
            case -1932787680: return("This ring option is invalid");
            // Many, but not all, redirect codes between -1932787664 and -1932787650 return this
            // same sentence, so getErrDescription is not one-to-one. Only getErrName separates
            // them: -1932787663 is CTIERR_REDIRECT_ERR, while -1932787662 is
            // CTIERR_REDIRECT_CALL_CALL_TABLE_FULL.
            case -1932787664: return("Internal error returned from call control");
            case -1932787663: return("Internal error returned from call control");
            case -1932787662: return("Internal error returned from call control");
            case -1932787661: return("Internal error returned from call control");
            case -1932787660: return("Attempt to redirect to an unknown destination");
            case -1932787659: return("Internal error returned from call control");
            case -1932787658: return("Internal error returned from call control");
            case -1932787657: return("Internal error returned from call control");
            case -1932787656: return("Far end hung up on the call being redirected");
            case -1932787655: return("Internal error returned from call control");
            case -1932787654: return("Internal error returned from call control");
            case -1932787653: return("Internal error returned from call control");
            case -1932787652: return("Internal error returned from call control");
            case -1932787651: return("Internal error returned from call control");
            case -1932787650: return("Internal error returned from call control");
            case -1932787649: return("Redirect destination is busy");
            case -1932787648: return("Redirect destination is out of order");
            case -1932787647: return("Device open failed because the associated device is shutting down (unregistering)");
            case -1932787646: return("Existing transfer is still in progress");
            case -1932787645: return("Expected response from call control not received during a transfer");
            case -1932787644: return("Attempt to redirect call that was unknown to line control");
            // -1091584273 reuses the generic call-control sentence shared by several redirect
            // codes, even though its name, CTIERR_PROTOCOL_TIMEOUT, is unrelated to them.
            case -1091584273: return("Internal error returned from call control");
            case -1932787642: return("Conference Bridges are all busy.");
            case -1932787641: return("Maximun number of CTI connection reached, may need to re-configure max number of Cti connection or logout some applications to be able to login");
            case -1932787638: return("UDP data passthrough no supported");
            case -1932787639: return("No Conference bridge");
            case -1932787633: return("There has been a temporary failure");
            case -1932787632: return("JTAPI and CTI versions are not compatible : CtiError Protocol version not supported");
            // -1932787631 and -1932787630 return identical text. Their names,
            // CTIERR_UNRECOGNIZABLE_PDU and CTIERR_ILLEGAL_MESSAGE_FORMAT, are what tell them
            // apart.
            case -1932787631: return("QBE protocol error (bug)");
            case -1932787630: return("QBE protocol error (bug)");
            case -1932787625: return("Invalid filter size");
            case -1932787618: return("DIRECTORY temporarily unavailable");
            case -1932787617: return("Directory login failed: CTI use not enabled.");
            case -1932787616: return("Directory login failed: Directory not initialized");
            case -1932787615: return("Device List incomplete or DeviceList query timeout or Query aborated");
            case -1932787614: return("Attempt to reopen a provider");
            case -1932787613: return("Attempt to open a provider before CTI initialization completes");
            case -1932787612: return("Link failed to one of the call managers in the cluster (network error)");
            case -1932787611: return("Line info does not exit in database DbDNResponse");
            case -1932787610: return("Digit generation: already in progress");
            case -1932787609: return("Digit generation: wrong call handle, Call handle is invalid, call may be already gone");
            case -1932787608: return("Digit generation: wrong call state, Call state in not valid to generate digits");
            case -1932787607: return("Digit generation: call state change, Call state invalid to continue");
            case -1932787600: return("Error in retrieving held call, call may be already droped");
            case -1932787599: return("Attemp to do line operation on invalid line handle.");
            case -1932787606: return("Line Greater than the max available lines on this device");
            case -1932787598: return("Internal error returned from call control");
            case -1932787597: return("Attemp to set CFWALL while it is already set ");
            case -1932787596: return("Attempt to CFWALL to invalid destination ");
            case -1932787595: return("Directory login timeout");
            case -1932787594: return("Line out of service");
            case -1932787593: return("Device is out of service");
            // The cases leave numeric order again: -1932787560 and -1932787553 come before
            // -1932787592 and -1932787591. This is harmless for a switch, but the right line must
            // be found by searching for the code, not by its position.
            case -1932787560: return("Unrecognized media capabilities");
            case -1932787559: return("Internal callprocessing error :Device does not support the command");
            case -1932787553: return("Media capabilities does not match for two registrations");
            case -1932787592: return("Attemp to set message waiting lamp for invalid DN, Message Waiting Destination not found");
            case -1932787591: return("Internal callProcessing error : DaRes invalid request type.");
            case -1932787590: return("Conference complete was not successful");
            case -1932787589: return("Trying to conference to self or invalid participant");
            case -1932787588: return("Attempt to conference a party which is already in conference");
            case -1932787587: return("Attempt to complete conference, while consult conference in not active");
            case -1932787586: return("Attemp to comple transfer, while consult tranfer is not there");
            case -1932787566: return("Feature unavailable for this call due to temporary failure");
            // These three codes differ only by registration type and map to three distinct
            // sentences. This contrasts with the shared call-control text above, where different
            // codes collapse to one sentence.
            case -1932787550: return("Already registered as no media registration type");
            case -1932787549: return("Already registered as static registration type");
            case -1932787548: return("Already registered as dynamic registration type");
            case -1932787516: return("Maximum limit for Call on the Address reached");
            case -1932787514: return("Feature select failed");
            case -1932787511: return("Unsupported call forward type");
            case -1932787502: return("Device is restricted to the user");
            case -1932787501: return("Line is restricted to the user");
            case -1932787498: return("Out of bandwidth");
            case -1932787494: return("DB initialization error");
            case -1932787489: return("BIB RESOURCE NOT AVAILABLE");
            case -1932787487: return("INVALID CALLID");
            case -1932787486: return("INVALID MONITOR DESTN");
            case -1932787485: return("PENDING START MONITORING REQUEST");
            case -1932787484: return("START MONITORING FAILED");
            case -1932787483: return("PENDING START RECORDING REQUEST");
            case -1932787471: return ("Primary call in monitoring request in invalid or gone idle");
            case -1932787470: return ("Primary call in monitoring request is in invalid state");
            case -1932787469: return ("Unsupported IP Addressing capability for Device Registration");
            case -1932787468: return ("IP Addressing capabilities does not match for two registrations");
            case -1932787467: return (" Feature not available ");
            case -1932787463: return ("There are no calls to pickup");
            case -1932787461: return ("There are no lines available to pickup the call");
            case -1932787460: return ("The pickup softkey is not active");
            case -1932787459: return ("This pickup group is already registered on this provider");
            case -1932787458: return ("The specified pickup group is invalid");
            case -1932787457: return ("Registration for the specified pickup group on this provider was not found");
            case -1932787456: return ("The pickup group has changed");
            case -1932787455: return ("Pickup operation failed");
            case -1932787454: return ("The pickup group has been deleted");
            // -1932787466 appears among the pickup cases here, while getErrName lists it after the
            // early-announcement case. Both still return their own strings for it, because
            // placement in either switch does not matter.
            case -1932787466: return ("Restrictive geolocation or partitioning policy");
            case -1932787453: return ("The requested feature request has failed because the requestor is a chaperone in a chaperone call, and the selected feature is not available to chaperones.");
            case -1932787450: return ("The requested feature request has failed because the call is currently playing an early announcement");
            case -1932787435: return ("The request failed due to invalid tone");
            // -559038737 returns this provider-closed sentence, matching the
            // CTIERR_PROVIDER_CLOSED name given for the same code by getErrName.
            case -559038737: return ("Attemp to close provider, while it is already closed");
            // Unmatched codes return an empty string here as well. If the two switches drift
            // apart, a code can have a name and an empty description, or the reverse, so callers
            // should check each result separately.
            default: return("");
        }
    }
}
