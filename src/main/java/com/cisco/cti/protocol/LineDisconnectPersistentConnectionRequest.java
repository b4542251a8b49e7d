/*
 * Requests, with type 299, that a persistent connection be dropped. It adds no fields of its own
 * and extends CallRequest, so the target is given as a call (manager, call, party and call side)
 * rather than as a line.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineDisconnectPersistentConnectionRequest extends CallRequest {

        /**
         * The invoke ID is 0 here; the full constructor below takes it as idInvoke.
         */
        public LineDisconnectPersistentConnectionRequest() {
                super(0, 299);
        }

        public LineDisconnectPersistentConnectionRequest(int idInvoke,
                                                         int call_manager_id, int call_id,
                                                         int party_id,
                                                         int call_side_indicator){
                // All six values go straight to CallRequest; this class only supplies the type 299
                // and its own field list.
                super(idInvoke, 299, call_manager_id,
                      call_id, party_id, call_side_indicator);
        }

    static Class cachedClass;
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineDisconnectPersistentConnectionRequest")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
