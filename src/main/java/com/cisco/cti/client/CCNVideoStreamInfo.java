/*
 * Describes one video stream's negotiated media: stream id, compression type, maximum bit rate,
 * SDP media mode, media type, receive and transmit addresses with their RTP ports, and optional
 * encryption keys. All values are supplied once to the constructor and stored as public fields,
 * which the final getters return unchanged.
 */
package com.cisco.cti.client;

import java.net.InetAddress;

public final class CCNVideoStreamInfo {

  public int streamId;
  public int compressionType;
  public int maxBitRate;
  public int sdpMediaMode;
  public int mediaType;
  /**
   * keyInfoPresent is stored separately from multiMediaEncryptionKeyInfo, and the constructor does
   * not tie the flag to whether the key object is null.
   */
  public boolean keyInfoPresent;
  public InetAddress rxIPAddr;
  public int rxRTPPort;
  public InetAddress txIPAddr;
  public int txRTPPort;
  public CCNMultiMediaEncryptionKeyInfo multiMediaEncryptionKeyInfo;

  /**
   * Arguments are assigned in order with no checks, so null addresses or null key info are kept as
   * null and ports are not range-checked.
   */
  public CCNVideoStreamInfo(int streamId, int compressionType,
                             int maxBitRate, int sdpMediaMode,
                             int mediaType, boolean keyInfoPresent,
                             InetAddress rxIPAddr, int rxRTPPort,
                             InetAddress txIPAddr, int txRTPPort,
                             CCNMultiMediaEncryptionKeyInfo multiMediaEncryptionKeyInfo
                            ) {
    this.streamId = streamId;
    this.compressionType = compressionType;
    this.maxBitRate = maxBitRate;
    this.sdpMediaMode = sdpMediaMode;
    this.mediaType = mediaType;
    this.keyInfoPresent = keyInfoPresent;
    this.rxIPAddr = rxIPAddr;
    this.rxRTPPort = rxRTPPort;
    this.txIPAddr = txIPAddr;
    this.txRTPPort = txRTPPort;
    this.multiMediaEncryptionKeyInfo = multiMediaEncryptionKeyInfo;

  }
  public final int getstreamId() {
    return streamId;
  }
  public final int getCompressionType() {
    return compressionType;
  }
  public final int getMaxBitRate() {
    return maxBitRate;
  }
  public final int getSdpMediaMode() {
    return sdpMediaMode;
  }
  public final int getMediaType() {
    return mediaType;
  }
  public final boolean isKeyInfoPresent() {
    return keyInfoPresent;
  }
  public final InetAddress getRxIPAddr() {
    return rxIPAddr;
  }
  public final int getRxRTPPort() {
    return rxRTPPort;
  }
  public final InetAddress getTxIPAddr() {
    return txIPAddr;
  }
  public final int getTxRTPPort() {
    return txRTPPort;
  }

  public final CCNMultiMediaEncryptionKeyInfo getMultiMediaEncryptionKeyInfo() {
    return multiMediaEncryptionKeyInfo;
  }
}
