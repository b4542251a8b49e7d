/*
 * Carries a party's directory-number details: a SIP URL, an unmodified SIP URL, a partition, a
 * voice mailbox and a number type. It is filled either directly or by copying from one of two
 * protocol-layer records, and each copied SIP URL is rebuilt as a new CCNSipUrl rather than
 * shared.
 */
package com.cisco.cti.client;

import com.cisco.cti.protocol.PartyDNInfo;
import com.cisco.cti.protocol.PartyDNInfo_V2;

public final class CCNPartyDnInfo {
  public CCNSipUrl sipUrl;
  public CCNSipUrl unModifiedsipUrl;
  public String partition;
  /**
   * Unlike the public fields, voiceMailbox and numberType are package-private, so code outside the
   * package reaches them only through the getters.
   */
  String voiceMailbox;
  int numberType;
  public CCNPartyDnInfo() {
  }
  public CCNPartyDnInfo(CCNSipUrl sipUrl, CCNSipUrl unModifiedsipUrl, String partition,
              String voiceMailbox, int numberType) {
    this.sipUrl = sipUrl;
    this.unModifiedsipUrl = unModifiedsipUrl;
    this.partition = partition;
    this.voiceMailbox = voiceMailbox;
    this.numberType = numberType;
  }
  /**
   * A null record leaves every field at its default: null for the references and 0 for numberType.
   */
  public CCNPartyDnInfo(PartyDNInfo partyDNInfo) {
    if (partyDNInfo != null) {
      // The protocol field transportTye feeds CCNSipUrl's transPortType, so the argument order
      // must follow CCNSipUrl's constructor.
      this.sipUrl = new CCNSipUrl(partyDNInfo.sipUrl.user, partyDNInfo.sipUrl.host, partyDNInfo.sipUrl.port,partyDNInfo.sipUrl.transportTye, partyDNInfo.sipUrl.urlType);
      this.unModifiedsipUrl = new CCNSipUrl(partyDNInfo.unModifiedsipUrl.user, partyDNInfo.unModifiedsipUrl.host, partyDNInfo.unModifiedsipUrl.port,partyDNInfo.unModifiedsipUrl.transportTye,partyDNInfo.unModifiedsipUrl.urlType);
      this.partition = partyDNInfo.partition;
      this.voiceMailbox = partyDNInfo.voiceMailbox;
      this.numberType = partyDNInfo.numberType;
    }
  }
  /**
   * Copies in the same way as the PartyDNInfo form, and a null record again leaves all fields at
   * their defaults.
   */
  public CCNPartyDnInfo(PartyDNInfo_V2 partyDNInfo_V2) {
    if(partyDNInfo_V2 != null) {
      this.sipUrl = new CCNSipUrl(partyDNInfo_V2.sipUrl.user, partyDNInfo_V2.sipUrl.host, partyDNInfo_V2.sipUrl.port, partyDNInfo_V2.sipUrl.transportTye, partyDNInfo_V2.sipUrl.urlType);
      this.unModifiedsipUrl = new CCNSipUrl(partyDNInfo_V2.sipUrl.user, partyDNInfo_V2.sipUrl.host, partyDNInfo_V2.sipUrl.port,partyDNInfo_V2.sipUrl.transportTye,partyDNInfo_V2.sipUrl.urlType);
      this.partition = partyDNInfo_V2.partition;
      this.voiceMailbox = partyDNInfo_V2.voiceMailbox;
      this.numberType = partyDNInfo_V2.numberType;
    }
  }
  public final String getVoiceMailBox() {
    return voiceMailbox;
  }
  public final String getPartition() {
    return partition;
  }
  public final int getNumberType() {
    return numberType;
  }
}
