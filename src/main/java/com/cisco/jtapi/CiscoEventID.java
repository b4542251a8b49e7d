/*
 * Central table of integer identifiers for the Cisco extension events. Event classes return these
 * values from getID as literals rather than by reference, so renumbering a constant here also
 * means editing the matching getID. Constants fall into separate numeric blocks by name prefix,
 * and inside a block the values are not always consecutive, so code must compare against the named
 * constants instead of computing offsets.
 */
package com.cisco.jtapi;

/**
 * Every value listed below is distinct, so an ID maps to exactly one constant name and can drive a
 * switch without duplicate case labels.
 */
public interface CiscoEventID {

    /**
     * Lowest block, with provider, restriction and activation events; values jump from 1073741833
     * to 1073741840 and from 1073741849 to 1073741856, so a range check must use the first and
     * last listed values rather than assume gap-free numbering.
     */
    public static final int CISCO_PROV_FEATURE_UNREGISTERED_EV = 1073741832;
    public static final int CISCO_RESTRICTED_EV = 1073741833;
    public static final int CISCO_ADDR_RESTRICTED_EV = 1073741840;
    public static final int CISCO_TERM_RESTRICTED_EV = 1073741841;
    public static final int CISCO_ADDR_ACTIVATED_EV = 1073741842;
    public static final int CISCO_TERM_ACTIVATED_EV = 1073741843;
    public static final int CISCO_ADDR_ACTIVATED_ON_TERMINAL_EV = 1073741844;
    public static final int CISCO_ADDR_RESTRICTED_ON_TERMINAL_EV = 1073741845;
    public static final int CISCO_PROVIDER_CAPABILITY_CHANGED_EV = 1073741846;
    public static final int CISCO_PROV_TERMINAL_CAPABILITY_CHANGED_EV = 1073741847;
    public static final int CISCO_PROV_TERMINAL_REGISTERED_EV = 1073741848;
    public static final int CISCO_PROV_TERMINAL_UNREGISTERED_EV = 1073741849;
    public static final int CISCO_PROV_TERMINAL_REMOTE_DESTINATION_CHANGED_EV = 1073741856;
    public static final int CISCO_PROV_TERMINAL_IP_ADDRESS_CHANGED_EV = 1073741857;
    public static final int CISCO_PROV_TERMINAL_MULTIMEDIA_CAPABILITY_CHANGED_EV = 1073741858;
    /**
     * Terminal events run from 1073745921 to 1073745942, with no values between 1073745929 and
     * 1073745936.
     */
    public static final int CISCO_TERM_CREATED_EV = 1073745921;
    public static final int CISCO_TERM_DATA_EV = 1073745922;
    public static final int CISCO_TERM_IN_SERVICE_EV = 1073745923;
    public static final int CISCO_TERM_OUT_OF_SERVICE_EV = 1073745924;
    public static final int CISCO_TERM_REMOVED_EV = 1073745925;
    public static final int CISCO_TERM_DEVICE_STATE_ACTIVE_EV = 1073745926;
    public static final int CISCO_TERM_DEVICE_STATE_ALERTING_EV = 1073745927;
    public static final int CISCO_TERM_DEVICE_STATE_HELD_EV = 1073745928;
    public static final int CISCO_TERM_DEVICE_STATE_IDLE_EV = 1073745929;
    public static final int CISCO_TERM_BUTTON_PRESSED_EV = 1073745936;
    public static final int CISCO_TERM_REGISTRATION_FAILED_EV = 1073745937;
    public static final int CISCO_TERM_SNAPSHOT_EV = 1073745938;
    public static final int CISCO_TERM_SNAPSHOT_COMPLETED_EV = 1073745939;
    public static final int CISCO_TERM_DND_STATUS_CHANGED_EV = 1073745940;
    public static final int CISCO_TERM_DEVICE_STATE_WHISPER_EV = 1073745941;
    public static final int CISCO_TERM_DND_OPTION_CHANGED_EV = 1073745942;
    /**
     * Address events; the listing order is not numeric order, so sort by value when scanning for a
     * free ID.
     */
    public static final int CISCO_ADDR_CREATED_EV = 1073750017;
    public static final int CISCO_ADDR_IN_SERVICE_EV = 1073750018;
    public static final int CISCO_ADDR_OUT_OF_SERVICE_EV = 1073750019;
    public static final int CISCO_ADDR_REMOVED_EV = 1073750020;
    public static final int CISCO_OUT_OF_SERVICE_EV = 1073750021;
    public static final int CISCO_ADDR_ADDED_TO_TERMINAL_EV = 1073750022;
    public static final int CISCO_ADDR_REMOVED_FROM_TERMINAL_EV = 1073750023;
    public static final int CISCO_ADDR_AUTO_ACCEPT_STATUS_CHANGED_EV = 1073750024;
    public static final int CISCO_ADDR_INTERCOM_INFO_CHANGED_EV = 1073750025;
    public static final int CISCO_ADDR_INTERCOM_INFO_RESTORATION_FAILED_EV = 1073750032;
    public static final int CISCO_ADDR_RECORDING_CONFIG_CHANGED_EV = 1073750033;
    public static final int CISCO_ADDR_PARK_STATUS_EV = 1073750034;
    public static final int CISCO_ADDR_VOICEMAILPILOT_CHANGED_EV = 1073750035;
    public static final int CISCO_ADDR_PICKUP_GROUP_CHANGED_EV = 1073750036;
    /**
     * Numerically this sits between CISCO_ADDR_INTERCOM_INFO_CHANGED_EV and
     * CISCO_ADDR_INTERCOM_INFO_RESTORATION_FAILED_EV, although it is listed last in the address
     * group.
     */
    public static final int CISCO_ADDR_MONITORING_TERMINATED_EV = 1073750026;
    /**
     * Block starting at 1073754113; 1073754114, 1073754115, 1073754116, 1073754121, 1073754128 and
     * 1073754129 are the values returned by the conference, consult and security-status event
     * classes.
     */
    public static final int CISCO_PROV_CALL_PARK_EV = 1073754113;
    public static final int CISCO_CONFERENCE_END_EV = 1073754114;
    public static final int CISCO_CONFERENCE_START_EV = 1073754115;
    public static final int CISCO_CONSULT_CALL_ACTIVE_EV = 1073754116;
    public static final int CISCO_TRANSFER_END_EV = 1073754117;
    public static final int CISCO_TRANSFER_START_EV = 1073754118;
    public static final int CISCO_TONE_CHANGED_EV = 1073754119;
    public static final int CISCO_CALL_CHANGED_EV = 1073754120;
    public static final int CISCO_CONFERENCE_CHAIN_ADDED_EV = 1073754121;
    /**
     * Listed right after CISCO_CONFERENCE_CHAIN_ADDED_EV, but the values 1073754122 to 1073754124
     * between them belong to the announcement events further down.
     */
    public static final int CISCO_CONFERENCE_CHAIN_REMOVED_EV = 1073754128;
    public static final int CISCO_CALL_SECURITY_STATUS_CHANGED_EV = 1073754129;
    public static final int CISCO_CALL_FEATURE_CANCELLED_EV = 1073754130;
    public static final int CISCO_PROV_PICKUP_CALL_ALERT_EV = 1073754131;
    public static final int CISCO_PROV_PICKUP_NOTIFICATION_REGISTRATION_CLOSED_EV = 1073754132;
    public static final int CISCO_CALL_INFO_CHANGED_EV = 1073754133;
    public static final int CISCO_PROV_AUTHENTICATION_INFO_EV = 1073754134;
    /**
     * Announcement events fall inside the 1073754113 block numerically despite being listed after
     * CISCO_PROV_AUTHENTICATION_INFO_EV.
     */
    public static final int CISCO_ANNOUNCEMENT_STARTED_EV = 1073754122;
    public static final int CISCO_ANNOUNCEMENT_ENDED_EV = 1073754123;
    public static final int CISCO_ANNOUNCEMENT_ERROR_EV = 1073754124;
    /**
     * Media and RTP events form a consecutive run from 1073758209 to 1073758217.
     */
    public static final int CISCO_RTP_INPUT_STARTED_EV = 1073758209;
    public static final int CISCO_RTP_INPUT_STOPPED_EV = 1073758210;
    public static final int CISCO_RTP_OUTPUT_STARTED_EV = 1073758211;
    public static final int CISCO_RTP_OUTPUT_STOPPED_EV = 1073758212;
    public static final int CISCO_MEDIA_OPEN_LOGICAL_CHANNEL_EV = 1073758213;
    public static final int CISCO_RTP_INPUT_KEY_EV = 1073758214;
    public static final int CISCO_RTP_OUTPUT_KEY_EV = 1073758215;
    public static final int CISCO_MEDIA_OPEN_IP_PORT_EV = 1073758216;
    public static final int CISCO_MUTLIMEDIA_STREAMS_INFO_EV = 1073758217;
    /**
     * Terminal-connection events run consecutively from 1073762305 to 1073762318.
     */
    public static final int CISCO_TERM_CONN_PRIVACY_CHANGED_EV = 1073762305;
    public static final int CISCO_CALL_CTL_TERM_CONN_HELD_REVERSION_EV = 1073762306;
    public static final int CISCO_TERM_CONN_SELECT_CHANGED_EV = 1073762307;
    public static final int CISCO_TERM_CONN_RECORDING_START_EV = 1073762308;
    public static final int CISCO_TERM_CONN_RECODRING_END_EV = 1073762309;
    public static final int CISCO_TERM_CONN_MONITORING_START_EV = 1073762310;
    public static final int CISCO_TERM_CONN_MONITORING_END_EV = 1073762311;
    public static final int CISCO_TERM_CONN_RECORDING_TARGET_INFO_EV = 1073762312;
    public static final int CISCO_TERM_CONN_MONITOR_INITIATOR_INFO_EV = 1073762313;
    public static final int CISCO_TERM_CONN_MONITOR_TARGET_INFO_EV = 1073762314;
    public static final int CISCO_TERM_CONN_MONITOR_UPDATED_EV = 1073762315;
    public static final int CISCO_TERM_CONN_MEDIA_STREAM_STARTED_EV = 1073762316;
    public static final int CISCO_TERM_CONN_MEDIA_STREAM_ENDED_EV = 1073762317;
    public static final int CISCO_TERM_CONN_RECORDING_FAILED_EV = 1073762318;
    /**
     * Connection events; the first two are returned by CiscoConnectionUniqueIDChangedEvImpl and
     * CiscoHuntConnCreatedEvImpl.
     */
    public static final int CISCO_CONNECTION_UNIQUE_ID_CHANGED_EV = 1073766401;
    public static final int CISCO_HUNT_CONNECTION_CREATED_EV = 1073766402;
    public static final int CISCO_HUNT_LOG_STATUS_CHANGED_EV = 1073766403;
}
