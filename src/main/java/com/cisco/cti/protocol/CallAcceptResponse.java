/*
 * Response with no fields of its own; it passes 51 to Response. Its serializable field list is
 * computed once at class initialization and shared by all instances.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallAcceptResponse extends Response {

    static Class callAcceptResponseClass;  // cached class for the serializable field lookup

    /**
     * Leaves the sequence number to Response's one-argument constructor; the second constructor
     * sets it.
     */
    public CallAcceptResponse() {
        super(51);
    }

    public CallAcceptResponse(int sequenceNumber) {
        super(51, sequenceNumber);
    }

    //// reflection

    private static final Field[] serializableFields = calculateSerializableFields(
        callAcceptResponseClass == null ?
            (callAcceptResponseClass = classForName("com.cisco.cti.protocol.CallAcceptResponse")) :
            callAcceptResponseClass);

    /**
     * Every instance returns the same array built during class initialization.
     */
    final Field[] getSerializableFields() { return serializableFields; }

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError, so the field initializer can
     * call it.
     */
    static final Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
