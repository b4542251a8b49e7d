/*
 * Reply of fixed type 122 that carries only the inherited sequence number, call-manager ID and
 * line ID; the no-argument form leaves the two IDs at 0.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineSetForwardResponse extends LineResponse {
  public LineSetForwardResponse() {
    super(122);
  }
  
  public LineSetForwardResponse(int sequenceNumber, int lineCallManagerID, int lineID) {
    super(122, sequenceNumber, lineCallManagerID, lineID);
  }
  
  private static final Field[] serializableFields =
    calculateSerializableFields(LineSetForwardResponse.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
