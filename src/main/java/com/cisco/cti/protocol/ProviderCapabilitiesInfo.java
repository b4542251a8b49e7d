/*
 * Plain record of flags and limits describing what a provider may do. It carries no message code
 * because it extends ProtocolElement rather than Request, Response or an event. Every field starts
 * at its Java default, and its serializable field list is built once for the class.
 */
package com.cisco.cti.protocol;

public final class ProviderCapabilitiesInfo extends ProtocolElement {
	public boolean controlAnyDevice;
	public int maxNumberOfDevicesOpen;
	public boolean monitorParkDN;
	public boolean modifyCallingParty;
	public boolean allowCallMonitoring;
	public boolean allowCallRecording;
	public boolean canSupportIPv6;
	public int providerCapabilityMask;
	public boolean canAutoPickup;

	public ProviderCapabilitiesInfo() {}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderCapabilitiesInfo.class);
}
