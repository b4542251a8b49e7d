package com.cisco.services.CAPFClient.client;

/**
 * Reason codes used in the messages exchanged with the CAPF Server.
 */
public interface CAPFReason {

    /**
     * Reason codes run from 1 to 16 with no gaps; 0 is not defined as a reason.
     */
    public final byte CAPF_REASON_SUCCESS =1;

    public final byte CAPF_REASON_UNSPECIFIED =2;

    public final byte CAPF_REASON_RESOURCE_NOT_AVAILABLE =3;

    public final byte CAPF_REASON_MANDATORY_IE_MISSING =4;

    public final byte CAPF_REASON_KEY_GEN_FAIL =5;

    public final byte CAPF_REASON_CERT_GEN_FAIL =6;

    public final byte CAPF_REASON_AUTH_FAIL =7;

    public final byte CAPF_REASON_BUSY =8;

    public final byte CAPF_REASON_INTERNAL_FAILURE =9;

    public final byte CAPF_REASON_CERT_UPDATE_FAIL =10;

    public final byte CAPF_REASON_CA_CONN_FAILURE =11;

    public final byte CAPF_REASON_INVALID_ENCRYPT_OPERATION =12;

    public final byte CAPF_REASON_CLIENT_TERMINATION =13;

    public final byte CAPF_REASON_USER_CANCEL =14;

    /**
    * Indicates the CAPF session ended due to timeout expired
    */
    public final byte CAPF_REASON_TIMEOUT =15;

    /**
     * Highest reason code defined, so any value above 16 has no name here.
     */
    public final byte CAPF_REASON_WRONG_CERT_TYPE =16;
}
