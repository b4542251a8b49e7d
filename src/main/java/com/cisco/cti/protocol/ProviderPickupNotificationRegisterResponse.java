/*
 * Response with code 260 and no fields of its own; the second constructor only adds the invoke ID,
 * passed after the code as Response expects.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderPickupNotificationRegisterResponse extends Response {
	
	public ProviderPickupNotificationRegisterResponse() {			
		super(260);
	}
	
	public ProviderPickupNotificationRegisterResponse(int invokeId) {                     
		super(260, invokeId);
	}
	
	
	private static final Field[] serializableFields = calculateSerializableFields(ProviderPickupNotificationRegisterResponse.class);
	final Field[] getSerializableFields() {
		return serializableFields;
	}

}
