/*
 * Request that carries a second global call manager id and global call id, calling and destination
 * addresses and a user-data byte array, on top of the call identifiers held by CallRequest. It
 * passes 54 to the superclass. The serializable field list is computed once at class
 * initialization and shared by every instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallBlindConferenceRequest extends CallRequest {

    static Class callBlindConferenceRequestClass;  // cached class for the serializable field lookup
    
    public int newGlobalCallManagerID;

    public int newGlobalCallID;

    public String callingAddress;

    public String destAddress;

    public byte[] userData;

    /**
     * Uses 0 in the sequence-number position; all the request's own fields keep their defaults
     * until they are assigned.
     */
    public CallBlindConferenceRequest() {
        super(0, 54);
    }

    /**
     * The first five arguments go to CallRequest. The rest are stored in the matching fields, and
     * the userData array reference is kept as given, not copied, so later changes to the caller's
     * array show up in this request.
     */
    public CallBlindConferenceRequest(
            int sequenceNumber, 
            int compositeLocationId,
            int globalCallId,
            int globalCallManagerId,
            int callID,
            int newGlobalCallManagerID,
            int newGlobalCallID,
            String callingAddress,
            String destAddress,
            byte[] userData
            ) {
        super(sequenceNumber, 54, compositeLocationId, globalCallId, globalCallManagerId, callID);
        this.newGlobalCallManagerID = newGlobalCallManagerID;
        this.newGlobalCallID = newGlobalCallID;
        this.callingAddress = callingAddress;
        this.destAddress = destAddress;
        this.userData = userData;
    }
    //// reflection

    private static final Field[] serializableFields = calculateSerializableFields(
        callBlindConferenceRequestClass == null ?
            (callBlindConferenceRequestClass = classForName("com.cisco.cti.protocol.CallBlindConferenceRequest")) :
            callBlindConferenceRequestClass);

    /**
     * Returns the class-wide array built during initialization.
     */
    final Field[] getSerializableFields() { return serializableFields; }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the cause so that the static field
     * initializer can call it without a checked exception.
     */
    static final Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
