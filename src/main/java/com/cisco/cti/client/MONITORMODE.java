package com.cisco.cti.client;

/*
 * This interface represents possible monitor modes supported.
 */
public interface MONITORMODE
{
    /**
     * NONE is 0, so an unassigned int field reads as no monitoring.
     */
    public static final int NONE = 0;
    public static final int SILENT = 1;
    public static final int WHISPER = 2;
    public static final int ACTIVE = 3;
}
