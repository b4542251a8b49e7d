/*
 * Holds a call event with code 238 and four int fields: the monitor mode, cause, clear type and
 * active tone direction. Its serializable field list is computed when the class initializes and
 * returned unchanged by getSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallMonitoringEndedEvent extends CallEvent {
    public int monitorMode;
    public int cause;
    public int clearType;
    public int activeToneDirection;
    
    /**
     * There is no constructor that takes values, so each of the four ints starts at 0 and is set
     * directly through the public fields.
     */
    public CallMonitoringEndedEvent() {
        super(238);
    }
    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    static Class callMonitoringEndedEventClass;
    private final static Field[] serializableFields = calculateSerializableFields(callMonitoringEndedEventClass == null ? (callMonitoringEndedEventClass = loadClass("com.cisco.cti.protocol.CallMonitoringEndedEvent")) : callMonitoringEndedEventClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
