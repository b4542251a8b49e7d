/*
 * Wraps an integer call-state code as a value object; equality and hash use only the code, and
 * toString shows the state name from EventList.
 */
package com.cisco.jtapi;

public final class Event {
    int code;
    
    private Event() {
    }
    
    Event(int code) {
	this.code = code;
    }

    public final boolean equals(Object obj) {
	if (obj == null) return false;
	if (obj == this) return true;
	if (((Event)obj).code == code) return true;
	return false;
    }

    public final int hashCode() {
	return code;
    }
    
    public final String toString() {
	StringBuffer sb = new StringBuffer();
	sb.append("Event '");
	sb.append(EventList.getStateName(code));
	sb.append("'");
	return sb.toString();
    }
    
}
