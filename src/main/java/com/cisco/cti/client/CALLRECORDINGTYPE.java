/*
 * Int codes for how a call is being recorded, with NONE as 0 and the other four values running 1
 * to 4 without gaps.
 */
package com.cisco.cti.client;

public interface CALLRECORDINGTYPE
{
    //////////////////////////////////////////////////////////////////////////
    //  CALLRECORDINGTYPE
    //////////////////////////////////////////////////////////////////////////
    final int    NONE                                =   0;
    final int    AUTOMATIC                    =   1;
    final int    APPLICATION_INITIATED_SILENT    =   2;
    final int    USER_INITIATED_FROM_DEVICE        =   3;
    final int    USER_INITIATED_FROM_APPLICATION    =   4;
}
