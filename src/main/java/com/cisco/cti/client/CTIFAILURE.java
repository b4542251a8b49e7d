/*
 * Declares integer failure codes as named constants on an interface, with no methods and no state,
 * so any class can read them as CTIFAILURE.NAME or, by implementing the interface, by bare name.
 * Most codes sit in one block whose high 16 bits are 0x8CCC and whose low 16 bits tell them apart;
 * ten declared after CTIERR_DROP_PARTY_FAILED use other high halves. Every value has its top bit
 * set, so each is a negative int, and none is zero. They are compile-time constants, so their
 * values are copied into each class that uses them, and a changed value reaches that class only
 * after it is recompiled.
 */
package com.cisco.cti.client;

/**
 * Interface fields are implicitly public, static and final, so the static final written on each
 * line adds nothing, and no instance is ever needed to read a code.
 */
public interface CTIFAILURE {

    /**
     * Base of the main block, with offset zero; every later 0x8CCC code is this value plus a small
     * offset, e.g. TIMEOUT is 0x8CCC0000 + 1. As a signed int it equals -1,932,787,712, so
     * Integer.toString or %d prints a negative number, while Integer.toHexString prints 8ccc0000.
     */
    static final int CTI_FAILURE = 0x8CCC0000;
    /**
     * Differs from PROTOCOL_TIMEOUT (0xBEEFBEEF), which lies outside this block, so a check for a
     * timeout matches only the one constant it names.
     */
    static final int TIMEOUT = 0x8CCC0001;
    static final int NO_ACTIVE_DEVICE_FOR_THIRDPARTY = 0x8CCC0002;
    static final int EXISTING_FIRSTPARTY = 0x8CCC0003;
    static final int ILLEGAL_HANDLE = 0x8CCC0004;
    static final int UNDEFINED_LINE = 0x8CCC0005;
    static final int ILLEGAL_CALLINGPARTY = 0x8CCC0006;
    static final int CALL_ALREADY_EXISTS = 0x8CCC0007;
    static final int LINECONTROL_FAILURE = 0x8CCC0008;
    static final int ILLEGAL_CALLSTATE = 0x8CCC0009;
    static final int CALLHANDLE_NOTINCOMINGCALL = 0x8CCC000A;
    static final int TRANSFERFAILED_DESTINATION_UNALLOCATED = 0x8CCC000B;
    /**
     * Offset 0x0D follows 0x0B, so 0x8CCC000C has no name, and RETRIEVEFAILED below likewise skips
     * 0x10. A code can't be found by counting declarations, and an array indexed by offset would
     * hold empty slots.
     */
    static final int TRANSFERFAILED_DESTINATION_BUSY = 0x8CCC000D;
    static final int TRANSFERFAILED = 0x8CCC000E;
    static final int HOLDFAILED = 0x8CCC000F;
    static final int RETRIEVEFAILED = 0x8CCC0011;
    static final int DB_NO_MORE_DEVICES = 0x8CCC0012;
    static final int DEVICE_ALREADY_REGISTERED = 0x8CCC0013;
    static final int DB_ILLEGAL_DEVICE_TYPE = 0x8CCC0014;
    static final int DB_ERROR = 0x8CCC0015;
    static final int CANNOT_TERMINATE_MEDIA_ON_PHONE = 0x8CCC0016;
    /**
     * The CTIERR_ prefix appears and disappears throughout the 0x8CCC block without following the
     * values, so it says nothing about a code's range.
     */
    static final int CTIERR_CALL_MANAGER_NOT_AVAILABLE = 0x8CCC0017;
    static final int CTIERR_ACCESS_TO_DEVICE_DENIED = 0x8CCC0018;
    static final int UNKNOWN_GLOBAL_CALL_HANDLE = 0x8CCC0019;
    static final int DEVICE_NOT_OPEN = 0x8CCC001A;
    static final int ASSOCIATED_LINE_NOT_OPEN = 0x8CCC001B;
    static final int SSAPI_NOT_REGISTERED = 0x8CCC001C;
    static final int REDIRECT_CALL_DOES_NOT_EXIST = 0x8CCC001D;
    static final int DEVICE_NOT_REGISTERED = 0x8CCC001E;
    static final int DATA_SIZE_LIMIT_EXCEEDED = 0x8CCC001F;
    static final int INVALID_RING_OPTION = 0x8CCC0020;
    static final int CTIERR_APP_SOFTKEYS_ALREADY_CONTROLLED = 0x8CCC0021;
    static final int CTIERR_INVALID_DEVICE_NAME = 0x8CCC0022;
    static final int CTIERR_INFORMATION_NOT_AVAILABLE = 0x8CCC0023;
    static final int CTIERR_MEDIA_RESOURCE_NAME_SIZE_EXCEEDED = 0x8CCC0024;
    static final int CTIERR_APPLICATION_DATA_SIZE_EXCEEDED = 0x8CCC0025;
    static final int CTIERR_INVALID_MEDIA_DEVICE = 0x8CCC0026;
    static final int CTIERR_CLOSE_DELAY_NOT_SUPPORTED_WITH_REG_TYPE = 0x8CCC0027;
    static final int CTIERR_INVALID_TOTAL_VOICE_COUNTS = 0x8CCC0028;
    static final int CTIERR_INVALID_HIGH_PRIORITY_VOICE_COUNTS = 0x8CCC0029;
    static final int CTIERR_INVALID_TOTAL_FAX_COUNTS = 0x8CCC002A;
    static final int CTIERR_INVALID_HIGH_PRIORITY_FAX_COUNTS = 0x8CCC002B;

