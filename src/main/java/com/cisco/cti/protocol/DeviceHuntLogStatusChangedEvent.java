package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
  * Event indicating that the hunt log status of a device has changed.
  */



final public class DeviceHuntLogStatusChangedEvent extends DeviceEvent {
	/** the hunt log status */
	public int huntLogStatus;
	
	/**
	 * Built once at class load from this class, so it covers huntLogStatus; adding a field here
	 * changes what is serialized.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceHuntLogStatusChangedEvent.class);
	
	/** Default constructor. */
	public DeviceHuntLogStatusChangedEvent () {
		super (313);
	}

	/** Event indicating that the hunt log status of a device has changed. */
	public DeviceHuntLogStatusChangedEvent (int cci, int protocolVersion, int huntLogStatus){
		super ( 313, cci, protocolVersion);
		// Left at zero when the default constructor is used, which relies on the serializer to
		// fill it.
		this.huntLogStatus = huntLogStatus;
	}

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
