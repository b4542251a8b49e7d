/*
 * Reports a line's forwarding settings with event type 123, as an array of
 * CtiCallForwardInformation alongside the line IDs held by LineEvent.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineForwardEvent extends LineEvent {

        public LineForwardEvent() {
                super(123);
        }

        public LineForwardEvent(int lineCallManagerID, int lineID, CtiCallForwardInformation fwdArray[]) {
                super(123, lineCallManagerID, lineID);
                // The array is kept by reference and not copied, so the caller should leave it
                // unchanged after handing it over; null is stored as is.
                forwardArray = fwdArray;
        }

public CtiCallForwardInformation[] forwardArray;

    static Class cachedClass;
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineForwardEvent")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
