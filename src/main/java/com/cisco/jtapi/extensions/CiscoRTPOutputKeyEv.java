/*
 * Output counterpart of CiscoRTPInputKeyEv with the same four accessors: key info, security
 * indicator, call id and RTP handle.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRTPOutputKeyEv extends CiscoTermEv {

  public static final int ID = 1073758215;

  public CiscoMediaEncryptionKeyInfo getCiscoMediaEncryptionKeyInfo();

  public int getCiscoMediaSecurityIndicator();

  public CiscoCallID getCallID();

  public CiscoRTPHandle getCiscoRTPHandle();
}
