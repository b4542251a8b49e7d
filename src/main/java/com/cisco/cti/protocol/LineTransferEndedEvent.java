/*
 * Line event of fixed type 167 that reports the end of a transfer: its transaction ID, a success
 * flag, a remote-in-use flag and the calls left idle.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineTransferEndedEvent extends LineEvent {

  public int transactionID = 0;
  public boolean success = false;
  public boolean bRemoteInUse = false;
  public CtiCallHandle[] idleCalls;

  public LineTransferEndedEvent() {
    super(167);
  }
  
  
  
  /**
   * fRemoteInUse is stored in bRemoteInUse, and the idleCalls array is kept as passed, so later
   * changes the caller makes to it show through.
   */
  public LineTransferEndedEvent(int sequenceNumber, int lineDeviceID, int transactionID, boolean success, boolean fRemoteInUse, CtiCallHandle[] idleCalls) {
    super(167, sequenceNumber, lineDeviceID);

    this.transactionID = transactionID;
    this.success = success;
    this.bRemoteInUse = fRemoteInUse;
    this.idleCalls = idleCalls;
  }

  /**
   * Cached once per class.
   */
  private static final Field[] serializableFields =
    calculateSerializableFields(LineTransferEndedEvent.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
