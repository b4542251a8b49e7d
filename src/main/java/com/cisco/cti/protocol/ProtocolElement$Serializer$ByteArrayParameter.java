/*
 * Serializes one byte array as an 8-byte header of payload offset and length, with the bytes
 * themselves copied into the payload area.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$ByteArrayParameter extends ProtocolElement$Serializer$SerializableParameter {

    final byte[] bytes;

    ProtocolElement$Serializer$ByteArrayParameter(ProtocolElement$Serializer serializer, byte[] bytes) {
        super(serializer);
        this.bytes = bytes;
    }

    final int getHeaderSize() {
        return 8;
    }

    final int getPayloadSize() {
        return bytes != null ? bytes.length : 0;
    }

    final void writeTo(byte[] buffer, int offset, int payloadOffset) throws SerializationException {
        Endian.toSwappedArray(payloadOffset, buffer, offset);
        offset += 4;
        Endian.toSwappedArray(getPayloadSize(), buffer, offset);
        offset += 4;
        // A null array still writes its full header, with length 0, and copies nothing into the
        // payload area.
        if (bytes != null)
            System.arraycopy(bytes, 0, buffer, payloadOffset, bytes.length);
    }
}
