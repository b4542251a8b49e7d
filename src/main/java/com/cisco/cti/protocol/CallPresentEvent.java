/*
 * Holds a call event with code 249 that carries one flag, bPresentable. It can be built empty or
 * from invoke, call, device and line ids plus that flag. Its serializable field list is computed
 * once, at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallPresentEvent extends CallEvent {
    public boolean   bPresentable;
    
    public CallPresentEvent() {
        // bPresentable starts false until it is assigned.
        super(249);
    }
    
    public CallPresentEvent(int invokeId, int callId, int deviceId, int lineId, boolean bPresentable) {
        // The four ids go to CallEvent in the order given, and only the flag is stored here.
        super(249, invokeId, callId, deviceId, lineId);
        this.bPresentable = bPresentable;
    }
    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    static Class callPresentEventClass;
    private final static Field[] serializableFields = calculateSerializableFields(callPresentEventClass == null ? (callPresentEventClass = loadClass("com.cisco.cti.protocol.CallPresentEvent")) : callPresentEventClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
