/*
 * Describes one party to a call: its numbers, name, endpoint type and state, presentation flags,
 * partition, party DN details, call id, and hunt and bridge identifiers. The constructor sets all
 * of these as public, mutable fields. equals and hashCode are built over a subset of these fields
 * and agree with each other, so two participants that are equal also hash alike.
 */
package com.cisco.cti.client;

public final class CCNParticipantInfo {
  public String number;
  public String unModifiedNumber;
  public String name;
  public int endpointType;
  public int state;
  public boolean numberPI;
  public boolean namePI;
  public String unicodeUnModifiedNumberDisplayName;
  public int locale;
  public String partition;
  public CCNPartyDnInfo partyDnInfo;
  public CCNCallID callId;
  public String huntMemberDN;
  public String huntMemberPartition;
  public String bridgeParticipantID;
  public CCNParticipantInfo(String number, String unModifiedNumber, String name,
                            int endpointType, int state,
                            boolean numberPI, boolean namePI,
                            String unicodeUnModifiedNumberDisplayName, int locale, String partition,
                            CCNPartyDnInfo partyDnInfo, CCNCallID callId,
                            String huntMemberDN, String huntMemberPartition,
                            String bridgeParticipantID) {
    this.number = number;
    this.unModifiedNumber = unModifiedNumber;
    this.name = name;
    this.endpointType = endpointType;
    this.state = state;
    this.numberPI = numberPI;
    this.namePI = namePI;
    this.unicodeUnModifiedNumberDisplayName = unicodeUnModifiedNumberDisplayName;
    this.locale = locale;
    this.partition = partition;
    this.partyDnInfo = partyDnInfo;
    this.callId = callId;
    this.huntMemberDN = huntMemberDN;
    this.huntMemberPartition = huntMemberPartition;
    this.bridgeParticipantID = bridgeParticipantID;
  }

  /**
   * Number, state, locale, the Unicode display name and bridgeParticipantID are left out of the
   * comparison, so two participants that differ only in those fields are equal. A null or
   * non-participant argument gives false.
   */
  public final boolean equals(Object o) {    
    boolean res;
    if (o == null || !(o instanceof CCNParticipantInfo)) {
      res = false;
    } else {
      CCNParticipantInfo pInfo = (CCNParticipantInfo)o;
      // Each string or object field matches when both sides are null or when equals holds. The
      // endpoint type and both presentation flags must match exactly.
      res = (unModifiedNumber == null ? (pInfo.unModifiedNumber == null) : unModifiedNumber.equals(pInfo.unModifiedNumber)) &&
            (name == null ? (pInfo.name == null) : name.equals(pInfo.name)) &
            (partition == null ? (pInfo.partition == null) : partition.equals(pInfo.partition)) &&
            (partyDnInfo == null ? (pInfo.partyDnInfo == null) : partyDnInfo.equals(pInfo.partyDnInfo)) &&
            (callId == null ? (pInfo.callId == null) : callId.equals(pInfo.callId)) &&
            (huntMemberDN == null ? (pInfo.huntMemberDN == null) : huntMemberDN.equals(pInfo.huntMemberDN)) &
            (huntMemberPartition == null ? (pInfo.huntMemberPartition == null) : huntMemberPartition.equals(pInfo.huntMemberPartition)) &&
            endpointType == pInfo.endpointType &&
            numberPI == pInfo.numberPI &&
            namePI == pInfo.namePI;
    }
    return res;
  }
  /**
   * Builds unModifiedNumber::partition::endpointType and hashes that string. A null string appends
   * as null, so number 1000 with no partition and type 2 gives the hash of 1000::null::2. All
   * three parts are also compared in equals, so equal participants always hash alike.
   */
  public final int hashCode() {
    StringBuffer buf = new StringBuffer();
    buf.append(unModifiedNumber).append("::").append(partition).append("::").
        append(endpointType);
    return buf.toString().hashCode();
  }
}
