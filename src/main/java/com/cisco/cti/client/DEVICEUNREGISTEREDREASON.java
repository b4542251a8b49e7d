package com.cisco.cti.client;

/**
 * Reason the device is unregistered.
 */
public interface DEVICEUNREGISTEREDREASON
{

    /* Unknown reason */
    public static final int UNKNOWN = 0;

    /* Device is out of service */
    public static final int DEVICE_RESET = 1;

    /* User logs into the device */
    public static final int LOGIN = 2;

    /* User logs out of the device */
    public static final int LOGOUT = 3;

    /* Phone enters ENERGYWISE_POWER_SAVE_PLUS_STATE */
    public static final int ENERGYWISE_POWER_SAVE_PLUS = 4;

}
