/*
 * An event with the fixed code 115 that carries a notification type, device and capability
 * details, and a flag bit mask. Its reflected serializable fields are computed once at class
 * initialization and shared by every instance.
 */
package com.cisco.cti.protocol;

public final class ProviderUserChangedEvent extends ProviderEvent {
	public int typeOfNotification;
	public DeviceInfo deviceInfo;
	public ProviderCapabilitiesInfo providerCapabilitiesInfo;
	public int deviceControlFlagBitMask;

	public ProviderUserChangedEvent() {
		super( 115);
	}

	/**
	 * Nothing here sets deviceControlFlagBitMask, so it stays at zero. A caller that needs it must
	 * assign the public field directly.
	 */
	public ProviderUserChangedEvent( int typeOfNotification, DeviceInfo deviceInfo, ProviderCapabilitiesInfo providerCapabilitiesInfo) {
		super( 115);
		this.typeOfNotification = typeOfNotification;
		this.deviceInfo = deviceInfo;
		this.providerCapabilitiesInfo = providerCapabilitiesInfo;
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.ProviderUserChangedEvent")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
