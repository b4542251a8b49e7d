/*
 * Builds the request, of type 297, for a persistent connection on one line. It names the global
 * call by manager ID and call ID and gives the calling party's number and name. LineRequest
 * receives the invoke ID, the type and the line identifiers, and the four extra values live in
 * public fields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCreatePersistentConnectionRequest extends LineRequest {

        /**
         * Passes 0 in the invoke-ID position and leaves the four fields at their defaults (0 or
         * null), so they can be set afterwards.
         */
        public LineCreatePersistentConnectionRequest() {
                super(0, 297);
        }

        public LineCreatePersistentConnectionRequest(int invokeID, int line_callmanagerID, int lineID,
                                                         int global_callmanagerID, int global_callID,
                                                         String calling_pty_num, String calling_pty_name) {
                // For requests the invoke ID comes first and the type 297 second.
                super(invokeID, 297, line_callmanagerID, lineID);
                this.globalCallManagerID = global_callmanagerID;
                this.globalCallID = global_callID;
                this.callingPartyDN = calling_pty_num;
                this.callingPartyName = calling_pty_name;
        }
public int globalCallManagerID;
public int globalCallID;
public String callingPartyDN;
public String callingPartyName;

    static Class cachedClass;
    /**
     * The reflective field list is built once at class initialisation; a missing class surfaces as
     * NoClassDefFoundError from classForName.
     */
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineCreatePersistentConnectionRequest")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
