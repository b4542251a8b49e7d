/*
 * Auto-answer settings as ints: off, with headset, with speaker set, or unknown.
 */
package com.cisco.cti.client;

public interface CTIAUTOANSWERTYPE {
  final static int CTIAUTOANSWER_OFF = 0;
  final static int CTIAUTOANSWER_WITHHEADSET = 1;
  final static int CTIAUTOANSWER_WITHSPEAKERSET = 2;
  final static int CTIAUTOANSWER_UNKNOWN = 3;
}
