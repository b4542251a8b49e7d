package com.cisco.jtapi;

import javax.telephony.Provider;

// Implemented by call components that generate call events.
//
public interface CallObservable
{
    // Get the Provider instance for this Observable call component
    Provider getProvider();
}
