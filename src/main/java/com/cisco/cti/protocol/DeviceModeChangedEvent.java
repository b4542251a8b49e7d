package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
  * Event sent when the mode of a device changes
  */



final public class DeviceModeChangedEvent extends DeviceEvent {
	/** Mode the device is in */
	public int mode;
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceModeChangedEvent.class);
	
	/** Default constructor. */
	public DeviceModeChangedEvent () {
		// Message type 31 is used by both constructors, so a default-built event differs only in
		// its unset fields.
		super (31);
	}

	/** Event sent when the mode of a device changes */
	public DeviceModeChangedEvent (int cci, int protocolVersion, int mode){
		// Unlike the media events, this sets the cci and protocol version through the superclass.
		super ( 31, cci, protocolVersion);
		this.mode = mode;
	}

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
