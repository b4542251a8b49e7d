/*
 * Answers a disconnect-persistent-connection request with type 300. It extends Response rather
 * than LineResponse, so its constructor takes only an invoke ID, with no error code or status.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineDisconnectPersistentConnectionResponse extends Response {

        public LineDisconnectPersistentConnectionResponse() {
                super(300);
        }

        public LineDisconnectPersistentConnectionResponse(int invokeID) {
                super(300, invokeID);
        }

    static Class cachedClass;
    /**
     * Fixed when the class first initialises and shared through getSerializableFields.
     */
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineDisconnectPersistentConnectionResponse")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
