/*
 * Call-type flags in which every non-zero value is a distinct single bit. Several flags can
 * therefore be OR-ed into one int and each tested with a mask; for example, INTERCOM_TARGET |
 * RECORDEDCALL is 0x12.
 */
package com.cisco.cti.client;

public interface CTICALLTYPE {
  /**
   * Because REGULARCALL is 0, it cannot be found by masking and is recognised only when the whole
   * value equals 0.
   */
  final static int REGULARCALL = 0x00000000;
  final static int INTERCOM_ORIGINATOR = 0x00000001;
  final static int INTERCOM_TARGET = 0x00000002;
  final static int SILENTMONITORCALL = 0x00000004;
  final static int SILENTMONITORCALL_TARGET = 0x00000008;
  final static int RECORDEDCALL = 0x00000010;
  final static int CHAPERONECALL = 0x00000020;
  final static int CFWD_ALL_SET = 0x00000040;
  final static int CFWD_ALL_CLEAR = 0x00000080;
  final static int WHISPERMONITORCALL = 0x00000100;
  final static int WHISPERMONITORCALL_TARGET = 0x00000200;
  final static int BIBCALL = 0x00000400;
  final static int SERVERCALL = 0x00000800;
  final static int SENDMEDIATOBIBCALL = 0x00001000;
  final static int DVOCALL = 0x00002000;
  final static int PERSISTENT_CALL = 0x00004000;
  final static int ANNOUNCEMENT_CALL = 0x00008000;
  final static int NURD_CALL = 0x00010000;

}
