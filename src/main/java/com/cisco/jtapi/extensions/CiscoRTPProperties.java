/*
 * Read-only view of reception and transmission address and port, with payload type and maximum bit
 * rate.
 */
package com.cisco.jtapi.extensions;

import java.net.InetAddress;

public interface CiscoRTPProperties {

  public InetAddress getReceptionAddress();

  public int getReceptionPort();

  public InetAddress getTransmissionAddress();

  public int getTransmissionPort();

  public int getPayloadType();

  public int getMaxBitRate();
}
