package com.cisco.services.CAPFClient.client;

/**
 * Certificate Type values used accross multiple messages.
 */
public interface CAPFCertificateType {

    /**
     * Byte value carried in the certificate type field of several messages.
     */
    public final byte FIELDINSTALLED = 1;

    public final byte MANUFACTURINGINSTALLED = 2;
}
