/*
 * Abstract base for provider feature events: it stores the feature code given by a subclass
 * constructor, along with the event name and provider, and returns it from getFeatureID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvFeatureEv;

public abstract class CiscoProvFeatureEvImpl
        extends ProvEvImpl
        implements CiscoProvFeatureEv {
    int featureCode;

    CiscoProvFeatureEvImpl(String name, ProviderImpl provider, int featureCode) {
        super(name, provider);
        this.featureCode = featureCode;
    }

    public int getFeatureID() {
        return this.featureCode;
    }
}
