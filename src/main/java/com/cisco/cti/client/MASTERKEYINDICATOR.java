/*
 * Two int flags, 0 and 1, showing whether a master key is available.
 */
package com.cisco.cti.client;

public interface MASTERKEYINDICATOR
{
    public static final int NOT_AVAILABLE = 0;
    public static final int AVAILABLE = 1;
}
