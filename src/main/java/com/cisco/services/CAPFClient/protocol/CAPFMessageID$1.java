/*
 * Holds one static Class slot for each of most of the message types listed in CAPFMessageID, plus
 * a helper that resolves a class from its fully qualified name.
 */
package com.cisco.services.CAPFClient.protocol;

// Lazily resolved message classes of the CAPF message table.
class CAPFMessageID$1
{
    /**
     * Each slot is null until some caller assigns it, so readers must check for null before use.
     */
    static Class serverAutherizationReqClass;
    static Class clientAutherizationResClass;
    static Class serverKeyGenerationReqClass;
    static Class clientKeyGenerationResClass;
    static Class serverEncryptReqClass;
    static Class clientEncryptResClass;
    static Class serverDecryptReqClass;
    static Class clientDecryptResClass;
    static Class serverStoreCertReqClass;
    static Class clientStoreCertResClass;
    static Class serverFetchCertReqClass;
    static Class clientFetchCertResClass;
    static Class serverDeleteCertReqClass;
    static Class clientDeleteCertResClass;
    static Class serverEndSessionEvClass;
    static Class clientRequestInProgressClass;
    static Class serverStatusEnquiryReqClass;
    static Class clientStatusEnquiryResClass;
    static Class serverAbortProcReqClass;
    static Class clientAbortProcResClass;

    /**
     * Class.forName loads and initializes the named class; a missing class becomes an unchecked
     * NoClassDefFoundError whose cause is the original ClassNotFoundException, so callers such as
     * field initializers need no checked-exception handling.
     */
    static final Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
