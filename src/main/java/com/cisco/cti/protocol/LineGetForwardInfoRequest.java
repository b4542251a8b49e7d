/*
 * Asks for the forwarding information of one line, with type 124. It adds no fields, so everything
 * it carries goes through LineRequest's invoke ID, call manager ID and line ID.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineGetForwardInfoRequest extends LineRequest {

        /**
         * Only the invoke ID 0 and the type are given, so this constructor does not identify a
         * line.
         */
        public LineGetForwardInfoRequest() {
                super(0, 124);
        }

        public LineGetForwardInfoRequest(int invokeID, int lineCallManagerID, int lineId) {
                super(invokeID, 124, lineCallManagerID, lineId);
        }

    static Class cachedClass;
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineGetForwardInfoRequest")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
