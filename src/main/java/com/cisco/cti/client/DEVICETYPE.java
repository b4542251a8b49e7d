package com.cisco.cti.client;

/**
 * Holds devicetype.
 */
public interface DEVICETYPE
{

    /* integer for Cisco 30SPP station */
    public static final int MODEL_30SPP           = 1;

    /* integer for Cisco 12SP+ station */
    public static final int MODEL_12S             = 4;

    /* integer for Cisco 12SP station */
    public static final int MODEL_12SP            = 3;

    /* integer for Cisco Analog phone station */
    public static final int MODEL_ANALOG_PHONE    = 30027;

    /* integer for Cisco 6901 station */
    public static final int MODEL_CISCO_6901      = 547;

    /* integer for Cisco 6911 station */
    public static final int MODEL_CISCO_6911      = 548;

    /* integer for Cisco 6921 series phone station */
    public static final int MODEL_CISCO_6921      = 495;

    /* integer for Cisco 6941 series phone station */
    public static final int MODEL_CISCO_6941      = 496;

    /* integer for Cisco 6945 series phone station */
    public static final int MODEL_CISCO_6945      = 564;

    /* integer for Cisco 6961 series phone station */
    public static final int MODEL_CISCO_6961      = 497;

    /* integer for Cisco 7902G station */
    public static final int MODEL_CISCO_7902      = 30008;

    /* integer for Cisco 7905G station */
    public static final int MODEL_CISCO_IP_PHONE_7905   = 20000;

    /* integer for Cisco 7906 station */
    public static final int MODEL_CISCO_7906      = 369;

    /* integer for Telecaster BID station */
    public static final int MODEL_TELECASTER_BID  = 6;

    /* integer for Cisco 7911G station */
    public static final int MODEL_CISCO_7911      = 307;

    /* integer for Cisco 7912G station */
    public static final int MODEL_CISCO_7912      = 30007;

    /* integer for 14-button sidecar extension module */
    public static final int MODEL_14_BUTTON_SIDECAR = 124;

    /* integer for Cisco 7915 12-button sidecar extension module */
    public static final int MODEL_7915_12_BUTTON_SIDECAR = 227;

    /* integer for Cisco 7915 24-button sidecar extension module */
    public static final int MODEL_7915_24_BUTTON_SIDECAR = 228;

    /* integer for Cisco 7916 12-button sidecar extension module */
    public static final int MODEL_7916_12_BUTTON_SIDECAR = 229;

    /* integer for Cisco 7916 24-button sidecar extension module */
    public static final int MODEL_7916_24_BUTTON_SIDECAR = 230;

    /* integer for CKEM 36-button extension module */
    public static final int MODEL_CKEM_36_BUTTON  = 232;

    /* integer for Cisco IP phone 7920 station */
    public static final int MODEL_7920            = 30002;

    /* integer for Cisco IP phone 7921G station */
    public static final int MODEL_CP7921          = 365;

    /* integer for Cisco IP phone 7925G station */
    public static final int MODEL_CISCO_7925               = 484;

    /* integer for Cisco IP phone 7926G station */
    public static final int MODEL_CISCO_7926               = 577;

    /* integer for Cisco IP phone 7931G station */
    public static final int MODEL_7931            = 348;

    /* integer for Cisco IP Conference phone 7935 */
    public static final int MODEL_IP_CONFERENCE_PHONE = 9;

    /* integer for Cisco IP phone 7936 station */
    public static final int MODEL_CISCO_7936      = 30019;

    /* integer for Cisco IP phone 7937G station */
    public static final int MODEL_CISCO_7937      = 431;

    /* integer for Telecaster Business station */
    public static final int MODEL_TELECASTER_BUSINESS = 8;

    /* integer for Cisco IP phone 7941G station */
    public static final int MODEL_CISCO_7941      = 115;

    /* integer for Cisco IP phone 7941G-GE station */
    public static final int MODEL_CISCO_7941G_GE    = 309;

    /* integer for Cisco IP phone 7942G station */
    public static final int MODEL_CISCO_7942      = 434;

    /* integer for Cisco IP phone 7945G station */
    public static final int MODEL_CISCO_7945      = 435;

    /* integer for Telecaster Manager station */
    public static final int MODEL_TELECASTER_MGR  = 7;

    /* integer for Cisco IP phone 7961G station */
    public static final int MODEL_CISCO_7961      = 30018;

    /* integer for Cisco IP phone 7961G-GE station */
    public static final int MODEL_CISCO_7961G_GE  = 308;

    /* integer for Cisco IP phone 7962G station */
    public static final int MODEL_CISCO_7962      = 404;

    /* integer for Cisco IP phone 7965G station */
    public static final int MODEL_CISCO_7965      = 436;

    /* integer for Cisco IP phone 7970G station */
    public static final int MODEL_CISCO_7970      = 30006;

    /* integer for Cisco IP phone 7971G station */
    public static final int MODEL_CISCO_7971      = 119;

    /* integer for Cisco IP phone 7975G station */
    public static final int MODEL_CISCO_7975      = 437;

    /* integer for Cisco IP phone 7989G station */
    public static final int MODEL_CISCO_7989      = 302;

    /* integer for Cisco IP phone 8941 station */
    public static final int MODEL_CISCO_8941      = 586;

    /* integer for Cisco IP phone 8945 station */
    public static final int MODEL_CISCO_8945      = 585;

    /* integer for Cisco IP phone 8961 station */
    public static final int MODEL_CISCO_8961      = 540;

    /* integer for Cisco IP phone 9951 station */
    public static final int MODEL_9951            = 537;

