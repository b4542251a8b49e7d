/*
 * Codes 0 to 2 for the media forking device type, with NONE as 0.
 */
package com.cisco.cti.client;

public interface MEDIAFORKINGDEVICETYPE
{
    public static final int NONE = 0;
    public static final int PHONE = 1;
    public static final int GW = 2;
}
