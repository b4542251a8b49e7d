/*
 * Contract for handing a batch of events, optionally tagged, to a receiver.
 */
package com.cisco.jtapi;

public interface EventDeliverer {
    void deliverEvents(JtapiEventSet evSet);
    void deliverEvents(JtapiEventSet evSet, Object evTag);
}
