/*
 * Writes a pre-encoded primitive array as a 12-byte header of payload offset, byte length and
 * element count, then copies the bytes into the payload area; addBooleans feeds it 4 bytes per
 * value.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$PrimitiveArrayParameter extends ProtocolElement$Serializer$SerializableParameter {

    final byte[] bytes;
    final int count;

    ProtocolElement$Serializer$PrimitiveArrayParameter(ProtocolElement$Serializer serializer, byte[] bytes, int count) {
        super(serializer);
        this.bytes = bytes;
        this.count = count;
    }

    final int getHeaderSize() {
        return 12;
    }

    final int getPayloadSize() {
        return bytes != null ? bytes.length : 0;
    }

    final void writeTo(byte[] buffer, int offset, int payloadOffset) throws SerializationException {
        Endian.toSwappedArray(payloadOffset, buffer, offset);
        offset += 4;
        Endian.toSwappedArray(getPayloadSize(), buffer, offset);
        offset += 4;
        // Unlike IntegerArrayParameter, no element-size word follows the count.
        Endian.toSwappedArray(count, buffer, offset);
        offset += 4;
        if (bytes != null)
            System.arraycopy(bytes, 0, buffer, payloadOffset, bytes.length);
    }
}
