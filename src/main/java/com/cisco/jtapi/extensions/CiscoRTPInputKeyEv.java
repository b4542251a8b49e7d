/*
 * Terminal event giving the encryption key info and security indicator for an input stream,
 * together with its call id and RTP handle.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRTPInputKeyEv extends CiscoTermEv {

  public static final int ID = 1073758214;

  public CiscoMediaEncryptionKeyInfo getCiscoMediaEncryptionKeyInfo();

  public int getCiscoMediaSecurityIndicator();

  public CiscoCallID getCallID();

  public CiscoRTPHandle getCiscoRTPHandle();
}
