/*
 * Call event that holds many public attribute fields: type, call id, number, partition, device,
 * transaction, tone direction, recording and forking details. It passes 241 to CallEvent. The
 * serializable field list is computed once at class initialization and shared by every instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallAttributeInfoEvent extends CallEvent {

    static Class callAttributeInfoEventClass;  // cached class for the serializable field lookup
    
    public int callAttributeType;
    public int callID;

    public String number;   

    public String partition;
    
    public String deviceName;
    public boolean existing;
    

    public int transactionID;

    public int activeToneDirection;

    public int callRecordingType;

    public int forkingDeviceType;

    public String forkingDeviceName;

    public String protocolReferenceGUID;

    public String forkingClusterID;

    /**
     * Sets no fields of its own; each public field keeps its default (0, false or null) until it
     * is assigned directly.
     */
    public CallAttributeInfoEvent() {
        super(241);
    }
    //// reflection

    private static final Field[] serializableFields = calculateSerializableFields(
        callAttributeInfoEventClass == null ?
            (callAttributeInfoEventClass = classForName("com.cisco.cti.protocol.CallAttributeInfoEvent")) :
            callAttributeInfoEventClass);

    /**
     * Returns the array computed when the class was initialized; it is the same for every
     * instance.
     */
    final Field[] getSerializableFields() { return serializableFields; }

    /**
     * Rethrows a missing class as NoClassDefFoundError with the original exception as the cause,
     * which the static field initializer needs because it cannot throw a checked exception.
     */
    static final Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
