/*
 * Int codes for the reason a call reached its state; as compile-time interface constants they are
 * inlined into code that reads them, so changing a value needs that code recompiled.
 */
package com.cisco.cti.client;

public interface CALLREASON
{
    //////////////////////////////////////////////////////////////////////////////////
    //  CALLREASON - all enumerations and types
    //////////////////////////////////////////////////////////////////////////////////
    final int DIRECTCALL = 1;
    final int    TRANSFERREDCALL                =   2;
    final int    FORWARDNOANWSER                =   3;
    final int    FORWARDBUSY                    =   4;
    final int    FORWARDALL                     =   5;
    final int    REDIRECT                       =   6;
    final int    BLINDTRANSFER                  =   7;
    final int    CONSULTTRANSFER                =   8;
    final int    CONFERENCE                     =   9;
    final int    PARK                           =   10;
    final int    CALLPICKUP                     =   11;
    /**
     * NORMAL here is 12 while APPLICATIONPRIORITY.NORMAL is 2; a type implementing both interfaces
     * cannot use the bare name NORMAL without an ambiguity compile error.
     */
    final int    NORMAL                         =   12;
    final int    FORWARD                        =   13;
    final int    MEETMECONFERENCE               =   14;
    final int    PARKREMINDER                   =   15;
    final int    UNPARK                         =   16;
    final int TRANSFERFAILED                    =   17;
    final int CONFERENCEFAILED                    =   18;
    final int    BLINDTRANSFERFAILED            =   19;
    final int BARGE                             =   20;
    final int IMMEDIATEDIVERT                   =   21;
    final int FAC_CMC = 22;
    final int QSIG_PATH_REPLACEMENT = 23;
    final int REFER = 24;
    final int REPLACE = 25;
    final int CCM_REDIRECTION = 26;

    /**
     * The DPARK codes here are 27 to 29; the same names in CALLSTATECAUSE are 507 to 509.
     */
    final int  DPARK_CALLPARK = 27;
    final int DPARK_REVERSION = 28;
    final int DPARK_UNPARK = 29;
    final int TALKBACK = 30;
    final int CALL_MONITORING = 31;
    /**
     * RECORDING is 32 here but 3 in CALLATTRIBUTETYPE, so values from the two sets must not be
     * mixed.
     */
    final int RECORDING = 32;
    final int MOBILITY = 33;
    final int MOBILITY_IVR = 34;
    final int MOBILITY_CELLPICKUP = 35;
    final int MOBILITY_HANDIN = 36;
    final int MOBILITY_HANDOUT = 37;
    final int MOBILITY_FOLLOWME = 38;
    final int CLICK_TO_CONFERENCE = 39;  // SCCP clickToConf feature
    final int FORWARD_NO_RETRIEVE = 40;
    /**
     * No constant has the value 41, so the run from 1 to 50 has one gap, between
     * FORWARD_NO_RETRIEVE and EXTERNALCALLCONTROL.
     */
    final int EXTERNALCALLCONTROL = 42;
    final int SAF_CCD_PSTN_FAILOVER = 43;

    final int     SEND_MEDIA_TO_BIB = 44;

    final int     QUEUE = 45;
    final int     DEQUEUE = 46;
    final int     DEQUEUE_TIMER_EXPIRED = 47;
    final int     DEQUEUE_AGENTS_BUSY = 48;
    final int     DEQUEUE_AGENTS_UNAVAILABLE = 49;
    final int     PLAY_ANNOUNCEMENT = 50;

    /**
     * UNKNOWN sits at 99 after 50, leaving 51 to 98 unassigned.
     */
    final int    UNKNOWN           =       99;

}
