/*
 * Line event reporting a new call, passing the fixed value 48 to LineEvent. Message.read creates
 * it through the no-arg constructor, and deserialize then fills the public fields, which otherwise
 * stay zero, false or null. The fields hold the call's CallManager, leg and global IDs, party
 * numbers and names in several forms with presentation flags and locales, and further per-call
 * data. serializableFields is computed once at class initialization from the class loaded by name.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class NewCallEvent extends LineEvent {
  public NewCallEvent()
  {
    // Public and argument-free so that msgClass.newInstance in Message.read can build the event
    // before deserializing it.
    super(48);
  }
  
  public boolean lineHandleSpecified;
  public String deviceName;

  public int callCallManagerID;

  public int callLegID;

  public int globalCallManagerID;

  public int callID;

  public String callingParty;
  public String calledParty;
  public String originalCalledParty;
  public int state;

  public int origin;

  /**
   * Stays null until deserialized or assigned, so readers must handle a missing array.
   */
  public byte[] userData;
  public int auxiliaryData;
  public int farEndpointCallManagerID;
  public int farEndpointType;

  public int reason;

  public String callingPartyName;
  public String calledPartyName;
  public String originalPartyName;
  public String lastRedirectingParty;
  public String lastRedirectingPartyName;
  public String callingPartyDeviceName;

  public boolean bRemoteInUse;

  public int parentCallManagerID;
  public int parentCallID;
  public boolean bPrivacy;
  public String mediaDeviceName;
  public int mediaResourceId;

  public String unModifiedCallingParty;
  public String unModifiedCalledParty;
  public String unModifiedOriginalCalledParty;
  public String unModifiedLastRedirectingParty;

  public boolean callingPartyPi;
  public boolean callingPartyNamePi;
  public boolean calledPartyPi;
  public boolean calledPartyNamePi;
  public boolean originalCalledPartyPi;
  public boolean originalCalledPartyNamePi;
  public boolean lastRedirectingPartyPi;
  public boolean lastRedirectingPartyNamePi;

  public UnicodeString unicodeCallingPartyName;
  public UnicodeString unicodeCalledPartyName;
  public UnicodeString unicodeOriginalCalledPartyName;
  public UnicodeString unicodelastRedirectingPartyName;
  public int unicodeCallingPartyLocale;
  public int unicodeCalledPartyLocale;
  public int unicodeOriginalCalledPartyLocale;
  public int unicodeLastRedirectingPartyLocale;
  public PartyDNInfo callingPartyDNInfo;
  public PartyDNInfo calledPartyDNInfo;
  public PartyDNInfo originalCalledPartyDNInfo;
  public PartyDNInfo lastRedirectingPartyDNInfo;

  public int ctiCallType;

  public int callingPartyIpAddr;

  public String farEndLineIdDN;
  public String farEndLineIdPartition;

  public boolean callPresentable;

  public int featurePriority;

  public String globalizedCallingParty;

  public byte[] callingPartyIpAddr_v6;
  public int callingPartyIpAddressingMode;

  public boolean bIsRolloverCall;

  public String uniqueProtocolCallReference;

  public String cgpnHuntMemberDN;
  public String cgpnHuntMemberPartition;
  public int cgpnPatternUsage;
  public int cdpnPatternUsage;

  public int callingPartyMultiMediaCapBitMask;
  public int calledPartyMultiMediaCapBitMask;

  public DeviceMultiMediaCapability callingPartyMultiMediaCapabilityInfo;
  public DeviceMultiMediaCapability calledPartyMultiMediaCapabilityInfo;

  public String deviceUUID;
  public String peerUUID;

  /**
   * Returns the one static array, so each caller gets the same instance and must not modify it.
   */
  final Field[] getSerializableFields()
  {
    return serializableFields;
  }

  /**
   * Runs in textual order during class initialization; it stores the loaded class into classCache,
   * which is declared below but already exists with its default null value.
   */
  private static final Field[] serializableFields = calculateSerializableFields(NewCallEvent.classCache == null ? NewCallEvent.classCache = loadClass("com.cisco.cti.protocol.NewCallEvent") : NewCallEvent.classCache);
  /**
   * Must keep no initializer: one would run after serializableFields and reset the class cached
   * there to null.
   */
  static Class classCache;

  static final Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex) {
      // The ClassNotFoundException is kept as the cause so class-initialization failures still
      // show which name failed to load.
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(ex));
    }
  }
}
