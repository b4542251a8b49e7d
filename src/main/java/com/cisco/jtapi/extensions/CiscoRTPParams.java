/*
 * Immutable pair of an RTP address and port, fixed by the constructor. The getters derive a host
 * name, a text address and raw bytes from the address, and each returns null when the address is
 * null.
 */
package com.cisco.jtapi.extensions;

import java.net.InetAddress;

public class CiscoRTPParams {

  private final InetAddress address;

  private final int port;

  /**
   * Neither argument is checked, so a null address or any int port is stored as given.
   */
  public CiscoRTPParams(InetAddress address, int port) {
    this.address = address;
    this.port = port;
  }

  public final InetAddress getRTPAddress() {
    return this.address;
  }

  /**
   * InetAddress.getHostName may perform a reverse name lookup, unlike the private
   * getRTPAddressString, which uses getHostAddress.
   */
  public final String getRTPAddressHostName() {
    if (this.address != null) {
      return this.address.getHostName();
    }
    return null;
  }

  private String getRTPAddressString() {
    if (this.address != null) {
      return this.address.getHostAddress();
    }
    return null;
  }

  public final byte[] getRTPByteAddress() {
    if (this.address != null) {
      return this.address.getAddress();
    }
    return null;
  }

  public final int getRTPPort() {
    return this.port;
  }

  public final String toString() {
    // No separator follows the class name: a null address and port 4000 yield
    // CiscoRTPParamsnull/4000.
    return new StringBuffer().append("CiscoRTPParams").append(getRTPAddressString()).append("/")
        .append(getRTPPort()).toString();
  }
}
