/*
 * Declares intercom operations on a CiscoAddress: setting, checking and resetting a target number
 * with ASCII and Unicode labels, and reading those values. It also reads a separate set of default
 * target values and places an intercom call from a given terminal.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;

public interface CiscoIntercomAddress extends CiscoAddress {
    /**
     * Both exceptions are checked, so every caller must catch or declare InvalidPartyException and
     * InvalidStateException.
     */
    public abstract void setIntercomTarget(String targetNumber, String asciiLabel, String unicodeLabel)
            throws InvalidPartyException, InvalidStateException;

    public abstract boolean isIntercomTargetSet();

    public abstract void resetIntercomTarget()
            throws InvalidPartyException, InvalidStateException;

    public abstract String getIntercomTargetNumber();

    public abstract String getIntercomTargetAsciiLabel();

    public abstract String getIntercomTargetUnicodeLabel();

    public abstract String getDefaultIntercomTargetNumber();

    public abstract String getDefaultIntercomTargetAsciiLabel();

    public abstract String getDefaultIntercomTargetUnicodeLabel();

    /**
     * Returns the resulting Connection array and declares five checked exceptions that a caller
     * must handle.
     */
    public abstract Connection[] connectIntercom(Terminal terminal, String target)
            throws ResourceUnavailableException, InvalidPartyException, InvalidArgumentException, InvalidStateException,
            PrivilegeViolationException;
}
