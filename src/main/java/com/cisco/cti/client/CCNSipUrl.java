/*
 * Plain holder for a SIP URL's user, host, port, transport type and URL type. The empty
 * constructor leaves the strings null and the ints 0.
 */
package com.cisco.cti.client;

public class CCNSipUrl {
  public String user;
  public String host;
  public int port;
  public int transPortType;
  public int urlType;
  public CCNSipUrl()
  {

  }
  public CCNSipUrl(String user, String host, int port,
          int transPortType, int urlType)
{
  this.user = user;
  this.host = host;
  this.port = port;
  this.transPortType=transPortType;
  this.urlType=urlType;

}

}