    /**
     * Offsets 0x2C to 0x2F carry no name. The REDIRECT_CALL group runs from here to 0x40, and
     * CANNOT_OPEN_DEVICE continues the count at 0x41 under a different prefix.
     */
    static final int REDIRECT_CALLINFO_ERR = 0x8CCC0030;
    static final int REDIRECT_ERR = 0x8CCC0031;
    static final int REDIRECT_CALL_CALL_TABLE_FULL = 0x8CCC0032;
    static final int REDIRECT_CALL_PROTOCOL_ERROR = 0x8CCC0033;
    static final int REDIRECT_CALL_UNKNOWN_DESTINATION = 0x8CCC0034;
    static final int REDIRECT_CALL_DIGIT_ANALYSIS_TIMEOUT = 0x8CCC0035;
    static final int REDIRECT_CALL_MEDIA_CONNECTION_FAILED = 0x8CCC0036;
    static final int REDIRECT_CALL_PARTY_TABLE_FULL = 0x8CCC0037;
    static final int REDIRECT_CALL_ORIGINATOR_ABANDONED = 0x8CCC0038;
    static final int REDIRECT_CALL_UNKNOWN_PARTY = 0x8CCC0039;
    static final int REDIRECT_CALL_INCOMPATIBLE_STATE = 0x8CCC003A;
    static final int REDIRECT_CALL_PENDING_REDIRECT_TRANSACTION = 0x8CCC003B;
    static final int REDIRECT_CALL_UNKNOWN_ERROR = 0x8CCC003C;
    static final int REDIRECT_CALL_NORMAL_CLEARING = 0x8CCC003D;
    static final int REDIRECT_CALL_UNRECOGNIZED_MANAGER = 0x8CCC003E;
    static final int REDIRECT_CALL_DESTINATION_BUSY = 0x8CCC003F;
    static final int REDIRECT_CALL_DESTINATION_OUT_OF_ORDER = 0x8CCC0040;
    static final int CANNOT_OPEN_DEVICE = 0x8CCC0041;
    static final int TRANSFERFAILED_OUTSTANDING_TRANSFER = 0x8CCC0042;
    static final int TRANSFERFAILED_CALLCONTROL_TIMEOUT = 0x8CCC0043;
    static final int CALLHANDLE_UNKNOWN_TO_LINECONTROL = 0x8CCC0044;
    static final int OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE = 0x8CCC0045;
    static final int CONFERENCE_FULL = 0x8CCC0046;
    static final int MAX_NUMBER_OF_CTI_CONNECTIONS_REACHED = 0x8CCC0047;
    static final int CTIERR_CONSULTCALL_ALREADY_OUTSTANDING = 0x8CCC0048;
    static final int CTIERR_NO_CONFERENCE_BRIDGE  = 0x8CCC0049;
    static final int CTIERR_UDP_PASS_THROUGH_NOT_SUPPORTED = 0x8CCC004A;

