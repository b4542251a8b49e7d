/*
 * Int codes for where a call came from and how it was set up, each fixed at compile time as an
 * implicitly static final interface field.
 */
package com.cisco.cti.client;

public interface CALLORIGIN
{
    //////////////////////////////////////////////////////////////////////////
    //  Call State Info: CALLORIGIN
    //////////////////////////////////////////////////////////////////////////
    final int    INBOUNDINTERNAL                           =   1;
    final int    INBOUNDINTERNALENTERPRISE                 =   2;
    final int    INBOUNDEXTERNAL                           =   3;
    final int    OUTBOUND                                  =   4;
    final int    OUTBOUNDHOLD                              =   5;
    final int    OUTBOUNDCONFERENCE                        =   6;
    final int    OUTBOUNDTRANSFER                          =   7;
    /**
     * Values 1 through 14 run without a gap, so a range check of 1 to 14 covers every origin
     * except UNAVAILABLE.
     */
    final int OUTBOUNDPARK = 8;
    final int    INBOUNDINTERNALTRANSFER                   =   9;
    final int    INBOUNDINTERNALENTERPRISETRANSFER         =   10;
    final int    INBOUNDINTERNALCONFERENCE                 =   11;
    final int    INBOUNDINTERNALENTERPRISECONFERENCE       =   12;
    final int    INBOUNDINTERNALBLINDTRANSFER              =   13;
    final int    INBOUNDINTERNALENTERPRISEBLINDTRANSFER    =   14;

    /**
     * Sits apart at 99, outside that run.
     */
    final int UNAVAILABLE = 99;
}
