/*
 * Bundles a device, its observer and an optional registration event into one message for
 * DeviceLineUpdateThread.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.ICCNProviderEvents;

public class Provider$DeviceObsReg 
{
    private final Provider provider;
    Provider$DeviceObsReg(Provider var_provider, Device rcDevice, ICCNProviderEvents rcObs,Object obj)
    {
        provider = var_provider;
        dev = rcDevice;
        obs = rcObs;
        regUnRegEv = obj;
    }
    public Device dev;
    public ICCNProviderEvents obs;
    /**
     * Null requests a plain line reload.
     */
    public Object regUnRegEv;
}
