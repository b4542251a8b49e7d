/*
 * Terminal event marking that the device entered the whisper state; unlike the other device-state
 * events, this class is not final.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermDeviceStateWhisperEv;

public class CiscoTermDeviceStateWhisperEvImpl extends TermEvImpl
        implements CiscoTermDeviceStateWhisperEv
{

    CiscoTermDeviceStateWhisperEvImpl(TerminalImpl terminalimpl)
    {
        super("CiscoTermDeviceStateWhisperEv", terminalimpl, 100);
    }

    public final int getID()
    {
        return 0x40001015;
    }
}
