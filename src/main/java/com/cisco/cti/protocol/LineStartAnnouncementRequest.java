/*
 * Request of fixed type 303 that names a call on a line device by its global call-manager ID and
 * call ID, and adds an announcement ID string.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineStartAnnouncementRequest extends LineRequest {
  public int globalCallManagerID;
  public int globalCallID;
  public String announcementID;

  /**
   * This is the only constructor, so every instance gets its sequence number, device, handle and
   * call identifiers when it is created; announcementId is stored in announcementID.
   */
  public LineStartAnnouncementRequest(int sequenceNumber, int lineDeviceId, int clientHandle, int globalCallManagerID, int globalCallID, String announcementId) {
    super(sequenceNumber, 303, lineDeviceId, clientHandle);
    this.globalCallManagerID  = globalCallManagerID;
    this.globalCallID = globalCallID;
    this.announcementID = announcementId;
  }

  private static final Field[] serializableFields =
    calculateSerializableFields(LineStartAnnouncementRequest.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
