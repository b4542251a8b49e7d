/*
 * Carries the encryption material for one media stream: an algorithm ID, plus a key byte array, a
 * salt byte array and an MKI-present flag for each of the receive and transmit directions. The
 * getters return exactly what the constructor stored.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMultiMediaEncryptionKeyInfo;

public class MultiMediaEncryptionKeyInfo implements CiscoMultiMediaEncryptionKeyInfo {


  public int algorithmID;
  /**
   * Arrays are stored and returned by reference with no copy, so a change a caller makes to one is
   * seen by every later getter call.
   */
  public byte[] keyDataRx;
  public byte[] saltDataRx;
  public byte[] keyDataTx;
  public byte[] saltDataTx;
  public int aMKIPresentRx;
  public int aMKIPresentTx;

  /**
   * Package-private, so instances are built only inside this package; no argument is checked.
   */
  MultiMediaEncryptionKeyInfo(int algorithmID, byte[] keyDataRx, byte[] saltDataRx, byte[] keyDataTx, byte[] saltDataTx, int aMKIPresentRx, int aMKIPresentTx) {
    this.algorithmID = algorithmID;
    this.keyDataRx = keyDataRx;
    this.saltDataRx = saltDataRx;
    this.keyDataTx = keyDataTx;
    this.saltDataTx = saltDataTx;
    this.aMKIPresentRx = aMKIPresentRx;
    this.aMKIPresentTx = aMKIPresentTx;
  }

  public final int getAlgorithmID() {
    return this.algorithmID;
  }

  public final byte[] getRxKey() {
    return this.keyDataRx;
  }

  public final int getRxMKIPresent() {
    return this.aMKIPresentRx;
  }

  public final byte[] getRxSalt() {
    return this.saltDataRx;
  }

  public final byte[] getTxKey() {
    return this.keyDataTx;
  }

  public final int getTxMKIPresent() {
    return this.aMKIPresentTx;
  }

  public final byte[] getTxSalt() {
    return this.saltDataTx;
  }

}
