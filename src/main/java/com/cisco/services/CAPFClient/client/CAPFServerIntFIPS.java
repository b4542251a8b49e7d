package com.cisco.services.CAPFClient.client;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * In this interface, there are methods to send messages related to key generation, certificate
 * generation, decryption, encryption, authentication, retry later, get status and
 * fetch certificate. The methods implemented in this interface give a message which is
 * to be sent to CAPF Server as a response. The message given by these methods can be one of the
 * following "key generation message", "certificate generation message", "decryption message",
 * "encryption message", "authentication message"
 */

public interface CAPFServerIntFIPS {

    // this is the authentication response to initiate the authentication procedure
    void sendAuthRes (int corrId, byte result, byte cert_type, String cn, String algoid, String securityPin) ;

    /* key generation message is sent through this method which may be asymmetric (RSA) key generation
     * or asymmetric (DSA) key generation response
     */
    void sendKeyGenRes (int corrId, byte result, String dnOrSubject, PublicKey publicKey);

    // this is the encryption response
    void sendEncryptRes (int corrId, byte result, String trustedDom, byte[] encryptedIP);

    // this is the decryption response
    void sendDecryptRes (int corrId, byte result, String trustedDom, byte[] decryptedIP);

    // this is the response to store certificate (store in instance DB)
    void sendStoreCertRes (int corrId, byte result, String cert_Ser_Num);

    // this is the response to fetch certificate (retrieve from instance DB)
    void sendFetchCertRes(int corrId, byte result, String cert_ser_num, byte cert_scope, X509Certificate[] certChain);

    // this is the response to delete certificate
    void sendDelCertRes(int corrId, byte[] dnOrSubject, byte[] serialNumber, byte certificate_scope, String instance_Name);

    // this is the response to abort the initiated process
    void sendAbortProcRes(int corrId);

    // this is the response to get the status of the installed certificate
    void sendStatusRes(int corrId, byte result, String userId);
}
