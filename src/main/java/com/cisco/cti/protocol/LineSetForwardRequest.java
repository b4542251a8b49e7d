/*
 * Request that carries an array of forward-destination entries for one line device and is always
 * sent with the fixed message type 121.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineSetForwardRequest extends LineRequest {
  /**
   * Passes 0 and type 121 to the base; FwdDestnInfo stays null until it is assigned.
   */
  public LineSetForwardRequest() {
    super(0, 121);
  }
  
  public CtiCallForwardInformation[] FwdDestnInfo;
  
  public LineSetForwardRequest(int sequenceNumber, int lineDeviceID, int clientHandle, CtiCallForwardInformation[] info) {
    super(sequenceNumber, 121, lineDeviceID, clientHandle);
    FwdDestnInfo = info;
  }
  
  /**
   * Built once per class and returned by reference to every caller.
   */
  private static final Field[] serializableFields =
    calculateSerializableFields(LineSetForwardRequest.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
