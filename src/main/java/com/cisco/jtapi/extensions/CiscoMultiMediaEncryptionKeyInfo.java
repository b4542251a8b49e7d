package com.cisco.jtapi.extensions;

/**
 * Encryption key information for a multimedia stream.
 * 
 *
 */
public interface CiscoMultiMediaEncryptionKeyInfo{

    /**
     * Returns the receive side key.
     */
    public byte[] getRxKey();

    /**
     * Returns the receive side salt.
     */
    public byte[] getRxSalt();

    /**
     * Returns the transmit side key.
     */
    public byte[] getTxKey();

    /**
     * Returns the transmit side salt.
     */
    public byte[] getTxSalt();

    /**
     * Returns the algorithm ID used with the keys.
     */
    public int getAlgorithmID();

    /**
     * Returns the receive side MKI Present flag 0 : false, 1: true.
     */
    public int getRxMKIPresent();

    /**
     * Returns the transmit side MKI Present flag 0 : false, 1: true.
     */
    public int getTxMKIPresent();
}
