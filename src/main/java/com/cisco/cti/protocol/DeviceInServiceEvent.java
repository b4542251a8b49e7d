package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
  * Event sent when a device comes into service.
  */



final public class DeviceInServiceEvent extends DeviceEvent {
	/** Localized (nationalization) parameter */
	public int locale;
	
	/** Supported encoding */
	public int supportedEncoding;
	
	/** Alternate script (nationalization) */
	public String altScript;
	
	/** DND status on or off */
	public boolean dndStatus;
	
	/** DND option */
	public int dndOption;
	
	/**
	 * Computed once for this class, so the five fields above, and any added later, are what get
	 * serialized.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceInServiceEvent.class);
	
	/** Default constructor. */
	public DeviceInServiceEvent () {
		super (112);
	}

	/** Event sent when a device comes into service. */
	public DeviceInServiceEvent (int cci, int protocolVersion, int locale, int supportedEncoding, String altScript, boolean dndStatus,
			int dndOption){
		super ( 112, cci, protocolVersion);
		this.locale = locale;
		this.supportedEncoding = supportedEncoding;
		// The reference is stored as given, so null is kept as null.
		this.altScript = altScript;
		this.dndStatus = dndStatus;
		this.dndOption = dndOption;
	}

	@Override
	final Field[] getSerializableFields()
	{
		// The shared array is returned as is, not a copy.
		return serializableFields;
	}
}
