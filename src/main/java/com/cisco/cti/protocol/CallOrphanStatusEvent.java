/*
 * Holds a call event with code 266 that reports a single int, callOrphanStatus. It can be built
 * empty or from invoke, call, device and line ids plus that status. Its serializable field array
 * is fixed at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallOrphanStatusEvent extends CallEvent {
    public int callOrphanStatus;
    
    public CallOrphanStatusEvent() {
        super(266);
    }
    
    /**
     * The code goes first and the four ids follow in the order received. Only callOrphanStatus is
     * stored in this class itself.
     */
    public CallOrphanStatusEvent(int invokeId, int callId, int deviceId, int lineId, int callOrphanStatus) {
        super(266, invokeId, callId, deviceId, lineId);
        this.callOrphanStatus = callOrphanStatus;
    }
    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    static Class callOrphanStatusEventClass;
    private final static Field[] serializableFields = calculateSerializableFields(callOrphanStatusEventClass == null ? (callOrphanStatusEventClass = loadClass("com.cisco.cti.protocol.CallOrphanStatusEvent")) : callOrphanStatusEventClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