    /* integer for Cisco IP phone 9971 station */
    public static final int MODEL_CISCO_9971      = 493;

    /* integer for Cisco VGC Phone station */
    public static final int MODEL_VGC_PHONE       = 10;

    /* integer for device type CTI_Port */
    public static final int MODEL_CTI_PORT        = 72;

    /* integer for device type CTI_Route_Point */
    public static final int MODEL_CTI_ROUTE_POINT = 73;

    /* integer for device type Pilot */
    public static final int MODEL_DEVICE_PILOT    = 71;

    /* integer for device type ISDN BRI Phone (MetaSys) */
    public static final int MODEL_ISDN_BRI_PHONE  = 30028;

    /* integer for Cisco ATA 186 */
    public static final int MODEL_ATA_186         = 12;

    /* integer for Cisco ATA 187 */
    public static final int MODEL_CISCO_ATA_187     = 550;

    /* integer for Cisco Cius */
    public static final int MODEL_CISCO_CIUS = 593;

    /* integer for Cisco Cius SP */
    public static final int MODEL_CISCO_CIUS_SP  = 632;

    /* integer for device type Cisco SoftPhone SE-M */
    public static final int MODEL_CISCO_SOFTPHONE_SE_M = 30016;

    /* integer for device type Cisco Unified Communicator */
    public static final int MODEL_CISCO_UNIFIED_COMMUNICATOR = 358;

    /* integer for device type Cisco Unified Mobile Communicator */
    public static final int MODEL_CISCO_UNIFIED_MOBILE_COMMUNICATOR = 468;

    /* integer for device type Cisco Unified Communications for RTX */
    public static final int MODEL_CISCO_UNIFIED_COMMUNICATIONS_FOR_RTX = 648;

    /**
     * Same value as CUCSF below, so either name matches a device reported with type 503.
     */
    public static final int MODEL_CLIENT_SERVICES_FRAMEWORK = 503;  

    /*
     * CTI Remote Device for Mobile & One Number Access
     */
    public static final int MODEL_CTI_REMOTE_DEVICE = 635;

    /**
     * Highest value in this interface; kept as an int like the rest, so any range check on model
     * values must allow it.
     */
    public static final int MODEL_CTI_SPARK_DEVICE = 36235;



    /**
     * The STATION and pseudo-device constants below are a second numbering; several share values
     * with the MODEL constants above, such as STATION30SPPLUS and MODEL_30SPP, both 1.
     */
    public static final int STATION30SPPLUS           =  1;

    public static final int STATION12SPPLUS           =  2;

    public static final int STATION12SP               =  3;

    /**
     * STATION12 is 4, the same value as MODEL_12S, while STATION12SPPLUS is 2 and no MODEL
     * constant uses 2.
     */
    public static final int STATION12                 =  4;

    public static final int STATION30VIP              =  5;

    public static final int STATIONTELECASTER         =  6;

    public static final int STATIONTELECASTERMGR      =  7;

    public static final int STATIONTELECASTERBUS      =  8;

    /**
     * Equal to MODEL_VGC_PHONE, so a switch over both sets cannot list both names as separate
     * cases.
     */
    public static final int STATIONVGC                = 10;

    /**
     * Equal to MODEL_ATA_186; a switch statement holding both constants would not compile due to
     * the duplicate case label.
     */
    public static final int STATIONATA                = 12;

    public static final int VIRTUAL30SPPLUS           = 20;

    public static final int ANALOGACCESS              = 30;

    public static final int DIGITALACCESSPRI          = 40;

    public static final int DIGITALACCESST1           = 41;

    public static final int CONFERENCEBRIDGE          = 50;

    public static final int H225                      = 60;

    public static final int MUSICONHOLD               = 70;

    /**
     * PILOT, CTIPORT and CTIROUTEPOINT equal MODEL_DEVICE_PILOT, MODEL_CTI_PORT and
     * MODEL_CTI_ROUTE_POINT (71, 72, 73).
     */
    public static final int PILOT                     = 71;

    public static final int CTIPORT                   = 72;

    public static final int CTIROUTEPOINT             = 73;

    public static final int VOICEINBOX                = 80;

    public static final int VOICEINBOXADMIN           = 81;

    public static final int LINEANNUNCIATOR           = 82;

    public static final int APPCONTROLLEDCONFERENCEBRIDGE   = 84;

    /**
     * ROUTEPOINT is 90 and differs from CTIROUTEPOINT at 73, so the two are not interchangeable.
     */
    public static final int ROUTEPOINT                = 90;
    public static final int ROUTEGROUP                = 91;

    public static final int LOADSIMULATOR             = 100;

    /**
     * These values differ from the MODEL constants for the same phones: STATION7905 is 20000 like
     * MODEL_CISCO_IP_PHONE_7905, but STATION7902 is 20001 while MODEL_CISCO_7902 is 30008.
     */
    public static final int STATION7905 =   20000;

    public static final int STATION7902 =   20001;

    /**
     * STATION7912 is 20002 while MODEL_CISCO_7912 is 30007, and STATION7935 is 20003 while
     * MODEL_IP_CONFERENCE_PHONE is 9; comparing against the wrong set will not match.
     */
    public static final int STATION7912 =   20002;

    public static final int STATION7935 =   20003;

    /**
     * Same value as MODEL_CTI_REMOTE_DEVICE (635).
     */
    public static final int CTIREMOTEDEVICE = 635;

    /**
     * Same value as MODEL_CLIENT_SERVICES_FRAMEWORK (503).
     */
    public static final int CUCSF = 503;

}
