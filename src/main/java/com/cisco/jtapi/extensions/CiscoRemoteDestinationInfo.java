/*
 * Name, number and active flag of one remote destination.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRemoteDestinationInfo {

  public String getRemoteDestinationName();

  public String getRemoteDestinationNumber();

  public boolean getIsActiveRD();
}