    /**
     * Shares 0x8CCC004F with CTIERR_TEMPORARY_FAILURE, declared much later, so the two compare
     * equal and can't both be case labels in one switch, which the language rejects as duplicate
     * constants. Offsets 0x4B to 0x4E before it are unused.
     */
    static final int TEMPORARY_FAILURE = 0x8CCC004F;
    static final int INCOMPATIBLE_PROTOCOL_VERSION = 0x8CCC0050;
    static final int UNRECOGNIZABLE_PDU = 0x8CCC0051;
    static final int ILLEGAL_MESSAGE_FORMAT = 0x8CCC0052;
    static final int CTIERR_INCOMPATIBLE_AUTOINSTALL_PROTOCOL_VERSION = 0x8CCC0053;
    static final int CTIERR_INVALID_MESSAGE_LENGTH = 0x8CCC0054;
    static final int CTIERR_INVALID_MESSAGE_HEADER_INFO = 0x8CCC0055;
    static final int CTIERR_MESSAGE_TOO_BIG = 0x8CCC0056;
    static final int CTIERR_INVALID_FILTER_SIZE = 0x8CCC0057;
    static final int CTIERR_INVALID_USER_SETTINGS = 0x8CCC0058;

    /**
     * Offsets 0x59 to 0x5D are unused; a value there, like any unlisted value, equals none of
     * these constants.
     */
    static final int DIRECTORY_TEMPORARY_UNAVAILABLE = 0x8CCC005E;
    static final int DIRECTORY_LOGIN_NOT_ALLOWED = 0x8CCC005F;
    static final int DIRECTORY_LOGIN_FAILED = 0x8CCC0060;
    static final int PROVIDER_NOT_OPEN = 0x8CCC0061;
    static final int PROVIDER_ALREADY_OPEN = 0x8CCC0062;
    static final int NOT_INITIALIZED = 0x8CCC0063;
    static final int CLUSTER_LINK_FAILURE = 0x8CCC0064;
    static final int LINE_INFO_DOES_NOT_EXIST = 0x8CCC0065;
    static final int DIGIT_GENERATION_ALREADY_IN_PROGRESS = 0x8CCC0066;
    static final int DIGIT_GENERATION_WRONG_CALL_HANDLE   = 0x8CCC0067;
    static final int DIGIT_GENERATION_WRONG_CALL_STATE    = 0x8CCC0068;
    static final int DIGIT_GENERATION_CALLSTATE_CHANGED   = 0x8CCC0069;
    static final int LINE_GREATER_THAN_MAX_LINE         = 0x8CCC006A;
    /**
     * 0x70 follows LINE_GREATER_THAN_MAX_LINE at 0x6A, leaving 0x6B to 0x6F without a name.
     */
    static final int RETRIEVEFAILED_ACTIVE_CALL_ON_LINE = 0x8CCC0070;
    static final int INVALID_LINE_HANDLE                = 0x8CCC0071;
    static final int LINE_NOT_PRIMARY                   = 0x8CCC0072;
    static final int CFWDALL_ALREADY_SET                = 0x8CCC0073;
    static final int CFWDALL_DESTN_INVALID              = 0x8CCC0074;
    static final int CTIERR_DIRECTORY_LOGIN_TIMEOUT = 0x8CCC0075;
    static final int CTIERR_LINE_OUT_OF_SERVICE                = 0x8CCC0076;
    static final int DEVICE_OUT_OF_SERVICE = 0x8CCC0077;
    static final int MSGWAITING_DESTN_INVALID           = 0x8CCC0078;
    static final int DARES_INVALID_REQ_TYPE             = 0x8CCC0079;
    static final int CONFERENCE_FAILED = 0x8CCC007A;
    static final int CONFERENCE_INVALID_PARTICIPANT = 0x8CCC007B;
    static final int CONFERENCE_ALREADY_PRESENT = 0x8CCC007C;
    static final int CONFERENCE_INACTIVE = 0x8CCC007D;
    static final int TRANSFER_INACTIVE = 0x8CCC007E;
    static final int CTIERR_REGISTER_FEATURE_ACTIVATION_FAILED = 0x8CCC007F;
    static final int CTIERR_UNSUPPORTED_CALL_PARK_TYPE = 0x8CCC0080;
    static final int CTIERR_CALL_UNPARK_FAILED = 0x8CCC0081;
    static final int CTIERR_INVALID_PARK_DN = 0x8CCC0082;
    static final int CTIERR_INVALID_PARK_REGISTRATION_HANDLE = 0x8CCC0083;
    static final int CTIERR_INVALID_MONITOR_DN_TYPE                = 0x8CCC0084;
    static final int CTIERR_CALL_PARK_NO_DN = 0x8CCC0085;
    static final int CTIERR_ILLEGAL_DEVICE_TYPE = 0x8CCC0086;
    static final int CTIERR_CALL_REQUEST_ALREADY_OUTSTANDING = 0x8CCC0087;
    static final int CTIERR_CONSULT_CALL_FAILURE = 0x8CCC0088;
    static final int CTIERR_FEATURE_ALREADY_REGISTERED = 0x8CCC0089;
    static final int CTIERR_STATION_SHUT_DOWN = 0x8CCC008A;
    /**
     * Jumps from 0x8A to 0x90, and CTIERR_INVALID_DTMFDIGITS later jumps from 0x94 to 0x97.
     */
    static final int CTIERR_INTERNAL_FAILURE = 0x8CCC0090;
    static final int CTIERR_MEDIAREGISTRATIONTYPE_DO_NOT_MATCH = 0x8CCC0091;
    static final int CTIERR_OPERATION_FAILED_QUIETCLEAR = 0x8CCC0092;
    static final int CTIERR_FEATURE_DATA_REJECT = 0x8CCC0093;
    static final int CTIERR_PRIMARY_CALL_DROPPED = 0x8CCC0094;
    static final int CTIERR_INVALID_DTMFDIGITS = 0x8CCC0097;
    static final int CTIERR_INCORRECT_MEDIA_CAPABILITY = 0x8CCC0098;
    static final int COMMAND_NOT_IMPLEMENTED_ON_DEVICE = 0x8CCC0099;
    static final int CTIERR_DEVICE_SHUTTING_DOWN = 0x8CCC009A;
    static final int CTIERR_INVALID_MEDIA_RESOURCE_ID = 0x8CCC009B;
    static final int CTIERR_UNKNOWN_EXCEPTION = 0x8CCC009C;
    static final int CTIERR_OPERATION_NOT_ALLOWED = 0x8CCC009D;
    static final int CTIERR_INVALID_MEDIA_PARAMETER = 0x8CCC009E;
    static final int CTIERR_MEDIA_CAPABILITY_MISMATCH = 0x8CCC009F;
    static final int CTIERR_DEVICE_ALREADY_OPENED = 0x8CCC00A0;
    static final int CTIERR_DEVICE_NOT_OPENED_YET = 0x8CCC00A1;
    static final int CTIERR_MEDIA_ALREADY_TERMINATED_NONE = 0x8CCC00A2;
    static final int CTIERR_MEDIA_ALREADY_TERMINATED_STATIC = 0x8CCC00A3;
    static final int CTIERR_MEDIA_ALREADY_TERMINATED_DYNAMIC = 0x8CCC00A4;
    /**
     * 0xA5 is the last of a contiguous run from 0x97; the next declared code is 0xD0.
     */
    static final int CTIERR_OWNER_NOT_ALIVE = 0x8CCC00A5;

