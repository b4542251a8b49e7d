/*
 * Device event holding three ints, lamp, instance and mode, built under the constant 35 by either
 * constructor.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LampModeChangedEvent extends DeviceEvent
{

    public int lamp;
    public int instance;
    public int mode;

    public LampModeChangedEvent()
    {
	super( 35 );
    }

    public LampModeChangedEvent( int sessionID, int appID, int lampID, int instance, int mode )
    {
	// The parameter lampID is stored in the field lamp, while the other two parameters keep the
	// names of their fields.
	super( 35, sessionID, appID );
	this.lamp = lampID;
	this.instance = instance;
	this.mode = mode;
    }

    final Field[] getSerializableFields()
    {
	return serialFieldCache;
    }
    private static final Field[] serialFieldCache = calculateSerializableFields(LampModeChangedEvent.class);
}
