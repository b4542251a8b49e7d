/*
 * Call event that reports whether an announcement ended successfully, with an error code, and
 * passes 308 to CallEvent. The static field list is computed once from the class and shared by all
 * instances.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallAnnouncementEndedEvent extends CallEvent {

    static Class callAnnouncementEndedEventClass;  // cached class for the serializable field lookup
    
    /**
     * Public fields set directly, with no constructor arguments; they keep false and 0 until
     * assigned.
     */
    public boolean success;
    public int errorCode;

    public CallAnnouncementEndedEvent() {
        super(308);
    }
    //// reflection

    private static final Field[] serializableFields = calculateSerializableFields(
        callAnnouncementEndedEventClass == null ?
            (callAnnouncementEndedEventClass = classForName("com.cisco.cti.protocol.CallAnnouncementEndedEvent")) :
            callAnnouncementEndedEventClass);

    /**
     * Returns the array computed at class initialization, shared by all instances.
     */
    final Field[] getSerializableFields() { return serializableFields; }

    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError, keeping it as the cause, so the
     * static field initializer needs no checked exception.
     */
    static final Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
