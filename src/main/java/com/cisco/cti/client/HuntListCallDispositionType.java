package com.cisco.cti.client;

/**
 * These types specify the type of disposition, supported by the CallManager for
 * the hunt list service.
 */
public interface HuntListCallDispositionType
{
    // Rerouting call failed and routing should continue to the next available
    // DN.
    public static final int CONTINUED = 1;

    // A preceding call routing element cleared this call.
    public static final int TERMINATED = 2;

    // Routed call reached its destination, but no answer was received, so the
    // call was forwarded.
    public static final int FWD_NO_ANSWER = 3;

    // Routed call reached its destination, but the destination was busy, so the
    // call was forwarded.
    public static final int FWD_BUSY = 4;
}
