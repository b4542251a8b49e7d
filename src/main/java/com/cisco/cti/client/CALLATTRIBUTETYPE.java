/*
 * Int codes for the kind of attribute a call carries, with NONE as 0.
 */
package com.cisco.cti.client;

public interface CALLATTRIBUTETYPE
{
    //////////////////////////////////////////////////////////////////////////
    //  CALLATTRIBTYPE
    //////////////////////////////////////////////////////////////////////////
    final int    NONE                         =   0;
    /**
     * Codes 1/2 and 4/5 each pair an initiator with a target.
     */
    final int    SILENTMONITOR_INITIATOR      =   1;
    final int    SILENTMONITOR_TARGET         =   2;
    final int    RECORDING                    =   3;
    final int    WHISPERMONITOR_INITIATOR     =   4;
    final int    WHISPERMONITOR_TARGET        =   5;
}
