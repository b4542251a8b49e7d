/*
 * Request that carries a media device name and resource id along with the call identifiers held by
 * CallRequest. It passes 52 to the superclass. Its serializable field list is computed once at
 * class initialization and shared by every instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallAnswerRequest extends CallRequest {

    static Class callAnswerRequestClass;  // cached class for the serializable field lookup

    public String mediaDeviceName;

    public int mediaResourceId;

    /**
     * Uses 0 in the sequence-number position; the device name stays null and the resource id stays
     * 0 until set.
     */
    public CallAnswerRequest() {
        super(0, 52);
    }

    /**
     * Forwards the four call identifiers and the sequence number to CallRequest, then stores
     * mediaResourceID into mediaResourceId.
     */
    public CallAnswerRequest(
            int sequenceNumber,
            int compositeLocationId,
            int globalCallID,
            int globalCallManagerId,
            int callID,
            String mediaDeviceName,
            int mediaResourceID
            ) {
        super(sequenceNumber, 52, compositeLocationId, globalCallID, globalCallManagerId, callID);
        this.mediaDeviceName = mediaDeviceName;
        this.mediaResourceId = mediaResourceID;
    }
    //// reflection

    private static final Field[] serializableFields = calculateSerializableFields(
        callAnswerRequestClass == null ?
            (callAnswerRequestClass = classForName("com.cisco.cti.protocol.CallAnswerRequest")) :
            callAnswerRequestClass);

    /**
     * Returns the shared array built during class initialization.
     */
    final Field[] getSerializableFields() { return serializableFields; }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the cause, since the static
     * initializer cannot throw checked exceptions.
     */
    static final Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
