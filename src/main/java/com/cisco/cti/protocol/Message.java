package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

import java.io.IOException;

/**
 * The abstract base class of all CTIQBE Messages.
 * <p>
 * Messages read from a stream are created by an invocation of a public no-arg
 * constructor declared by the concrete subclass. Note that a Java primitive or
 * <code>String</code> field that has not been explicitly initialized will
 * default to a zero or <code>null</code> value, respectively.
 */
public abstract class Message extends ProtocolElement {


    /**
     * Assigned protocol ID of this <code>Message</code>.
     */
    final transient int messageID;


    /**
     * Size in bytes of the Message header.
     */
    static final int HEADERSIZE = 32;


    /**
     * Magic number used for the validation checking on Message reading.
     */
    static final int MAGIC_COOKIE = 0xffffdddd;


    /**
     * Protocol version written into the header of every serialized Message.
     */
    static final int PROTOCOL_VERSION = 0x00100000;


    /**
     * Initial capacity of internal buffer used to store the bytes of a
     * serialized <code>Message</code>.
     */
    static final int DEFAULT_SCRATCH_BUFFER_SIZE = 4128;



    /**
     * Internal constructor only.
     *
     * @param messageID The assigned protocol ID for this
     *                     <code>Message</code>.
     */
    Message(int messageID) { this.messageID = messageID; }


