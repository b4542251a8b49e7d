/*
 * Unlike its sibling constant holders this is a class rather than an interface, so its codes, 1 to
 * 6, are read through the class name.
 */
package com.cisco.cti.client;

public class MEDIAENCRYPTION_ALGORITHMTYPE
{
    public static final int AES_128_COUNTER = 1;
    public static final int AES_128_COUNTER_80 = 2;
    public static final int F8_128_COUNTER_32 = 3;
    public static final int F8_128_COUNTER_80 = 4;
    public static final int AEAD_128_COUNTER = 5;
    public static final int AEAD_256_COUNTER = 6;
}
