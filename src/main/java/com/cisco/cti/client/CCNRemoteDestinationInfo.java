/*
 * Records one remote destination by name, number and whether it is active, with equality and
 * hashing over all three.
 */
package com.cisco.cti.client;

public class CCNRemoteDestinationInfo {
  public String remoteDestinationName;
  public String remoteDestinationNumber;
  public boolean isActiveRD;
  public CCNRemoteDestinationInfo(String rdName,String rdNumber,boolean RdIsActive)
  {
    remoteDestinationName=rdName;
    remoteDestinationNumber = rdNumber;
    isActiveRD =RdIsActive;
  }
  public final String getRemoteDestinationName()
  {
    return remoteDestinationName;
  }
  public final  String getRemoteDestinationNumber()
  {
    return remoteDestinationNumber;
  }

  public final  boolean getIsActiveRD()
  {
    return isActiveRD;
  }
  /**
   * Compares through the getters, so the name, the number and the active flag must all match. A
   * null or other-typed argument gives false.
   */
  public final boolean equals(Object o)
  {
    boolean res;
    if(o != null && o instanceof CCNRemoteDestinationInfo)
    {
      CCNRemoteDestinationInfo info = (CCNRemoteDestinationInfo)o;
      res=  remoteDestinationName.equals(info.getRemoteDestinationName()) &&
            remoteDestinationNumber.equals(info.getRemoteDestinationNumber()) &&
            isActiveRD == info.getIsActiveRD();

    }
    else
    {
       res =false;
    }
    return res;
  }
  /**
   * Hashes name|number|flag, for example Home|2000|false. These are the same three fields that
   * equals checks, so equal objects hash alike.
   */
  public final int hashCode()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(remoteDestinationName).append("|").
        append(remoteDestinationNumber).append("|").
        append(isActiveRD);
    return buf.toString().hashCode();
  }
}
