package com.cisco.jtapi.extensions;

import com.cisco.services.tracing.TraceModule;

import javax.telephony.JtapiPeer;

/**
 * Cisco specific JtapiPeer.
 *
 * In addition to the standard JtapiPeer operations, each peer instance
 * carries its own property container, which is read and replaced through
 * the instance getters and setters below.
 *
 * @see CiscoJtapiProperties
 */
public interface CiscoJtapiPeer extends TraceModule, JtapiPeer,
    CiscoObjectContainer
{
    /**
     * Gets the property container for this JtapiPeer instance.
     */
    CiscoJtapiProperties getJtapiProperties();

    /**
     * Sets the property container for this JtapiPeer instance.
     */
    void setJtapiProperties(CiscoJtapiProperties jtapiProperties);
}
