/*
 * Integer codes 0 to 4 for IP addressing modes, including two separate unknown codes.
 */
package com.cisco.cti.client;

public interface IPADDRESSINGMODE
{
    public static final int IPV4 = 0;
    public static final int IPV6 = 1;
    public static final int IPV4_V6 = 2;
    public static final int UNKNOWN = 3;
    public static final int UNKNOWN_ANATRED = 4;
}
