/*
 * Serializes an array of nested protocol elements of one class: a 16-byte header (payload offset,
 * payload size, count, element header size), then every element's header back to back, then every
 * element's own payload in the same order. The constructor builds one serializer per element and
 * sums their payloads so all sizes are known before writing.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$ProtocolElementArrayParameter extends ProtocolElement$Serializer$SerializableParameter {

    int elementSize = 0, nestedPayloadSize = 0;
    final ProtocolElement$Serializer[] serializers;

    ProtocolElement$Serializer$ProtocolElementArrayParameter(ProtocolElement$Serializer serializer,
            ProtocolElement[] elements) throws SerializationException {
        super(serializer);
        if (elements == null) {
            serializers = null;
            return;
        }
        serializers = new ProtocolElement$Serializer[elements.length];
        Class elementClass = null;
        if (elements.length > 0) {
            elementClass = elements[0].getClass();
        }
        for (int i = 0; i < elements.length; ++i) {
            ProtocolElement$Serializer elementSerializer = elements[i].createSerializer();
            // Takes the header size from the first serializer that reports a nonzero one; every
            // element is then laid out with that stride.
            if (elementSize == 0) {
                elementSize = elementSerializer.getHeaderSize();
            }
            // Each element must have exactly the class of elements[0]; a subclass or other type
            // raises SerializationException.
            if (elementSerializer.getElementClass() != elementClass) {
                throw new SerializationException(elementSerializer, "element is not the same type as the rest of the array");
            }
            serializers[i] = elementSerializer;
            nestedPayloadSize += elementSerializer.getPayloadSize();
        }
    }

    final int getHeaderSize() {
        return 16;
    }

    final int getPayloadSize() {
        if (serializers == null) {
            return 0;
        }
        // Example: two elements with 20-byte headers and payloads of 6 and 10 bytes give 2 × 20 +
        // 16 = 56 bytes.
        return elementSize * serializers.length + nestedPayloadSize;
    }

    final void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException {
        // Element headers are laid out first in the payload, their own payloads follow them
        int nestedPayloadOffset = 0;
        if (serializers != null) {
            nestedPayloadOffset = payloadOffset + elementSize * serializers.length;
        }
        Endian.toSwappedArray(payloadOffset, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(getPayloadSize(), bytes, offset);
        offset += 4;
        Endian.toSwappedArray(serializers != null ? serializers.length : 0, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(elementSize, bytes, offset);
        offset += 4;
        if (serializers != null)
            for (int i = 0; i < serializers.length; ++i) {
                ProtocolElement$Serializer elementSerializer = serializers[i];
                // Continuing that example with payloadOffset p, headers go to p and p+20 and
                // nested payloads to p+40 and p+46.
                elementSerializer.writeTo(bytes, payloadOffset, nestedPayloadOffset);
                payloadOffset += elementSize;
                nestedPayloadOffset += elementSerializer.getPayloadSize();
            }
    }
}
