package com.cisco.jtapi.extensions;

/**
 * The <I>CiscoTone</I> interface defines
 * some Cisco specific audible tones.
 *
 * <p>
 */
public interface CiscoTone {
    /**
     * Tone constants reported by CiscoToneChangedEv.getTone and accepted by playTone.
     */
    static public final int ZIPZIP = 49;

    static public final int ZIP = 50;

    /**
     * The call waiting tone.
     */
    static public final int CALLWAITINGTONE = 45;
}
