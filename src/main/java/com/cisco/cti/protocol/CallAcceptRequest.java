/*
 * Request that carries a media device name and a media resource id on top of the call identifiers
 * held by CallRequest. It passes 50 to the superclass as the second constructor argument. Its
 * serializable field list is computed once, when the class is initialized, and every instance
 * shares it.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallAcceptRequest extends CallRequest {

    static Class callAcceptRequestClass;  // cached class for the serializable field lookup
    
    public String mediaDeviceName;

    public int mediaResourceId;

    /**
     * Passes 0 in the sequence-number slot; the subclass fields keep their defaults until they are
     * assigned.
     */
    public CallAcceptRequest() {
        super(0, 50);
    }

    /**
     * The parameter mediaResourceID is stored in the field mediaResourceId.
     */
    public CallAcceptRequest(
            int sequenceNumber,
            int compositeLocationId,
            int globalCallID,
            int globalCallManagerId,
            int callID,
            String mediaDeviceName,
            int mediaResourceID
            ) {
        super(sequenceNumber, 50, compositeLocationId, globalCallID, globalCallManagerId, callID);
        this.mediaDeviceName = mediaDeviceName;
        this.mediaResourceId = mediaResourceID;
    }
    //// reflection

    private static final Field[] serializableFields = calculateSerializableFields(
        callAcceptRequestClass == null ?
            (callAcceptRequestClass = classForName("com.cisco.cti.protocol.CallAcceptRequest")) :
            callAcceptRequestClass);

    /**
     * Returns the array computed at class initialization, not a per-call copy.
     */
    final Field[] getSerializableFields() { return serializableFields; }

    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError with the cause attached,
     * because a static initializer cannot throw a checked exception.
     */
    static final Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
