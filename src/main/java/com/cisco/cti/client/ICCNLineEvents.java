/*
 * Callback contract that an application implements to learn what happens on a line and its calls;
 * an instance is handed to ICCNLine.Open, and ICCNProvider.OpenParkDns takes the same type for
 * events on park DNs. Most event methods come paired with a get…Enabled query that the implementer
 * answers to say whether it wants that event family. Line-level events receive the ICCNLine, while
 * call-level events receive the ICCNCall, often with an ICCNCallInfo alongside. Reason, cause,
 * status and state arguments are plain ints, several of them matching the constant interfaces
 * declared in this package.
 */
package com.cisco.cti.client;

/** 
  * This interface is implemented by those classes wishing to
  * receive events from a line object.
**/
public interface ICCNLineEvents
{
    /**
     * closeReason takes the LINECLOSEREASON codes, whose own comment names this event as their
     * source.
     */
    void LineClosed(ICCNLine line, int closeReason );
    /**
     * outOfServiceReason takes the LINEOUTOFSERVICEREASON codes; LineInService, below, is the
     * matching recovery notice and has no reason argument.
     */
    void LineOutOfService(ICCNLine line, int outOfServiceReason);
    void LineInService(ICCNLine line);
    /**
     * autoAcceptStatus is the same int space as ICCNLine.setAutoAcceptStatus and
     * getAutoAcceptStatus, with the LINEAUTOACCEPTSTATUS values AUTOACCEPT_OFF (0) and
     * AUTOACCEPT_ON (1).
     */
    void AutoAcceptStatusChanged(ICCNLine line, int autoAcceptStatus);
    /**
     * Answers for the CallStateChanged family, one of the three families that the comment on
     * ICCNLine.ChangeEventFilter says can be switched on or off.
     */
    boolean getCallStateChangedEnabled();
    /**
     * Gate for CallSecurityStatusUpdateEvent, declared further down.
     */
    boolean getCallSecurityStatusUpdateEnabled();
    void CallStateChanged(ICCNCall call, ICCNCallInfo callinfo, int action,
                          int cause, String DNorPattern, String routePointName, int extensionMask, int appID);
    /**
     * Paired with getNewCallEventEnabled; NewCall and ExistingCall share the extensionMask,
     * priority, privacyFlag and selectFlag arguments in the same order, so code handling both can
     * share that part.
     */
    void NewCall(ICCNCall call, ICCNCallInfo callinfo, int extensionMask, byte[] priority, 
                 int privacyFlag, int selectFlag, int usingOneWayMediaFlag, String assoctiedInfo, int reserved4);
    /**
     * Paired with getExistingCallEventEnabled; once the existing calls of a line have been
     * reported, ExistingCallCompletedEvent carries only the ICCNLine and is gated by
     * getExistingCallCompletedEnabled.
     */
    void ExistingCall(ICCNCall call, ICCNCallInfo callinfo, int extensionMask, 
                      byte[] priority, int privacyFlag, int selectFlag, int dropFlag, int assocModifyFlag,
                      CCNParticipantInfo[] participants, String associatedInfo, int audioQuality, 
                      boolean duplexValid, boolean halfDuplex, boolean muteHoldFlag,
                      String channel1_layoutQuality, String channel2_layoutQuality, boolean isSpeech, int BChannelstate,
                      String UCID);
    void CallSecurityStatusUpdateEvent(ICCNCall call,int securityStatus);
    /**
     * The call's CCNCallID and CCNGlobalCallID come as separate arguments next to the ICCNCall, so
     * an implementer can remove entries keyed by either id here.
     */
    void CallClosed(ICCNCall call, CCNCallID CallId, CCNGlobalCallID GlobalCallID, int reason);
    /**
     * Has no get…Enabled gate of its own; success is an int rather than a boolean, and
     * lineInstance is the same kind of value that ICCNLine.getInstance returns.
     */
    void PlayDTMFComplete(ICCNCall call, int success, int lineInstance);
    boolean getDTMFEnabled();
    void DTMF(ICCNCall call, int digit);
    boolean getRingEnabled();
    void Ring(ICCNCall call);
    /**
     * Unlike its neighbours this gate returns an int, not a boolean, so an implementer must return
     * a numeric value here.
     */
    int getToneChangedEnabled();
    void ToneChanged(ICCNCall call, int tone, int lamp, int dialToneSpeed, int cadence);
    boolean getGlobalCallIDChangedEnabled();
    /**
     * Both the new and the old global call id are supplied, so anything indexed by the old id can
     * be moved to the new one in a single step.
     */
    void GlobalCallIDChanged(ICCNCall call, ICCNCallInfo callinfo, CCNGlobalCallID newGID, CCNGlobalCallID oldGID);
    /**
     * Gate for CallPartyInfoChanged, the third family named in the comment on
     * ICCNLine.ChangeEventFilter.
     */
    boolean getCallPartyInfoChangedEnabled();
    void CallPartyInfoChanged(ICCNCall call, ICCNCallInfo callinfo, boolean callingInfo, boolean calledInfo, int parties);
    /**
     * Carries participant arrays and related calls together with the conference's own
     * CCNGlobalCallID; no get…Enabled query in this interface has a name that matches this method.
     */
    void ConferenceStateChanged(ICCNCall call, int action, CCNGlobalCallID confGID, int selectFlag, CCNParticipantInfo initiator,
                                CCNParticipantInfo[] confParties, CCNParticipantInfo transferParty, int tones, 
                                ICCNCall[] relatedCalls, CCNParticipantInfo removedParty, 
                                String channel1_LayoutQuality, String channel2_LayoutQuality, 
                                String channel1_TransportQuality, boolean isSpeech, String UCID);
    /**
     * Uses the same CCNCallForwardInformation type as ICCNLine.SetCallForward and
     * getCtiForwarding, and is paired with getLineForwardAllStatusEnabled.
     */
    void LineCallForwardChanged(ICCNLine Line, CCNCallForwardInformation[] InfoArray);
    boolean getLineForwardAllStatusEnabled();
    boolean getExistingCallEventEnabled();
    boolean getNewCallEventEnabled();
    /**
     * Gated by getConferenceStartedEventEnabled and ended by LineConferenceEndedEvent, which the
     * getConferenceEndedEventEnabled answer controls.
     */
    void LineConferenceStartedEvent(ICCNLine line, int eventDevice, String targetAsciiLabel, String targetUnicodeLabel,
                                    CCNGlobalCallID privateGID, CCNGlobalCallID[] sharedGIDs, boolean isIntercomCall,
                                    String eventDialedNumber, int retryCandidateSet, String name, String pattern,
                                    String routeFilter, int listChunkIndex, int[] gciChunk, String dirNumber, int ringMode,
                                    CCNPartyDnInfo participantDN, String associatedInfo,
                                    String channel1LayoutQuality, String channel2LayoutQuality, String channel1TransportQuality,
                                    String channel1macAddress, String channel2macAddress);
    void LineConferenceEndedEvent(ICCNLine line, int eventDevice, boolean isPrivate, boolean isRelatedToIntercom, 
                                  ICCNCall[] CallsFromDevice, String associatedInfo, 
                                  String channel1LayoutQuality, String channel2LayoutQuality, 
                                  String channel1TransportQuality);
    /**
     * Gated by getTransferStartedEventEnabled and matched by LineTransferEndedEvent, which the
     * getTransferEndedEventEnabled answer controls.
     */
    void LineTransferStartedEvent(ICCNLine line, int eventDevice, String targetAsciiLabel, String targetUnicodeLabel,
                                  CCNGlobalCallID privateGID, 
                                  CCNGlobalCallID targetGlobalID, int correlationID, int retryCandidateSet, 
                                  boolean isIntercomCall, String eventDialedNumber, 
                                  int lineInstance, String channel1LayoutQuality, String channel2LayoutQuality,
                                  String channel1TransportQuality, String SAFDeviceName,
                                  CCNCallID ControllingCallID, CCNCallID ControlledCallID);

