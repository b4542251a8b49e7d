/*
 * Serializes one nested protocol element: a 12-byte header (payload offset, total nested size,
 * nested header size) and a payload holding the nested element's header followed by its own
 * payload.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$ProtocolElementParameter extends ProtocolElement$Serializer$SerializableParameter {

    final ProtocolElement$Serializer nestedSerializer;

    ProtocolElement$Serializer$ProtocolElementParameter(ProtocolElement$Serializer serializer,
            ProtocolElement element) throws SerializationException {
        super(serializer);
        nestedSerializer = element != null ? element.createSerializer() : null;
    }

    final int getHeaderSize() {
        return 12;
    }

    final int getPayloadSize() {
        // The nested header counts as payload here because it is written into this parameter's
        // payload area; a null element gives 0.
        return nestedSerializer != null ? nestedSerializer.getHeaderSize() + nestedSerializer.getPayloadSize() : 0;
    }

    final void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException {
        Endian.toSwappedArray(payloadOffset, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(getPayloadSize(), bytes, offset);
        offset += 4;
        Endian.toSwappedArray(nestedSerializer != null ? nestedSerializer.getHeaderSize() : 0, bytes, offset);
        offset += 4;
        if (nestedSerializer != null)
            nestedSerializer.writeTo(bytes, payloadOffset);
    }
}
