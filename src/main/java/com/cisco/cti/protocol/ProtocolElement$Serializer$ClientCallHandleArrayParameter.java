/*
 * Serializes an array of call handles as a 16-byte header (payload offset, payload size, count,
 * element size) and a payload of the handles packed back to back, each written by a
 * ClientCallHandleParameter.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$ClientCallHandleArrayParameter extends ProtocolElement$Serializer$SerializableParameter {

    final ProtocolElement$Serializer$ClientCallHandleParameter[] elements;

    /**
     * elementSize is the first handle parameter's header size (8), so the payload is count × 8
     * bytes; both stay 0 for a null or empty array.
     */
    int elementCount, elementSize;

    ProtocolElement$Serializer$ClientCallHandleArrayParameter(ProtocolElement$Serializer serializer,
            ClientCallHandle[] handles) {
        super(serializer);
        if (handles == null) {
            elements = null;
            return;
        }
        elements = new ProtocolElement$Serializer$ClientCallHandleParameter[handles.length];
        for (int i = 0; i < handles.length; i++)
            elements[i] = new ProtocolElement$Serializer$ClientCallHandleParameter(serializer, handles[i]);
        if (elements.length > 0) {
            elementSize = elements[0].getHeaderSize();
            elementCount = elements.length;
        } else {
            elementCount = 0;
            elementSize = 0;
        }
    }

    final int getHeaderSize() {
        return 16;
    }

    final int getPayloadSize() {
        return elementCount * elementSize;
    }

    final void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException {
        Endian.toSwappedArray(payloadOffset, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(getPayloadSize(), bytes, offset);
        offset += 4;
        Endian.toSwappedArray(elementCount, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(elementSize, bytes, offset);
        offset += 4;
        if (elements != null)
            for (int i = 0; i < elements.length; ++i) {
                // Handle parameters have no payload of their own, so each is written as a header
                // straight into the payload area, advancing 8 bytes per handle.
                elements[i].writeTo(bytes, payloadOffset, payloadOffset);
                payloadOffset += elements[i].getHeaderSize() + elements[i].getPayloadSize();
            }
    }
}
