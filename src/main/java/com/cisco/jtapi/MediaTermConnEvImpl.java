/*
 * Abstract base for media terminal-connection events. It adds a media cause to the fields of a
 * terminal-connection event, and its shorter constructor sets both the network cause and the media
 * cause to 100.
 */
package com.cisco.jtapi;

import javax.telephony.TerminalConnection;
import javax.telephony.events.TermConnEv;
import javax.telephony.media.events.MediaTermConnEv;

public
abstract class MediaTermConnEvImpl 
extends TermConnEvImpl 
implements MediaTermConnEv, TermConnEv
{
    int mediaCause;

    MediaTermConnEvImpl(
    	String n, 
    	TerminalConnection tc, 
    	int jtapiCause, 
    	int metaCode)
    {
	// Both the network cause and the media cause default to 100 when the caller does not give
	// them.
	this(n, tc, jtapiCause, 100, 100, metaCode);
    }

    MediaTermConnEvImpl(
    	String n, 
    	TerminalConnection tc, 
    	int jtapiCause, 
    	int netCause, 
    	int mediaCause, 
    	int metaCode)
    {
	super(n, tc, jtapiCause, netCause, metaCode);
	
	this.mediaCause = mediaCause;
    }

    public final
    int getMediaCause()
    {
	return mediaCause;
    }
}
