/*
 * Event of type 239 with no fields of its own. Besides the constructor, it holds only the plumbing
 * for its serializable field list, which is computed once at class initialization and returned
 * unchanged by getSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * See {@link #CallRecordingStartedEvent()}
 */
public final class CallRecordingStartedEvent extends CallEvent {
    /**
     *The vendor extension does not add any additional data fields to the {@link CallEvent}.
     */
    public CallRecordingStartedEvent() {
        super(239);
    }

    /**
     * cachedClass is still null here because it is declared further down, so class initialization
     * loads the class by name at this point.
     */
    private static final Field[] serializableFieldCache = calculateSerializableFields(CallRecordingStartedEvent.cachedClass == null
            ? (CallRecordingStartedEvent.cachedClass = loadClass("com.cisco.cti.protocol.CallRecordingStartedEvent"))
            : CallRecordingStartedEvent.cachedClass);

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
