/*
 * Terminal event marking that the device entered the held state; it adds no data beyond a fixed
 * ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermDeviceStateHeldEv;

public final class CiscoTermDeviceStateHeldEvImpl extends TermEvImpl
        implements CiscoTermDeviceStateHeldEv
{

    CiscoTermDeviceStateHeldEvImpl(TerminalImpl terminalimpl)
    {
        super("CiscoTermDeviceStateHeldEv", terminalimpl, 100);
    }

    public final int getID()
    {
        return 0x40001008;
    }
}
