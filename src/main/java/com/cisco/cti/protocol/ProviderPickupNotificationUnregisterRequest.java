package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderPickupNotificationUnregisterRequest extends Request {
	/**
	 * Builds a message of type 261 with invoke ID 0 and no pickup group set.
	 */
	public ProviderPickupNotificationUnregisterRequest() {
		super(0, 261);
	}
	
	/**
	 * DN and DNPT are the group number and partition given when registering.
	 */
	public ProviderPickupNotificationUnregisterRequest(int invokeId, 
                                      String DN,
                                      String DNPT) {		
		// 261 is the unregister type, sent back as 262.
		super(invokeId, 261);

		this.pickupGroupNumber = DN;
		this.pickupGroupPartition = DNPT; 
	}
	
	
	
	/**
	 * Pickup group that should no longer be monitored
	 */

	public String	pickupGroupNumber;			
	
	/**
	 * Partition of the pickup group that should no longer be monitored
	 */
	public String	pickupGroupPartition;			
	
	/**
	 * Both pickup group fields are serialized in a fixed shared list.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(ProviderPickupNotificationUnregisterRequest.class);
	final Field[] getSerializableFields() {
		return serializableFields;
	}

}
