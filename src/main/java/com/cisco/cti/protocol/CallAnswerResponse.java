/*
 * Response with no payload of its own; it passes 53 to Response. The serializable field list is
 * computed once at class initialization and shared by every instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallAnswerResponse extends Response {

    static Class callAnswerResponseClass;  // cached class for the serializable field lookup

    /**
     * Only the value 53 is passed; the second constructor also supplies the sequence number.
     */
    public CallAnswerResponse() {
        super(53);
    }

    public CallAnswerResponse(int sequenceNumber) {
        super(53, sequenceNumber);
    }

    //// reflection

    private static final Field[] serializableFields = calculateSerializableFields(
        callAnswerResponseClass == null ?
            (callAnswerResponseClass = classForName("com.cisco.cti.protocol.CallAnswerResponse")) :
            callAnswerResponseClass);

    /**
     * All instances share this array from class initialization.
     */
    final Field[] getSerializableFields() { return serializableFields; }

    /**
     * Turns the checked lookup failure into an unchecked NoClassDefFoundError so it can be used in
     * the field initializer.
     */
    static final Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
