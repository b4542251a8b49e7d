/*
 * Event carrying a single reason value under code 155; the no-argument constructor leaves reason
 * at 0, and the other sets it directly.
 */
package com.cisco.cti.protocol;

public final class ProviderClosedEvent extends ProviderEvent {
	public int reason;

	public ProviderClosedEvent() {
		super(155);
	}

	public ProviderClosedEvent(int _reason) {
		super(155);
		reason = _reason;
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderClosedEvent.class);
}
