/*
 * Requests the details of one line, type 45, identified by its call manager ID and line ID; it
 * carries nothing beyond what LineRequest holds.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineGetInfoRequest extends LineRequest {
        /**
         * Passes invoke ID 0 and sets no line identifiers.
         */
        public LineGetInfoRequest() {
                super(0, 45);
        }

        public LineGetInfoRequest(int invokeID, int lineCallManagerID, int lineID) {
                super(invokeID, 45, lineCallManagerID, lineID);
        }

    static Class cachedClass;
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineGetInfoRequest")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
