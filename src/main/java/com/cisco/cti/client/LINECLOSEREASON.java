/*
 * Codes for the closeReason argument of ICCNLineEvents.LineClosed. 0x0000 to 0x000B run in
 * sequence, while the last two stand apart.
 */
package com.cisco.cti.client;

/*
 * This interface represents possible line close reasons received in
 * the LineClosed event.
 */
public interface LINECLOSEREASON
{
    public static final int UNKNOWN = 0x0000;
    public static final int CALL_MANAGER_FAILURE = 0x0001;
    public static final int DEVICE_UNREGISTERED = 0x0002;		
    public static final int REHOMING_FAILURE = 0x0003;
    public static final int UNDEFINED_LINE = 0x0004;
    public static final int DEVICE_REMOVED = 0x0005;
    public static final int PROVIDER_CLOSING = 0x0006;
    public static final int UNSUPPORTED_PROTOCOL = 0x0007;
    public static final int LINE_RESTRICTED = 0x0008;
    public static final int NOT_SUPPORTED_MEDIA_TYPE = 0x0009;
    public static final int RESET_TIMER_EXPIRED = 0x000A;
    public static final int DEVICE_UNSUPPORTED_CONFIGURATION = 0x000B;
    /**
     * 0x0101 equals ICCNProvider.CTI_MANAGER_FAILURE and
     * LINEOUTOFSERVICEREASON.CTI_MANAGER_FAILURE, so the same number can arrive through several
     * events.
     */
    public static final int CTI_MANAGER_FAILURE = 0x0101;
    public static final int DEVICE_PROTOCOL_SWITCHOVER = 0x378;
}