    /**
     * From here on, declaration order stops matching numeric order. These 0xD0 to 0xD3 codes come
     * before CTIERR_RESOURCE_NOT_AVAILABLE at 0xB0, and 0xD4 to 0xD6 appear further down after
     * 0xCF, so look a code up by value, not by its place in the interface. 0xA6 to 0xAF are
     * unused.
     */
    static final int CTIERR_USER_NOT_AUTH_FOR_SECURITY = 0x8CCC00D0;
    static final int CTIERR_CONNECTION_ON_INVALID_PORT = 0x8CCC00D1;
    static final int CTIERR_DEVICE_RESTRICTED = 0x8CCC00D2;
    static final int CTIERR_LINE_RESTRICTED = 0x8CCC00D3;
    /**
     * 0xB0 opens the run that CTIERR_CONFERENCE_ALREADY_EXISTED continues at 0xB1 through 0xBD;
     * 0xBE and 0xBF stay unused before 0xC0.
     */
    static final int CTIERR_RESOURCE_NOT_AVAILABLE = 0x8CCC00B0;

    static final int CTIERR_CONFERENCE_ALREADY_EXISTED = 0x8CCC00B1;
    static final int CTIERR_CONFERENCE_NOT_EXISTED = 0x8CCC00B2;
    static final int CTIERR_CALL_NOT_EXISTED = 0x8CCC00B3;
    static final int CTIERR_INVALID_PARAMETER = 0x8CCC00B4;
    static final int CTIERR_MORE_ACTIVE_CALLS_THAN_RESERVED= 0x8CCC00B5;
    static final int CTIERR_INVALID_RESOURCE_TYPE = 0x8CCC00B6;
    static final int CTIERR_DUPLICATE_CALL_REFERENCE = 0x8CCC00B7;
    static final int CTIERR_NOT_PRESERVED_CALL = 0x8CCC00B8;
    static final int CTIERR_NO_EXISTING_CONFERENCE = 0x8CCC00B9;
    static final int CTIERR_NO_RESPONSE_FROM_MP = 0x8CCC00BA;
    static final int CTIERR_SYSTEM_ERROR = 0x8CCC00BB;
    static final int CTIERR_REGISTER_FEATURE_PROVIDER_NOT_REGISTERED = 0x8CCC00BC;
    static final int CTIERR_REGISTER_FEATURE_APP_ALREADY_REGISTERED = 0x8CCC00BD;

