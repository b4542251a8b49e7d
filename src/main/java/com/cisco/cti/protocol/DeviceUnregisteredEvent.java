/*
 * Provider event message, type code 129, reporting an unregistered device with its info, login
 * user, controllability, reason and control flag mask; the reflected field list is computed once
 * per class and returned for every instance.
 */
package com.cisco.cti.protocol;

/**
	 * This event is issued when a device is no longer available for use by
	 * this CTI user.
	 */
public class DeviceUnregisteredEvent extends ProviderEvent {

	public DeviceInfo deviceInfo;
	public UnicodeString loginUserID;
	public boolean controllable;
	public int reason;
	public int deviceControlFlagBitMask;
	public DeviceUnregisteredEvent() {
		super(129);
	}
	/**
	 * Fills four fields; deviceControlFlagBitMask keeps its default of 0.
	 */
	public DeviceUnregisteredEvent(DeviceInfo deviceInfo, UnicodeString loginUserID, boolean controllable, int reason) {

		super(129);
		this.deviceInfo = deviceInfo;
		this.controllable = controllable;
		this.loginUserID = loginUserID;
		this.reason = reason;
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(DeviceUnregisteredEvent.deviceUnregisteredEventClass == null
		? (deviceUnregisteredEventClass = loadClass("com.cisco.cti.protocol.DeviceUnregisteredEvent")) : DeviceUnregisteredEvent.deviceUnregisteredEventClass);

	/**
	 * Has no initializer, so the value stored while the serializableFields initializer above runs
	 * is not overwritten afterwards.
	 */
	static Class deviceUnregisteredEventClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
