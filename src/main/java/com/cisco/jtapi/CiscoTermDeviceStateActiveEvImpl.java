/*
 * Terminal event marking that the device entered the active state; it adds no data beyond a fixed
 * ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermDeviceStateActiveEv;

public final class CiscoTermDeviceStateActiveEvImpl extends TermEvImpl
        implements CiscoTermDeviceStateActiveEv
{

    CiscoTermDeviceStateActiveEvImpl(TerminalImpl terminalimpl)
    {
        super("CiscoTermDeviceStateActiveEv", terminalimpl, 100);
    }

    public final int getID()
    {
        return 0x40001006;
    }
}
