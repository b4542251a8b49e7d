package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderPickupNotificationRegistrationClosedEvent extends ProviderEvent {
	
	/**
	 * Message type 263 marks the end of a pickup notification registration.
	 */
	public ProviderPickupNotificationRegistrationClosedEvent() {
		super(263);
	}
	
	/**
	 * The reason for the registration closure
	 */
	public int	reason;				
	
	/**
	 * Pickup group being monitored
	 */

	public String	pickupGroupNumber;			
	
	/**
	 * Partition of the pickup group being monitored
	 */
	public String	pickupGroupPartition;

	/**
	 * reason and both pickup group fields make up this event's serialized fields.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(ProviderPickupNotificationRegistrationClosedEvent.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
