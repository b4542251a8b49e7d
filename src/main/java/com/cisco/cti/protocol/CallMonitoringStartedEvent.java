/*
 * Holds a call event with code 237 that carries the monitor mode and active tone direction as
 * public ints. The fields to serialize are worked out once, at class initialization, and shared by
 * every instance through getSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallMonitoringStartedEvent extends CallEvent {
    public int monitorMode;
    public int activeToneDirection;
    
    /**
     * Both ints keep their default of 0 until they are assigned.
     */
    public CallMonitoringStartedEvent() {
        super(237);
    }
    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    static Class callMonitoringStartedEventClass;
    private final static Field[] serializableFields = calculateSerializableFields(callMonitoringStartedEventClass == null ? (callMonitoringStartedEventClass = loadClass("com.cisco.cti.protocol.CallMonitoringStartedEvent")) : callMonitoringStartedEventClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
