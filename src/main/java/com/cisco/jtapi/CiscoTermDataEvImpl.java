/*
 * Terminal event that carries a raw byte payload, exposed both as bytes and as a String.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermDataEv;

public final class CiscoTermDataEvImpl extends TermEvImpl
        implements CiscoTermDataEv
{

    CiscoTermDataEvImpl(TerminalImpl terminalimpl, byte abyte0[])
    {
        super("CiscoTermDataEv", terminalimpl, 100);
        data = abyte0;
    }

    public final String getData()
    {
        // Decodes with the platform default charset, so the same bytes can give different text on
        // different platforms; a null array throws NullPointerException.
        return new String(data);
    }

    public final byte[] getTermData()
    {
        // Returns the stored array itself, so changes a caller makes to it show up in later
        // getData calls.
        return data;
    }

    public final int getID()
    {
        return 0x40001002;
    }

    byte data[];
}
