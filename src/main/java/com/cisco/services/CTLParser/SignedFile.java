package com.cisco.services.CTLParser;

import com.cisco.services.CAPFClient.client.CAPFTraceModule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A signed file: a header of fields written as in CTLRecord (a one-byte tag, a two-byte length,
 * then that many bytes), followed by the payload. The header opens with tag 0x01 (version); the
 * field with tag 0x02 holds the header length in bytes, counted from the start of the file, and
 * the payload starts right after it.
 */
public class SignedFile {
    CAPFTraceModule trace=null;

    private byte[] all;
    private int headerLength=0;
    private byte[] load;

    public SignedFile( CAPFTraceModule trace )
    {
    	this.trace = trace;
    }

    /**
     * Reads the whole signed file from the stream, up to its end.
     */
    public final void readAll(InputStream is) throws IOException
    {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        // Stops when read returns -1 at end of stream; everything before it is kept.
        while ( (n = is.read(chunk)) > 0 )
            buf.write(chunk, 0, n);
        all = buf.toByteArray();
        // trace is used with no null check, so a SignedFile needs a trace module. getAll returns
        // null until readAll has run.
        if (trace.capfDebugTraceEnabled())
            trace.capfDebugTrace("SignedFile.readAll: read " + all.length + " bytes");
    }

    public final byte[] getAll()
    {
        return this.all;
    }

    /**
     * The payload after the header, once ReadRecord has read the header.
     */
    public final byte[] getLoad()
    {
        return this.load;
    }

    private final int readShort(ByteArrayInputStream is)
    {
        // Big-endian: bytes 0x01 0x2C give 300. At end of stream read() gives -1, which masks to
        // 0xFF, so a missing length reads as 0xFFFF and the value read below comes up short.
        return ((is.read() & 0xFF) << 8) | (is.read() & 0xFF);
    }

    /**
     * Reads the header fields up to the header length, then keeps the rest as the payload.
     * @param file the signed file
     * @return false if the header is incorrectly formatted
     */
    public final boolean ReadRecord(ByteArrayInputStream file)
    {
        int tag = file.read();
        if ( tag != 0x01 )
        {
            trace.errorTrace( "SignedFile.ReadRecord: This signed file is incorrectly formated:Tag=" + tag );
            return false;
        }
        // Counts each field as 3 + its value length, starting with the first tag. The total is
        // therefore measured from the start of the file, as the header length is.
        int readSoFar = 0;
        headerLength = 0;
        while (true)
        {
            int len = readShort(file);
            byte[] value = new byte[len];
            // An empty field needs no bytes, so len 0 is never cut short, even where read()
            // already answers -1 at the end.
            if ( file.read(value, 0, len) != len && len > 0 )
            {
                trace.errorTrace( "SignedFile.ReadRecord: Tag " + tag + " is cut short: length=" + len );
                return false;
            }
            readSoFar += 3 + len;
            // The header length is the field's value taken big-endian at any width. For example,
            // 00 00 00 0C gives 12.
            if ( tag == 0x02 )
                for (int i = 0; i < len; i++)
                    headerLength = (headerLength << 8) | (value[i] & 0xFF);
            if (trace.capfDetailedTraceEnabled())
                trace.capfDetailedTrace("SignedFile.ReadRecord: Read Tag " + tag + ":" + readSoFar);

            // Until tag 0x02 is seen, headerLength stays 0 and reading goes on. A version field of
            // 2 value bytes (5) plus a 4-byte length field (7) makes 12, so a header length of 12
            // stops here. The payload then starts at byte 12.
            if ( headerLength > 0 && readSoFar >= headerLength )
                break;
            tag = file.read();
            // The stream ended before the fields covered the header length.
            if ( tag < 0 )
            {
                trace.errorTrace( "SignedFile.ReadRecord: This signed file is incorrectly formated: header length=" + headerLength );
                return false;
            }
        }
        if (trace.capfDebugTraceEnabled())
            trace.capfDebugTrace("SignedFile.ReadRecord: header length=" + headerLength);
        // For a ByteArrayInputStream, available() is exactly the count of bytes left, so the
        // payload is the whole rest of the file.
        load = new byte[file.available()];
        file.read(load, 0, load.length);
        return true;
    }
}
