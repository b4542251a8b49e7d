/*
 * Serializes one call handle inline as an 8-byte header holding its call manager ID and then its
 * call leg ID, with no payload.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$ClientCallHandleParameter extends ProtocolElement$Serializer$SerializableParameter {

    final ClientCallHandle handle;

    public ProtocolElement$Serializer$ClientCallHandleParameter(ProtocolElement$Serializer serializer,
            ClientCallHandle handle) {
        super(serializer);
        this.handle = handle;
    }

    final int getHeaderSize() {
        return 8;
    }

    final int getPayloadSize() {
        return 0;
    }

    final void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException {
        // A null handle still reserves its 8 bytes in the layout but leaves them untouched in the
        // buffer.
        if (handle != null) {
            Endian.toSwappedArray(handle.callManagerID, bytes, offset);
            offset += 4;
            Endian.toSwappedArray(handle.callLegID, bytes, offset);
        }
    }
}
