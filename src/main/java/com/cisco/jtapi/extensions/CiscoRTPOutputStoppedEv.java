/*
 * Terminal event for a stopped output stream, without the properties that the started event
 * carries.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRTPOutputStoppedEv extends CiscoTermEv {

  public static final int ID = 1073758212;

  public CiscoCallID getCallID();

  public CiscoRTPHandle getCiscoRTPHandle();

  public int getMediaConnectionMode();
}
