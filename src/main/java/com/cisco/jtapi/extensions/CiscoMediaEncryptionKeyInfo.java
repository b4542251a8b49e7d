package com.cisco.jtapi.extensions;

/** 
 * Gives the media encryption key information.
 *
 */

public interface CiscoMediaEncryptionKeyInfo {

    /**
     * Get the key length.
     */
    public int getKeyLength();

    /**
     * Returns the length of the salt.
     */
    public int getSaltLength();

    /**
     * Returns the key.
     */
    public byte[] getKey();

    /**
     * Returns the salt used with the key.
     */
    public byte[] getSalt();

    /**
     * Returns the algorithm ID used with the key.
     *
     * @see CiscoMediaEncryptionAlgorithmType
     */
    public int getAlgorithmID();

    /*
     * Returns MKI Present flag 0 : false, 1: true.
     */
    public int getIsMKIPresent();

    /**
     * Returns Key Derivation Rate (KDR) value.
     */
    public int keyDerivationRate();
}
