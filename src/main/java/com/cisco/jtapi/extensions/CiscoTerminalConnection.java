/*
 * Extends call-control terminal connections with privacy and select status, starting and stopping
 * recording, monitor and recorder details, adding and removing media streams, tone playback and a
 * hold that takes a string. Every operation declares checked exceptions, so callers must handle
 * failures for invalid state, invalid arguments, privileges or unavailable resources.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.callcontrol.CallControlTerminalConnection;

public interface CiscoTerminalConnection extends CallControlTerminalConnection, CiscoObjectContainer {
    /**
     * Select-status values for none, local and remote, numbered 0, 1 and 2; getSelectStatus
     * returns an int.
     */
    int CISCO_SELECTEDNONE = 0;
    int CISCO_SELECTEDLOCAL = 1;
    int CISCO_SELECTEDREMOTE = 2;
    /**
     * Invocation-type values 1 and 2, for the int invocationType parameter taken by startRecording
     * and stopRecording.
     */
    int RECORDING_INVOCATION_TYPE_SILENT = 1;
    int RECORDING_INVOCATION_TYPE_USER = 2;

    boolean getPrivacyStatus();

    int getSelectStatus();

    void startRecording(int invocationType)
            throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException, InvalidArgumentException;

    /**
     * Overload that takes an int recording mode as well as the invocation type.
     */
    void startRecording(int invocationType, int recordingMode)
            throws InvalidStateException, PrivilegeViolationException, ResourceUnavailableException, InvalidArgumentException;

    void stopRecording(int invocationType)
            throws InvalidArgumentException, PrivilegeViolationException, InvalidStateException;

    CiscoRecorderInfo getCiscoRecorderInfo();

    CiscoMonitorInitiatorInfo getCiscoMonitorInitiatorInfo();

    CiscoMonitorTargetInfo getCiscoMonitorTargetInfo();

    void addMediaStream(String streamType, String streamInfo)
            throws PlatformException, InvalidStateException, ResourceUnavailableException, InvalidArgumentException;

    void removeMediaStream()
            throws InvalidStateException, ResourceUnavailableException;

    /**
     * Both arguments are ints; the monitoring start, end and update events report the same pair
     * through getMonitorType and getToneDirection.
     */
    void updateMonitorType(int monitorType, int toneDirection)
            throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException;

    void playTone(int tone, int toneDirection)
            throws InvalidStateException, InvalidArgumentException, PlatformException;

    /**
     * Hold variant taking a string named sdp; it is the only method here that declares
     * MethodNotSupportedException.
     */
    void hold(String sdp)
            throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException, PlatformException;
}
