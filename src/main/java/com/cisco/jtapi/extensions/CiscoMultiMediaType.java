package com.cisco.jtapi.extensions;

/**
 * Media Type for Multiple Multiplexed Audio and Video Stream.
 *
 */

public interface CiscoMultiMediaType {

    /** Invalid multimedia type.*/
    public static final int INVALID = 0;

    /** Audio Stream.*/
    public static final int AUDIO = 1;

    /** Main VideoStream.*/
    public static final int MAIN_VIDEO = 2;

    /** Presentation VideoStream.*/
    public static final int PRESENTATION_VIDEO = 3;
}
