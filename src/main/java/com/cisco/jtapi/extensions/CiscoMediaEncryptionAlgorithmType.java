package com.cisco.jtapi.extensions;

/** 
 * Algorithm Type
 */

public interface CiscoMediaEncryptionAlgorithmType {

     /*
      * Algorithm Type AES_128_COUNTER
      */
    public static final int AES_128_COUNTER = 0x01;

    /*
     * Algorithm Type AES_128_COUNTER_80
     */
    public static final int AES_128_COUNTER_80 = 0x02;

    /*
     * Algorithm Type F8_128_COUNTER_32
     */
    public static final int F8_128_COUNTER_32 = 0x03;

    /*
     * Algorithm Type F8_128_COUNTER_80
     */
    public static final int F8_128_COUNTER_80 = 0x04;

    /*
     * Algorithm Type AEAD_128_COUNTER
     */
    public static final int AEAD_128_COUNTER = 0x05;

    /*
     * Algorithm Type AEAD_256_COUNTER
     */
    public static final int AEAD_256_COUNTER = 0x06;
}
