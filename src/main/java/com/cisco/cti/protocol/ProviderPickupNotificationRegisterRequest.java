/*
 * Request to register for pickup notifications on one pickup group, sent with code 259; the
 * no-argument form uses invoke ID 0 and leaves both strings null.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderPickupNotificationRegisterRequest extends Request {
	public ProviderPickupNotificationRegisterRequest() {
		super(0, 259);
	}
	
	public ProviderPickupNotificationRegisterRequest(int invokeId, 
                                    String DN, 
                                    String DNPT) {
		super(invokeId, 259);
		// DN becomes the group number and DNPT its partition.
		this.pickupGroupNumber =   DN; 
		this.pickupGroupPartition =   DNPT;
	}
	
	
	public String				pickupGroupNumber;
	public String				pickupGroupPartition;
	
	
	private static final Field[] serializableFields = calculateSerializableFields(ProviderPickupNotificationRegisterRequest.class);
	final Field[] getSerializableFields() {
		return serializableFields;
	}
}
