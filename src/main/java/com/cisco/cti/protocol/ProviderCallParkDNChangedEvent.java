/*
 * Event with no payload fields of its own, created with the fixed code 151; its serializable field
 * list is computed once for the class.
 */
package com.cisco.cti.protocol;

public final class ProviderCallParkDNChangedEvent extends ProviderEvent {
	public ProviderCallParkDNChangedEvent() {
		super(151);
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderCallParkDNChangedEvent.class);
}
