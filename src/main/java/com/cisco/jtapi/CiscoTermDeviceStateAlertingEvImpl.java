/*
 * Terminal event marking that the device entered the alerting state; it adds no data beyond a
 * fixed ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermDeviceStateAlertingEv;

public final class CiscoTermDeviceStateAlertingEvImpl extends TermEvImpl
        implements CiscoTermDeviceStateAlertingEv
{

    CiscoTermDeviceStateAlertingEvImpl(TerminalImpl terminalimpl)
    {
        super("CiscoTermDeviceStateAlertingEv", terminalimpl, 100);
    }

    public final int getID()
    {
        return 0x40001007;
    }
}
