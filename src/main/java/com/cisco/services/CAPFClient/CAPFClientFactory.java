package com.cisco.services.CAPFClient;

import com.cisco.services.CAPFClient.client.CAPFServerEv;
import com.cisco.services.CAPFClient.client.implementation.CAPFClientMgrImpl;
import com.cisco.services.CAPFClient.client.implementation.CAPFClientMgrImplFIPS;

/**
 * Provides creation of CAPFClient objects within the Services JTAPI framework.
 */

public class CAPFClientFactory {

	/**
	 * Not instantiable
	 */
	private CAPFClientFactory()
	{

	}

    /**
	 * Creates a client instance that is not in FIPS mode.
	 * @param capfEvHandler the handler of the CAPF server events
	 */
	static public final synchronized CAPFClient getCAPFClientInstance(CAPFServerEv capfEvHandler) {
           return getCAPFClientInstance(capfEvHandler,false);
        }

    /**
     * Every call builds a new client, and nothing is cached. Two calls with the same handler
     * return two distinct clients. fipsMode selects the FIPS implementation class.
     */
    static public final synchronized CAPFClient getCAPFClientInstance(CAPFServerEv capfEvHandler, boolean fipsMode) {
		CAPFClient clientList = null;
                if (fipsMode) {
                    clientList = new CAPFClientMgrImplFIPS(capfEvHandler);
                } else {
                    clientList = new CAPFClientMgrImpl(capfEvHandler);
                }
		return clientList;
	}
}
