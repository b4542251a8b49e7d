/*
 * Writes an int array already encoded by addIntegers: a 16-byte header of payload offset, byte
 * length, element count and a fixed element size of 4, then the encoded bytes in the payload area.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$IntegerArrayParameter extends ProtocolElement$Serializer$SerializableParameter {

    final byte[] values;
    final int count;

    ProtocolElement$Serializer$IntegerArrayParameter(ProtocolElement$Serializer serializer, byte[] values, int count) {
        super(serializer);
        this.values = values;
        this.count = count;
    }

    final int getHeaderSize() {
        return 16;
    }

    final int getPayloadSize() {
        // values holds 4 bytes per int, so its byte length is already the number of bytes that
        // are copied.
        return values != null ? values.length : 0;
    }

    final void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException {
        Endian.toSwappedArray(payloadOffset, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(getPayloadSize(), bytes, offset);
        offset += 4;
        Endian.toSwappedArray(count, bytes, offset);
        offset += 4;
        // The element size is a constant 4; for 3 ints the header reads length 12, count 3, size
        // 4.
        Endian.toSwappedArray(4, bytes, offset);
        offset += 4;
        if (values != null)
            System.arraycopy(values, 0, bytes, payloadOffset, values.length);
    }
}
