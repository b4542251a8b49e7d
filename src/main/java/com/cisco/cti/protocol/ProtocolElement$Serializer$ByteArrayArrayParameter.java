/*
 * Serializes an array of byte arrays as a 12-byte header (payload offset, payload size, array
 * count) plus a payload that starts with one 8-byte offset/length entry per array, followed by the
 * arrays' bytes back to back.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$ByteArrayArrayParameter extends ProtocolElement$Serializer$SerializableParameter {

    /**
     * Size of the entry table inside the payload, not the 12-byte header returned by
     * getHeaderSize; 0 when arrays is null.
     */
    final int headerSize;
    int dataSize;
    final byte[][] arrays;

    ProtocolElement$Serializer$ByteArrayArrayParameter(ProtocolElement$Serializer serializer, byte[][] arrays) {
        super(serializer);
        this.arrays = arrays;
        if (arrays == null) {
            headerSize = 0;
            return;
        }
        for (int i = 0; i < arrays.length; i++)
            dataSize += arrays[i].length;
        headerSize = arrays.length * 8;
    }

    final int getHeaderSize() {
        return 12;
    }

    final int getPayloadSize() {
        return headerSize + dataSize;
    }

    final void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException {
        // Per-array (offset, length) entries come first in the payload, followed by the array data
        int dataOffset = payloadOffset + headerSize;
        Endian.toSwappedArray(payloadOffset, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(getPayloadSize(), bytes, offset);
        offset += 4;
        Endian.toSwappedArray(arrays != null ? arrays.length : 0, bytes, offset);
        offset += 4;
        if (arrays != null)
            for (int i = 0; i < arrays.length; i++) {
                byte[] array = arrays[i];
                // Entry offsets are absolute buffer positions: with payloadOffset 100 and arrays
                // of 3 and 5 bytes, the entries sit at 100 and 108 and point to 116 and 119.
                Endian.toSwappedArray(dataOffset, bytes, payloadOffset);
                payloadOffset += 4;
                Endian.toSwappedArray(array.length, bytes, payloadOffset);
                payloadOffset += 4;
                System.arraycopy(array, 0, bytes, dataOffset, array.length);
                dataOffset += array.length;
            }
    }
}
