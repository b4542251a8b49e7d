package com.cisco.cti.protocol;

/**
 * Each parameter has a fixed-size header in the header area and an optional variable-length
 * payload after all the headers.
 */
abstract class ProtocolElement$Serializer$SerializableParameter {

    ProtocolElement$Serializer$SerializableParameter(ProtocolElement$Serializer serializer) {}

    abstract int getHeaderSize();

    abstract int getPayloadSize();

    // Writes the fixed-size header at offset and any variable-length data at payloadOffset
    abstract void writeTo(byte[] bytes, int offset, int payloadOffset) throws SerializationException;
}
