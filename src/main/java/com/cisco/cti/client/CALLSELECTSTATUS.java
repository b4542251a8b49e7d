/*
 * Int codes for which side, if any, has selected a call: 0 for none, 1 local, 2 remote.
 */
package com.cisco.cti.client;

public interface CALLSELECTSTATUS
{
    //////////////////////////////////////////////////////////////////////////
    //  CALLSELECTSTATUS
    //////////////////////////////////////////////////////////////////////////
    final int SELECTEDNONE                           =   0;
    final int SELECTEDLOCAL                          =   1;
    final int SELECTEDREMOTE                         =   2;
}
