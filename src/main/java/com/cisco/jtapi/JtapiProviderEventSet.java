/*
 * Holds provider events built from either a single event or an iterator, and exposes them only as
 * core events; the call control and call center getters always return null. getAllEvents delegates
 * to getCoreEvents, which builds the array on its first call and keeps it in cachedEvents. The
 * single-event constructor fills that cache at once. Nothing changes events after construction, so
 * the cached array stays in step with the list. A null argument leaves events, the count and the
 * cache unset.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;

import javax.telephony.events.ProvEv;

public 
final class JtapiProviderEventSet implements JtapiEventSet
{
    VectorLight events;
    int eventCount;
    /**
     * Array built on demand and shared by getCoreEvents and getAllEvents, so every caller gets the
     * same array instance.
     */
    ProvEv[] cachedEvents;

    JtapiProviderEventSet(ProvEv ev)
    {
	if (ev != null)	
	{
	    events = new VectorLight();
	    events.addElement(ev);
	    // Counting here keeps eventCount equal to events.size(), which getCoreEvents relies on
	    // when it sizes its array.
	    eventCount++;
	    cachedEvents = new ProvEv[1];
	    cachedEvents[0] = ev;
	}
    } // JtapiProviderEventSet(ProvEv)


    JtapiProviderEventSet(Iterator itor)
    {
	if (itor != null)
	{
	    events = new VectorLight();

	    while(itor.isValid()) {
		ProvEv ev = (ProvEv) itor.get();
		events.addElement(ev);
		
		eventCount++;
		
		itor.advance();
	    } // loop
	}
    }
    
    public final 
    Object[] getCoreEvents(
    boolean atomic)
    {
	// If eventCount is 0 the cache stays null, so null is returned and this check runs again on
	// each call.
	if(cachedEvents == null) {
	    int count = eventCount;
	    if (count > 0) {
		cachedEvents = new ProvEv[count];
		int i = 0;
		for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
		    ProvEv ev = (ProvEv) e.nextElement();
		    cachedEvents[i++] = ev;
		}
	    }
	}
	return cachedEvents;
    } // getCoreEvents
    
    public final
    Object[] getCallControlEvents(
    boolean atomic)
    {
        return null;
    } // getCallControlEvents;
    
    public final
    Object[] getCallCenterEvents(
    boolean atomic)
    {
        return null;
    } // getCallCenterEvents;
    
    public final
    Object[] getCallCtlCallCenterEvents(
    boolean atomic)
    {
        return null;
    } // getCallCtlCallCenterEvents;

    public final 
    Object[] getAllEvents(
    boolean atomic)
    {
	return getCoreEvents(atomic);
    } // getAllEvents
    
    public final
    String toString()
    {
	StringBuffer sb = new StringBuffer();
	sb.append("JPES[").append(events.size()).append("]");
	
	return sb.toString();
    } // toString

} // com.cisco.jtapi.JtapiProviderEventSet
