/*
 * A protocol element describing one call party: cause, call manager and call leg IDs, device type,
 * hold state, partition, pattern, DN, display names and voice mailbox. Its field list is computed
 * once by reflection and shared by all instances.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class PartyInfo extends ProtocolElement {
    public int cause, callManagerID, callLegID, deviceType;
    public boolean isHolding;
    public String partition, pattern, partyDN, partyDNDisplayName;
    public UnicodeString unicodeDisplayName;
    public String partyVoiceMailbox;

    public PartyInfo() {}

    public PartyInfo(int cause, int callManagerID, int callLegID, int deviceType, boolean isHolding, String partition,
            String pattern, String partyDN, String partyDNDisplayName, UnicodeString unicodeDisplayName,
            String partyVoiceMailbox) {
        this.cause = cause;
        this.callManagerID = callManagerID;
        this.callLegID = callLegID;
        this.deviceType = deviceType;
        this.isHolding = isHolding;
        this.partition = partition;
        this.pattern = pattern;
        this.partyDN = partyDN;
        this.partyDNDisplayName = partyDNDisplayName;
        this.partyVoiceMailbox = partyVoiceMailbox;
        this.unicodeDisplayName = unicodeDisplayName;
    }

    /**
     * Computed once when the class is initialised, so every instance returns the same array from
     * getSerializableFields.
     */
    private static final Field[] serializableFields = calculateSerializableFields(PartyInfo.class);

    final Field[] getSerializableFields() {
        return serializableFields;
    }
}
