package com.cisco.cti.client;

/**Multimedia Capability bit mask.
 */
public interface DEVICEVIDEOCAPABILITYBITMASK
{
    /*
     * None 
     */
    public static final int NONE = 0;

    /*
     * Video is enabled
     */
    public static final int VIDEO_ENABLED = 1;



}
