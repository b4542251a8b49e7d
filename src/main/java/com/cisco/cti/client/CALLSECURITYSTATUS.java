/*
 * Int codes for a call's security status, running 0 to 3 from unknown through not authenticated
 * and authenticated to encrypted.
 */
package com.cisco.cti.client;

public interface CALLSECURITYSTATUS
{
    //////////////////////////////////////////////////////////////////////////
    //  CALLSECURITYSTATUS
    //////////////////////////////////////////////////////////////////////////
    final int    CALLSECURITY_UNKNOWN                       =   0;
    final int    CALLSECURITY_NOTAUTHENTICATED              =   1;
    final int    CALLSECURITY_AUTHENTICATED                 =   2;
    final int    CALLSECURITY_ENCRYPTED                     =   3;
}
