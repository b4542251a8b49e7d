package com.cisco.cti.client;

/*
 * This interface represents possible line out of service reasons received in
 * the LineOutOfService event.
 */
public interface LINEOUTOFSERVICEREASON
{
	public static final int UNKNOWN = 0x0000;
	public static final int CALL_MANAGER_FAILURE = 0x0001;
	public static final int REHOME_TO_HIGHER_PRIORITY_CM = 0x0002;		
	public static final int NOCALLMANAGER_AVAILABLE = 0x0003;
	public static final int DEVICE_FAILURE = 0x0004;
	public static final int DEVICE_UNREGISTERED = 0x0005;
	public static final int ENERGYWISE_POWER_SAVE_PLUS = 0x0006;
	/**
	 * Jumps from 0x6 to 0x101 (257), the same value as LINECLOSEREASON.CTI_MANAGER_FAILURE.
	 */
	public static final int CTI_MANAGER_FAILURE = 0x0101;
}
