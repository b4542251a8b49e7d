/*
 * Int codes for RTP payload types, named after audio, video and data codecs. The values are not
 * contiguous, and they are not declared in ascending order.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRTPPayload {

  public static final int NONSTANDARD = 1;

  public static final int G711ALAW64K = 2;

  public static final int G711ALAW56K = 3;

  public static final int G711ULAW64K = 4;

  public static final int G711ULAW56K = 5;

  public static final int G722_64K = 6;

  public static final int G722_56K = 7;

  public static final int G722_48K = 8;

  public static final int G7231 = 9;

  public static final int G728 = 10;

  public static final int G729 = 11;

  public static final int G729ANNEXA = 12;

  public static final int IS11172AUDIOCAP = 13;

  public static final int IS13818AUDIOCAP = 14;

  public static final int ACY_G729AASSN = 15;

  /**
   * Data codes jump to 32 and 33, leaving 16 to 31 unused except for WIDEBAND_256K at 25.
   */
  public static final int DATA64 = 32;

  public static final int DATA56 = 33;

  public static final int GSM = 80;

  public static final int ACTIVEVOICE = 81;

  public static final int ISAC = 89;

  public static final int WIDEBAND_256K = 25;

  /**
   * Video and related codes occupy 100 to 106, directly after the audio codes ending at 89.
   */
  public static final int H261 = 100;

  public static final int H263 = 101;

  public static final int VIDEO = 102;

  public static final int H264 = 103;

  public static final int H264_SVC = 104;

  public static final int T120 = 105;

  public static final int H224 = 106;
}
