package com.cisco.jtapi.extensions;

/**
 * This event is delivered when a terminal goes out of service.
 */
public interface CiscoTermOutOfServiceEv extends CiscoTermEv, CiscoOutOfServiceEv {
    /**
     * Event id. This event is both a terminal event and an out-of-service event, so listeners of
     * either kind receive it.
     */
    public static final int ID = 1073745924;
}
