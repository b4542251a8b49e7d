/*
 * Terminal event reporting an opened IP port: it holds the RTP handle and media IP addressing mode
 * given at construction and exposes them through CiscoMediaOpenIPPortEv, with a fixed event ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMediaOpenIPPortEv;
import com.cisco.jtapi.extensions.CiscoRTPHandle;

public class CiscoMediaOpenIPPortEvImpl
        extends TermEvImpl
        implements CiscoMediaOpenIPPortEv {
    private final RTPHandleImpl rtpHandle;
    private final int mediaIPAddressingMode;

    CiscoMediaOpenIPPortEvImpl(TerminalImpl terminal, RTPHandleImpl rtpHandle, int mediaIPAddressingMode) {
        super("CiscoMediaOpenIPPortEv", terminal, 100);
        this.rtpHandle = rtpHandle;
        this.mediaIPAddressingMode = mediaIPAddressingMode;
    }

    public final int getID() {
        return 1073758216;
    }

    public final int getMediaIPAddressingMode() {
        return this.mediaIPAddressingMode;
    }

    /**
     * Returns the RTPHandleImpl passed in, typed as its CiscoRTPHandle interface.
     */
    public final CiscoRTPHandle getCiscoRTPHandle() {
        return this.rtpHandle;
    }
}
