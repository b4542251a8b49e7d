/*
 * Carries the data of a conference-started notification for one line. The line identifiers go to
 * LineEvent, and the values describing the controller, the requestor, the call types and the
 * surviving call are held in public fields. The no-argument constructor fixes only the type 169
 * and leaves every field at its Java default, so the fields can be filled in afterwards. The full
 * constructor sets every field from its argument. The static field list is computed once when the
 * class is initialised and is shared by all instances.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineConferenceStartedEvent extends LineEvent {
        public LineConferenceStartedEvent() {
                super(169);
        }

        /**
         * Arguments map one-to-one onto the fields, except that the one named other is stored in
         * survivingGCCID. Arrays and objects are stored by reference, not copied, so later changes
         * the caller makes to them show through this event.
         */
        public LineConferenceStartedEvent(int lineCallManagerID, int lineID,
                                        int transactionID,
                                        String controllerNumber,
                                        String controllerName,
                                        int survivingGCMID,
                                        int other,
                                        CtiGlobalCallHandle[] otherGCIDs,
                                        boolean bRemoteInUse,
                                        UnicodeString unicodeControllerName,
                                        int unicodeControllerNamelocale,
                                        PartyDNInfo controllerPartyDNInfo,
                                        String requestorNumber,
                                        String requestorName,
                                        int primaryCallType,
                                        int[] secondaryCallTypes,
                                        UnicodeString unicodeRequestorName,
                                        int unicodeRequestorNameLocale,
                                        PartyDNInfo requestorPartyDNInfo,
                                        String controllerDeviceName,
                                        String requestorDeviceName,
                                        String controllerHuntMemberDN,
                                        String controllerHuntMemberPartition,
                                        String requestorHuntMemberDN,
                                        String requestorHuntMemberPartition
                                        ) {
                // Both constructors pass 169, so the type is the same however the event is built;
                // LineEvent then stores lineCallManagerID and lineID.
                super(169, lineCallManagerID, lineID);
                this.transactionID = transactionID;
                this.controllerNumber = controllerNumber;
                this.controllerName = controllerName;
                this.survivingGCMID = survivingGCMID;
                this.survivingGCCID = other;
                this.otherGCIDs = otherGCIDs;
                this.bRemoteInUse = bRemoteInUse;
                this.unicodeControllerName = unicodeControllerName;
                this.unicodeControllerNamelocale = unicodeControllerNamelocale;
                this.controllerPartyDNInfo = controllerPartyDNInfo;
                this.requestorNumber = requestorNumber;
                this.requestorName = requestorName;
                this.primaryCallType = primaryCallType;
                this.secondaryCallTypes = secondaryCallTypes;
                this.unicodeRequestorName = unicodeRequestorName;
                this.unicodeRequestorNameLocale = unicodeRequestorNameLocale;
                this.requestorPartyDNInfo = requestorPartyDNInfo;
                this.controllerDeviceName = controllerDeviceName;
                this.requestorDeviceName = requestorDeviceName;
                this.controllerHuntMemberDN = controllerHuntMemberDN;
                this.controllerHuntMemberPartition = controllerHuntMemberPartition;
                this.requestorHuntMemberDN = requestorHuntMemberDN;
                this.requestorHuntMemberPartition = requestorHuntMemberPartition;
        }

public int transactionID;
public String controllerNumber;
public String controllerName;
public int survivingGCMID;
public int survivingGCCID;
public CtiGlobalCallHandle[] otherGCIDs;
public boolean bRemoteInUse;
public UnicodeString unicodeControllerName;
public int unicodeControllerNamelocale;
public PartyDNInfo controllerPartyDNInfo;
public String requestorNumber;
public String requestorName;
public int primaryCallType;
public int[] secondaryCallTypes;
public UnicodeString unicodeRequestorName;
public int unicodeRequestorNameLocale;
public PartyDNInfo requestorPartyDNInfo;
public String controllerDeviceName;
public String requestorDeviceName;
public String controllerHuntMemberDN;
public String controllerHuntMemberPartition;
public String requestorHuntMemberDN;
public String requestorHuntMemberPartition;

    /**
     * When the class initialises this is still null, since static fields initialise in textual
     * order, so the ternary below always loads the class by name and stores it here.
     */
    static Class cachedClass;
    /**
     * Computed once per class load and returned by every getSerializableFields call, so all
     * instances share the same array.
     */
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineConferenceStartedEvent")));
    final Field[] getSerializableFields() { return serializableFields; }
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
     * it as the cause. This lets the call sit in a static field initialiser, where a failure then
     * fails class initialisation.
     */
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