    static final int CTIERR_PENDING_ACCEPT_OR_ANSWER_REQUEST = 0x8CCC00C0;
    static final int CTIERR_INVALID_MEDIA_PROCESS = 0x8CCC00C1;
    static final int CTIERR_CAPABILITIES_DO_NOT_MATCH = 0x8CCC00C2;
    static final int CTIERR_DEVICE_OWNER_ALIVE_TIMER_STARTED = 0x8CCC00C3;
    static final int CTIERR_MAXCALL_LIMIT_REACHED = 0x8CCC00C4;
    static final int CTIERR_CTIHANDLER_PROCESS_CREATION_FAILED = 0x8CCC00C5;
    static final int CTIERR_FEATURE_SELECT_FAILED = 0x8CCC00C6;
    static final int CTIERR_REDIRECT_UNAUTHORIZED_COMMAND_USAGE = 0x8CCC00C7;
    static final int CTIERR_NO_EXISTING_CALLS = 0x8CCC00C8;
    static final int CTIERR_UNSUPPORTED_CFWD_TYPE = 0x8CCC00C9;

    static final int CTIERR_FAC_CMC_REASON_FAC_NEEDED = 0x8CCC00CA;
    static final int CTIERR_FAC_CMC_REASON_CMC_NEEDED = 0x8CCC00CB;
    static final int CTIERR_FAC_CMC_REASON_FAC_CMC_NEEDED = 0x8CCC00CC;
    static final int CTIERR_FAC_CMC_REASON_FAC_INVALID = 0x8CCC00CD;
    static final int CTIERR_FAC_CMC_REASON_CMC_INVALID = 0x8CCC00CE;
    static final int CTIERR_PATH_REPLACEMENT_INPROGRESS = 0x8CCC00CF;
    /**
     * Picks up where CTIERR_LINE_RESTRICTED (0xD3) stopped, adding 0xD4 to 0xD6, then the 0xD7
     * group follows.
     */
    static final int CTIERR_CRYPTO_CAPABILITY_MISMATCH = 0x8CCC00D4;
    static final int CTIERR_DEVICE_NOT_ACQUIRED = 0x8CCC00D5;
    static final int CTIERR_OUT_OF_BANDWIDTH = 0x8CCC00D6;

    static final int CTIERR_DUPLICATE_CERTIFICATE_USED = 0x8CCC00D7;
    static final int CTIERR_INVALID_CERTIFICATE_USED = 0x8CCC00D8;
    static final int CTIERR_CERTIFICATE_COMPROMISED = 0x8CCC00D9;
    static final int CTIERR_DB_INITIALIZATION_ERROR = 0x8CCC00DA;
    static final int CTIERR_INTERCOM_SPEEDDIAL_ALREADY_SET = 0x8CCC00DB;
    static final int CTIERR_INTERCOM_SPEEDDIAL_DESTN_INVALID =0x8CCC00DC;
    static final int CTIERR_INTERCOM_TALKBACK_FAILURE = 0x8CCC00DD;
    static final int CTIERR_DEVICE_REGISTRATION_FAILED_NOT_SUPPORTED_MEDIATYPE = 0x8CCC00DE;
    static final int CTIERR_BIB_RESOURCE_NOT_AVAILABLE                    = 0x8CCC00DF;
    /**
     * 0xE0 is skipped between 0xDF and this 0xE1.
     */
    static final int CTIERR_INVALID_CALLID                    = 0x8CCC00E1;
    static final int CTIERR_INVALID_MONITOR_DESTN = 0x8CCC00E2;
    static final int CTIERR_PENDING_START_MONITORING_REQUEST = 0x8CCC00E3;
    static final int CTIERR_START_MONITORING_FAILED = 0x8CCC00E4;
    static final int CTIERR_PENDING_START_RECORDING_REQUEST = 0x8CCC00E5;
    static final int CTIERR_PENDING_STOP_RECORDING_REQUEST = 0x8CCC00E6;
    static final int CTIERR_START_RECORDING_FAILED = 0x8CCC00E7;
    static final int CTIERR_RECORDING_ALREADY_INPROGRESS = 0x8CCC00E8;
    static final int CTIERR_NO_RECORDING_SESSION = 0x8CCC00E9;
    static final int CTIERR_RECORDING_SESSION_INACTIVE = 0x8CCC00EA;
    static final int CTIERR_RECORDING_CONFIG_NOT_MATCHING = 0x8CCC00EB;
    static final int CTIERR_BIB_NOT_CONFIGURED = 0x8CCC00EC;


