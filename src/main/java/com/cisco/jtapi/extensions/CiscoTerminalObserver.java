/*
 * Empty extension of TerminalObserver that adds no callbacks of its own.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.TerminalObserver;

public interface CiscoTerminalObserver extends TerminalObserver {
}
