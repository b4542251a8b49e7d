/*
 * Event of type 245 that adds one integer, overallCallSecurityStatus, to the call identifiers held
 * by CallEvent. The full constructor passes the four identifiers up and stores the status here,
 * while the no-argument constructor leaves the status at 0. Its serializable field list is
 * computed once at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class CallSecurityStatusUpdateEvent extends CallEvent {

    public CallSecurityStatusUpdateEvent() {
        super(245);
    }

    public CallSecurityStatusUpdateEvent(int callManagerID, int callID, int deviceID, int lineID,
            int overallCallSecurityStatus) {
        super(245, callManagerID, callID, deviceID, lineID);
        this.overallCallSecurityStatus = overallCallSecurityStatus;
    }

    public int overallCallSecurityStatus;

    private static final Field[] serializableFieldCache = calculateSerializableFields(CallSecurityStatusUpdateEvent.cachedClass == null
            ? (CallSecurityStatusUpdateEvent.cachedClass = loadClass("com.cisco.cti.protocol.CallSecurityStatusUpdateEvent"))
            : CallSecurityStatusUpdateEvent.cachedClass);

    final Field[] getSerializableFields() {
        return serializableFieldCache;
    }

    static Class cachedClass;

    static final Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
