package com.cisco.jtapi.extensions;

/**
 * The values here are distinct from the CiscoConnection REASON_ constants even where the numbers
 * match; for example, the normal reason is 12 here while CiscoConnection uses 1 for a direct call.
 */
public interface CiscoFeatureReason {

	/**
	 * Normal call, no special feature.
	 */
	public static final int REASON_NORMAL = 12;

	/**
	 * Call was transferred.
	 */
	public static final int REASON_TRANSFER = 2;

	/**
	 * Call was forwarded because forward all is active.
	 */
	public static final int REASON_FORWARDALL = 5;

	/**
	 * Call was forwarded because it was not answered.
	 */
	public static final int REASON_FORWARDNOANSWER = 3;

	/**
	 * Call was forwarded because the destination was busy.
	 */
	public static final int REASON_FORWARDBUSY = 4;

	/**
	 * Call was redirected.
	 */
	public static final int REASON_REDIRECT = 6;

	/**
	 * Call was blind transferred.
	 */
	public static final int REASON_BLINDTRANSFER = 7;

	/**
	 * Call was conferenced.
	 */
	public static final int REASON_CONFERENCE = 9;

	/**
	 * Call was parked.
	 */
	public static final int REASON_PARK = 10;

	/**
	 * Call was unparked.
	 */
	public static final int REASON_UNPARK = 16;

	/**
	 * Park reminder.
	 */
	public static final int REASON_PARKREMAINDER = 15;

	/**
	 * Same value as REASON_PARKREMAINDER.
	 */
	public static final int REASON_PARKREMINDER = 15;

	/**
	 * Call was barged.
	 */
	public static final int REASON_BARGE = 20;

	/**
	 * Feature reason matching CiscoCallEv.CAUSE_QSIG_PR.
	 */
	public static final int REASON_QSIG_PR = 23;

	/**
	 * Call was picked up.
	 */
	public static final int REASON_CALLPICKUP = 11;

	/**
	 * Call was immediately diverted.
	 */
	public static final int REASON_IMMDIVERT = 21;

	/**
	 * Feature reason matching CiscoCallEv.CAUSE_FAC_CMC.
	 */
	public static final int REASON_FAC_CMC = 22;

	/**
	 * Call was redirected by CallManager.
	 */
	public static final int REASON_CCM_REDIRECTION = 26;

	/**
	 * SIP REFER.
	 */
	public static final int REASON_REFER = 24;

	/**
	 * SIP Replaces.
	 */
	public static final int REASON_REPLACE = 25;

	/**
	 * Call was parked with directed call park.
	 */
	public static final int REASON_DPARK_CALLPARK = 27;

	/**
	 * Directed call park reverted.
	 */
	public static final int REASON_DPARK_REVERSION = 28;

	/**
	 * Call was retrieved from directed call park.
	 */
	public static final int REASON_DPARK_UNPARK = 29;

	/**
	 * Call is silent monitored
	 */
	public static final int REASON_SILENTMONITORING = 31;

	/**
	 * Mobility
	 */
	public static final int REASON_MOBILITY = 33;

	/**
	 * Mobility IVR
	 */
	public static final int REASON_MOBILITY_IVR = 34;

	/**
	 * Cell Pickup
	 */
	public static final int REASON_MOBILITY_CELLPICKUP = 35;

	/**
	 * Hand In
	 */
	public static final int REASON_MOBILITY_HANDIN = 36;

	/**
	 * Hand Out
	 */
	public static final int REASON_MOBILITY_HANDOUT = 37;

	/**
	 * Follow Me
	 */
	public static final int REASON_MOBILITY_FOLLOWME = 38;

    /**
     * Numbering is not continuous: 41 is unused here and 42 follows 43 in source order.
     */
    public final static int REASON_CLICK_TO_CONFERENCE = 39;
    public final static int REASON_FORWARD_NO_RETRIEVE = 40;

    public final static int REASON_SAF_CCD_PSTN_FAILOVER = 43;

    public final static int REASON_EXTERNALCALLCONTROL = 42;

    public final static int REASON_MEDIA_STREAMING = 44;

    /**
     * Alias for REASON_SILENTMONITORING, so both names yield 31 and a switch cannot use both as
     * case labels.
     */
    public final static int REASON_CALL_MONITORING = REASON_SILENTMONITORING;

    /**
     * Call queued
     */
    public final static int REASON_QUEUING = 45;

    /**
     * Call dequeued
     */
    public final static int REASON_DEQUEUING = 46;

    /**
     * Call dequeued because the queue timer expired
     */
    public final static int REASON_DEQUEUING_TIMER_EXPIRED = 47;

    /**
     * Call dequeued because agents are busy
     */
    public final static int REASON_DEQUEUING_AGENTS_BUSY = 48;

    /**
     * Call dequeued because agents are unavailable
     */
    public final static int REASON_DEQUEUING_AGENTS_UNAVAILABLE = 49;

	/**
     * Play Announcement
     */
    public final static int REASON_PLAY_ANNOUNCEMENT = 50;

}
