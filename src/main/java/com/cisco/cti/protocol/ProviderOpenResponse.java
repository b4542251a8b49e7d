/*
 * Provider open response with code 4; the no-argument constructor leaves every field at its
 * default, while the full constructor sets heartbeat, timer, plugin, provider ID and FIPS values
 * in one step.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderOpenResponse extends Response {
	
    public String providerInfoString;
	public int clientHeartbeat;
    public int serverHeartbeat;
	public int requestTimer;
    public String pluginVersion;
    public String pluginLocation;   
	public int providerId;
    public boolean fipsCompliant;
		
    public ProviderOpenResponse() {
    	super(4);
    }

	public ProviderOpenResponse(int invokeID,
						String    providerInfoStr,
                        int       clntHrtbt,
                        int       srvHrtbt,
                        int       rqstTmr,
                        String    pluginVersion,
                        String    pluginLocation,
                        int       providerId,
                        boolean   fipsCompliant) {
		// Response takes the code first and the invoke ID second, the reverse of Request's order;
		// clntHrtbt, srvHrtbt and rqstTmr map to clientHeartbeat, serverHeartbeat and
		// requestTimer.
		super(4, invokeID);
		this.providerInfoString = providerInfoStr;
		this.clientHeartbeat	= clntHrtbt;
		this.serverHeartbeat	= srvHrtbt;
		this.requestTimer		= rqstTmr;
		this.pluginVersion 		= pluginVersion;
		this.pluginLocation 	= pluginLocation;
		this.providerId			= providerId;
		this.fipsCompliant		= fipsCompliant;
	}

	private static final Field[] serializableFields = calculateSerializableFields(ProviderOpenResponse.class);
	final Field[] getSerializableFields() {return serializableFields;}

}
