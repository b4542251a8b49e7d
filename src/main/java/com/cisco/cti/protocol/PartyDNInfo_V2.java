/*
 * A protocol element holding a SIP URL, partition, voice mailbox and number type, with its
 * reflected field list computed once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class PartyDNInfo_V2 extends ProtocolElement {

    public SIPUrl sipUrl;
    public String partition, voiceMailbox;
    public int numberType;

    private static final Field[] serializableFields = calculateSerializableFields(PartyDNInfo_V2.class);

    final Field[] getSerializableFields() {
        return serializableFields;
    }
}
