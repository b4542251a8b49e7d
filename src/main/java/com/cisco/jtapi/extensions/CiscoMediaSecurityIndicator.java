package com.cisco.jtapi.extensions;

/**
 * This <i>helper</i> interface exists to support the media encryption
 * indicator associated with a given media event.
 */

public interface CiscoMediaSecurityIndicator
{
    /**
     * Media encryption keys are available.
     */
    public static final int MEDIA_ENCRYPT_KEYS_AVAILABLE  = 0x0000;

    /**
     * User is not authorized.
     */
    public static final int MEDIA_ENCRYPT_USER_NOT_AUTHORIZED = 0x0001;

    /**
     * Media encryption keys are unavailable.
     */
    public static final int MEDIA_ENCRYPT_KEYS_UNAVAILABLE = 0x0002;

    /**
     * The media is not encrypted.
     */
    public static final int MEDIA_NOT_ENCRYPTED =   0x0003;
}
