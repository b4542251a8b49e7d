/*
 * Terminal event for a failed registration, carrying an error code; the class is not final.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermRegistrationFailedEv;

public class CiscoTermRegistrationFailedEvImpl extends TermEvImpl
        implements CiscoTermRegistrationFailedEv
{

    CiscoTermRegistrationFailedEvImpl(TerminalImpl terminalimpl, int i)
    {
        // The error code is kept only in this class; the base class gets a fixed 100.
        super("CiscoTermRegistrationFailedEv", terminalimpl, 100);
        errorCode = i;
    }

    public final int getID()
    {
        return 0x40001011;
    }

    public final int getErrorCode()
    {
        return errorCode;
    }

    /**
     * Not final and visible in the package, so code in the package can change the code after
     * construction.
     */
    int errorCode;
}
