/*
 * Terminal event marking that the device entered the idle state; it adds no data beyond a fixed
 * ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermDeviceStateIdleEv;

public final class CiscoTermDeviceStateIdleEvImpl extends TermEvImpl
        implements CiscoTermDeviceStateIdleEv
{

    CiscoTermDeviceStateIdleEvImpl(TerminalImpl terminalimpl)
    {
        super("CiscoTermDeviceStateIdleEv", terminalimpl, 100);
    }

    public final int getID()
    {
        return 0x40001009;
    }
}
