/*
 * Receives call event sets, either alone or together with an extra reason object.
 */
package com.cisco.jtapi;

public interface CallManagerObserver 
{
     void dispatchEvents(JtapiCallEventSet events);
     void dispatchEvents(JtapiCallEventSet events, Object reason);
}
