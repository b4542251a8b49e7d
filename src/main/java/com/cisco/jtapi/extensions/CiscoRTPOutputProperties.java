/*
 * Read-only view of an output stream: remote address and port, packet size, payload type,
 * precedence, silence suppression, frames per packet and bit rate.
 */
package com.cisco.jtapi.extensions;

import java.net.InetAddress;

public interface CiscoRTPOutputProperties {

  public InetAddress getRemoteAddress();

  public int getRemotePort();

  public int getPacketSize();

  public int getPayloadType();

  public int getPrecedenceValue();

  public boolean getSilenceSuppression();

  public int getMaxFramesPerPacket();

  public int getBitRate();
}
