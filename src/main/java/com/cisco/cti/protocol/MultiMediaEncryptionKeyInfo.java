package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Holds receive and transmit key and salt material plus the flags sent with them.
 */
public final class MultiMediaEncryptionKeyInfo extends ProtocolElement {
    
    
    
    /**
     * Algorithm ID for the encryption on transmit and receive parameters.
     */
    public int algorithmID;
    
    
    /**
     * Crypto key material for receive.
     */
    public byte[] keyDataRx;
    
    
    /**
     * Crypto salt material for receive.
     */
    public byte[] saltDataRx;
    
    
    /**
     * Crypto key material for transmit.
     */
    public byte[] keyDataTx;
    
    
    /**
     * Crypto salt material for transmit.
     */
    public byte[] saltDataTx;
    
    
    /**
     * AMKI presence flag for receive.
     */
    public int aMKIPresentRx;
    
    
    /**
     * AMKI presence flag for transmit.
     */
    public int aMKIPresentTx;
    
    
    /**
     * Security indicator of the media stream.
     */
    public int securityIndicator;
    
    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    /**
     * The field list is computed once when the class loads, using a cached Class loaded by name.
     */
    private static final Field[] serializableFields 
            = calculateSerializableFields(MultiMediaEncryptionKeyInfo.classCache == null 
                        ? (MultiMediaEncryptionKeyInfo.classCache = loadClass("com.cisco.cti.protocol.MultiMediaEncryptionKeyInfo")) : MultiMediaEncryptionKeyInfo.classCache);
    static Class classCache;
    
    public final String toString() {
        return toStringIndented("  ");
    }
    /**
     * Only the class name and braces are printed; no field values appear, key material included.
     */
    private String toStringIndented(String indent) {
        String newLine = System.getProperty("line.separator");
        Class cls = getClass();
        StringBuffer buffer = new StringBuffer();
        buffer.append(cls.getName());
        buffer.append(" {").append(newLine);
        buffer.append(indent).append("}");
        return buffer.toString();
    }
    static final Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError()
                    .initCause(ex);
        }
    }
}
