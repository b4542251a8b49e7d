/*
 * Int codes for the state of a call, from UNKNOWN at 0 to QUEUED at 20.
 */
package com.cisco.cti.client;

public interface CALLSTATE
{
    public static final int UNKNOWN = 0;
    public static final int IDLE = 1;
    public static final int OFFERING = 2;
    public static final int ACCEPTED = 3;
    public static final int DIALTONE = 4;
    public static final int DIALING = 5;
    public static final int RINGBACK = 6;
    public static final int BUSY = 7;
    public static final int CONNECTED = 8;
    public static final int PROCEEDING = 9;
    public static final int ONHOLD = 10;
    public static final int ONHOLDPENDING = 11;
    public static final int TRANSFERONHOLD = 12;
    public static final int TRANSFERONHOLDPENDING = 13;
    public static final int DISCONNECTED = 14;
    public static final int WAITING = 15;
    public static final int REMOTEINUSE = 16;
    public static final int PROGRESSING = 17;
    public static final int WHISPER = 18;
    /**
     * No state has the value 19, so QUEUED follows WHISPER after a one-value gap; an array indexed
     * by state needs 21 slots.
     */
    public static final int QUEUED = 20;
};
