/*
 * Shared base for conference start and end events, holding the conferenced calls, the held and
 * talking controller terminal connections, and the original and current controller addresses. One
 * constructor is keyed by a call and also records it as the final call; the other is keyed by the
 * talking terminal connection and leaves finalCall null. The singular getters return the first
 * array element, or null for a null or empty array.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

public abstract class CiscoConferenceEvImpl extends CallEvImpl {

    Call conferencedCalls[];
    Call finalCall;
    TerminalConnection heldConferenceControllers[];
    TerminalConnection talkingConferenceController;
    Address originalConferenceControllerAddress;
    Address conferenceControllerAddress;

    CiscoConferenceEvImpl( String s, Call call, int i, int j, Call acall[],
            TerminalConnection aterminalconnection[], TerminalConnection terminalconnection,
            Address address, Address address1 ) {
        // Both constructors pass the same fixed 9 to CallEvImpl.
        super(s, call, i, j, 9);
        conferencedCalls = acall;
        finalCall = call;
        heldConferenceControllers = aterminalconnection;
        talkingConferenceController = terminalconnection;
        originalConferenceControllerAddress = address;
        conferenceControllerAddress = address1;
    }

    CiscoConferenceEvImpl( String s, int i, int j, Call acall[], TerminalConnection aterminalconnection[],
            TerminalConnection terminalconnection, Address address, Address address1 ) {
        // The talking terminal connection is handed to the base constructor in place of a call,
        // and finalCall stays null, so getFinalCall returns null for events built here.
        super(s, terminalconnection, i, j, 9);
        conferencedCalls = acall;
        heldConferenceControllers = aterminalconnection;
        talkingConferenceController = terminalconnection;
        originalConferenceControllerAddress = address;
        conferenceControllerAddress = address1;
    }

    public final Call getConferencedCall() {
        // Example: conferencedCalls of [A, B] gives A; a null or zero-length array gives null.
        if ( conferencedCalls != null && conferencedCalls.length > 0 )
            return conferencedCalls[0];
        else
            return null;
    }

    public final Call[] getConferencedCalls() {
        // Returns the stored array itself, so changes a caller makes to it are seen by every later
        // caller.
        return conferencedCalls;
    }

    public final Call getFinalCall() {
        return finalCall;
    }

    public final TerminalConnection getHeldConferenceController() {
        // Same rule as getConferencedCall: first held controller, or null when none are stored.
        if ( heldConferenceControllers != null && heldConferenceControllers.length > 0 )
            return heldConferenceControllers[0];
        else
            return null;
    }

    public final TerminalConnection[] getHeldConferenceControllers() {
        return heldConferenceControllers;
    }

    public final TerminalConnection getTalkingConferenceController() {
        return talkingConferenceController;
    }

    public final Address getOriginalConferenceControllerAddress() {
        return originalConferenceControllerAddress;
    }

    public final Address getConferenceControllerAddress() {
        return conferenceControllerAddress;
    }
}
