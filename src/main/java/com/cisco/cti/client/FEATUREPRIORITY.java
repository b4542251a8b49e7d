package com.cisco.cti.client;

/**
 * holds feature priority values.
 */

public interface FEATUREPRIORITY
{
    /* normal call */
    public static final int NORMAL    = 1;

    /* urgent call */
    public static final int URGENT    = 2;

    /* emergency call */
    public static final int EMERGENCY = 3;
}