    static final int CTIERR_INTERCOM_SPEEDDIAL_ALREADY_CONFIGURED = 0x8CCC00ED;
    static final int CTIERR_INTERCOM_TALKBACK_ALREADY_PENDING = 0x8CCC00EE;
    /**
     * 0xF0 is declared before 0xEF on the next line; only their order is swapped, and the values
     * remain distinct.
     */
    static final int CTIERR_UNSUPPORTED_DEVICE_CONFIGURATION = 0x8CCC00F0;
    static final int CTIERR_INVALID_MONITORMODE = 0x8CCC00EF;
    static final int CTIERR_PRIMARY_CALL_INVALID = 0x8CCC00F1;
    static final int CTIERR_PRIMARY_CALL_STATE_INVALID = 0x8CCC00F2;
    static final int CTIERR_IPADDRMODE_MISMATCH = 0x8CCC00F3;
    static final int CTIERR_DYNREG_IPADDRMODE_MISMATCH  = 0x8CCC00F4;
    static final int CTIERR_FEATURE_NOT_AVAILABLE = 0x8CCC00F5;
    static final int CTIERR_INVALID_CALL_PARTITIONING_POLICY = 0x8CCC00F6;
    static final int CTIERR_EXTRA_CALLS_SELECTED = 0x8CCC00F7;
    static final int CTIERR_DROP_PARTY_FAILED = 0x8CCC00F8;

    /**
     * PROVIDER_CLOSED and PROTOCOL_TIMEOUT belong to no block. Their high halves are neither
     * 0x8CCC nor equal to each other, so any test for the 0x8CCC prefix rejects them, though both
     * are still negative ints.
     */
    static final int PROVIDER_CLOSED = 0xDEADBEEF;
    static final int PROTOCOL_TIMEOUT = 0xBEEFBEEF;
    /**
     * A separate 0x8DDD block with offsets 1 to 5. A prefix test such as (code >>> 16) == 0x8CCC
     * is false here, since 0x8DDD0001 >>> 16 gives 0x8DDD. It must use >>>, because >>
     * sign-extends a negative code to 0xFFFF8DDD, and for a real 0x8CCC code it would give
     * 0xFFFF8CCC, which never equals the positive literal 0x8CCC.
     */
    static final int SERVER_SHUTDOWN = 0x8DDD0001;
    static final int UNSPECIFIED_ERROR = 0x8DDD0002;
    static final int HANDLE_ALREADY_OPEN = 0x8DDD0003;
    static final int INVALID_HANDLE = 0x8DDD0004;
    static final int INVALID_REQUEST = 0x8DDD0005;
    /**
     * A two-code 0x8EEE block. DESTINATION_BUSY is a different value from
     * TRANSFERFAILED_DESTINATION_BUSY (0x8CCC000D) and REDIRECT_CALL_DESTINATION_BUSY
     * (0x8CCC003F), so a check must name the exact constant it expects.
     */
    static final int DESTINATION_UNKNOWN = 0x8EEE0001;
    static final int DESTINATION_BUSY = 0x8EEE0002;
    /**
     * 0x90000000 is -1,879,048,192 as an int and differs from CTIERR_INVALID_PARAMETER
     * (0x8CCC00B4), though the names differ only by prefix. As the sole 0x9 code, it sorts above
     * every 0x8 code in signed comparison and below 0xBEEFBEEF and 0xDEADBEEF.
     */
    static final int INVALID_PARAMETER = 0x90000000;
    /**
     * Returns to the 0x8CCC block, carrying on from CTIERR_DROP_PARTY_FAILED at 0xF8 through
     * 0x102.
     */
    static final int CTIERR_NO_CALLS_TO_PICKUP = 0x8CCC00F9;
    static final int CTIERR_NO_BANDWIDTH_TO_PICKUP = 0x8CCC00FA;
    static final int CTIERR_NO_LINES_TO_PICKUP = 0x8CCC00FB;
    static final int CTIERR_KEY_NOT_ACTIVE = 0x8CCC00FC;
    static final int CTIERR_ALREADY_REGISTERED = 0x8CCC00FD;
    static final int CTIERR_INVALID_PICKUPGROUP = 0x8CCC00FE;
    static final int CTIERR_REGISTRATION_NOT_FOUND = 0x8CCC00FF;
    static final int CTIERR_PICKUPGROUP_CHANGED = 0x8CCC0100;
    static final int CTIERR_PICKUP_FAILED = 0x8CCC0101;
    static final int CTIERR_PICKUPGROUP_DELETED = 0x8CCC0102;
    /**
     * Same value as TEMPORARY_FAILURE, 0x8CCC004F. A map from value to name filled from these
     * constants keeps only whichever of the two was put last, and no code can tell the names apart
     * at run time.
     */
    static final int CTIERR_TEMPORARY_FAILURE = 0x8CCC004F;


