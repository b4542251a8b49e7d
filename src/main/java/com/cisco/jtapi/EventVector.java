/*
 * List of events whose setMetaCode stamps one meta code onto each contained event.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;

public final class EventVector extends VectorLight {
    
    EventVector() {
	super();
    }
    
    public final void setMetaCode(int meta) {
	EvImpl ev;
	Enumeration e = elements();
	while (e.hasMoreElements()) {
	    // Each element must be an EvImpl, or this cast throws ClassCastException.
	    ev = (com.cisco.jtapi.EvImpl)e.nextElement();
	    ev.setMetaCode(meta);
	}
    }
}
