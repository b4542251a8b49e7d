/*
 * Returns a line's forwarding information, type 125, as an array of CtiCallForwardInformation,
 * together with the invoke ID, error code and status that are handed to LineResponse.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineGetForwardInfoResponse extends LineResponse {
        public LineGetForwardInfoResponse() {
                super(125);
        }

        public LineGetForwardInfoResponse(int invokeID, CtiCallForwardInformation ctiFw[], int errorCode, int status) {
                super(125, invokeID, errorCode, status);
                // The array is stored by reference under the capitalised name CtiFwdArray, not
                // forwardArray as in LineForwardEvent, so code that reads both classes must use
                // each name.
                this.CtiFwdArray = ctiFw;
        }

public CtiCallForwardInformation[] CtiFwdArray;

    static Class cachedClass;
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineGetForwardInfoResponse")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
