/*
 * Codes 0 to 3 for media stream direction: both ways, send, receive, or inactive.
 */
package com.cisco.cti.client;

public abstract interface CTIMULTIMEDIACONNECTIONMODE
{
  public static final int TRANSMIT_AND_RECEIVE = 0;
  public static final int TRANSMIT_ONLY = 1;
  public static final int RECEIVE_ONLY = 2;
  public static final int INACTIVE = 3;
}
