/*
 * Response that adds a line's call-manager ID and line ID; both stay 0 when it is built from the
 * message type alone.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class LineResponse extends Response {
  public int lineCallManagerID = 0;
  public int lineID = 0;
  
  
  public LineResponse(int messageType) {
    super(messageType);
  }

  public LineResponse(int messageType, int sequenceNumber, int lineCallManagerID, int lineID) {
    super(messageType, sequenceNumber);  
    this.lineCallManagerID = lineCallManagerID;
    this.lineID = lineID;
  }
  
  
  /**
   * Computed once when the class loads and shared by every instance; the getter hands out this
   * same array.
   */
  private static final Field serializableFields[] =
    calculateSerializableFields(LineResponse.class);
  
  Field[] getSerializableFields() {
    return serializableFields;
  }
}