    void LineTransferEndedEvent(ICCNLine line, int eventDevice, boolean isPrivate, boolean isIntercomCall, 
                                ICCNCall[] CallsFromDevice);
    /**
     * Barge start and end are gated by getBargeStartedEventEnabled and getBargeEndedEventEnabled,
     * and the CBarge pair below by getCBargeStartedEventEnabled and getCBargeEndedEnabled.
     */
    void LineBargeStartedEvent(ICCNLine line, int eventDevice, String targetAsciiLabel, String targetUnicodeLabel,
                               CCNGlobalCallID privateGID, CCNGlobalCallID sharedGID, boolean isIntercomCall,
                               String eventDialedNumber, int retryCandidateSet, String bargingExt);
    void LineBargeEndedEvent(ICCNLine line, int eventDevice, boolean isPrivate, boolean isIntercomCall);
    void LineCBargeStartedEvent(ICCNLine line, int eventDevice, String targetAsciiLabel, String targetUnicodeLabel,
                                CCNGlobalCallID privateGID, CCNGlobalCallID sharedGID, boolean isIntercomCall,
                                String eventDialedNumber, int retryCandidateSet, String cbargingExt, String defaultIntercomDisplay, 
                                String intercomLabel, String intercomDisplay, int maskCbargeType, CCNPartyDnInfo partyDN );
    void LineCBargeEndedEvent(ICCNLine line, int eventDevice, boolean isPrivate, boolean isIntercomCall);
    /**
     * Takes the same argument list, in the same order, as CallSelectChangedEvent; this one is
     * gated by getPrivacyChangedEventEnabled and that one by getCallSelectChangedEventEnabled.
     */
    void CallPrivacyChangedEvent(ICCNCall call, String connectedParty,String connectedPartyDisplay,
								String callingParty,String callingPartyDisplay,String calledParty,
								String calledPartyDisplay,int cause,boolean isCTICMirror,
								boolean isPrivate,boolean outsideCiscoManaged,boolean connectedPartyOutside,
								String origDNOfRelatedCall, String origDNPartitionOfRelatedCAll, int stateOfRelatedCall,
								int sequenceOfRelatedCall, String displayOfRelatedCall, String transferUrgency,
								String origLocation );
    void CallSelectChangedEvent(ICCNCall call, String connectedParty,String connectedPartyDisplay,
								String callingParty,String callingPartyDisplay,String calledParty,
								String calledPartyDisplay,int cause,boolean isCTICMirror,
								boolean isPrivate,boolean outsideCiscoManaged,boolean connectedPartyOutside,
								String origDNOfRelatedCall, String origDNPartitionOfRelatedCAll, int stateOfRelatedCall,
								int sequenceOfRelatedCall, String displayOfRelatedCall, String transferUrgency,
								String origLocation );
    void CallHoldReversionEvent(ICCNCall call);
    /**
     * Recording start, end and failure each have a gate of their own:
     * getCallRecordingStartedEventEnabled, getCallRecordingEndedEventEnabled and
     * getCallRecordingFailedEventEnabled.
     */
    void CallRecordingStartedEvent(ICCNCall call);
    void CallRecordingEndedEvent(ICCNCall call, int failureReason, int endReason);
    /**
     * Monitoring start and end follow getCallMonitoringStartedEventEnabled and
     * getCallMonitoringEndedEventEnabled, and monitoring is started through ICCNLine.startMonitor.
     */
    void CallMonitoringStartedEvent(ICCNCall call, int monitorType, int lamp);
    void CallMonitoringEndedEvent(ICCNCall call, int failureReason, int endReason, int monitorType, int lamp);
    void CallAttributeInfoEvent(ICCNCall call, CCNCallAttributeInfo callAttributeInfo);
    void CallPresentEvent(ICCNCall call);
    void CallFeatureCancelledEvent(ICCNCall call, ICCNCall retainedCall);
    void CallOrphanStatusEvent(ICCNCall call, int reason);
    /**
     * A single gate, getCallSendMediaToBIBEventsEnabled, covers both this event and
     * CallSendMediaToBIBEndedEvent.
     */
    void CallSendMediaToBIBStartedEvent(ICCNCall call);
    void CallSendMediaToBIBEndedEvent(ICCNCall call,int cause);
    /**
     * From here down, the boolean queries are the implementer's answers about which event families
     * it wants delivered.
     */
    boolean getTransferStartedEventEnabled();
    boolean getTransferEndedEventEnabled();
    boolean getTransferFailedEventEnabled();
    boolean getConferenceStartedEventEnabled();
    boolean getConferenceEndedEventEnabled();
    boolean getConferenceFailedEventEnabled();
    boolean getBargeStartedEventEnabled();
    boolean getBargeEndedEventEnabled();
    boolean getCBargeStartedEventEnabled();
    boolean getCBargeEndedEnabled();
    boolean getCallSelectChangedEventEnabled();
    boolean getPrivacyChangedEventEnabled();
    boolean getHoldReversionEnabled();
    boolean getExistingCallCompletedEnabled();
    boolean getIntercomInfoChangedEnabled();
    boolean getIntercomInfoRestorationFailedEnabled();
    boolean getCallRecordingStartedEventEnabled();
    boolean getCallRecordingEndedEventEnabled();
    boolean getCallMonitoringStartedEventEnabled();
    boolean getCallMonitoringEndedEventEnabled();
    boolean getCallAttributeInfoEventEnabled();
    boolean getCallPresentEventEnabled();
    boolean getCallFeatureCancelledEventEnabled();
    boolean getParkStatusEventEnabled();
    boolean getMonitoringTerminatedEventEnabled();
    boolean getCallOrphanStatusEventEnabled();
    boolean getCallMonitorUpdatedEventEnabled();
    boolean getCallSendMediaToBIBEventsEnabled();
    void ExistingCallCompletedEvent(ICCNLine line);
    void LineIntercomInfoChangedEv(ICCNLine line);
    void LineIntercomInfoRestorationFailedEv(ICCNLine line, int reason);
    void LineRecordingConfigChanged(ICCNLine line, int recordingFailed);
    /**
     * The pickup group and partition reported here correspond to ICCNLine.getPickupGroupNumber and
     * getPickupGroupPartition; this event has no gate.
     */
    void LinePickupGroupChanged(ICCNLine line, String pickupGroup, String pickupUnicodeString, String pickupPartition, String pickupPartitionUnicodeString);
    /**
     * Gated by getParkStatusEventEnabled; parked calls are reached through ICCNLine.UnPark and
     * Pickup.
     */
    void LineParkStatusEvent(ICCNLine line, CCNGlobalCallID privateGID, String channel1_LayoutQuality,
                    int channel1_State, String channel1_TransportQuality, String channel2_MacAddress,
                    String channel1_LastProviderName, String channel1_CauseValue, boolean shouldDeviceHookFlash);

