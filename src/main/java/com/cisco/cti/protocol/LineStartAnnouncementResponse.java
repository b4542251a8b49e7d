/*
 * Reply of fixed type 304 that adds a call-manager ID and a call-leg ID to the inherited line
 * fields; all of them start at 0.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineStartAnnouncementResponse extends LineResponse {
  public int callCallManagerID;
  public int callLegID;
  public LineStartAnnouncementResponse() {
    super(304);
  }

  
  private static final Field[] serializableFields =
    calculateSerializableFields(LineStartAnnouncementResponse.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
