/*
 * Terminal event for a stopped input stream. It matches the started event but carries no
 * properties.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRTPInputStoppedEv extends CiscoTermEv {

  public static final int ID = 1073758210;

  public CiscoCallID getCallID();

  public CiscoRTPHandle getCiscoRTPHandle();

  public int getMediaConnectionMode();
}
