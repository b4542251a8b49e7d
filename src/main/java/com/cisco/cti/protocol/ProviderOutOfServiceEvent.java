/*
 * Provider event with no fields of its own, identified only by the code 200 that its constructor
 * passes to ProviderEvent.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderOutOfServiceEvent extends ProviderEvent {

	public final static int PROVIDER_OUT_OF_SERVICE_EVENT = 200;

	
	public ProviderOutOfServiceEvent() {
		super(PROVIDER_OUT_OF_SERVICE_EVENT);
	}

	
	private static final Field[] serializableFields = calculateSerializableFields(ProviderOutOfServiceEvent.class);
	final Field[] getSerializableFields() {return serializableFields;}

}
