/*
 * Int codes for why a call closed, with 0 as UNKNOWN.
 */
package com.cisco.cti.client;

public interface CALLCLOSEREASON
{
    //  Call close reason constants
    final int    UNKNOWN                          =   0;
    final int    CALLMANAGER_FAILURE              =   1;
    final int    LINE_CLOSED                      =   2;
}
