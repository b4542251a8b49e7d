/*
 * Serializes a UnicodeString as a 16-byte header (payload offset, byte size, count, element size)
 * and copies the string's encoded bytes into the payload area.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

final class ProtocolElement$Serializer$UnicodeStringParameter extends ProtocolElement$Serializer$SerializableParameter {

    final UnicodeString string;
    /**
     * Kept so writeTo can reach the owning element through ProtocolElement$Serializer.getElement
     * for encoding.
     */
    private final ProtocolElement$Serializer serializer;

    ProtocolElement$Serializer$UnicodeStringParameter(ProtocolElement$Serializer serializer,
            UnicodeString string) {
        super(serializer);
        this.serializer = serializer;
        this.string = string;
    }

    final int getHeaderSize() {
        return 16;
    }

    final int getPayloadSize() {
        if (string == null) {
            return 0;
        }
        // Two bytes per char of unicodedisplayName, so a three-character name reserves 6 bytes; a
        // null string or name gives 0.
        return string.unicodedisplayName != null ? string.unicodedisplayName.length() * 2 : 0;
    }

    final void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException {
        Endian.toSwappedArray(payloadOffset, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(getPayloadSize(), bytes, offset);
        offset += 4;
        // count and sizeofElement are copied from the UnicodeString as stored, not derived from
        // the payload size.
        Endian.toSwappedArray(string != null ? string.count : 0, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(string != null ? string.sizeofElement : 0, bytes, offset);
        if (string != null) {
            System.arraycopy(
                    ProtocolElement.getUnicodeBytes(ProtocolElement$Serializer.getElement(serializer), string.unicodedisplayName), 0,
                    bytes, payloadOffset, getPayloadSize());
        }
    }
}
