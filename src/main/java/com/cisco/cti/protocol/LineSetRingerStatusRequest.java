/*
 * Request of fixed type 137 that carries one ringerStatus value for a line device; the no-argument
 * form leaves it at 0.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineSetRingerStatusRequest extends LineRequest {
  public int ringerStatus = 0;
  public LineSetRingerStatusRequest() {
    super(0, 137);
  }
  
  public LineSetRingerStatusRequest(int sequenceNumber, int lineDeviceID, int clientHandle, int ringerStatus) {
    super(sequenceNumber, 137, lineDeviceID, clientHandle);
    this.ringerStatus = ringerStatus;
  }
  
  /**
   * Built once per class and returned as the same array each time.
   */
  private static final Field[] serializableFields =
    calculateSerializableFields(LineSetRingerStatusRequest.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
