package com.cisco.jtapi;

/**
 * Turns error codes and causes into names and text for exceptions and traces. Error codes are
 * looked up in CiscoJtapiExceptionDefinition.
 */
final class JTAPIDecoder {

    static final String getErrorName(int errorCode) {
	return CiscoJtapiExceptionDefinition.getErrName(errorCode);
    }

    static final String getErrorDescription(int errorCode) {
	return CiscoJtapiExceptionDefinition.getErrDescription(errorCode);
    }

    /**
     * The call control cause for a call reason (CALLREASON), or -1 when the reason has none.
     */
    static final int getCallCtlCauseFromReason(int reason) {
	// Any other reason gives -1, which getCallCtlCause has no name for and prints as "-1". Every
	// other result has a name there; for example, reason 8 gives 212, CAUSE_TRANSFER.
	switch (reason) {
	case 2: case 7: case 8:					// transferred, blind and consult transfer
	    return 212;
	case 3: case 4: case 5: case 6: case 13: case 21: case 26:	// forwards and redirects
	    return 210;
	case 9: case 14:					// conference, meet-me conference
	    return 207;
	case 10: case 15: case 16: case 27: case 28: case 29:	// park, park reminder, unpark, directed park
	    return 209;
	case 11:						// call pickup
	    return 206;
	default:
	    return -1;
	}
    }

    /**
     * The name of a JTAPI or call control cause, or the number itself when it has no name.
     */
    static final String getCallCtlCause(int cause) {
	// Numbers 111 to 201, and those outside the listed range, have no name and come back as their
	// digits. For example, 150 gives "150", so the result is never null.
	switch (cause) {
	case 100: return "CAUSE_NORMAL";
	case 101: return "CAUSE_UNKNOWN";
	case 102: return "CAUSE_CALL_CANCELLED";
	case 103: return "CAUSE_DEST_NOT_OBTAINABLE";
	case 104: return "CAUSE_INCOMPATIBLE_DESTINATION";
	case 105: return "CAUSE_LOCKOUT";
	case 106: return "CAUSE_NEW_CALL";
	case 107: return "CAUSE_RESOURCES_NOT_AVAILABLE";
	case 108: return "CAUSE_NETWORK_CONGESTION";
	case 109: return "CAUSE_NETWORK_NOT_OBTAINABLE";
	case 110: return "CAUSE_SNAPSHOT";
	case 202: return "CAUSE_ALTERNATE";
	case 203: return "CAUSE_BUSY";
	case 204: return "CAUSE_CALL_BACK";
	case 205: return "CAUSE_CALL_NOT_ANSWERED";
	case 206: return "CAUSE_CALL_PICKUP";
	case 207: return "CAUSE_CONFERENCE";
	case 208: return "CAUSE_DO_NOT_DISTURB";
	case 209: return "CAUSE_PARK";
	case 210: return "CAUSE_REDIRECTED";
	case 211: return "CAUSE_REORDER_TONE";
	case 212: return "CAUSE_TRANSFER";
	case 213: return "CAUSE_TRUNKS_BUSY";
	case 214: return "CAUSE_UNHOLD";
	default: return String.valueOf(cause);
	}
    }
}
