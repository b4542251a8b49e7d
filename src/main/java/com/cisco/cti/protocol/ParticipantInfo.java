package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Describes one participant, including number, name, presentation flags, state and DN details.
 */
public final class ParticipantInfo extends ProtocolElement {

    

    public String participantNumber;


    /**
     * Unmodified participant number.
     */
    public String unModifiedParticipantNumber;


    /**
     * name of participant
     */
    public String participantName;


    /**
     * Presentation indicator of the participant number.
     */
    public boolean numberPI;


    /**
     * Presentation indicator of the participant name.
     */
    public boolean namePI;


    /**
     * Type of the participant's endpoint.
     */
    public int endpointType;


    /**
     * State of the participant.
     */
    public int state;

    
    /**
     * The UniCode represents name of the Participant
     */
    public UnicodeString unModifiedPaticipantUnicodeDisplayName;
        
    
    /**
     * The UniCode represents name of the Participant Locale
     */
    public int participantLocale;


    /**
     * DN information of the participant.
     */
    public PartyDNInfo participantDNInfo;
    
        
    /**
     * ID of the CallManager of the participant's call.
     */
    public int callManagerID;
    
    
    /**
     * Call leg ID of the participant's call.
     */
    public int callLegID;
    
    
    /**
     * Participant HuntMemberDN.
     */
    public String participantHuntMemberDN;
        
    
    /**
     * Participant HuntMemberPartition.
     */
    public String participantHuntMemberPartition;
    
    
    /**
     * Identifies participant in the system
     */
    public String bridgeParticipantID;



    final Field[] getSerializableFields() {
        return serializableFields;
    }
    /**
     * The field list is computed once at class load from this class's declared fields.
     */
    private static final Field[] serializableFields
            = calculateSerializableFields(ParticipantInfo.classCache == null
                      ? (ParticipantInfo.classCache = loadClass("com.cisco.cti.protocol.ParticipantInfo"))
                      : ParticipantInfo.classCache);
    static Class classCache;

    static final Class loadClass(String string) {
        try {
            return Class.forName(string);
        } catch(ClassNotFoundException ex) {
            throw (NoClassDefFoundError)
                   new NoClassDefFoundError().initCause(ex);
        }
    }


}
