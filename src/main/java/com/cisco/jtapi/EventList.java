/*
 * Holds one shared Event per call-state code and translates codes into those Events or into trace
 * names. getEvent folds some codes onto another state's Event, so callers may compare results by
 * identity. Unknown codes give null from getEvent but a readable fallback string from
 * getStateName.
 */
package com.cisco.jtapi;

/*
 * This class acts as a repository for all of the CallControl events
 */
public final class EventList {
    /**
     * These instances are the only Events getEvent returns; their codes match the case labels
     * below.
     */
    static final Event idle = new Event(1);
    static final Event connected = new Event(8);
    static final Event onHold = new Event(10);
    static final Event dialTone = new Event(4);
    static final Event dialing = new Event(5);
    static final Event proceeding = new Event(9);
    static final Event offering = new Event(2);
    static final Event accepted = new Event(3);
    static final Event busy = new Event(7);
    static final Event ringBack = new Event(6);
    static final Event disconnected = new Event(14);
    static final Event remoteInUse = new Event(16);
    static final Event progressing = new Event(17);
    static final Event waiting = new Event(15);
    static final Event whisper = new Event(18);

    /*
     * This constructor is private, so this is a pure static class
     */
    private EventList() {
    }

    static final Event getEvent(int state) {
	switch (state) {
	case 1:
	    return idle;
	case 8:
	// Code 20 is folded onto connected, so getEvent(20) == getEvent(8).
	case 20:
	    return connected;
	case 10:
	// Likewise, code 13 shares the onHold Event with code 10.
	case 13:
	    return onHold;
	case 4:
	    return dialTone;
	case 5:
	    return dialing;
	case 9:
	    return proceeding;
	case 2:
	    return offering;
	case 3:
	    return accepted;
	case 7:
	    return busy;
	case 6:
	    return ringBack;
	case 14:
	    return disconnected;
	case 16:
	    return remoteInUse;
	case 17:
	    return progressing;
	case 15:
	    return waiting;
	case 18:
	    return whisper;
	default:
	    // Unmapped codes return null, so callers must check the result before using it.
	    return null;
	}
    }

    static final String getStateName(int state) {
	switch (state) {
	case 1:
	    return "CALLSTATE.IDLE";
	case 8:
	    return "CALLSTATE.CONNECTED";
	case 10:
	    return "CALLSTATE.ONHOLD";
	case 4:
	    return "CALLSTATE.DIALTONE";
	case 5:
	    return "CALLSTATE.DIALING";
	case 9:
	    return "CALLSTATE.PROCEEDING";
	case 2:
	    return "CALLSTATE.OFFERING";
	case 3:
	    return "CALLSTATE.ACCEPTED";
	case 7:
	    return "CALLSTATE.BUSY";
	case 6:
	    return "CALLSTATE.RINGBACK";
	case 14:
	    return "CALLSTATE.DISCONNECTED";
	case 16:
	    return "CALLSTATE.REMOTEINUSE";
	case 17:
	    return "CALLSTATE.PROGRESSING";
	case 15:
	    return "CALLSTATE.WAITING";
	case 18:
	    return "CALLSTATE.WHISPER";
	case 20:
	    return "CALLSTATE.CONNECTED";
	default:
	    // Unknown codes never fail here; getStateName(99) returns "UNKNOWN (99)".
	    StringBuffer sb = new StringBuffer();
	    sb.append("UNKNOWN (");
	    sb.append(state);
	    sb.append(")");
	    return sb.toString();
	}
    }
}
