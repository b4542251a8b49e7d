/*
 * Call event carrying a single error code; it passes 309 to CallEvent. The serializable field list
 * is computed once at class initialization and shared by all instances.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallAnnouncementErrorEvent extends CallEvent {

    static Class callAnnouncementErrorEventClass;  // cached class for the serializable field lookup
    
    /**
     * Stays 0 until assigned, since the only constructor takes no arguments.
     */
    public int errorCode;

    public CallAnnouncementErrorEvent() {
        super(309);
    }
    //// reflection

    private static final Field[] serializableFields = calculateSerializableFields(
        callAnnouncementErrorEventClass == null ?
            (callAnnouncementErrorEventClass = classForName("com.cisco.cti.protocol.CallAnnouncementErrorEvent")) :
            callAnnouncementErrorEventClass);

    /**
     * Every instance gets the same array built when the class was initialized.
     */
    final Field[] getSerializableFields() { return serializableFields; }

    /**
     * Converts the checked lookup failure into an unchecked NoClassDefFoundError with its cause,
     * for use in the static initializer.
     */
    static final Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
