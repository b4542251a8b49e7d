package com.cisco.services.CAPFClient.client;

import java.security.cert.X509Certificate;

/**
 * In this interface, there are methods to get messages related to key generation, certificate
 * generation, decryption, encryption, authentication, retry later, get status and
 * fetch certificate. The CAPF client
 * implements this interface with the required implementation of each and every method.
 */
public interface CAPFServerEv {

    // gets authentication request from the CAPF Server
    void autherizationEv(Object caller, int timeout, byte authTyp, byte certType, byte[] authString);

    // gets key generation request from CAPF Server
    void keyGenerationEv(Object caller, int timeout, short keySize);

    // gets encryption request from the CAPF Server
    void encryptionEv(Object caller, int timeout, byte[] ip);

    // gets decryption request from CAPF server
    void decryptionEv(Object caller, int timeout, byte[] ip);

    // gets certificate information(to store) from CAPF Server
    void storeCertEv(Object caller, int timeout, byte certType,
                     X509Certificate[] certChain);

    // gets certificate request (to fetch) from CAPF Server
    void fetchCertEv(Object caller, int timeout, byte[] name,
                     byte[] instName);

    // gets certificate information (to delete)from CAPF Server
    void deleteCertEv(Object caller, int timeout, byte[] dnOrSubject, byte[] serNum, byte certType, String dn);

    // gets abort process call from CAPF Server
    void abortProcessEv(Object caller, int timeout);

    // gets end current session call from the CAPF Server
    void endSessionEv(Object caller, int timeout, byte reason, String msg);

    // gets retry later call from CAPF Server
    void retryLaterEv(Object caller, int timeout, short delay);

    // gets status request from the CAPF Server
    void statusEnquiryEv(Object caller, int timeout);
}