    void LineAssociatedInfoChanged(ICCNLine line, String channel1_AssociatedInfo);
    /**
     * Gated by getMonitoringTerminatedEventEnabled, which is separate from the per-call monitoring
     * start and end gates.
     */
    void LineMonitorTerminatedEvent(ICCNLine line,int failureReason, int endReason, String channel1_MacAddress,
            String channel2_MacAddress, int loopCount,String addressMonitored);
    boolean getLineHuntCallStatusEventEnabled();
    /**
     * Gated by getCallMonitorUpdatedEventEnabled; like PlayDTMFComplete, it reports success as an
     * int together with a line instance.
     */
    void CallMonitorUpdatedEvent(ICCNCall call, int success, int lineInstance);
    /**
     * A single gate covers the started, ended and error announcement events below; announcements
     * are begun through ICCNLine.startAnnouncement.
     */
    boolean getAnnouncementEventsEnabled();
    void CallAnnouncementStartedEvent(ICCNCall call, String DNorPattern);
    void CallAnnouncementEndedEvent(ICCNCall call, boolean success, int failureCause); 
    void CallAnnouncementErrorEvent(ICCNCall call,int failureCause);
    boolean getCallRecordingFailedEventEnabled();
    void CallRecordingFailedEvent(ICCNCall call, int failureCause);
    
}
