/*
 * Line event of fixed type 166 that describes a transfer as it starts. It holds a transaction ID,
 * the controller's number, name, device and hunt-member details, and global IDs and call types for
 * the surviving and other calls. Only a no-argument constructor exists, so every field starts at
 * 0, false or null and must be set after construction.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineTransferStartedEvent extends LineEvent {
  
  public int  transactionID = 0;
  
  public String controllerNumber;
  public String controllerName;
  public int  survivingGCMID = 0;
  public int  survivingGCCID = 0;
  public int  otherGCMID = 0;
  public int  otherGCCID = 0;
  public int  survingCallType = 0;
  public int  otherCallType = 0;
  public boolean bRemoteInUse = false;
  
  /**
   * A separate name field with its own locale value, kept next to the plain controllerName.
   */
  public com.cisco.cti.protocol.UnicodeString unicodeControllerName;
  public int  unicodeControllerNamelocale = 0;
  
  public  PartyDNInfo  controllerPartyDNInfo = null;
  public String controllerDeviceName;
  public int finalControllerCallManagerID = 0;
  public int finalControllerCallLegID = 0;
  public int otherControllerCallManagerID = 0;
  public int otherControllerCallLegID = 0;
  public String controllerHuntMemberDN;
  public String controllerHuntMemberPartition;
  
  public LineTransferStartedEvent() {
    super(166);
  }
  
  private static final Field[] serializableFields =
    calculateSerializableFields(LineTransferStartedEvent.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
