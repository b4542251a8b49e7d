package com.cisco.jtapi.extensions;

/**
 * Indicates an out of service state.
 * 
 * The cause constants below describe the reason for going out of service.
 *
 */

public interface CiscoOutOfServiceEv extends CiscoEv {

    /** The native constant of this event. */
    static final public int ID = 1 << 30 | 0x2005;

    /**
     * CallManager failure.
     */
    static final public int    CAUSE_CALLMANAGER_FAILURE = 1001;

    /**
     * Rehoming to a higher priority CallManager.
     */
    static final public int    CAUSE_REHOME_TO_HIGHER_PRIORITY_CM = 1002;

    /**
     * No CallManager available.
     */
    static final public int    CAUSE_NOCALLMANAGER_AVAILABLE = 1003;

    /**
     * Device failure.
     */
    static final public int    CAUSE_DEVICE_FAILURE = 1004;

    /**
     * Device unregistered.
     */
    static final public int    CAUSE_DEVICE_UNREGISTERED = 1005;

    /**
     * Rehoming failure.
     */
    static final public int    CAUSE_REHOMING_FAILURE = 1006;

    /**
     * CTIManager failure.
     */
    static final public int    CAUSE_CTIMANAGER_FAILURE = 1007;

    /**
     * The device is restricted.
     */
    static final public int    CAUSE_DEVICE_RESTRICTED = 1008;

    /**
     * The line is restricted.
     */
    static final public int    CAUSE_LINE_RESTRICTED = 1009;

    /**
     * EnergyWise power save plus mode.
     */
    static final public int    CAUSE_ENERGYWISE_POWER_SAVE_PLUS = 1010;
}
