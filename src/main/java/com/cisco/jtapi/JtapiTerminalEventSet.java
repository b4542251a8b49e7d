/*
 * Gathers terminal events from an iterator and splits them into call control events and all the
 * others, called core. Filtered arrays are built on first request and reused after that. Core
 * listeners get only the non-call-control events. Call control listeners get every event, through
 * the same array instance that getAllEvents returns. The call center getters return null, and a
 * null iterator leaves events null.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;

import javax.telephony.callcontrol.events.CallCtlTermEv;
import javax.telephony.events.TermEv;

/* 
 * Event arrays are cached per-instance.
 */
public 
final class JtapiTerminalEventSet implements JtapiEventSet
{
    VectorLight events;
    
    /**
     * coreCount sizes the core array, so it must equal the number of events that are not
     * CallCtlTermEv, as the constructor's split ensures.
     */
    TermEv[] coreEvents;
    int coreCount;

    /**
     * Once filled, this refers to the same array as allEvents rather than holding a separate copy.
     */
    TermEv[] callControlEvents;
    int callCtlCount;

    TermEv[] allEvents;

    JtapiTerminalEventSet(Iterator itor)
    {
	if (itor == null)
	{
	    events = null;
	    return;
	}
	
	events = new VectorLight();
	
	while(itor.isValid()) {
            TermEv ev = (TermEv) itor.get();
	    events.addElement(ev);
	    
	    if (ev instanceof CallCtlTermEv)
	    {
		callCtlCount++;
	    }
	    else
	    {
		coreCount++;
	    }
	    
    	    itor.advance();
	} // loop
    } // JtapiTerminalEventSet(Iterator)


    public final
    Object[] getCoreEvents(
    boolean atomic)
    {
	// If there are no core events, coreEvents stays null and null is returned.
	if(coreEvents == null) {
	    int count = coreCount;
	    if (count > 0) {
	
		coreEvents = new TermEv[count];
		int i = 0;
		for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		    TermEv ev = (TermEv) e.nextElement();
		    if (!(ev instanceof CallCtlTermEv))
		    {
			coreEvents[i++] = ev;
		    }
		}
	    }
	}
	return coreEvents;
    } // getCoreEvents

    public final
    Object[] getCallControlEvents(
    boolean atomic) 
    {
	if(callControlEvents == null) {
	    // Call control listeners also receive core events, so no filtering is done: 1 core and 2
	    // call control events give the same 3-element array as getAllEvents. The cast holds
	    // because getAllEvents builds a TermEv[].
	    callControlEvents = (TermEv[]) getAllEvents(atomic);
	}
	return callControlEvents;
    } // getCallControlEvents

    public final
    Object[] getCallCenterEvents(
    boolean atomic)
    {
	// no call center terminal events
	return null;
    } // getCallCenterEvents

    public final
    Object[] getCallCtlCallCenterEvents(
    boolean atomic) 
    {
	// no call center terminal events
	return null;
    } // getCallCtlCallCenterEvents

    public final 
    Object[] getAllEvents(
    boolean atomic)
    {
	// With no events, allEvents stays null, so this test is repeated on each call and null is
	// returned.
	if(allEvents == null && !(events.isEmpty())) {
	    allEvents = new TermEv[events.size()];
	    
	    int i = 0;
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		TermEv ev = (TermEv) e.nextElement();
		allEvents[i++] = ev;
	    }
	}
	return allEvents;
    } // getAllEvents


    public final
    String toString()
    {
	StringBuffer sb = new StringBuffer();
	sb.append("JTES[").append(events.size()).append("]");
	
	return sb.toString();
    } // toString

} // com.cisco.jtapi.JtapiTerminalEventSet