    /**
     * Serializes this <code>Message</code> and writes it to the specified
     * <code>MessageOutputStream</code>.
     *
     * @param out The output stream wrapper on which to write the
     *            byte-serialized version of this <code>Message</code>.
     * @throws  java.io.IOException See write method of
     *             <code>java.io.OutputStream</code>.
     * @throws  SerializationException If the Message cannot be serialized.
     */
    public final void write(MessageOutputStream out)
            throws SerializationException, IOException {

        // The serializer is created before sizing so its header and payload sizes fix the total
        // length written below.
        ProtocolElement$Serializer serializer = createSerializer();

        //- Compute size of entire Message.
        int totalSize = HEADERSIZE + serializer.getHeaderSize()
                + serializer.getPayloadSize();

        //- Allocate the scratch buffer.
        byte [] bytes = out.getBuffer();
        // The scratch buffer is reused across writes and only grows; a larger replacement is
        // stored back so later messages reuse it.
        if (bytes.length < totalSize) {
            bytes = new byte [totalSize];
            out.setBuffer(bytes);
        }

        // The header is eight 4-byte fields, 32 bytes in all, matching HEADERSIZE.
        int offset = 0;

        //- Write out resumable message header.
        Endian.toSwappedArray(totalSize - 4 - 4, bytes, offset);
        // The first field excludes itself and the following tag field, so a 100-byte message
        // records 92.
        offset += 4;
        // The second field is always written as zero.
        Endian.toSwappedArray(0, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(MAGIC_COOKIE, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(PROTOCOL_VERSION, bytes, offset);
        offset += 4;
        Endian.toSwappedArray(messageID, bytes, offset);
        offset += 4;

        //- Write out standard Message header.
        Endian.toSwappedArray(HEADERSIZE, bytes, offset);
        // The standard header starts with the fixed header size, so a reader can tell where the
        // serializer's header begins.
        offset += 4;
        Endian.toSwappedArray(serializer.getHeaderSize(), bytes, offset);
        offset += 4;
        Endian.toSwappedArray(serializer.getPayloadSize(), bytes, offset);
        offset += 4;

        //- Write out remaining payload.
        serializer.writeTo(bytes, offset);

        // Only totalSize bytes go out, even when the reused buffer is longer.
        out.write(bytes, 0, totalSize);
    }


    /**
     * Reads the next serialized <code>Message</code> from the specified
     * <code>MessageInputStream</code> and returns a new instance of the
     * matching <code>Message</code> class with its fields deserialized.
     *
     * @param in the input stream wrapper providing the byte-serialized
     *           version of the <code>Message</code>.
     */
    public static final Message read(MessageInputStream in)
            throws SerializationException, IOException {

        // Declared outside the try so the catch block can attach whatever bytes were read to the
        // exception.
        byte [] bytes = null;
        int totalBytesRead = 0;

        try {

            bytes = in.getBuffer();
            int offset = 0;
            int bytesRead = 0;
            // The fixed 32-byte header is read first; the scratch buffer starts at 4128 bytes, so
            // it always holds the header.
            int expectedBytes = HEADERSIZE;

            //- Read resumable message header.
            while (bytesRead < expectedBytes) {
                // A read may return fewer bytes than asked for, so this loops until the whole
                // header has arrived.
                int readSize = in.read(bytes, bytesRead,
                        expectedBytes - bytesRead);
                if (readSize == -1) {
                    throw new DeserializationException(
                            "EOF while reading message header");
                }
                bytesRead += readSize;
            }
            totalBytesRead += bytesRead;
            bytesRead = 0;

            // The size and tag fields are decoded but not used for framing; the lengths below
            // decide how much is read.
            int msgSize = Endian.fromSwappedArray(bytes, offset);
            offset += 4;

            int tag = Endian.fromSwappedArray(bytes, offset);
            offset += 4;

            int cookie = Endian.fromSwappedArray(bytes, offset);
            offset += 4;

            if (cookie != MAGIC_COOKIE) {
                throw new DeserializationException(
                        "invalid magic cookie: 0x"
                        + Integer.toHexString(cookie));
            }

            // The version is read to advance the offset; no value is rejected.
            int version = Endian.fromSwappedArray(bytes, offset);
            offset += 4;

            int messageID = Endian.fromSwappedArray(bytes, offset);
            offset += 4;

            int headerSize = Endian.fromSwappedArray(bytes, offset);
            offset += 4;
            // A header smaller than 32 bytes would make the body length below come out short or
            // negative.
            if (headerSize < HEADERSIZE) {
                throw new DeserializationException(
                        "invalid header field headerSize: " + headerSize);
            }

            int fixedSize = Endian.fromSwappedArray(bytes, offset);
            offset += 4;
            if (fixedSize < 0) {
                throw new DeserializationException(
                        "invalid header field fixedSize: " + fixedSize);
            }

            int varSize = Endian.fromSwappedArray(bytes, offset);
            offset += 4;
            if (varSize < 0) {
                throw new DeserializationException(
                        "invalid header field varSize: " + varSize);
            }

            // The sum is done in long so three large positive ints cannot wrap to a small or
            // negative total.
            long longTotalSize = (long) headerSize + fixedSize + varSize;
            if (longTotalSize > Integer.MAX_VALUE) {
                throw new DeserializationException(
                        "invalid message size: " + longTotalSize);
            }

            //- Read the remainder of the Message.
            expectedBytes = headerSize - HEADERSIZE + fixedSize + varSize;

            int totalSize = (int) longTotalSize;

            while (bytesRead < expectedBytes) {
                // After the header, offset is 32, so body bytes go straight after it.
                int end = offset + bytesRead;

                //- Grow incoming buffer as the data actually arrives.
                if (end >= bytes.length) {
                    byte [] old_bytes = bytes;
                    // The buffer at least doubles but never exceeds the message's total size; with
                    // 4128 bytes and a 10000-byte message it grows to 8256, then to 10000.
                    bytes = new byte[(int) Math.min((long) totalSize,
                            Math.max(2L * old_bytes.length, (long) end + 1))];
                    // The grown buffer is stored on the stream so later messages start with the
                    // larger capacity.
                    in.setBuffer(bytes);
                    System.arraycopy(old_bytes, 0, bytes, 0, old_bytes.length);
                }

                // Each read is capped by both the bytes still expected and the room left in the
                // buffer.
                int readSize = in.read(bytes, end,
                        Math.min(expectedBytes - bytesRead, bytes.length - end));
                if (readSize == -1) {
                    throw new DeserializationException(
                            "EOF while reading message body");
                }
                bytesRead += readSize;
                totalBytesRead += readSize;
            }

            Class msgClass;
            try {
                // A negative or too-large ID falls out of the table and is reported as an unknown
                // message with the bytes read so far.
                msgClass = MessageID.CLASS_TABLE[messageID];
            }
            catch (ArrayIndexOutOfBoundsException ex) {
                throw new UnknownMessageException(messageID, bytes,
                        totalBytesRead, ex.toString());
            }

            Message message;
            try {
                // This needs the public no-arg constructor each concrete message class declares.
                message = (Message)msgClass.newInstance();
            }
            catch (java.lang.NoSuchMethodError e) {
                throw new DeserializationException(
                        "constructor for " + msgClass + " is not public" + e);
            }

            // Body parsing starts at headerSize, so header bytes beyond 32 are skipped.
            message.deserialize(bytes, headerSize, fixedSize);

            return message;

        }
        catch (Exception ex) {
            // Deserialization errors get the raw bytes attached, I/O errors pass through
            // unchanged, and anything else is wrapped as a deserialization error with the bytes.
            if (ex instanceof DeserializationException) {
                ((DeserializationException)ex).setMessageBytes(bytes, totalBytesRead);
                throw (DeserializationException)ex;
            }
            else if (ex instanceof IOException) {
                throw (IOException)ex;
            }
            else {
                ex = new DeserializationException(ex.toString());
                ((DeserializationException)ex).setMessageBytes(bytes, totalBytesRead);
                throw (DeserializationException)ex;
            }
        }

    }


    /**
     * Does nothing; calling it only forces this class to be loaded.
     */
    public static final void loadClasses() { /* intentional no action */ }

}
