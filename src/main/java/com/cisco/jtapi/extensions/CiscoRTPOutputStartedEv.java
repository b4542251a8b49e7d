/*
 * Terminal event for a started output stream, carrying CiscoRTPOutputProperties, the call id, the
 * RTP handle and the media connection mode.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRTPOutputStartedEv extends CiscoTermEv {

  public static final int ID = 1073758211;

  public CiscoRTPOutputProperties getRTPOutputProperties();

  public CiscoCallID getCallID();

  public CiscoRTPHandle getCiscoRTPHandle();

  public int getMediaConnectionMode();
}
