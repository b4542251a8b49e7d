/*
 * Copies one address's events from an iterator into a list and counts call-control and core
 * events. Arrays of those events are built on first request and reused after that. The copy flag
 * is ignored, so every caller gets the same array. The call-center getters always return null.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;

import javax.telephony.callcontrol.events.CallCtlAddrEv;
import javax.telephony.events.AddrEv;

/**
 * This class is a container for events related to one address.
 */

public final class JtapiAddressEventSet implements JtapiEventSet {

    /**
     * A null iterator leaves events null. After that, getAllEvents, getCallControlEvents and
     * toString throw NullPointerException.
     */
    JtapiAddressEventSet(Iterator i) {
        if (i == null) {
            events = null;
            return;
        }

        events = new VectorLight();
        // Each element is cast to AddrEv; CallCtlAddrEv instances count as call control and all
        // others as core.
        while (i.isValid()) {
            AddrEv ev = (AddrEv)i.get();
            events.addElement(ev);
            if (ev instanceof CallCtlAddrEv)
            	callControlCount++;
            else
            	coreCount++;
            i.advance();
        }
    }


    public final Object[] getCoreEvents(boolean copy) {
        // The array is built once and cached. When coreCount is 0 this returns null, not an empty
        // array. For example, three events with one core event give a one-element array.
        if (coreEvents == null && coreCount > 0) {
            coreEvents = new AddrEv[coreCount];
            Enumeration e = events.elements();
            int i=0;
            while (e.hasMoreElements()) {
                AddrEv ev = (AddrEv)e.nextElement();
                if (!(ev instanceof CallCtlAddrEv))
                	coreEvents[i++] = ev;
            }
        }

        return coreEvents;
    }

    public final Object[] getCallControlEvents(boolean copy) {
        // Returns the full event array, core events included; the cast holds because getAllEvents
        // builds an AddrEv[].
        if (callControlEvents == null) {
        	callControlEvents = (AddrEv[]) this.getAllEvents(copy);
        }
        return callControlEvents;
    }

    public final Object[] getCallCenterEvents(boolean copy) {
		return null;
    }

    public final Object[] getCallCtlCallCenterEvents(boolean copy) {
    	return null;
    }

    public final Object[] getAllEvents(boolean copy) {

        // An empty set leaves allEvents null, so this method and getCallControlEvents return null.
        if (allEvents == null && !events.isEmpty()) {
            allEvents = new AddrEv[events.size()];
            Enumeration e = events.elements();
            int i = 0;
            while (e.hasMoreElements()) {
                AddrEv ev = (AddrEv)e.nextElement();
                allEvents[i++] = ev;
            }
        }

        return allEvents;
    }

    public final String toString() {
        return "JAES["+events.size()+"]";
    }


   //----------------------------------------------------------------------
   // Data
   //----------------------------------------------------------------------

    VectorLight events;
    AddrEv[] coreEvents;
	int coreCount;
    AddrEv[] callControlEvents;
    int callControlCount;
    AddrEv[] allEvents;
}
