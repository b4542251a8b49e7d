/*
 * Carries a provider init request: the constructor fills all four string fields and passes the
 * invoke ID and the fixed code 310 to Request.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderInitRequest extends Request {

	public String provider;
	public String qbeClientVerion;
	public String applicationID;
	public String pluginName;
	
	public ProviderInitRequest(int invokeID, String provider, String qbeClientVerion, String applicationID, String pluginName) {
		super(invokeID, 310);
		this.provider = provider;
		this.qbeClientVerion = qbeClientVerion;
		this.applicationID = applicationID;
		this.pluginName = pluginName;
	}

	
	/**
	 * Computed once when the class loads; getSerializableFields returns this same array on every
	 * call, for every instance.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(ProviderInitRequest.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
