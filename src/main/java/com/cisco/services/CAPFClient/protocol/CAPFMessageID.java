/*
 * Defines the byte code of each CAPF message type, numbered 1 through 21, and maps each code to
 * the class that represents that message. MSG_TYPE_MIN and MSG_TYPE_MAX bound the valid codes, so
 * any code c within them selects CLASS_TABLE[c] directly. Most codes pair a server request with
 * the client response that follows it.
 */
package com.cisco.services.CAPFClient.protocol;

/** CAPF message type identifiers and the message class for each table index. */
public interface CAPFMessageID
{
    public final static byte AUTH_REQ               = 1 ;
    /**
     * Alias of the lowest code; a range check against it stays correct only while AUTH_REQ remains
     * the first type.
     */
    public final static byte MSG_TYPE_MIN           = AUTH_REQ ;
    public final static byte AUTH_RES               = 2 ;
    public final static byte KEY_GEN_REQ            = 3 ;
    public final static byte KEY_GEN_RES            = 4 ;
    public final static byte ENCRPT_REQ             = 5 ;
    public final static byte ENCRPT_RES             = 6 ;
    public final static byte DECRPT_REQ             = 7 ;
    public final static byte DECRPT_RES             = 8 ;
    public final static byte STORE_CERT_REQ         = 9 ;
    public final static byte STORE_CERT_RES         = 10 ;
    public final static byte FETCH_CERT_REQ         = 11 ;
    public final static byte FETCH_CERT_RES         = 12 ;
    public final static byte DELETE_CERT_REQ        = 13 ;
    public final static byte DELETE_CERT_RES        = 14 ;
    /**
     * Codes 15 through 17 do not form request/response pairs: 15 maps to a server end-session
     * event, 16 to a server retry-later event and 17 to a client request-in-progress message.
     */
    public final static byte END_SESSION            = 15 ;
    public final static byte RETRY_LATER            = 16 ;
    public final static byte REQ_IN_PROGRS          = 17 ;
    public final static byte STATUS_ENQURY          = 18 ;
    /**
     * The status enquiry pair runs 18 then 19, so STATUS selects CAPFClientStatusEnquiryRes.
     */
    public final static byte STATUS                 = 19 ;
    public final static byte ABORT_PROC_REQ         = 20 ;
    public final static byte ABORT_PROC_RES         = 21 ;
    /**
     * Adding a type after ABORT_PROC_RES needs both this alias moved and a class appended to
     * CLASS_TABLE, or the new code falls outside the range or indexes past the array; today 21
     * selects CAPFClientAbortProcRes, the 22nd and last entry.
     */
    public final static byte MSG_TYPE_MAX           = ABORT_PROC_RES ;


    /**
     * Indexed directly by message type; index 0 is null because type numbering starts at 1.
     * Inserting or reordering entries shifts every later lookup.
     */
    public final static Class[] CLASS_TABLE =
    {
        null,
        CAPFServerAutherizationReq.class,
        CAPFClientAutherizationRes.class,
        CAPFServerKeyGenerationReq.class,
        CAPFClientKeyGenerationRes.class,
        CAPFServerEncryptReq.class,
        CAPFClientEncryptRes.class,
        CAPFServerDecryptReq.class,
        CAPFClientDecryptRes.class,
        CAPFServerStoreCertReq.class,
        CAPFClientStoreCertRes.class,
        CAPFServerFetchCertReq.class,
        CAPFClientFetchCertRes.class,
        CAPFServerDeleteCertReq.class,
        CAPFClientDeleteCertRes.class,
        CAPFServerEndSessionEv.class,
        CAPFServerRetryLaterEv.class,
        CAPFClientRequestInProgress.class,
        CAPFServerStatusEnquiryReq.class,
        CAPFClientStatusEnquiryRes.class,
        CAPFServerAbortProcReq.class,
        CAPFClientAbortProcRes.class
    };
}
