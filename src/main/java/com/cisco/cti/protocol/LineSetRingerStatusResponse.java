/*
 * Reply of fixed type 138 that carries only the inherited sequence number, call-manager ID and
 * line ID.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineSetRingerStatusResponse extends LineResponse {
  public LineSetRingerStatusResponse() {
    super(138);
  }
  
  public LineSetRingerStatusResponse(int sequenceNumber, int lineCallManagerID, int lineID) {
    super(138, sequenceNumber, lineCallManagerID, lineID);
  }
  
  /**
   * One array per class, computed at class load and shared.
   */
  private static final Field[] serializableFields =
    calculateSerializableFields(LineSetRingerStatusResponse.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
