package com.cisco.jtapi;

import javax.telephony.Call;
import javax.telephony.events.CallInvalidEv;

/**
 * Event delivered when a call becomes invalid.
 */
final public class CallInvalidEvImpl extends CallEvImpl implements CallInvalidEv
{
    /**
     * Returns the event ID for this event which is CallInvalidEv
     */
    public final int getID()
    {
	// Fixed event ID; must stay distinct from the other event IDs.
	return 102;
    }

    CallInvalidEvImpl(Call c, int m, int cause, int metaCause)
    {
	super("CallInvalidEv", c, m, cause, metaCause);

    }
    
}
