/*
 * Protocol element grouping a party's DN details: SIP URLs in plain and unmodified form,
 * partition, voice mailbox and number type. The fields stay null or zero until set. The
 * serializable field list is computed once during class initialization from the class loaded by
 * name and cached in classCache.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class PartyDNInfo extends ProtocolElement {


    public PartyDNInfo() {}


    /**
     * SIP URL of the party.
     */
    public SIPUrl sipUrl;


    /**
     * Unmodified SIP URL of the party.
     */
    public SIPUrl unModifiedsipUrl;


    /**
     * Party DN Partition.
     */
    public String partition;
    
    
    /**
     * partyVoiceMailbox  
     */
    public String voiceMailbox;


    /**
     * Party number type.
     */
    public int numberType;
    
    

    final Field[] getSerializableFields() {
        return serializableFields;
    }
    /**
     * Evaluated once when the class initializes; it stores the loaded class into classCache before
     * passing it on.
     */
    private static final Field[] serializableFields = calculateSerializableFields(
                  PartyDNInfo.classCache == null ? (PartyDNInfo.classCache = loadClass("com.cisco.cti.protocol.PartyDNInfo")) : PartyDNInfo.classCache);
    /**
     * No initializer here, since one would run after serializableFields and overwrite the cached
     * class with null.
     */
    static Class classCache;

    static final Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError)
                   new NoClassDefFoundError().initCause(ex);
        }
    }

}
