/*
 * Reply of fixed type 103 that holds just the inherited sequence number, call-manager ID and line
 * ID; the no-argument form leaves the IDs at 0.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineSetMessageWaitingResponse extends LineResponse {
  public LineSetMessageWaitingResponse() {
    super(103);
  }
  
  public LineSetMessageWaitingResponse(int sequenceNumber, int lineCallManagerID, int lineID) {
    super(103, sequenceNumber, lineCallManagerID, lineID);
  }
  
  /**
   * Shared by all instances and built once at class load.
   */
  private static final Field[] serializableFields =
    calculateSerializableFields(LineSetMessageWaitingResponse.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
