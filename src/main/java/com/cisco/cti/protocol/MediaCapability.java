/*
 * Element that holds a payload capability, a maximum number of frames per packet and a bit rate;
 * all three are 0 unless the three-argument constructor sets them.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class MediaCapability extends ProtocolElement {
  public int  payloadCapability = 0;
  public int  maxFramesPerPacket = 0;
  public int  bitRate = 0;

  public MediaCapability() {
  }
  
  /**
   * The lower-case argument names map to maxFramesPerPacket and bitRate.
   */
  public MediaCapability(int payloadCapability, int maxframesperpacket, int bitrate) {
    this.payloadCapability = payloadCapability;
    this.maxFramesPerPacket = maxframesperpacket;
    this.bitRate = bitrate;
  }

  private static final Field[] serializableFields =
    calculateSerializableFields(MediaCapability.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
  
}
