/*
 * Integer codes for tones, grouped in ranges: DTMF digits in 0 to 15, call progress tones from 33,
 * feature tones from 64, MF signals from 80, then test and precedence tones. Not every integer in
 * those ranges is used, so code mapping a received value must handle ones not listed here.
 */
package com.cisco.cti.client;

public abstract interface CTITONE
{
  /**
   * Shares 0 with DTMF0, so the two cannot both be case labels in one switch, and a received 0
   * matches either name.
   */
  public static final int SILENCE = 0;
  /**
   * DTMF digits carry their own digit value, so a digit character converts by subtracting '0'; for
   * '7', 55 minus 48 gives 7, and '0' gives 0, matching DTMF0.
   */
  public static final int DTMF1 = 1;
  public static final int DTMF2 = 2;
  public static final int DTMF3 = 3;
  public static final int DTMF4 = 4;
  public static final int DTMF5 = 5;
  public static final int DTMF6 = 6;
  public static final int DTMF7 = 7;
  public static final int DTMF8 = 8;
  public static final int DTMF9 = 9;
  public static final int DTMF0 = 0;
  /**
   * A to D continue at 10 to 13 after the digits, and star and pound take 14 and 15, so every DTMF
   * code fits in four bits.
   */
  public static final int DTMFA = 10;
  public static final int DTMFB = 11;
  public static final int DTMFC = 12;
  public static final int DTMFD = 13;
  public static final int DTMFSTAR = 14;
  public static final int DTMFPOUND = 15;
  public static final int INSIDEDIALTONE = 33;
  public static final int OUTSIDEDIALTONE = 34;
  public static final int LINEBUSYTONE = 35;
  public static final int ALERTINGTONE = 36;
  public static final int REORDERTONE = 37;
  public static final int RECORDERWARNINGTONE = 38;
  public static final int RECORDERDETECTEDTONE = 39;
  public static final int REVERTINGTONE = 40;
  public static final int RECEIVEROFFHOOKTONE = 41;
  /**
   * MESSAGEWAITINGTONE and PARTIALDIALTONE both equal 42, so the same switch rule applies to them
   * as to SILENCE and DTMF0.
   */
  public static final int MESSAGEWAITINGTONE = 42;
  public static final int PARTIALDIALTONE = 42;
  public static final int NOSUCHNUMBERTONE = 43;
  public static final int BUSYVERIFICATIONTONE = 44;
  public static final int CALLWAITINGTONE = 45;
  public static final int CONFIRMATIONTONE = 46;
  public static final int CAMPONINDICATIONTONE = 47;
  public static final int RECALLDIALTONE = 48;
  public static final int ZIPZIP = 49;
  public static final int ZIP = 50;
  public static final int BEEPBONK = 51;
  public static final int MUSICTONE = 52;
  public static final int HOLDTONE = 53;
  public static final int MONITORWARNINGTONE = 56;
  public static final int SECUREWARNINGTONE = 57;
  public static final int ADDCALLWAITING = 64;
  public static final int PRIORITYCALLWAIT = 65;
  public static final int RECALLDIAL = 66;
  public static final int BARGIN = 67;
  public static final int DISTINCTALERT = 68;
  public static final int PRIORITYALERT = 69;
  public static final int REMINDERRING = 70;
  public static final int PRECEDENCERINGBACK = 71;
  public static final int PREEMPTIONTONE = 72;
  /**
   * Unlike DTMF, MF digits 1 to 9 sit at 80 to 88 and MF0 comes after them at 89.
   */
  public static final int MF1 = 80;
  public static final int MF2 = 81;
  public static final int MF3 = 82;
  public static final int MF4 = 83;
  public static final int MF5 = 84;
  public static final int MF6 = 85;
  public static final int MF7 = 86;
  public static final int MF8 = 87;
  public static final int MF9 = 88;
  public static final int MF0 = 89;
  public static final int MFKP1 = 90;
  public static final int MFST = 91;
  public static final int MFKP2 = 92;
  public static final int MFSTP = 93;
  public static final int MFST3P = 94;
  public static final int MILLIWATT = 95;
  public static final int MILLIWATTTEST = 96;
  public static final int HIGHTONE = 97;
  public static final int FLASHOVERRIDE = 98;
  public static final int FLASH = 99;
  public static final int PRIORITY = 100;
  public static final int IMMEDIATE = 101;
  public static final int PREAMPWARN = 102;
  public static final int FREQ_2105HZ = 103;
  public static final int FREQ_2600HZ = 104;
  public static final int FREQ_440HZ = 105;
  public static final int FREQ_300HZ = 106;
  public static final int NOTONE = 127;
  /**
   * One above NOTONE, the largest listed code, so an array of MAX entries can be indexed by any
   * tone listed here.
   */
  public static final int MAX = 128;
}
