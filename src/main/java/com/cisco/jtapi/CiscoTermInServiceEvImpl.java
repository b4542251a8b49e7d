/*
 * Terminal event for a terminal coming into service, capturing its locale, supported encoding and
 * do-not-disturb status and option at that moment.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermInServiceEv;

public final class CiscoTermInServiceEvImpl extends TermEvImpl
        implements CiscoTermInServiceEv
{

    /**
     * The argument order is locale, encoding, status, option, which differs from the field order
     * below, so callers must pass values in this order.
     */
    CiscoTermInServiceEvImpl(TerminalImpl terminalimpl, int i, int j, boolean flag, int k)
    {
        // A fixed 100 goes up; none of the four values here reaches the base class.
        super("CiscoTermInServiceEv", terminalimpl, 100);
        locale = i;
        supportedEncoding = j;
        dndStatus = flag;
        dndOption = k;
    }

    public final int getSupportedEncoding()
    {
        return supportedEncoding;
    }

    public final int getLocale()
    {
        return locale;
    }

    public final boolean getDNDStatus()
    {
        return dndStatus;
    }

    public final int getDNDOption()
    {
        return dndOption;
    }

    public final int getID()
    {
        return 0x40001003;
    }
 /**
  * All four fields are final, so the event reflects only the values given at construction.
  */
 private final int supportedEncoding;
 private final int locale;
 private final boolean dndStatus;
 private final int dndOption;
}
