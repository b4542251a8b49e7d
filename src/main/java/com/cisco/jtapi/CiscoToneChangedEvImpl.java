/*
 * Call event that records a tone value and a required-code value. The constructor forwards the
 * name, call, cause, meta code and event id to CallEvImpl, keeps the two ints, and the getters
 * return them unchanged.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoToneChangedEv;

import javax.telephony.Call;

/**
 * Implementation of <tt>CiscoToneChangedEv</tt>.
 */
public final class CiscoToneChangedEvImpl extends CallEvImpl
    implements CiscoToneChangedEv {

    private final int tone;
    private final int whichCodeRequired;

    /**
     * Constructs a new <tt>CiscoToneChangedEvImpl</tt>.
     */
    CiscoToneChangedEvImpl(String eventName, Call call, int cause, int metaCode, int tone,int whichCodeRequired, int eventId) {
        super(eventName, call, cause, metaCode, eventId);
        this.tone = tone;
	this.whichCodeRequired = whichCodeRequired;
    }

    /**
     *
     * @see com.cisco.jtapi.extensions.CiscoToneChangedEv#getTone
     */
    public final int getTone() {
	return this.tone;
    }	    

    /**
     * Returns an <tt>int</tt> indicating which code set is required.
     */
    public final int getWhichCodeRequired() {
	return this.whichCodeRequired;
    }

    /**
     *
     * @see com.cisco.jtapi.extensions.CiscoToneChangedEv#getID
     */
    public final int getID() {
        // Constant, independent of the eventId argument that the constructor passes to CallEvImpl.
        return 1073754119;
    }

}
