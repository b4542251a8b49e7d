/*
 * Device event carrying one pressed key value. Both constructors pass the same constant 34 upward,
 * and the no-argument form leaves key at 0 until it is set.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class KeyPressedEvent extends DeviceEvent
{

    public int key;

    public KeyPressedEvent()
    {
	super( 34 );
    }

    public KeyPressedEvent( int sessionID, int appID, int key )
    {
	super( 34, sessionID, appID );
	this.key = key;
    }

    final Field[] getSerializableFields()
    {
	return serialFieldCache;
    }
    private static final Field[] serialFieldCache = calculateSerializableFields(KeyPressedEvent.class);
    
}
