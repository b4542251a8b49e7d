/*
 * Extends the JTAPI Address with line-level queries and controls: type, registration and service
 * state, ringer, message waiting and message summary, auto-accept and auto-answer, recording
 * configuration, labels, pickup group, persistent calls and announcements. Many queries take a
 * Terminal because one Address can appear on several terminals, and restriction is likewise
 * tracked per terminal through getInServiceAddrTerminals, getRestrictedAddrTerminals and
 * isRestricted. Which address events arrive is set by a CiscoAddrEvFilter passed to setFilter.
 * Per-terminal call counts come back as a CiscoAddressCallInfo.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;

@SuppressWarnings("unused")
public interface CiscoAddress extends Address, CiscoObjectContainer {
    /**
     * Type codes INTERNAL through HUNT_PILOT run 1 to 6. The constant groups below overlap in
     * value (INTERNAL and IN_SERVICE are both 1), so an int alone doesn't say which group it came
     * from.
     */
    int INTERNAL = 1;
    int EXTERNAL = 2;
    int EXTERNAL_UNKNOWN = 3;
    int UNKNOWN = 4;
    int MONITORING_TARGET = 5;
    int HUNT_PILOT = 6;
    int OUT_OF_SERVICE = 0;
    int IN_SERVICE = 1;
    /**
     * Ringer codes 0 to 2, with RINGER_DEFAULT as 0.
     */
    int RINGER_DEFAULT = 0;
    int RINGER_DISABLE = 1;
    int RINGER_ENABLE = 2;
    int AUTOACCEPT_OFF = 0;
    int AUTOACCEPT_ON = 1;
    /**
     * Auto-answer codes 0 to 3; AUTOANSWER_UNKNOWN takes the highest value.
     */
    int AUTOANSWER_OFF = 0;
    int AUTOANSWER_WITHHEADSET = 1;
    int AUTOANSWER_WITHSPEAKERSET = 2;
    int AUTOANSWER_UNKNOWN = 3;
    /**
     * SELECTIVE_RECORDING has the same value 2 as APPLICATION_CONTROLLED_RECORDING, so the two are
     * indistinguishable at run time, and a switch naming both as case labels will not compile.
     */
    int NO_RECORDING = 0;
    int AUTO_RECORDING = 1;
    int APPLICATION_CONTROLLED_RECORDING = 2;
    int DEVICE_CONTROLLED_RECORDING = 3;
    int SELECTIVE_RECORDING = 2;

    int getType();
    int getRegistrationState();
    int getState();
    void setRingerStatus(int ringerStatus) throws MethodNotSupportedException, InvalidStateException, InvalidArgumentException;
    void clearCallConnections() throws PrivilegeViolationException;
    CiscoAddressCallInfo getAddressCallInfo(Terminal terminal);
    void setMessageWaiting(String destination, boolean enable) throws MethodNotSupportedException, InvalidStateException, PrivilegeViolationException;

    /**
     * Each media kind (voice, fax, email, video) takes an urgent flag followed by new and old
     * counts in that order; the many same-typed ints can be swapped without a compile error. This
     * form names a destination, the next overload omits it.
     */
    void setMessageSummary(
            String destination,
            boolean enable,
            boolean voiceUrgent,
            int voiceNewCount,
            int voiceOldCount,
            boolean faxUrgent,
            int faxNewCount,
            int faxOldCount,
            boolean emailUrgent,
            int emailNewCount,
            int emailOldCount,
            boolean videoUrgent,
            int videoNewCount,
            int videoOldCount)
            throws MethodNotSupportedException, InvalidStateException, PrivilegeViolationException;

    void setMessageSummary(
            boolean enable,
            boolean voiceUrgent,
            int voiceNewCount,
            int voiceOldCount,
            boolean faxUrgent,
            int faxNewCount,
            int faxOldCount,
            boolean emailUrgent,
            int emailNewCount,
            int emailOldCount,
            boolean videoUrgent,
            int videoNewCount,
            int videoOldCount)
            throws MethodNotSupportedException, InvalidStateException, PrivilegeViolationException;

    Terminal[] getInServiceAddrTerminals();
    Terminal[] getRestrictedAddrTerminals();
    boolean isRestricted(Terminal terminal);
    /**
     * Auto-accept status is set and read per Terminal, not for the address as a whole.
     */
    void setAutoAcceptStatus(int autoAcceptStatus, Terminal terminal) throws PlatformException, InvalidStateException, MethodNotSupportedException;
    int getAutoAcceptStatus(Terminal terminal) throws PlatformException, InvalidStateException, MethodNotSupportedException;
    String getPartition();
    int getAutoAnswerStatus(Terminal terminal) throws PlatformException, InvalidStateException, MethodNotSupportedException;
    int getRecordingConfig(Terminal terminal) throws PlatformException, InvalidStateException, MethodNotSupportedException;

    /**
     * The filter is exchanged as a CiscoAddrEvFilter object whose boolean flags are toggled
     * through its own setters.
     */
    void setFilter(CiscoAddrEvFilter filter);
    CiscoAddrEvFilter getFilter();

    CiscoPickupGroup getPickupGroup();
    /**
     * These line-appearance values are read per Terminal and can throw InvalidArgumentException,
     * unlike getVoiceMailPilot, which takes no Terminal.
     */
    int getMaxCalls(Terminal terminal) throws InvalidStateException, MethodNotSupportedException, InvalidArgumentException;
    int getBusyTrigger(Terminal terminal) throws InvalidStateException, MethodNotSupportedException, InvalidArgumentException;
    int getButtonPosition(Terminal terminal) throws InvalidStateException, MethodNotSupportedException, InvalidArgumentException;
    String getVoiceMailPilot() throws InvalidStateException, MethodNotSupportedException;
    String getAsciiLabel(Terminal terminal) throws InvalidStateException, MethodNotSupportedException, InvalidArgumentException;
    String getUnicodeLabel(Terminal terminal) throws InvalidStateException, MethodNotSupportedException, InvalidArgumentException;

    /**
     * createPersistentCall returns the new CiscoCall; getPersistentConnection takes only a
     * Terminal and declares only MethodNotSupportedException.
     */
    CiscoCall createPersistentCall(Terminal terminal, String destination, String displayName) throws PlatformException, InvalidStateException, MethodNotSupportedException, ResourceUnavailableException;
    Connection getPersistentConnection(Terminal terminal) throws MethodNotSupportedException;

    /**
     * Returns a CiscoCall; the announcement started, ended and error events in this package are
     * call events, not address events.
     */
    CiscoCall startAnnouncement(Terminal terminal, String announcementID) throws PlatformException, InvalidStateException, MethodNotSupportedException, ResourceUnavailableException;
}
