/*
 * Holds the key material for one encrypted media stream: an algorithm id, separate key and salt
 * byte arrays for the receive and transmit directions, the aMKIPresentRx and aMKIPresentTx ints
 * and a security indicator. The constructor sets all of these as public, mutable fields, and the
 * final getters return them unchanged.
 */
package com.cisco.cti.client;

public final class CCNMultiMediaEncryptionKeyInfo {
  public int algorithmID;
  public byte[] keyDataRx;
  public byte[] saltDataRx;
  public byte[] keyDataTx;
  public byte[] saltDataTx;
  public int aMKIPresentRx;
  public int aMKIPresentTx;
  public int securityIndicator;
  /**
   * The arrays are stored by reference, not copied. A caller that later changes keyDataRx or any
   * other array changes this object too, and the getters hand out those same arrays.
   */
  public CCNMultiMediaEncryptionKeyInfo(int algorithmID, byte[] keyDataRx, byte[] saltDataRx,
                                        byte[] keyDataTx, byte[] saltDataTx,
                                        int aMKIPresentRx, int aMKIPresentTx, int securityIndicator) {
    this.algorithmID = algorithmID;
    this.keyDataRx = keyDataRx;
    this.saltDataRx = saltDataRx;
    this.keyDataTx = keyDataTx;
    this.saltDataTx = saltDataTx;
    this.aMKIPresentRx = aMKIPresentRx;
    this.aMKIPresentTx = aMKIPresentTx;
    this.securityIndicator = securityIndicator;
  }
  public final int getAlgorithmID() {
    return algorithmID;
  }
  public final byte[] getKeyDataRx() {
    return keyDataRx;
  }
  public final byte[] getSaltDataRx() {
    return saltDataRx;
  }
  public final byte[] getKeyDataTx() {
    return keyDataTx;
  }
  public final byte[] getSaltDataTx() {
    return saltDataTx;
  }
  public final int getMKIPresentRx() {
    return aMKIPresentRx;
  }
  public final int getMKIPresentTx() {
    return aMKIPresentTx;
  }
  public final int getSecurityIndicator() {
    return securityIndicator;
  }
}
