/*
 * Call event carrying an announcement identifier string; it passes 307 to CallEvent. Its
 * serializable field list is built once when the class is initialized and shared by all instances.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallAnnouncementStartedEvent extends CallEvent {

    static Class callAnnouncementStartedEventClass;  // cached class for the serializable field lookup
    
    /**
     * Null until assigned, because the only constructor sets nothing beyond the superclass value.
     */
    public String announcementID;

    public CallAnnouncementStartedEvent() {
        super(307);
    }
    //// reflection

    private static final Field[] serializableFields = calculateSerializableFields(
        callAnnouncementStartedEventClass == null ?
            (callAnnouncementStartedEventClass = classForName("com.cisco.cti.protocol.CallAnnouncementStartedEvent")) :
            callAnnouncementStartedEventClass);

    /**
     * Returns the class-wide array computed at initialization.
     */
    final Field[] getSerializableFields() { return serializableFields; }

    /**
     * The checked exception becomes a NoClassDefFoundError with the cause attached, so it can
     * escape the static field initializer.
     */
    static final Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
