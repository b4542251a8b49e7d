/*
 * Serializes a single int inline as a 4-byte header with no payload; addBoolean values arrive here
 * as -1 or 0.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$IntegerParameter extends ProtocolElement$Serializer$SerializableParameter {

    final int value;

    ProtocolElement$Serializer$IntegerParameter(ProtocolElement$Serializer serializer, int value) {
        super(serializer);
        this.value = value;
    }

    final int getHeaderSize() {
        return 4;
    }

    final int getPayloadSize() {
        return 0;
    }

    final void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException {
        Endian.toSwappedArray(value, bytes, offset);
    }
}
