/*
 * Holds the reply, type 298, to the create-persistent-connection request. LineResponse receives
 * the type, the invoke ID, the error code and the status, and the call manager ID and call leg ID
 * are kept in public fields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCreatePersistentConnectionResponse extends LineResponse {

        public LineCreatePersistentConnectionResponse() {
                super(298);
        }

        public LineCreatePersistentConnectionResponse(int invokeID,
                                                          int call_manager_id, int call_id,
                                                          int error_code,int status){
                // Unlike the request classes, responses pass the type first and the invoke ID
                // second.
                super(298, invokeID, error_code, status);
                this.callManagerID = call_manager_id;
                // The call_id argument is stored as callLegID; the name changes but the value does
                // not.
                this.callLegID = call_id;
     }

public int callManagerID;
public int callLegID;

    static Class cachedClass;
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineCreatePersistentConnectionResponse")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
