/*
 * Frames CAPF protocol messages as an 8-byte header followed by a payload of information elements
 * (IEs), each held by a subclass in a public field whose type is CAPFIE or a subclass of it.
 * Writing goes write, then serialize, which reads those fields reflectively and joins each IE's
 * getBytes output before the header is put in front. Reading goes read, which parses and checks
 * the header, reads the body and picks the message class from CAPFMessageID.CLASS_TABLE by ID.
 * deserialize then walks the payload, building each IE from CAPFIEID.IE_CLASS_TABLE and storing it
 * in the matching fields.
 */
package com.cisco.services.CAPFClient.protocol;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.util.BytePrinter;
import com.cisco.services.CAPFClient.util.Endian;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class CAPFMessage implements Serializable {
    
    /**
     * Message type, and also the index serialize uses into CAPFMessageID.CLASS_TABLE to find which
     * fields to write; read accepts only 1 to 21 for it.
     */
    public byte messageID;
    
    /**
     * Written as four bytes at header offset 2 and restored from there by read.
     */
    public int sessionId;
    
    static final byte CAPF_VERSION = (byte) 1;
    
    static final byte CAPF_PROT_DISCR = 'U';
    
    /**
     * Header layout: discriminator at 0, message ID at 1, four-byte session ID at 2 and two-byte
     * payload length at 6, 8 bytes in all. The length counts only the payload.
     */
    static final int CAPF_MSG_HDR_SIZE = 8;
    
    static final int CAPF_IE_DATA_PTR = 3;
    
    /**
     * The same 3 bytes that CAPFIE.LENGTH_OF_IE counts, and deserialize needs at least this many
     * left to start an IE.
     */
    static final int CAPF_IE_HDR_SIZE = 3;
    
    static final int CAPF_IE_ID_LEN_PTR = 1;
    
    static final int CAPF_MSG_HDR_PROT_DISC_OFST = 0;
    
    static final int CAPF_MSG_HDR_TYPE_OFST = 1;
    
    static final int CAPF_MSG_HDR_SESSID_OFST = 2;
    
    static final int CAPF_MSG_HDR_LEN_OFST = 6;
    
    static final int DEFAULT_SCRATCH_BUFFER_SIZE = 4104;
    
    CAPFMessage(byte messageID) {
        this.messageID = messageID;
    }
    
    CAPFMessage(byte messageID, int sessionId) {
        this.messageID = messageID;
        this.sessionId = sessionId;
    }
    
    /**
     * Picks the public fields, inherited ones included, whose declared type is CAPFIE or a
     * subclass. Both serialize and deserialize take their IE slots from this, so a field of any
     * other type never reaches the wire.
     */
    static Field[] calculateSerializableFields(Class messageClass) {
        return selectValidFields(messageClass.getFields());
    }
    
    /**
     * CAPFIE class, loaded on first use by selectValidFields and cached here.
     */
    private static Class capfieClass;
    
    static Field[] selectValidFields(Field[] allFields) {
        Field[] fields = new Field[allFields.length];
        int index = 0;
        for (int i = 0; i < allFields.length; i++) {
            Field f = allFields[i];
            Class fieldType = f.getType();
            // isAssignableFrom on the declared type admits CAPFIE itself and every subclass.
            // Matching fields are packed at the front of the oversized array, and index counts
            // them.
            if (( ( capfieClass==null)?capfieClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFIE"):capfieClass).isAssignableFrom(fieldType))
                fields[index++] = f;
        }
        if(CAPFClientMgr.OUT.capfDetailedTraceEnabled()) 
        CAPFClientMgr.OUT.capfDetailedTrace("CAPFMessage:selectValid : field length=" + allFields.length +  " select length="  + index);
        // Trims to the index matches found, keeping their order, which is the order serialize
        // writes IEs in.
        Field[] temp = new Field[index];
        System.arraycopy(fields, 0, temp, 0, index);
        return temp;
    }
    
    public static byte getVersion() {
        return CAPF_VERSION;
    }
    
    /**
     * Fills this message from a payload that must start at source[0] and span payloadSize bytes;
     * fields lists the IE slots, normally from calculateSerializableFields. Each IE is sized by
     * its own length field, so the loop ends once index reaches payloadSize.
     */
    public void deserialize(byte messageID, int sessionId, short payloadSize,
            byte[] source, Field[] fields) throws UnknownCAPFIEExeption,
            DeserializationException {
        
        this.messageID = messageID;
        this.sessionId = sessionId;
        int index = 0;
        int endIndex = payloadSize;
        
        while (index < endIndex) {

            // Rejects a tail too short for an ID and a length, such as 2 bytes left at the end of
            // the payload.
            if (endIndex - index < CAPF_IE_HDR_SIZE)
                throw new DeserializationException(
                        "truncated IE header at offset " + index);
            
            byte ieID = source[index];
            Endian.shortfromUnswappedArray(source, index + 1);
            
            Class ieClass = null;
            
            // Negative IDs, IDs of 16 or more and the empty slot 0 all leave ieClass null and end
            // in UnknownCAPFIEExeption.
            if (ieID >= 0 && ieID < CAPFIEID.IE_CLASS_TABLE.length)
                ieClass = CAPFIEID.IE_CLASS_TABLE[ieID];
            if (ieClass == null) {
                CAPFClientMgr.OUT.errorTrace("CAPFMessage.deserialize unknown IE ID " + ieID);
                throw new UnknownCAPFIEExeption(ieID, source, index,
                        payloadSize);
            }
            
            CAPFIE ie;
            
            try {
                // Needs a public no-argument constructor, and any failure becomes a
                // DeserializationException.
                ie = (CAPFIE) ieClass.newInstance();
            } catch (Exception e) {
                CAPFClientMgr.OUT.errorTrace("CAPFMessage.deserialize caught exception " + e);
                CAPFClientMgr.OUT.logException(e);
                throw new DeserializationException(
                        "Exception during instantiating CAPFIE,"
                                + " constructor for " + ieClass
                                + " is not public : " + e.toString());
            }
            
            try {
                // setBytes parses the header and, in subclasses, the payload from index. Reading
                // past source throws, and the generic catch below turns that into a
                // DeserializationException.
                ie.setBytes(source, index);
                
                int ieSize = ie.calculateLength();
                // Keeps index from stalling or moving backwards: a length field of -1 gives ieSize
                // 3 + -1 = 2 and is rejected, as is any IE that claims more bytes than remain.
                if (ieSize < CAPF_IE_HDR_SIZE || ieSize > endIndex - index)
                    throw new DeserializationException(
                            "invalid IE length " + ie.length + " at offset " + index);
                
                // The IE goes into every field whose type accepts it. Two fields of one type share
                // one object, a later IE of a type overwrites an earlier one, and an IE no field
                // accepts is dropped while parsing goes on.
                for (int i = 0; i < fields.length; i++) {
                    if (fields[i].getType().isInstance(ie)) {
                        fields[i].set(this, ie);
                        if(CAPFClientMgr.OUT.capfDetailedTraceEnabled()) CAPFClientMgr.OUT.capfDetailedTrace("CAPFMessage:deserialed i=" + i + "Name="
                                + fields[i].getType().getName());
                    }
                }
                // For example, a 5-byte payload holding one key-size IE with length 2 gives ieSize
                // 5, so index moves from 0 to 5 and the loop stops.
                index += ieSize;
                
                if(CAPFClientMgr.OUT.capfDetailedTraceEnabled()) CAPFClientMgr.OUT.capfDetailedTrace("CAPFMessage:deserialed capfie=" + ie
                        + "offset=" + index);
            } catch (DeserializationException e) {
                // Length errors are already DeserializationException and pass through without
                // being wrapped again.
                CAPFClientMgr.OUT.errorTrace("CAPFMessage.deserialize caught exception " + e);
                throw e;
            } catch (Exception e) {
                CAPFClientMgr.OUT.errorTrace("CAPFMessage.deserialize caught exception " + e);
                CAPFClientMgr.OUT.logException(e);
                throw new DeserializationException(
                        "Exception during setting CAPFIE,"
                                + " possible access voilation : " + e.toString());
            }
        }
    }
    
    /**
     * Builds the payload from each non-null IE field of the class that CAPFMessageID.CLASS_TABLE
     * lists for messageID, joined in field order. Null fields are left out. If the total is zero,
     * null is returned rather than an empty array.
     */
    public byte[] serialize() throws SerializationException {

        Field[] fields = calculateSerializableFields( CAPFMessageID.CLASS_TABLE[messageID]);
        byte[][] ieBuffers = new byte[fields.length][];
        int length = 0;
        int i = 0;
        try {
            // The first pass collects each IE's bytes and sums their sizes so the message array is
            // allocated once. On failure, fields[i] names the field being read.
            for (i = 0; i < fields.length; i++) {
                CAPFIE ie = (CAPFIE) fields[i].get(this);
                ieBuffers[i] = ie != null ? ie.getBytes() : null;
                
                length += ieBuffers[i] != null ? ieBuffers[i].length : 0;
            }
        } catch (Exception e) {
            CAPFClientMgr.OUT.errorTrace("CAPFMessage.serialize caught exception " + e);
            CAPFClientMgr.OUT.logException(e);
            throw new SerializationException(this, fields[i], e
                    .toString());
        }
        
        if (length == 0) return null;
        
        byte[] message = new byte[length];
        
        // The second pass copies the buffers back to back, reusing length as the write offset; IEs
        // of 5 and 7 bytes give a 12-byte payload with the second starting at 5.
        for (i = 0, length = 0; i < ieBuffers.length; i++) {
            if (ieBuffers[i] != null) {
                System.arraycopy(ieBuffers[i], 0, message, length,
                        ieBuffers[i].length);
                length += ieBuffers[i].length;
            }
        }
        
        if(CAPFClientMgr.OUT.capfDetailedTraceEnabled()) CAPFClientMgr.OUT.capfDetailedTrace("CAPFMessage:serialize :"
                + BytePrinter.getString(message));
        
        return message;
    }
    
    /**
     * Sends one framed message, the payload from serialize behind an 8-byte header. Every
     * exception, an IOException from the stream included, leaves as SerializationException.
     */
    public final void write(CAPFMessageOutputStream stream)
            throws SerializationException, IOException {
        try {
            short messageLength;
            byte[] payload = serialize();
            
            // A null payload counts as length 0 and gives a bare 8-byte header. The cast means the
            // payload length must fit a short for the header's length field to carry it.
            messageLength = (payload == null ? 0 : (short) payload.length);
            
            // For example, a 5-byte payload gives a 13-byte message, with the payload copied to
            // offset 8.
            int msgLength =  messageLength + CAPFMessage.CAPF_MSG_HDR_SIZE;
            byte[] message = new byte[msgLength];
            stream.setBuffer( message);
            
            int moffset = CAPFMessage.CAPF_MSG_HDR_PROT_DISC_OFST;
            
            message[moffset] = CAPFMessage.CAPF_PROT_DISCR;
            moffset++;
            message[moffset] = messageID;
            moffset++;
            // The offsets advance by 1, 1, 4 and 2, matching the CAPF_MSG_HDR_*_OFST constants.
            Endian.toUnswappedArray(sessionId, message, moffset);
            moffset += 4;
            Endian.shortToUnswappedArray(messageLength,
                    message, moffset);
            moffset += 2;
            if (payload != null) System.arraycopy(payload, 0,
                    message, moffset, messageLength);
            if(CAPFClientMgr.OUT.capfDetailedTraceEnabled()) CAPFClientMgr.OUT.capfDetailedTrace("CAPFMessage:write MessageSize= :"
                    + msgLength
                    + " message:"
                    + BytePrinter.getString(message));
            
            stream.write( message, 0, msgLength);
        } catch (Exception e) {
            CAPFClientMgr.OUT.errorTrace("CAPFMessage.write caught exception " + e);
            CAPFClientMgr.OUT.logException(e);
            throw new SerializationException(this, e.toString());
        }
    }
    
    /**
     * Reads one message: the fixed header, then exactly the payload length it declares, then
     * builds and fills the message class for the ID. The stream's buffer must hold at least the 8
     * header bytes.
     */
    public static final CAPFMessage read(CAPFMessageInputStream stream) throws IOException {
        byte[] buffer = null;
        int offset = 0;
        short messageSize = 0;
        if(CAPFClientMgr.OUT.capfDetailedTraceEnabled()) CAPFClientMgr.OUT.capfDetailedTrace("CAPFMessage:read");
        try {
            buffer = stream.getBuffer();
            int size = CAPFMessage.CAPF_MSG_HDR_SIZE;
            // Loops because a read may return fewer bytes than asked, and -1 before the header is
            // complete is an error.
            for (int read = 0; read < size;) {
                int nbytes = stream.read(buffer, read, size
                        - read);
                if (nbytes == -1)
                    throw new DeserializationException("EOF while reading message header");
                read += nbytes;
            }
            /* Add the offset of the header. */
            offset += size;
            if(CAPFClientMgr.OUT.capfDetailedTraceEnabled()) CAPFClientMgr.OUT.capfDetailedTrace("CAPFMessage:read got some message of size=" + offset);
            // offset was set to the header size only for the trace above, and it is reset so the
            // header fields are parsed from byte 0.
            offset = 0;
            byte protDesc = buffer[offset];
            offset++;
            if (protDesc != CAPF_PROT_DISCR) {
            throw new DeserializationException(
            "invalid protocol descriminator: 0x" + Byte.toString(protDesc));
            }
            Byte messageID = buffer[offset];
            offset++;
            // Only IDs 1 to 21 get past this check to the table lookup.
            if (messageID.byteValue() < 1
                    || messageID.byteValue() > 21)
                throw new DeserializationException(
                        "invalid message ID 0x" + Byte.toString(messageID.byteValue()));
            int sessId = Endian
                    .fromUnswappedArray(buffer,offset);
            offset += 4;
            messageSize = Endian.shortfromUnswappedArray(buffer, offset);
            offset += 2;
            // A length field with its top bit set reads as negative and is refused.
            if (messageSize < 0)
                throw new DeserializationException(
                        "invalid message length " + messageSize);
            // The buffer is replaced only when too small. The new one holds just the payload, and
            // the stream is handed it.
            if (buffer.length < (CAPFMessage.CAPF_MSG_HDR_SIZE + messageSize)) {
                buffer = new byte[messageSize];
                stream.setBuffer(buffer);
            }
            // The body is read from buffer[0] and overwrites the header bytes, which are already
            // copied into locals, so deserialize sees the payload at index 0.
            for (int read = 0; read < messageSize;) {
                int nbytes = stream.read(buffer, read, messageSize
                        - read);
                if (nbytes == -1)
                    throw new DeserializationException("EOF while reading message body");
                read += nbytes;
            }
            Class cl = null;
            CAPFMessage message;
            try {
                // An ID that passed the 1 to 21 check but lies beyond the table still ends in
                // DeserializationException here.
                cl = (Class) CAPFMessageID.CLASS_TABLE[messageID.byteValue()];
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new DeserializationException(
                        e.toString() + ": Invaid messageID : "
                                + messageID);
            }
            try {
                // A failed instantiation other than NoSuchMethodError reaches the outer catch and
                // is wrapped there.
                message = (CAPFMessage) cl.newInstance();
            } catch (NoSuchMethodError e) {
                throw new DeserializationException("constructor for "
                        + cl + " is not public" + e);
            }
            message.deserialize(messageID.byteValue(), sessId, messageSize,
                    buffer, calculateSerializableFields(cl));
            return message;
        } catch (Exception e) {
            // DeserializationException is tested first so it gets the raw buffer and declared size
            // attached. messageSize is still 0 if the failure came before the header was parsed.
            if (e instanceof DeserializationException) {
                CAPFClientMgr.OUT.errorTrace("CAPFMessage.read : caught exception " + e);
                DeserializationException de = (DeserializationException) e;
                de.saveAssociatedBytes(buffer, messageSize);
                throw (DeserializationException) e;
                
            } else if (e instanceof IOException) {
                CAPFClientMgr.OUT.errorTrace("CAPFMessage.read : caught exception " + e);
                throw (IOException) e;
            }
            // Anything else is wrapped as a DeserializationException with the same raw bytes
            // attached.
            DeserializationException de = new DeserializationException(
                    e.toString());
            de.saveAssociatedBytes(buffer, messageSize);
            throw (DeserializationException) de;
        }
    }
    
    /**
     * Lists every IE field, one per line, with the names padded so the equals signs line up.
     */
    public String toString() {
        String indent = new String("       ");
        
        Class c = getClass();
        StringBuffer buf = new StringBuffer();
        buf.append(c.getName());
        buf.append(" {");
        buf.append(CAPFIE.EOL);
        
        int length = 0;
        // Finds the longest field name for the padding; fields named ie and keySize give width 7,
        // so ie is followed by 6 spaces and keySize by 1.
        Field[] fields = calculateSerializableFields(getClass());
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (Modifier.isPublic(field.getModifiers())) {
                int l = field.getName().length();
                if (length < l) length = l;
            }
        }
        
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            
            buf.append(indent);
            
            String name = field.getName();
            
            int k = length - name.length() + 1;
            buf.append(name);
            
            buf.append(spaces(k));
            buf.append("= ");
            
            Object fieldValue;
            
            try {
                fieldValue = field.get(this);
            } catch (IllegalAccessException e) {
                // A field that cannot be read prints <NO ACCESS> and the listing goes on.
                CAPFClientMgr.OUT.errorTrace(this + " : caught exception " + e);
                buf.append("<NO ACCESS>");
                buf.append(CAPFIE.EOL);
                continue;
            }
            
            buf.append(fieldValue);
            buf.append(CAPFIE.EOL);
        }
        buf.append(indent);
        buf.append("}");
        
        return buf.toString();
    }
    
    /**
     * Returns k spaces, and toString always passes at least 1.
     */
    private static String spaces(int k) {
        StringBuffer buf = new StringBuffer(k);
        for (int i = 0; i < k; i++) {
            buf.append(' ');
        }
        return buf.toString();
    }
    
    public static void loadClasses() {
    }
    
    /**
     * Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
     */
    static final Class loadClass(String clazz)  {
        try {
            return Class.forName(clazz);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
    
}
