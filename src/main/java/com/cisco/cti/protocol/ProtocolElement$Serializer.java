/*
 * Builds the binary form of one ProtocolElement. The add methods are called in wire order; each
 * wraps a value in a parameter whose header and payload sizes join running totals. writeTo then
 * writes every header contiguously from the start offset and every payload after all headers,
 * advancing both cursors per parameter. Nested elements get their own serializers, written into
 * this one's payload area.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer {

    final int getHeaderSize() {
        return headerSize;
    }

    final int getPayloadSize() {
        return payloadSize;
    }

    final Class getElementClass() {
        return element.getClass();
    }

    /**
     * The argument only sizes the parameters array; the parameterCount field counts additions and
     * starts at 0. Exactly that many parameters must be added, since writeTo walks the whole
     * array.
     */
    ProtocolElement$Serializer(ProtocolElement element, int parameterCount) {
        this.element = element;
        headerSize = 0;
        payloadSize = 0;
        this.parameterCount = 0;
        parameters = new ProtocolElement$Serializer$SerializableParameter[parameterCount];
    }

    private final void addParameter(ProtocolElement$Serializer$SerializableParameter parameter) {
        headerSize += parameter.getHeaderSize();
        payloadSize += parameter.getPayloadSize();
        parameters[parameterCount++] = parameter;
    }

    final void addInteger(int val) {
        addParameter(new ProtocolElement$Serializer$IntegerParameter(this, val));
    }

    final void addCallHandle(ClientCallHandle handle) throws SerializationException {
        addParameter(new ProtocolElement$Serializer$ClientCallHandleParameter(this, handle));
    }

    final void addUnicodeString(UnicodeString unicodeString) throws SerializationException {
        addParameter(new ProtocolElement$Serializer$UnicodeStringParameter(this, unicodeString));
    }

    final void addBoolean(boolean val) {
        // true is encoded as -1, all bits set, and false as 0.
        addInteger(val ? -1 : 0);
    }

    /**
     * The string is encoded with this serializer's element; null becomes an empty byte-array
     * parameter.
     */
    final void addString(String string) {
        addParameter(new ProtocolElement$Serializer$ByteArrayParameter(this,
                string != null ? ProtocolElement.getStringBytes(element, string) : null));
    }

    final void addElement(ProtocolElement element) throws SerializationException {
        addParameter(new ProtocolElement$Serializer$ProtocolElementParameter(this, element));
    }

    final void addBytes(byte[] bytes) {
        addParameter(new ProtocolElement$Serializer$ByteArrayParameter(this, bytes));
    }

    final void addCallHandles(ClientCallHandle[] handles) {
        addParameter(new ProtocolElement$Serializer$ClientCallHandleArrayParameter(this, handles));
    }

    /**
     * Pre-encodes each int into 4 bytes with toSwappedArray, so [1, 2] becomes 8 bytes with count
     * 2.
     */
    final void addIntegers(int[] ints) {
        byte[] bytes = null;
        int count = 0;
        if (ints != null) {
            count = ints.length;
            bytes = new byte[count * 4];
            int offset = 0;
            for (int i = 0; i < ints.length; i++, offset += 4)
                Endian.toSwappedArray(ints[i], bytes, offset);
        }
        addParameter(new ProtocolElement$Serializer$IntegerArrayParameter(this, bytes, count));
    }

    /**
     * Encodes with toUnswappedArray, unlike addIntegers, and sends the result as a primitive array
     * without an element-size word.
     */
    final void addBooleans(boolean[] values) {
        byte[] bytes = null;
        int count = 0;
        if (values != null) {
            count = values.length;
            bytes = new byte[count * 4];
            int offset = 0;
            for (int i = 0; i < values.length; i++, offset += 4)
                Endian.toUnswappedArray(values[i] ? -1 : 0, bytes, offset);
        }
        addParameter(new ProtocolElement$Serializer$PrimitiveArrayParameter(this, bytes, count));
    }

    /**
     * Each string is encoded separately and written as an array of byte arrays; a null array gives
     * count 0.
     */
    final void addStrings(String[] strings) {
        byte[][] encoded = (byte[][]) null;
        if (strings != null) {
            encoded = new byte[strings.length][];
            for (int i = 0; i < strings.length; i++)
                encoded[i] = ProtocolElement.getStringBytes(element, strings[i]);
        }
        addByteArrays(encoded);
    }

    final void addByteArrays(byte[][] arrays) {
        addParameter(new ProtocolElement$Serializer$ByteArrayArrayParameter(this, arrays));
    }

    final void addElements(ProtocolElement[] elements) throws SerializationException {
        addParameter(new ProtocolElement$Serializer$ProtocolElementArrayParameter(this, elements));
    }

    /**
     * Payloads start right after this serializer's headers: with headerSize 24 at offset 0, the
     * first payload goes to 24.
     */
    final void writeTo(byte[] bytes, int offset) throws SerializationException {
        writeTo(bytes, offset, offset + headerSize);
    }

    /**
     * Element arrays call this form directly to put nested payloads after all element headers.
     */
    final void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException {
        try {
            for (int i = 0; i < parameters.length; i++) {
                ProtocolElement$Serializer$SerializableParameter parameter = parameters[i];
                parameter.writeTo(bytes, offset, payloadOffset);
                offset += parameter.getHeaderSize();
                payloadOffset += parameter.getPayloadSize();
            }
        } catch (Exception e) {
            if (e instanceof SerializationException)
                throw (SerializationException) e;
            throw new SerializationException(this, e.getMessage());
        }
    }

    private final ProtocolElement element;

    int headerSize, payloadSize, parameterCount;

    final ProtocolElement$Serializer$SerializableParameter[] parameters;

    /**
     * Gives parameter classes access to the private element; UnicodeStringParameter uses it to
     * encode its text.
     */
    static final ProtocolElement getElement(ProtocolElement$Serializer serializer) {
        return serializer.element;
    }
}
