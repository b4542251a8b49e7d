/*
 * Media terminal-connection event for one detected DTMF digit. The digit is added to the event
 * name given to the superclass, and getID always returns 401.
 */
package com.cisco.jtapi;

import javax.telephony.TerminalConnection;
import javax.telephony.media.events.MediaTermConnDtmfEv;

public
final class MediaTermConnDtmfEvImpl 
extends MediaTermConnEvImpl 
implements MediaTermConnDtmfEv
{
    char dtmfDigit;

    MediaTermConnDtmfEvImpl(
    	TerminalConnection tc, 
    	int jtapiCause, 
    	char dtmfDigit,
    	int metaCode)
    {
	super("MediaTermConnDtmfEv " + dtmfDigit, tc, jtapiCause, metaCode);
	this.dtmfDigit = dtmfDigit;
    }

    public final
    int getID()
    {
	return 401;
    }

    public final
    char getDtmfDigit()
    {
	return dtmfDigit;
    }
}
