/*
 * Read-only view of an input stream's local address and port, packet size, payload type, echo
 * cancellation flag and bit rate.
 */
package com.cisco.jtapi.extensions;

import java.net.InetAddress;

public interface CiscoRTPInputProperties {

  public InetAddress getLocalAddress();

  public int getLocalPort();

  public int getPacketSize();

  public int getPayloadType();

  public boolean getEchoCancellation();

  public int getBitRate();
}
