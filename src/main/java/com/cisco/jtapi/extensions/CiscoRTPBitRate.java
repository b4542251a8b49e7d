/*
 * Two int bit rate codes, 1 and 2, as named constants.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRTPBitRate {

  public static final int R5_3 = 1;

  public static final int R6_4 = 2;
}
