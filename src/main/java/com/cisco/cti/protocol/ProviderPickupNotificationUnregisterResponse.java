/*
 * Response with code 262 and no fields; the argument constructor passes the code first and the
 * invoke ID second to Response, like the other responses here.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderPickupNotificationUnregisterResponse extends Response {
	
	public ProviderPickupNotificationUnregisterResponse() {
		super(262);
	}
	
	public ProviderPickupNotificationUnregisterResponse(int invokeId) {
		super(262, invokeId);
	}

	
	
	private static final Field[] serializableFields = calculateSerializableFields(ProviderPickupNotificationUnregisterResponse.class);
	final Field[] getSerializableFields() {
		return serializableFields;
	}

}
