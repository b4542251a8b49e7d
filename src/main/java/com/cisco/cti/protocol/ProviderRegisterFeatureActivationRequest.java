/*
 * Request with code 152 that names one feature to register for; the no-argument constructor uses
 * invoke ID 0 and leaves featureID at 0.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderRegisterFeatureActivationRequest extends Request {
	
	public ProviderRegisterFeatureActivationRequest() {
		super(0, 152);
	}
	
	public ProviderRegisterFeatureActivationRequest(int invokeId, int featureID) {
		super(invokeId, 152);
		this.featureID = featureID;
	}
	
	
	public             int                         featureID;	// identifies the feature
	
	/**
	 * Computed once at class load and shared by every instance.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(ProviderRegisterFeatureActivationRequest.class);
	final Field[] getSerializableFields() {
		return serializableFields;
	}

}
