/*
 * Describes a device event that reports a soft key ID together with the state of one call. For
 * each of four parties (calling, called, original, last redirecting) it holds a number, a name, an
 * unmodified number, two boolean flags, a UnicodeString name, a locale int and a PartyDNInfo, plus
 * one globalized calling number. The long constructor only copies arguments into the public
 * fields, and the no-argument one leaves them all at Java defaults. Both constructors pass the
 * constant 132 to DeviceEvent.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceSoftKeyPressedEvent extends DeviceEvent {

   public int softKeyID;

   public int globalCallManagerID;

   public int callID;

   public int callCallManagerID;

   public int callLegID;

   public int callState;

   /**
    * The String fields use Party for the original party, while the flags, Unicode, locale and DN
    * fields use OriginalCalledParty; the constructor pairs each parameter with the field of the
    * same spelling.
    */
   public String callingParty;

   public String callingPartyName;

   public String calledParty;

   public String calledPartyName;

   public String originalParty;

   public String originalPartyName;

   public String lastRedirectingParty;

   public String lastRedirectingPartyName;

   public String unModifiedCallingParty;

   public String unModifiedCalledParty;

   public String unModifiedOriginalCalledParty;

   public String unModifiedLastRedirectingParty;

   /**
    * Each flag defaults to false and is set only from its matching constructor argument.
    */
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

   /**
    * Note the lowercase l after unicode, which the constructor parameter repeats.
    */
   public UnicodeString unicodelastRedirectingPartyName;

   public int unicodeCallingPartyLocale;

   public int unicodeCalledPartyLocale;

   public int unicodeOriginalCalledPartyLocale;

   public int unicodeLastRedirectingPartyLocale;

   public PartyDNInfo callingPartyDNInfo;

   public PartyDNInfo calledPartyDNInfo;

   public PartyDNInfo originalCalledPartyDNInfo;

   public PartyDNInfo lastRedirectingPartyDNInfo;

   public String globalizedCallingParty;

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceSoftKeyPressedEvent.class);

   /**
    * Builds an empty event: every String, UnicodeString and PartyDNInfo field is null, every int
    * is 0, and every boolean is false.
    */
   public DeviceSoftKeyPressedEvent() {

      super(132);
   }

   /**
    * Arguments are positional, and long runs share one type. The first eight parameters, nsequence
    * through ncallState, are all int, followed by twelve Strings, then eight booleans, four
    * UnicodeStrings, four locale ints and four PartyDNInfo. Two swapped arguments inside a run
    * still compile and land in the wrong fields. Nothing is checked or copied, so nulls and shared
    * objects are stored exactly as passed.
    */
   public DeviceSoftKeyPressedEvent(int nsequence, int ndevice, int nsoftKeyID, int nglobalCallManagerID, int ncallID,
         int ncallCallManagerID, int ncallLegID, int ncallState, String ncallingParty, String ncallingPartyName,
         String ncalledParty, String ncalledPartyName, String noriginalParty, String noriginalPartyName,
         String nlastRedirectingParty, String nlastRedirectingPartyName, String nunModifiedCallingParty,
         String nunModifiedCalledParty, String nunModifiedOriginalCalledParty, String nunModifiedLastRedirectingParty,
         boolean ncallingPartyPi, boolean ncallingPartyNamePi, boolean ncalledPartyPi, boolean ncalledPartyNamePi1,
         boolean noriginalCalledPartyPi, boolean noriginalCalledPartyNamePi, boolean nlastRedirectingPartyPi,
         boolean nlastRedirectingPartyNamePi, UnicodeString nunicodeCallingPartyName,
         UnicodeString nunicodeCalledPartyName, UnicodeString nunicodeOriginalCalledPartyName,
         UnicodeString nunicodelastRedirectingPartyName, int nunicodeCallingPartyLocale,
         int nunicodeCalledPartyLocale, int nunicodeOriginalCalledPartyLocale, int nunicodeLastRedirectingPartyLocale,
         PartyDNInfo ncallingPartyDNInfo, PartyDNInfo ncalledPartyDNInfo, PartyDNInfo noriginalCalledPartyDNInfo,
         PartyDNInfo nlastRedirectingPartyDNInfo, String nglobalizedCallingParty) {

      super(132, nsequence, ndevice);
      this.softKeyID = nsoftKeyID;
      this.globalCallManagerID = nglobalCallManagerID;
      this.callID = ncallID;
      this.callCallManagerID = ncallCallManagerID;
      this.callLegID = ncallLegID;
      this.callState = ncallState;
      this.callingParty = ncallingParty;
      this.callingPartyName = ncallingPartyName;
      this.calledParty = ncalledParty;
      this.calledPartyName = ncalledPartyName;
      this.originalParty = noriginalParty;
      this.originalPartyName = noriginalPartyName;
      this.lastRedirectingParty = nlastRedirectingParty;
      this.lastRedirectingPartyName = nlastRedirectingPartyName;
      this.unModifiedCallingParty = nunModifiedCallingParty;
      this.unModifiedCalledParty = nunModifiedCalledParty;
      this.unModifiedOriginalCalledParty = nunModifiedOriginalCalledParty;
      this.unModifiedLastRedirectingParty = nunModifiedLastRedirectingParty;
      this.callingPartyPi = ncallingPartyPi;
      this.callingPartyNamePi = ncallingPartyNamePi;
      this.calledPartyPi = ncalledPartyPi;
      this.calledPartyNamePi = ncalledPartyNamePi1;
      this.originalCalledPartyPi = noriginalCalledPartyPi;
      this.originalCalledPartyNamePi = noriginalCalledPartyNamePi;
      this.lastRedirectingPartyPi = nlastRedirectingPartyPi;
      this.lastRedirectingPartyNamePi = nlastRedirectingPartyNamePi;
      this.unicodeCallingPartyName = nunicodeCallingPartyName;
      this.unicodeCalledPartyName = nunicodeCalledPartyName;
      this.unicodeOriginalCalledPartyName = nunicodeOriginalCalledPartyName;
      this.unicodelastRedirectingPartyName = nunicodelastRedirectingPartyName;
      // The called-party locale is assigned before the calling-party locale; each value still goes
      // to its own field, so the order has no effect.
      this.unicodeCalledPartyLocale = nunicodeCalledPartyLocale;
      this.unicodeCallingPartyLocale = nunicodeCallingPartyLocale;
      this.unicodeOriginalCalledPartyLocale = nunicodeOriginalCalledPartyLocale;
      this.unicodeLastRedirectingPartyLocale = nunicodeLastRedirectingPartyLocale;
      this.callingPartyDNInfo = ncallingPartyDNInfo;
      this.calledPartyDNInfo = ncalledPartyDNInfo;
      this.originalCalledPartyDNInfo = noriginalCalledPartyDNInfo;
      this.lastRedirectingPartyDNInfo = nlastRedirectingPartyDNInfo;
      this.globalizedCallingParty = nglobalizedCallingParty;
   }

   /**
    * Returns the one array shared by all instances, computed when the class is initialized.
    */
   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