    /**
     * Continues at 0x103 after CTIERR_PICKUPGROUP_DELETED at 0x102.
     */
    static final int CTIERR_OPERATION_FAILED_CHAPERONE_CALL_ON_DEVICE	= 0x8CCC0103;

    static final int CTIERR_SECURITY_CAPABILITY_MISMATCH = 0x8CCC0104;
    static final int CTIERR_OPERATION_FAILED_ORPHAN_PAUSED_CALL = 0x8CCC0105;
    static final int CTIERR_OPERATION_FAILED_CALL_WITH_EARLY_ANNOUNCEMENT = 0x8CCC0106;
    static final int CTIERR_SECURITY_NOT_ALLOWED = 0x8CCC0107;
    static final int CTIERR_MEDIA_CONNECTION_FAILED = 0x8CCC0108;
    static final int CTIERR_REQUEST_ALREADY_PENDING = 0x8CCC0109;

    /**
     * This run covers 0x10A to 0x112 out of order: 0x111 precedes 0x110, values then fall to
     * 0x10D, and 0x112 and 0x10C come last.
     */
    static final int CTIERR_START_SEND_MEDIA_TO_BIB_FAILED = 0x8CCC010A;
    static final int CTIERR_STOP_SEND_MEDIA_TO_BIB_FAILED = 0x8CCC010B;
    static final int CTIERR_EXISTING_SEND_MEDIA_TO_BIB_SESSION = 0x8CCC0111;
    static final int CTIERR_NO_SEND_MEDIA_TO_BIB_SESSION = 0x8CCC0110;
    static final int CTIERR_CALL_DROPPED = 0x8CCC010F;
    static final int CTIERR_MONITOR_UPDATE_FAILED_MEDIA_ERROR	= 0x8CCC010E;
    static final int CTIERR_MONITOR_UPDATE_FAILED_MEDIA_INACTIVE = 0x8CCC010D;
    static final int CTIERR_MONITOR_UPDATE_FAILED = 0x8CCC0112;
    static final int CTIERR_INVALID_MONITORING_PARTY = 0x8CCC010C;
    
    /**
     * 0x113 has no name; this group runs 0x114 to 0x117, and the SSO group continues at 0x118.
     */
    static final int CTIERR_LINE_ALREADY_OPENED = 0x8CCC0114;
    static final int CTIERR_INVALID_TONE = 0x8CCC0115;
    static final int CTIERR_MEDIA_ALREADY_TERMINATED_STATIC_GETPORT_SUPPORT	= 0x8CCC0116;
    static final int CTIERR_MEDIA_ALREADY_TERMINATED_DYNAMIC_GETPORT_SUPPORT = 0x8CCC0117;
    
