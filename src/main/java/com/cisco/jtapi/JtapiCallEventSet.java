/*
 * Collects a batch of call events from an iterator, puts each into exactly one of four groups
 * (media, call center, call control, or core), and later returns arrays filtered for the kind of
 * listener asking. The constructor keeps the events in arrival order and counts each group. Each
 * getter sizes its array from the sum of the counts it includes, then walks the stored list and
 * copies matching events in their original order. A getter returns null instead of an empty array
 * when none of its groups has events. None of the getters reads the atomic flag.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;

import javax.telephony.callcenter.events.CallCentCallEv;
import javax.telephony.callcontrol.events.CallCtlCallEv;
import javax.telephony.events.CallEv;
import javax.telephony.media.events.MediaTermConnEv;

public 
final class JtapiCallEventSet implements JtapiEventSet
{
    /**
     * Events in the order the iterator delivered them, which is the order every returned array
     * keeps; null when the constructor was given a null iterator.
     */
    final VectorLight events;
    
    // number of events that belong to no extended category
    int coreCount;

    /**
     * Each event increments exactly one of these counts or coreCount, so the four counts always
     * add up to events.size().
     */
    int callCtlCount;
    int callCenterCount;
    int mediaCount;
    
    JtapiCallEventSet(Iterator itor)
    {
	if (itor == null)
	{
	    events = null;
	    return;
	}

	events = new VectorLight();
	
	while(itor.isValid()) {
            CallEv ev = (CallEv) itor.get();
	    events.addElement(ev);
	    
	    // The order of these tests decides priority: an event that implements several of these
	    // interfaces is counted only under the first match, so a media event that is also a call
	    // control event counts as media.
	    if (ev instanceof MediaTermConnEv)
	    {
		mediaCount++;
	    }
	    else if (ev instanceof CallCentCallEv)
	    {
		callCenterCount++;
	    }
	    else if (ev instanceof CallCtlCallEv)
	    {
		callCtlCount++;
	    }
	    else
	    {
		coreCount++;
	    }
	    
            itor.advance();
	} // loop
    } // JtapiCallEventSet(Iterator)
    

    public final 
    Object[] getCoreEvents(
    boolean atomic)
    {
	CallEv[] coreEvents = null;

	// Core events are those that match none of the three extended interfaces; for example, 2 core,
	// 3 call control and 1 media event give a 2-slot array.
	int count = coreCount;
	if (count > 0)
	{
	    coreEvents = new CallEv[count];
	    int i = 0;
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		CallEv ev = (CallEv) e.nextElement();
		if ((!(ev instanceof CallCtlCallEv)) &&
		    (!(ev instanceof CallCentCallEv)) &&
		    (!(ev instanceof MediaTermConnEv))) {
		    coreEvents[i++] = ev;
		}
	    }
	}
	return coreEvents;
    } // getCoreEvents

    public final 
    Object[] getCallControlEvents(
    boolean atomic)
    {
	CallEv[] callCtlEvents = null;

	// Call control listeners also receive core events: with 2 core, 3 call control and 1 media
	// event, the array has 5 slots and the filter skips only the media event.
	int count = coreCount + callCtlCount;
	if (count > 0) {
	    callCtlEvents = new CallEv[count];
	    int i = 0;
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		CallEv ev = (CallEv) e.nextElement();
		if ((!(ev instanceof CallCentCallEv)) &&
		    (!(ev instanceof MediaTermConnEv))) {
		    callCtlEvents[i++] = ev;
		}
	    }
	}
	return callCtlEvents;
    } // getCallControlEvents


    public final 
    Object[] getCallCenterEvents(
    boolean atomic)
    {
	CallEv[] callCenterEvents = null;

	// Call center listeners receive core plus call center events, and call control and media
	// events are filtered out.
	int count = coreCount + callCenterCount;
	if (count > 0) {
	    callCenterEvents = new CallEv[count];
	    int i = 0;
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		CallEv ev = (CallEv) e.nextElement();
		if ((!(ev instanceof CallCtlCallEv)) &&
		    (!(ev instanceof MediaTermConnEv))) {
		    callCenterEvents[i++] = ev;
		}
	    }
	}
	return callCenterEvents;
    } // getCallCenterEvents

    public final 
    Object[] getCallCtlCallCenterEvents(
    boolean atomic)
    {
	CallEv[] callCtlCallCenterEvents = null;

	// Only media events are left out here, so the size is every count except mediaCount.
	int count = coreCount + callCtlCount + callCenterCount;
	if (count > 0) {
	    callCtlCallCenterEvents = new CallEv[count];
	    int i = 0;
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		CallEv ev = (CallEv) e.nextElement();
		if (!(ev instanceof MediaTermConnEv)) {
		    callCtlCallCenterEvents[i++] = ev;
		}
	    }
	}
	return callCtlCallCenterEvents;
    } // getCallCtlCallCenterEvents

    public final
    Object[] getMediaEvents() 
    {
	CallEv[] mediaEvents = null;

	// Media listeners receive core plus media events; call control and call center events are
	// skipped.
	int count = coreCount + mediaCount;
	if (count > 0) {
	    mediaEvents = new CallEv[count];
	    int i = 0;
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		CallEv ev = (CallEv) e.nextElement();
		if ((!(ev instanceof CallCtlCallEv)) &&
		    (!(ev instanceof CallCentCallEv))) {
		    mediaEvents[i++] = ev;
		}
	    }
	}
	return mediaEvents;
    } // getMediaEvents

    public final
    Object[] getCallCtlMediaEvents() 
    {
	CallEv[] callCtlMediaEvents = null;

	int count = coreCount + callCtlCount + mediaCount;
	if (count > 0) {
	    callCtlMediaEvents = new CallEv[count];
	    int i = 0;
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		CallEv ev = (CallEv) e.nextElement();
		if (!(ev instanceof CallCentCallEv)) {
		    callCtlMediaEvents[i++] = ev;
		}
	    }
	}
	return callCtlMediaEvents;
    } // getCallCtlMediaEvents


    public final
    Object[] getCallCenterMediaEvents() 
    {
	CallEv[] callCenterMediaEvents = null;
	
	int count = coreCount + callCenterCount + mediaCount;
	if (count > 0) {
	    callCenterMediaEvents = new CallEv[count];
	    int i = 0;
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		CallEv ev = (CallEv) e.nextElement();
		if (!(ev instanceof CallCtlCallEv)) {
		    callCenterMediaEvents[i++] = ev;
		}
	    }
	}
	return callCenterMediaEvents;
    } // getCallCenterMediaEvents

    public final 
    Object[] getAllEvents(
    boolean atomic)
    {
	CallEv[] allEvents = null;
	// An empty set returns null rather than a zero-length array, the same as the filtered getters.
	if (!(events.isEmpty())) {
	    allEvents = new CallEv[events.size()];

	    // copy all events in order
	    int i = 0;
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		CallEv ev = (CallEv) e.nextElement();
		allEvents[i++] = ev;
	    }
	}
	return allEvents;
    } // getAllEvents


    public final
    void setMetaCode(
    int metaCode)
    {
	// Each stored event is cast to EvImpl, so an event of any other class would throw
	// ClassCastException here.
	if (!(events.isEmpty()))
	{
	    // iterate through, setting metacode
	    for (Enumeration e = events.elements(); e.hasMoreElements(); ) 
	    {
		EvImpl ev = (EvImpl) e.nextElement();
		ev.setMetaCode(metaCode);
	    }
	} // events exist
    } // setMetaCode

    public final
    String toString()
    {
	StringBuffer sb = new StringBuffer();
	// Reports only the event count, e.g. "JCES[3]" for three events.
	sb.append("JCES[").append(events.size()).append("]");

	return sb.toString();
    } // toString

} // com.cisco.jtapi.JtapiCallEventSet
