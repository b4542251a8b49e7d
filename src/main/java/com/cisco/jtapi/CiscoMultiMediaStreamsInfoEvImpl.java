/*
 * Terminal event reporting multimedia stream information: it carries the stream properties array,
 * the call ID and the RTP handle given at construction.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoMultiMediaProperties;
import com.cisco.jtapi.extensions.CiscoMultiMediaStreamsInfoEv;
import com.cisco.jtapi.extensions.CiscoRTPHandle;

public final class CiscoMultiMediaStreamsInfoEvImpl extends TermEvImpl implements CiscoMultiMediaStreamsInfoEv {
	CiscoMultiMediaProperties[] properties;
	CiscoCallID callID;
	RTPHandleImpl rtpHandle;

	CiscoMultiMediaStreamsInfoEvImpl(TerminalImpl terminal, CiscoMultiMediaProperties[] properties, CiscoCallID callID, RTPHandleImpl rtpHandle) {
    	super("CiscoMultiMediaStreamsInfoEv", terminal, 100);
		this.properties = properties;
		this.callID = callID;
		this.rtpHandle = rtpHandle;
	}

	public final int getID() {
		return 1073758217;
	}

	/**
	 * Returns the array received by the constructor, not a copy, so changes to its elements by one
	 * caller are seen by every other holder of this event.
	 */
	public final CiscoMultiMediaProperties[] getProperties() {
		return this.properties;
	}

	public final CiscoCallID getCallID() {
		return this.callID;
	}

	public final CiscoRTPHandle getCiscoRTPHandle() {
		return this.rtpHandle;
	}
}