    static final int CTIERR_SSO_DISABLED = 0x8CCC0118;
    static final int CTIERR_SSO_AUTH_SERVER_DOWN = 0x8CCC0119;
    static final int CTIERR_INVALID_AUTHENTICATION_TYPE = 0x8CCC011A;
    
    /**
     * Spelled with two underscores after CTIERR, and callers must use that exact name.
     */
    static final int CTIERR__MEDIA_ALREADY_ESTABLISHED = 0x8CCC011B;
    static final int CTIERR_INVALID_CRYPTO_ALGORITHM = 0x8CCC011C;
    static final int CTIERR_LOGIN_FAILED_PWD_EXPIRED_USER_CAN_RESET = 0x8CCC011D;
    static final int CTIERR_LOGIN_FAILED_PWD_EXPIRED_USER_CANNOT_RESET = 0x8CCC011E;
    static final int CTIERR_LOGIN_FAILED_ACCOUNT_LOCKED = 0x8CCC011F;
    
    /**
     * 0x120 is skipped; numbering resumes at 0x121.
     */
    static final int CTIERR_INVALID_REMOTE_DESTINATION_NUMBER = 0x8CCC0121;
    static final int CTIERR_DUPLICATE_REMOTE_DESTINATION_NUMBER = 0x8CCC0122;
    static final int CTIERR_REMOTEDESTINATION_LIMIT_EXCEEDED = 0x8CCC0123;
    static final int CTIERR_REMOTE_DEVICE_REQUEST_FAILED_ACTIVE_RD_NOT_SET = 0x8CCC0124;
    static final int CTIERR_DB_CONNECTION_FAILED = 0x8CCC0125;
    static final int CTIERR_ENDUSER_NOT_ASSOCIATED_WITH_DEVICE =  0x8CCC0126;
    /**
     * After 0x129 the next value is 0x130. In hex that skips 0x12A to 0x12F, six unused codes, not
     * a step of one.
     */
    static final int CTIERR_RECORDING_INVOCATION_TYPE_NOT_MATCHING = 0x8CCC0129;
    static final int CTIERR_INVALID_REMOTE_DESTINATION_NAME = 0x8CCC0130;
    static final int CTIERR_EXTEND_AND_CONNECT_DESTINATION_NOT_REACHABLE = 0x8CCC0131;
    static final int CTIERR_CREATE_PERSISTENT_CONNECTION_FAILED = 0x8CCC0132;
    static final int CTIERR_PERSISTENT_CONNECTION_EXISTS = 0x8CCC0133;
    static final int CTIERR_OPERATION_NOT_ALLOWED_ON_PERSISTENT_CONNECTION = 0x8CCC0134;
    static final int CTIERR_DISCONNECT_PERSISTENT_CONNECTION_FAILED_CALL_ACTIVE = 0x8CCC0136;
    static final int CTIERR_NO_PERSISTENT_CONNECTION_EXISTS = 0x8CCC0137;
    static final int CTIERR_PERSISTENT_CONNECTION_BEING_SETUP = 0x8CCC0139;
    /**
     * 0x135 and 0x138 are declared after 0x139, so this stretch is out of order too; the values
     * still don't collide.
     */
    static final int CTIERR_INVALID_SSO_TOKEN_SIZE = 0x8CCC0135;
    static final int CTIERR_AUTHENTICATION_TYPE_ON_UNSUPPORTED_PORT = 0x8CCC0138;
    static final int CTIERR_ANNOUNCEMENT_ALREADY_IN_PROGRESS = 0x8CCC013A;
    static final int CTIERR_ERROR_PLAYING_ANNOUNCEMENT = 0x8CCC013B;
    static final int CTIERR_PLAY_ANNOUNCEMENT_FAILED = 0x8CCC013C;


    /**
     * 0x13D to 0x141 are unused; this last group runs 0x142 to 0x146.
     */
    static final int CTIERR_OAUTH_TOKEN_UNAUTHORIZED = 0x8CCC0142;
    static final int CTIERR_INVALID_OAUTH_TOKEN = 0x8CCC0143;
    static final int CTIERR_OAUTH_SERVER_NOT_REACHABLE = 0x8CCC0144;
    static final int CTIERR_LOGIN_FAILED_ACCOUNT_DISABLED = 0x8CCC0145;
    /**
     * At offset 0x146 this is the highest 0x8CCC code declared; no constant lies above it in the
     * block.
     */
    static final int REDIRECT_CALL_INVALID_DEVICE_NAME = 0x8CCC0146;
}
