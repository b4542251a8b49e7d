/*
 * Request of fixed type 102 that sets a line's message-waiting state: a lamp mode plus voice and
 * fax counts. Voice and fax each have new and old totals and new and old high-priority counts, and
 * each group is paired with its own boolean flag. The long constructor copies its arguments
 * position by position. The no-argument form leaves lineName null, every flag false and every
 * count 0.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineSetMessageWaitingRequest extends LineRequest {
  public LineSetMessageWaitingRequest() {
    super(0, 102);
  }
  public String lineName;
  public int lampMode = 0;
  public boolean voiceCounts = false;
  public int totalNewVoiceMsgs = 0;
  public int totalOldVoiceMsgs = 0;
  public boolean highPriorityVoiceCounts = false;
  public int newHighPriorityVoiceMsgs = 0;
  public int oldHighPriorityVoiceMsgs = 0;
  public boolean faxCounts = false;
  public int totaNewFaxMsgs = 0;
  public int totalOldFaxMsgs = 0;
  public boolean highPriorityFaxCounts = false;
  public int newHighPriorityFaxMsgs = 0;
  public int oldHighPriorityFaxMsgs = 0;
  
  
  /**
   * Argument names differ from field names: totalNewFaxCount fills totaNewFaxMsgs and
   * highPriorityFaxCount fills highPriorityFaxCounts. When adding fields, keep the argument order
   * in step with the assignments below.
   */
  public LineSetMessageWaitingRequest(int sequenceNumber, int deviceId, int clientHandle, String lineName, int lampMode, boolean voiceCount, 
          int totalNewVoiceMessages, int totalOldVoiceMessages, boolean highPriorityVoiceCount, int newHighPriorityVoiceMsgs, 
          int oldHighPriorityVoiceMsgs, boolean faxCount, int totalNewFaxCount, int totalOldFaxCount, boolean highPriorityFaxCount, 
          int newHighPriorityFaxCount, int oldHighPriorityFaxCount) {
    super(sequenceNumber, 102, deviceId, clientHandle);
    this.lineName = lineName;
    this.lampMode = lampMode;
    this.voiceCounts = voiceCount;
    this.totalNewVoiceMsgs = totalNewVoiceMessages; 
    this.totalOldVoiceMsgs = totalOldVoiceMessages; 
    this.highPriorityVoiceCounts = highPriorityVoiceCount;
    this.newHighPriorityVoiceMsgs = newHighPriorityVoiceMsgs;
    this.oldHighPriorityVoiceMsgs = oldHighPriorityVoiceMsgs;
    this.faxCounts = faxCount;
    this.totaNewFaxMsgs = totalNewFaxCount;
    this.totalOldFaxMsgs = totalOldFaxCount; 
    this.highPriorityFaxCounts = highPriorityFaxCount;
    this.newHighPriorityFaxMsgs = newHighPriorityFaxCount;
    this.oldHighPriorityFaxMsgs = oldHighPriorityFaxCount;
  }

  /**
   * Cached once per class; all callers share the same array.
   */
  private static final Field[] serializableFields =
    calculateSerializableFields(LineSetMessageWaitingRequest.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
}
