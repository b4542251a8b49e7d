/*
 * Declares the integer error codes an implementing object can report, plus accessors for its own
 * code and for a name and description of its own or any given code. Every code is negative except
 * UNSPECIFIED, which is zero. Most sit in one band from CTI_FAILURE to
 * REDIRECT_CALL_INVALID_DEVICE_NAME, declared out of value order and with gaps. Callers read
 * getErrorCode and compare it with == against these constants. The interface extends no Throwable
 * type, so a catch clause cannot name it; a caught exception must be tested with instanceof and
 * cast to reach these methods.
 */
package com.cisco.jtapi.extensions;

/**
 * Every field here is implicitly public static final and a compile-time constant, so its value is
 * inlined into the class files that use it. Changing a value leaves already-compiled callers
 * comparing against the old number until they are rebuilt.
 */
public interface CiscoJtapiException {
	/**
	 * Zero is the only non-negative code, so a result of 0 from getErrorCode matches this constant
	 * and no other.
	 */
	public static final int UNSPECIFIED = 0;
	/**
	 * The most negative value declared and the low end of the band whose high end is
	 * REDIRECT_CALL_INVALID_DEVICE_NAME at -1932787386. The band spans 327 values counted
	 * inclusively: 1932787712 minus 1932787386 is 326, plus one.
	 */
	public static final int CTI_FAILURE = -1932787712;
	/**
	 * TIMEOUT (-1932787711) and PROTOCOL_TIMEOUT (-1091584273) are distinct codes, so a check for
	 * a timed-out request has to test both.
	 */
	public static final int TIMEOUT = -1932787711;
	public static final int NO_ACTIVE_DEVICE_FOR_THIRDPARTY = -1932787710;
	public static final int EXISTING_FIRSTPARTY = -1932787709;
	public static final int ILLEGAL_HANDLE = -1932787708;
	public static final int UNDEFINED_LINE = -1932787707;
	public static final int ILLEGAL_CALLINGPARTY = -1932787706;
	public static final int CALL_ALREADY_EXISTS = -1932787705;
	public static final int LINECONTROL_FAILURE = -1932787704;
	public static final int ILLEGAL_CALLSTATE = -1932787703;
	public static final int CALLHANDLE_NOTINCOMINGCALL = -1932787702;
	public static final int TRANSFERFAILED_DESTINATION_UNALLOCATED = -1932787701;
	/**
	 * The value -1932787700 between TRANSFERFAILED_DESTINATION_UNALLOCATED (-1932787701) and this
	 * one is not declared. Adjacent names therefore do not always hold adjacent numbers, and a
	 * name lookup can be handed codes that fall in such gaps.
	 */
	public static final int TRANSFERFAILED_DESTINATION_BUSY = -1932787699;
	public static final int TRANSFERFAILED = -1932787698;
	public static final int HOLDFAILED = -1932787697;
	/**
	 * HOLDFAILED is -1932787697 and this is -1932787695, which leaves -1932787696 undeclared.
	 * RETRIEVEFAILED_ACTIVE_CALL_ON_LINE, further down at -1932787600, is a separate code that an
	 * equality test on this one does not match.
	 */
	public static final int RETRIEVEFAILED = -1932787695;
	public static final int DB_NO_MORE_DEVICES = -1932787694;
	public static final int DEVICE_ALREADY_REGISTERED = -1932787693;
	public static final int DB_ILLEGAL_DEVICE_TYPE = -1932787692;
	public static final int DB_ERROR = -1932787691;
	public static final int CANNOT_TERMINATE_MEDIA_ON_PHONE = -1932787690;
	public static final int CTIERR_CALL_MANAGER_NOT_AVAILABLE = -1932787689;
	public static final int CTIERR_ACCESS_TO_DEVICE_DENIED = -1932787688;
	public static final int UNKNOWN_GLOBAL_CALL_HANDLE = -1932787687;
	public static final int DEVICE_NOT_OPEN = -1932787686;
	public static final int ASSOCIATED_LINE_NOT_OPEN = -1932787685;
	public static final int SSAPI_NOT_REGISTERED = -1932787684;
	public static final int REDIRECT_CALL_DOES_NOT_EXIST = -1932787683;
	/**
	 * -1932787682 is skipped between REDIRECT_CALL_DOES_NOT_EXIST and this code.
	 */
	public static final int DATA_SIZE_LIMIT_EXCEEDED = -1932787681;
	public static final int INVALID_RING_OPTION = -1932787680;
	public static final int CTIERR_APP_SOFTKEYS_ALREADY_CONTROLLED = -1932787679;
	public static final int CTIERR_INVALID_DEVICE_NAME = -1932787678;
	public static final int CTIERR_INFORMATION_NOT_AVAILABLE = -1932787677;
	public static final int CTIERR_MEDIA_RESOURCE_NAME_SIZE_EXCEEDED = -1932787676;
	public static final int CTIERR_APPLICATION_DATA_SIZE_EXCEEDED = -1932787675;
	public static final int CTIERR_INVALID_MEDIA_DEVICE = -1932787674;
	public static final int CTIERR_CLOSE_DELAY_NOT_SUPPORTED_WITH_REG_TYPE = -1932787673;
	public static final int CTIERR_INVALID_TOTAL_VOICE_COUNTS = -1932787672;
	public static final int CTIERR_INVALID_HIGH_PRIORITY_VOICE_COUNTS = -1932787671;
	public static final int CTIERR_INVALID_TOTAL_FAX_COUNTS = -1932787670;
	public static final int CTIERR_INVALID_HIGH_PRIORITY_FAX_COUNTS = -1932787669;
	/**
	 * REDIRECT_CALLINFO_ERR through REDIRECT_CALL_DESTINATION_OUT_OF_ORDER fill -1932787664 to
	 * -1932787648 without a gap. A range test could classify that run, but it would miss
	 * REDIRECT_CALL_DOES_NOT_EXIST (-1932787683) and REDIRECT_CALL_INVALID_DEVICE_NAME
	 * (-1932787386), which lie outside it. The values -1932787668 to -1932787665, just below the
	 * run, are unused.
	 */
	public static final int REDIRECT_CALLINFO_ERR = -1932787664;
	public static final int REDIRECT_ERR = -1932787663;
	public static final int REDIRECT_CALL_CALL_TABLE_FULL = -1932787662;
	public static final int REDIRECT_CALL_PROTOCOL_ERROR = -1932787661;
	public static final int REDIRECT_CALL_UNKNOWN_DESTINATION = -1932787660;
	public static final int REDIRECT_CALL_DIGIT_ANALYSIS_TIMEOUT = -1932787659;
	public static final int REDIRECT_CALL_MEDIA_CONNECTION_FAILED = -1932787658;
	public static final int REDIRECT_CALL_PARTY_TABLE_FULL = -1932787657;
	public static final int REDIRECT_CALL_ORIGINATOR_ABANDONED = -1932787656;
	public static final int REDIRECT_CALL_UNKNOWN_PARTY = -1932787655;
	public static final int REDIRECT_CALL_INCOMPATIBLE_STATE = -1932787654;
	public static final int REDIRECT_CALL_PENDING_REDIRECT_TRANSACTION = -1932787653;
	public static final int REDIRECT_CALL_UNKNOWN_ERROR = -1932787652;
	public static final int REDIRECT_CALL_NORMAL_CLEARING = -1932787651;
	public static final int REDIRECT_CALL_UNRECOGNIZED_MANAGER = -1932787650;
	public static final int REDIRECT_CALL_DESTINATION_BUSY = -1932787649;
	public static final int REDIRECT_CALL_DESTINATION_OUT_OF_ORDER = -1932787648;
	/**
	 * This code follows the redirect run directly at -1932787647, so any range test over that run
	 * must stop at -1932787648 to exclude it.
	 */
	public static final int CANNOT_OPEN_DEVICE = -1932787647;
	public static final int TRANSFERFAILED_OUTSTANDING_TRANSFER = -1932787646;
	public static final int TRANSFERFAILED_CALLCONTROL_TIMEOUT = -1932787645;
	public static final int CALLHANDLE_UNKNOWN_TO_LINECONTROL = -1932787644;
	public static final int OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE = -1932787643;
	public static final int CONFERENCE_FULL = -1932787642;
	public static final int MAX_NUMBER_OF_CTI_CONNECTIONS_REACHED = -1932787641;
	public static final int CTIERR_CONSULTCALL_ALREADY_OUTSTANDING = -1932787640;
	public static final int NO_CONFERENCE_BRIDGE = -1932787639;
	/**
	 * Numbering resumes here at -1932787632 after NO_CONFERENCE_BRIDGE (-1932787639). Two of the
	 * values in between are filled out of order by codes declared much later: -1932787638 by
	 * CTIERR_UDP_PASS_THROUGH_NOT_SUPPORTED and -1932787633 by CTIERR_TEMPORARY_FAILURE.
	 */
	public static final int INCOMPATIBLE_PROTOCOL_VERSION = -1932787632;
	public static final int UNRECOGNIZABLE_PDU = -1932787631;
	public static final int ILLEGAL_MESSAGE_FORMAT = -1932787630;
	public static final int CTIERR_INCOMPATIBLE_AUTOINSTALL_PROTOCOL_VERSION = -1932787629;
	public static final int CTIERR_INVALID_MESSAGE_LENGTH = -1932787628;
	public static final int CTIERR_INVALID_MESSAGE_HEADER_INFO = -1932787627;
	public static final int CTIERR_MESSAGE_TOO_BIG = -1932787626;
	public static final int CTIERR_INVALID_FILTER_SIZE = -1932787625;
	public static final int CTIERR_INVALID_USER_SETTINGS = -1932787624;
	/**
	 * Resumes at -1932787618 after CTIERR_INVALID_USER_SETTINGS (-1932787624), leaving -1932787623
	 * to -1932787619 undeclared.
	 */
	public static final int DIRECTORY_TEMPORARY_UNAVAILABLE = -1932787618;
	public static final int DIRECTORY_LOGIN_NOT_ALLOWED = -1932787617;
	public static final int DIRECTORY_LOGIN_FAILED = -1932787616;
	public static final int PROVIDER_NOT_OPEN = -1932787615;
	public static final int PROVIDER_ALREADY_OPEN = -1932787614;
	public static final int NOT_INITIALIZED = -1932787613;
	public static final int CLUSTER_LINK_FAILURE = -1932787612;
	public static final int LINE_INFO_DOES_NOT_EXIST = -1932787611;
	public static final int DIGIT_GENERATION_ALREADY_IN_PROGRESS = -1932787610;
	public static final int DIGIT_GENERATION_WRONG_CALL_HANDLE = -1932787609;
	public static final int DIGIT_GENERATION_WRONG_CALL_STATE = -1932787608;
	public static final int DIGIT_GENERATION_CALLSTATE_CHANGED = -1932787607;
	public static final int LINE_GREATER_THAN_MAX_LINE = -1932787606;
	/**
	 * Declared right after LINE_GREATER_THAN_MAX_LINE (-1932787606), leaving -1932787605 to
	 * -1932787601 unused.
	 */
	public static final int RETRIEVEFAILED_ACTIVE_CALL_ON_LINE = -1932787600;
	public static final int INVALID_LINE_HANDLE = -1932787599;
	public static final int LINE_NOT_PRIMARY = -1932787598;
	public static final int CFWDALL_ALREADY_SET = -1932787597;
	public static final int CFWDALL_DESTN_INVALID = -1932787596;
	public static final int CTIERR_DIRECTORY_LOGIN_TIMEOUT = -1932787595;
	public static final int CTIERR_LINE_OUT_OF_SERVICE = -1932787594;
	public static final int DEVICE_OUT_OF_SERVICE = -1932787593;
	public static final int MSGWAITING_DESTN_INVALID = -1932787592;
	public static final int DARES_INVALID_REQ_TYPE = -1932787591;
	public static final int CONFERENCE_FAILED = -1932787590;
	public static final int CONFERENCE_INVALID_PARTICIPANT = -1932787589;
	public static final int CONFERENCE_ALREADY_PRESENT = -1932787588;
	public static final int CONFERENCE_INACTIVE = -1932787587;
	public static final int TRANSFER_INACTIVE = -1932787586;
	public static final int CTIERR_REGISTER_FEATURE_ACTIVATION_FAILED = -1932787585;
	public static final int CTIERR_UNSUPPORTED_CALL_PARK_TYPE = -1932787584;
	public static final int CTIERR_CALL_UNPARK_FAILED = -1932787583;
	public static final int CTIERR_INVALID_PARK_DN = -1932787582;
	public static final int CTIERR_INVALID_PARK_REGISTRATION_HANDLE = -1932787581;
	public static final int CTIERR_INVALID_MONITOR_DN_TYPE = -1932787580;
	public static final int CTIERR_CALL_PARK_NO_DN = -1932787579;
	public static final int CTIERR_ILLEGAL_DEVICE_TYPE = -1932787578;
	public static final int CTIERR_CALL_REQUEST_ALREADY_OUTSTANDING = -1932787577;
	public static final int CTIERR_CONSULT_CALL_FAILURE = -1932787576;
	public static final int CTIERR_FEATURE_ALREADY_REGISTERED = -1932787575;
	public static final int CTIERR_STATION_SHUT_DOWN = -1932787574;
	/**
	 * Jumps to -1932787568 after CTIERR_STATION_SHUT_DOWN (-1932787574), leaving -1932787573 to
	 * -1932787569 unused.
	 */
	public static final int CTIERR_INTERNAL_FAILURE = -1932787568;
	public static final int CTIERR_MEDIAREGISTRATIONTYPE_DO_NOT_MATCH = -1932787567;
	public static final int CTIERR_OPERATION_FAILED_QUIETCLEAR = -1932787566;
	public static final int CTIERR_FEATURE_DATA_REJECT = -1932787565;
	/**
	 * CALL_DROPPED (-1932787564) and CTIERR_CALL_DROPPED (-1932787441) are different values. Code
	 * that reacts to a dropped call must compare against the one actually reported, or against
	 * both.
	 */
	public static final int CALL_DROPPED = -1932787564;
	public static final int CTIERR_INVALID_DTMFDIGITS = -1932787561;
	public static final int CTIERR_INCORRECT_MEDIA_CAPABILITY = -1932787560;
	public static final int COMMAND_NOT_IMPLEMENTED_ON_DEVICE = -1932787559;
	public static final int CTIERR_DEVICE_SHUTTING_DOWN = -1932787558;
	public static final int CTIERR_INVALID_MEDIA_RESOURCE_ID = -1932787557;
	public static final int CTIERR_UNKNOWN_EXCEPTION = -1932787556;
	public static final int CTIERR_OPERATION_NOT_ALLOWED = -1932787555;
	public static final int CTIERR_INVALID_MEDIA_PARAMETER = -1932787554;
	public static final int CTIERR_MEDIA_CAPABILITY_MISMATCH = -1932787553;
	public static final int CTIERR_DEVICE_ALREADY_OPENED = -1932787552;
	public static final int CTIERR_DEVICE_NOT_OPENED_YET = -1932787551;
	public static final int CTIERR_MEDIA_ALREADY_TERMINATED_NONE = -1932787550;
	public static final int CTIERR_MEDIA_ALREADY_TERMINATED_STATIC = -1932787549;
	public static final int CTIERR_MEDIA_ALREADY_TERMINATED_DYNAMIC = -1932787548;
	public static final int CTIERR_OWNER_NOT_ALIVE = -1932787547;
	/**
	 * These two (-1932787502 and -1932787501) are declared before the run that starts at
	 * -1932787536 yet are numerically higher than it, so declaration order is no guide to value
	 * order.
	 */
	public static final int CTIERR_DEVICE_RESTRICTED = -1932787502;
	public static final int CTIERR_LINE_RESTRICTED = -1932787501;
	public static final int CTIERR_RESOURCE_NOT_AVAILABLE = -1932787536;
	public static final int CTIERR_CONFERENCE_ALREADY_EXISTED = -1932787535;
	public static final int CTIERR_CONFERENCE_NOT_EXISTED = -1932787534;
	public static final int CTIERR_CALL_NOT_EXISTED = -1932787533;
	public static final int CTIERR_INVALID_PARAMETER = -1932787532;
	public static final int CTIERR_MORE_ACTIVE_CALLS_THAN_RESERVED = -1932787531;
	public static final int CTIERR_INVALID_RESOURCE_TYPE = -1932787530;
	public static final int CTIERR_DUPLICATE_CALL_REFERENCE = -1932787529;
	public static final int CTIERR_NOT_PRESERVED_CALL = -1932787528;
	public static final int CTIERR_NO_EXISTING_CONFERENCE = -1932787527;
	public static final int CTIERR_NO_RESPONSE_FROM_MP = -1932787526;
	public static final int CTIERR_SYSTEM_ERROR = -1932787525;
	/**
	 * -1932787522 and -1932787521 are undeclared.
	 */
	public static final int CTIERR_PENDING_ACCEPT_OR_ANSWER_REQUEST = -1932787520;
	public static final int CTIERR_INVALID_MEDIA_PROCESS = -1932787519;
	public static final int CTIERR_CAPABILITIES_DO_NOT_MATCH = -1932787518;
	public static final int CTIERR_DEVICE_OWNER_ALIVE_TIMER_STARTED = -1932787517;
	public static final int CTIERR_MAXCALL_LIMIT_REACHED = -1932787516;
	public static final int CTIERR_CTIHANDLER_PROCESS_CREATION_FAILED = -1932787515;
	public static final int CTIERR_REDIRECT_UNAUTHORIZED_COMMAND_USAGE = -1932787513;
	public static final int CTIERR_NO_EXISTING_CALLS = -1932787512;
	public static final int CTIERR_FAC_CMC_REASON_FAC_NEEDED = -1932787510;
	public static final int CTIERR_FAC_CMC_REASON_CMC_NEEDED = -1932787509;
	public static final int CTIERR_FAC_CMC_REASON_FAC_CMC_NEEDED = -1932787508;
	public static final int CTIERR_FAC_CMC_REASON_FAC_INVALID = -1932787507;
	public static final int CTIERR_FAC_CMC_REASON_CMC_INVALID = -1932787506;
	/**
	 * DESTINATION_UNKNOWN and DESTINATION_BUSY sit outside the main band as an adjacent pair.
	 * DESTINATION_BUSY differs from TRANSFERFAILED_DESTINATION_BUSY and
	 * REDIRECT_CALL_DESTINATION_BUSY, so a busy check must test all three to cover each operation.
	 */
	public static final int DESTINATION_UNKNOWN = -1897005055;
	public static final int DESTINATION_BUSY = -1897005054;
	/**
	 * PROVIDER_CLOSED and PROTOCOL_TIMEOUT lie outside both the main band and the DESTINATION_
	 * pair, so a test that a code falls in the CTI_FAILURE band is false for them.
	 */
	public static final int PROVIDER_CLOSED = -559038737;
	public static final int PROTOCOL_TIMEOUT = -1091584273;
	/**
	 * -1932787524 and -1932787523 fill the slots between CTIERR_SYSTEM_ERROR (-1932787525) and
	 * CTIERR_PENDING_ACCEPT_OR_ANSWER_REQUEST (-1932787520), although they are declared after the
	 * DESTINATION_ and PROVIDER_ codes.
	 */
	public static final int CTIERR_REGISTER_FEATURE_PROVIDER_NOT_REGISTERED = -1932787524;
	public static final int CTIERR_REGISTER_FEATURE_APP_ALREADY_REGISTERED = -1932787523;
	public static final int CTIERR_FEATURE_SELECT_FAILED = -1932787514;
	public static final int CTIERR_UNSUPPORTED_CFWD_TYPE = -1932787511;
	/**
	 * CTIERR_CRYPTO_CAPABILITY_MISMATCH (-1932787500) and CTIERR_OUT_OF_BANDWIDTH (-1932787498)
	 * leave -1932787499 undeclared.
	 */
	public static final int CTIERR_CRYPTO_CAPABILITY_MISMATCH = -1932787500;
	public static final int CTIERR_OUT_OF_BANDWIDTH = -1932787498;
	public static final int CTIERR_UDP_PASS_THROUGH_NOT_SUPPORTED = -1932787638;
	public static final int CTIERR_DB_INITIALIZATION_ERROR = -1932787494;
	public static final int CTIERR_INTERCOM_SPEEDDIAL_ALREADY_SET = -1932787493;
	public static final int CTIERR_INTERCOM_SPEEDDIAL_DESTN_INVALID = -1932787492;
	public static final int CTIERR_INTERCOM_TALKBACK_FAILURE = -1932787491;
	public static final int CTIERR_DEVICE_REGISTRATION_FAILED_NOT_SUPPORTED_MEDIATYPE = -1932787490;
	public static final int CTIERR_BIB_RESOURCE_NOT_AVAILABLE = -1932787489;
	public static final int CTIERR_INVALID_CALLID = -1932787487;
	public static final int CTIERR_INVALID_MONITOR_DESTN = -1932787486;
	public static final int CTIERR_PENDING_START_MONITORING_REQUEST = -1932787485;
	public static final int CTIERR_START_MONITORING_FAILED = -1932787484;
	public static final int CTIERR_PENDING_START_RECORDING_REQUEST = -1932787483;
	public static final int CTIERR_PENDING_STOP_RECORDING_REQUEST = -1932787482;
	public static final int CTIERR_START_RECORDING_FAILED = -1932787481;
	public static final int CTIERR_RECORDING_ALREADY_INPROGRESS = -1932787480;
	public static final int CTIERR_NO_RECORDING_SESSION = -1932787479;
	public static final int CTIERR_RECORDING_SESSION_INACTIVE = -1932787478;
	public static final int CTIERR_RECORDING_CONFIG_NOT_MATCHING = -1932787477;
	public static final int CTIERR_BIB_NOT_CONFIGURED = -1932787476;
	public static final int CTIERR_INVALID_MONITORMODE = -1932787473;
	/**
	 * -1932787504 and -1932787503 sit directly below CTIERR_DEVICE_RESTRICTED (-1932787502) but
	 * are declared far from it. CTIERR_PATH_REPLACEMENT_INPROGRESS, at -1932787505, is declared
	 * later still.
	 */
	public static final int CTIERR_USER_NOT_AUTH_FOR_SECURITY = -1932787504;
	public static final int CTIERR_CONNECTION_ON_INVALID_PORT = -1932787503;
	public static final int CTIERR_INTERCOM_SPEEDDIAL_ALREADY_CONFIGURED = -1932787475;
	public static final int CTIERR_INTERCOM_TALKBACK_ALREADY_PENDING = -1932787474;
	public static final int CTIERR_PRIMARY_CALL_INVALID = -1932787471;
	public static final int CTIERR_PRIMARY_CALL_STATE_INVALID = -1932787470;
	public static final int CTIERR_IPADDRMODE_MISMATCH = -1932787469;
	public static final int CTIERR_DYNREG_IPADDRMODE_MISMATCH = -1932787468;
	public static final int CTIERR_FEATURE_NOT_AVAILABLE = -1932787467;
	public static final int CTIERR_INVALID_CALL_PARTITIONING_POLICY = -1932787466;
	public static final int CTIERR_EXTRA_CALLS_SELECTED = -1932787465;
	public static final int CTIERR_NO_CALLS_TO_PICKUP = -1932787463;
	public static final int CTIERR_NO_BANDWIDTH_TO_PICKUP = -1932787462;
	public static final int CTIERR_NO_LINES_TO_PICKUP = -1932787461;
	public static final int CTIERR_KEY_NOT_ACTIVE = -1932787460;
	public static final int CTIERR_ALREADY_REGISTERED = -1932787459;
	public static final int CTIERR_INVALID_PICKUPGROUP = -1932787458;
	public static final int CTIERR_REGISTRATION_NOT_FOUND = -1932787457;
	public static final int CTIERR_PICKUP_FAILED = -1932787455;
	public static final int CTIERR_PICKUPGROUP_DELETED = -1932787454;
	/**
	 * At -1932787456 this lies numerically between CTIERR_REGISTRATION_NOT_FOUND (-1932787457) and
	 * CTIERR_PICKUP_FAILED (-1932787455), though it is declared after both.
	 */
	public static final int CTIERR_PICKUPGROUP_CHANGED = -1932787456;
	public static final int CTIERR_TEMPORARY_FAILURE = -1932787633;
	public static final int CTIERR_OPERATION_FAILED_CHAPERONE_CALL_ON_DEVICE = -1932787453;
	public static final int CTIERR_DROP_PARTY_FAILED = -1932787464;
	public static final int CTIERR_SECURITY_CAPABILITY_MISMATCH = -1932787452;
	public static final int CTIERR_OPERATION_FAILED_CALL_WITH_EARLY_ANNOUNCEMENT = -1932787450;
	public static final int CTIERR_SSO_DISABLED = -1932787432;
	public static final int CTIERR_SSO_AUTH_SERVER_DOWN = -1932787431;
	public static final int CTIERR_MEDIA_CONNECTION_FAILED = -1932787448;
	public static final int CTIERR_REQUEST_ALREADY_PENDING = -1932787447;
	public static final int CTIERR_START_STREAM_MEDIA_FAILED = -1932787446;
	public static final int CTIERR_STOP_STREAM_MEDIA_FAILED = -1932787445;
	public static final int CTIERR_NO_STREAMING_MEDIA_SESSION = -1932787440;
	public static final int CTIERR_EXISTING_STREAMING_MEDIA_SESSION = -1932787439;
	public static final int CTIERR_INVALID_MONITORING_PARTY = -1932787444;
	public static final int CTIERR_MONITOR_UPDATE_FAILED_MEDIA_INACTIVE = -1932787443;
	public static final int CTIERR_MONITOR_UPDATE_FAILED_MEDIA_ERROR = -1932787442;
	public static final int CTIERR_CALL_DROPPED = -1932787441;
	public static final int CTIERR_MONITOR_UPDATE_FAILED = -1932787438;
	public static final int CTIERR_INVALID_TONE = -1932787435;
	public static final int CTIERR_MEDIA_ALREADY_TERMINATED_STATIC_GETPORT_SUPPORT = -1932787434;
	public static final int CTIERR_MEDIA_ALREADY_TERMINATED_DYNAMIC_GETPORT_SUPPORT = -1932787433;
	public static final int CTIERR_LINE_ALREADY_OPENED = -1932787436;
	/**
	 * -1932787430, between CTIERR_SSO_AUTH_SERVER_DOWN and this code, is not declared.
	 */
	public static final int CTIERR__MEDIA_ALREADY_ESTABLISHED = -1932787429;
	public static final int CTIERR_PATH_REPLACEMENT_INPROGRESS = -1932787505;
	public static final int CTIERR_OPERATION_FAILED_ORPHAN_PAUSED_CALL = -1932787451;
	public static final int CTIERR_INVALID_CRYPTO_ALGORITHM = -1932787428;
	public static final int CTIERR_LOGIN_FAILED_PWD_EXPIRED_USER_CAN_RESET = -1932787427;
	public static final int CTIERR_LOGIN_FAILED_PWD_EXPIRED_USER_CANNOT_RESET = -1932787426;
	public static final int CTIERR_LOGIN_FAILED_ACCOUNT_LOCKED = -1932787425;
	/**
	 * At -1932787387 this sits beside the OAuth codes numerically rather than beside the
	 * -1932787427 to -1932787425 login codes declared with it. -1932787424 is unused.
	 */
	public static final int CTIERR_LOGIN_FAILED_ACCOUNT_DISABLED = -1932787387;
	public static final int CTIERR_INVALID_REMOTE_DESTINATION_NUMBER = -1932787423;
	public static final int CTIERR_DUPLICATE_REMOTE_DESTINATION_NUMBER = -1932787422;
	public static final int CTIERR_REMOTEDESTINATION_LIMIT_EXCEEDED = -1932787421;
	public static final int CTIERR_REMOTE_DEVICE_REQUEST_FAILED_ACTIVE_RD_NOT_SET = -1932787420;
	public static final int CTIERR_ENDUSER_NOT_ASSOCIATED_WITH_DEVICE = -1932787418;
	public static final int CTIERR_RECORDING_INVOCATION_TYPE_NOT_MATCHING = -1932787415;
	public static final int CTIERR_INVALID_REMOTE_DESTINATION_NAME = -1932787408;
	public static final int CTIERR_EXTEND_AND_CONNECT_DESTINATION_NOT_REACHABLE = -1932787407;
	public static final int CTIERR_CREATE_PERSISTENT_CALL_FAILED = -1932787406;
	public static final int CTIERR_PERSISTENT_CALL_EXISTS = -1932787405;
	public static final int CTIERR_OPERATION_NOT_ALLOWED_ON_PERSISTENT_CALL = -1932787404;
	public static final int CTIERR_DISCONNECT_PERSISTENT_CALL_FAILED_CALL_ACTIVE = -1932787402;
	public static final int CTIERR_NO_PERSISTENT_CALL_EXISTS = -1932787401;
	public static final int CTIERR_PERSISTENT_CALL_BEING_SETUP = -1932787399;
	/**
	 * -1932787403 and -1932787400 are declared after -1932787399 but fall numerically among the
	 * persistent-call codes.
	 */
	public static final int CTIERR_INVALID_SSO_TOKEN_SIZE = -1932787403;
	public static final int CTIERR_AUTHENTICATION_TYPE_ON_UNSUPPORTED_PORT = -1932787400;
	public static final int CTIERR_ANNOUNCEMENT_ALREADY_IN_PROGRESS = -1932787398;
	public static final int CTIERR_ERROR_PLAYING_ANNOUNCEMENT = -1932787397;
	public static final int CTIERR_PLAY_ANNOUNCEMENT_FAILED = -1932787396;
	public static final int CTIERR_OAUTH_TOKEN_UNAUTHORIZED = -1932787390;
	public static final int CTIERR_INVALID_OAUTH_TOKEN = -1932787389;
	public static final int CTIERR_OAUTH_SERVER_NOT_REACHABLE = -1932787388;

	/**
	 * The highest value in the main band, one above CTIERR_LOGIN_FAILED_ACCOUNT_DISABLED.
	 * Numerically it groups with no other REDIRECT_ code.
	 */
	public static final int REDIRECT_CALL_INVALID_DEVICE_NAME = -1932787386;

	/**
	 * Returns the code this object carries; compare it with == against the constants above, where
	 * 0 means UNSPECIFIED.
	 */
	public int getErrorCode();

	/**
	 * Accepts any int, including codes from other objects and values in the gaps between declared
	 * constants. What it returns for an undeclared value is left to the implementation.
	 */
	public String getErrorName(int errorCode);

	/**
	 * Takes no code, so it can only draw on state that the implementing object holds.
	 */
	public String getErrorName();

	/**
	 * Takes the same arguments as getErrorName(int): any int is accepted, and the result for an
	 * undeclared code is up to the implementation.
	 */
	public String getErrorDescription(int errorCode);

	/**
	 * Parameterless counterpart of getErrorDescription(int), working from the implementing
	 * object's own state.
	 */
	public String getErrorDescription();
}
