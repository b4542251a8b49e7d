/*
 * Six boolean flags, false on a new instance, held in a ProtocolElement subclass that passes no
 * type code; its reflected field list is cached once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderEventFilter extends ProtocolElement
{
	public boolean deviceRegistered;
	public boolean deviceUnregistered;
	public boolean directoryChangeNotify; 
	public boolean deviceConfigChangeNotify;
	public boolean deviceEMLoginStatusChangeNotify;
	public boolean deviceMultiMediaCapabilityChangedNotify;
	
	private static final Field[] serializableFields = 
		calculateSerializableFields(ProviderEventFilter.class);
	final Field[] getSerializableFields() { return serializableFields; }
}
