/*
 * Event of type 240 with two integer fields, cause and clearType, which are set directly after
 * construction. Like its sibling messages, it computes its serializable field list once at class
 * initialization and returns that cached array from getSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallRecordingEndedEvent extends CallEvent {
    public CallRecordingEndedEvent() {
        super(240);
    }

    public int cause;

    public int clearType;

    private static final Field[] serializableFieldCache = calculateSerializableFields(CallRecordingEndedEvent.cachedClass == null
            ? (CallRecordingEndedEvent.cachedClass = loadClass("com.cisco.cti.protocol.CallRecordingEndedEvent"))
            : CallRecordingEndedEvent.cachedClass);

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
