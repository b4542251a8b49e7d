package com.cisco.cti.client.implementation;

import com.cisco.cti.util.Map;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * DeviceMap is a registry of all of the devices for this provider. 
 */

public final class DeviceMap
{
	private final Map devicesByHandle;
	private final Hashtable devicesByName;
	/**
	 * Read once from the provider; used only as a prefix in trace lines.
	 */
	private String providerId = "";
	private final Provider provider;

	DeviceMap(Provider provider, int size)
	{
		this.provider = provider;
		this.providerId = provider.getProviderID();

		// The name table starts with a third of the given size.

		int htsize = size/3;
		// For example, size 300 gives 100; sizes 0 to 2 give 0, which Hashtable accepts, and a
		// negative size makes it throw.
		this.devicesByName = new Hashtable(htsize);
		this.devicesByHandle = new Map(size);
	}

	/**
	 * Returns whether or not this map is empty. 
	 */

	final boolean isEmpty()
	{
		// Reflects the name table only, not which devices are open with a handle.
		return devicesByName.isEmpty();
	}

	/**
	 * Returns an enumeration of the devices currently in a hash table. 
	 */

	final Enumeration getDevices()
	{
		return devicesByName.elements();
	}

	/**
	 * Returns the number of devices currently in a hash table. 
	 */

	final int getDeviceCount()
	{
		return devicesByName.size();
	}

	/**
	 * Add a device to the map.  
	 */

	final synchronized void addDevice(Device device)
	{
		String deviceName = device.getName();
		// Keyed by the upper-cased name so lookups by name ignore case.
		String deviceKey = deviceName.toUpperCase();

		if(devicesByName.containsValue(deviceName) == false)
		{
			devicesByName.put(deviceKey, device);
		}
	}

	/**
	 * Remove a device from the map. 
	 */

	final synchronized void removeDevice(Device device)
	{
		String deviceName = device.getName();
		String deviceKey = deviceName.toUpperCase();

		// The device is closed only if it was registered under this name.
		if(devicesByName.remove(deviceKey) != null)
		{
			closeDevice(device);
		}
	}

	/**
	 * Open a device within the application. 
	 * Add the device to the registry of our "open" devices. 
	 */

	final synchronized void openDevice(Device device, DeviceHandle handle)
	{
		if(provider.traceModule.ctiDebugTraceEnabled())
		{
			provider.traceModule.ctiDebugTrace("(" + providerId + ") " +
			   "DeviceMap: opening device \"" + device.getName() + "\"");
		}

		// Clears any earlier handle entry for this device before storing the new one.
		devicesByHandle.removeByKey(device);
		devicesByHandle.put(device, handle);
	}

	/**
	 * Return device from Map with the specified device name.
	 */

	final synchronized Device getDeviceByName(String name)
	{
		// Upper-cases with the default locale, as add and remove do, so keys match; a null name
		// throws NullPointerException.
		String key = name.toUpperCase();
		return (Device)devicesByName.get(key);
	}

	/**
	 * Return device from Map with the specified deviceHandle
	 */

	final synchronized Device getDeviceByHandle(DeviceHandle handle)
	{
		return (Device)devicesByHandle.getByValue(handle);
	}

	/**
	 * Close a device within the application. 
	 * Remove the device from the registry of our "open" devices.  
	 */

	final synchronized void closeDevice(Device device)
	{
		if(provider.traceModule.ctiDebugTraceEnabled())
		{
			provider.traceModule.ctiDebugTrace("(" + providerId + ") " +
			   "DeviceMap: closing device \"" + device.getName() + "\"");
		}

		devicesByHandle.removeByKey(device);
	}
}
