/*
 * Event of type 312 carrying one integer cause that callers assign after construction. Its
 * serializable field list is computed once when the class initializes, and getSerializableFields
 * returns that same array each time.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallRecordingFailedEvent extends CallEvent {
    public CallRecordingFailedEvent() {
        super(312);
    }

    public int cause;

    private static final Field[] serializableFieldCache = calculateSerializableFields(CallRecordingFailedEvent.cachedClass == null
            ? (CallRecordingFailedEvent.cachedClass = loadClass("com.cisco.cti.protocol.CallRecordingFailedEvent"))
            : CallRecordingFailedEvent.cachedClass);

    final Field[] getSerializableFields() {
        return serializableFieldCache;
    }

    static Class cachedClass;

    static final Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
