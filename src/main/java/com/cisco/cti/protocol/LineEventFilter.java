/*
 * Holds per-line event switches as public fields, one for each kind of line notification, such as
 * call state, DTMF, ring, transfer, conference, barge, monitoring and recording. No constructor is
 * declared, so a new filter has every boolean false and toneChanged at 0 until the caller sets
 * them. As in the message classes, the reflective field list is computed once at class
 * initialisation and returned by getSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineEventFilter extends ProtocolElement {

public boolean callStateChanged;
public boolean dtmf;
public boolean ring;
/**
 * This is the only int here; every other field is a boolean, so code that fills the filter must
 * give this one a number rather than true or false.
 */
public int toneChanged;
public boolean globalCallHandleChanged;
public boolean partyInfoChanged;
public boolean bExistingCallEvent;
public boolean bNewCallEvent;
public boolean bLineCfwdAllStatus;
public boolean bTransferStarted;
public boolean bTransferEnded;
public boolean bTransferFailed;
public boolean bConferenceStarted;
public boolean bConferenceEnded;
public boolean bConferenceFailed;
public boolean bBargeStarted;
public boolean bBargeEnded;
public boolean bCBargeStarted;
public boolean bCBargeEnded;
public boolean bPrivacyChanged;
public boolean bCallSelectChanged;
public boolean bExistingCallCompleted;
public boolean bHoldReversion;
public boolean bIntercomInfoChanged;
public boolean bIntercomInfoRestorationFailed;
public boolean bMonitoringStarted;
public boolean bMonitoringEnded;
public boolean bRecordingStarted;
public boolean bRecordingEnded;
public boolean bCallAttributeInfo;
public boolean bCallSecurityStatusUpdate;
public boolean bCallPresentEvent;
public boolean bCallFeatureCancelled;
public boolean bParkStatusEvent;
public boolean bLineHuntCallStatusEvent;
public boolean bMonitoringTerminatedEvent;
public boolean bCallOrphanStatusEvent;
public boolean bMonitorUpdatedEvent;
public boolean bSendMediaToBIBEvents;
public boolean bAnnouncementEvents;
public boolean bRecordingFailedEvent;

    static Class cachedClass;
    /**
     * Adding, removing or reordering the fields above changes this list, because it is derived
     * from this class's Class object.
     */
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineEventFilter")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
