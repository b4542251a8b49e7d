/*
 * Holds a call event with code 275 that carries two int settings, activeMonitorMode and
 * activeToneDirection. The fields to serialize are found once, at class initialization, and
 * getSerializableFields hands out that array each time.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallMonitorUpdatedEvent extends CallEvent {
    public int activeMonitorMode;
    public int activeToneDirection;
    
    /**
     * Sets only the code, so both ints stay 0 until a caller assigns them.
     */
    public CallMonitorUpdatedEvent() {
        super(275);
    }
    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    static Class callMonitorUpdatedEventClass;
    private final static Field[] serializableFields = calculateSerializableFields(callMonitorUpdatedEventClass == null ? (callMonitorUpdatedEventClass = loadClass("com.cisco.cti.protocol.CallMonitorUpdatedEvent")) : callMonitorUpdatedEventClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
