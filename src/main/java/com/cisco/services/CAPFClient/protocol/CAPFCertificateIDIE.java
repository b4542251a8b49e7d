/*
 * Encodes a certificate identity after the IE header as an issuer name with a two-byte length
 * prefix, followed by a serial number with a one-byte length prefix. setBytes and getBytes use the
 * same layout and the same Endian helpers, so each reads what the other writes.
 */
package com.cisco.services.CAPFClient.protocol;

import com.cisco.services.CAPFClient.util.Endian;

public class CAPFCertificateIDIE extends CAPFIE
{

    public byte[] issuerName;
    public byte[] serialNumber;

    public CAPFCertificateIDIE()
    {
        super(CAPFIEID.CERT_ID_IE_ID);
    }

    public CAPFCertificateIDIE(byte[] in, byte[] sn, short length)
    {
        super(CAPFIEID.CERT_ID_IE_ID, length);
        issuerName   = in;
        serialNumber = sn;
    }

    public final void setBytes(byte[] buffer, int offset)
    {
        super.setBytes(buffer, offset);
        offset += LENGTH_OF_IE;
        
        // If the prefix is zero, negative or longer than what follows, issuerName stays unset and
        // offset does not move. With a prefix of 3, offset moves 2 plus 3 bytes to the
        // serial-number length byte.
        short s = Endian.shortfromUnswappedArray(buffer, offset);
        if (s>0 && s <= buffer.length - offset - 2)
        {
            issuerName = new byte[s];
            offset +=2;
            System.arraycopy(buffer, offset, issuerName, 0, s);
            offset += s;
        }
        if (offset < buffer.length)
        {
            byte b = buffer[offset];
            // The length byte is signed, so values above 127 read as negative and the serial
            // number is skipped.
            if (b>0 && b <= buffer.length - offset - 1)
            {
                serialNumber = new byte[b];
                offset +=1;
                System.arraycopy(buffer, offset, serialNumber, 0, b);
            }
        }
    }

    public final byte[] getBytes()
    {
        byte[] baseBuffer = super.getBytes();
        int offset = LENGTH_OF_IE;
        // A null issuerName writes a zero prefix and no name bytes; a null serialNumber likewise
        // writes a zero length byte.
        short s = issuerName!=null ? (short)issuerName.length : 0;
        Endian.shortToUnswappedArray(s, baseBuffer, offset);
        offset +=2;
        if (s>0)
            System.arraycopy(issuerName, 0, baseBuffer, offset, issuerName.length);
        offset +=s;
        byte b = serialNumber!=null ? (byte)serialNumber.length : 0;
        baseBuffer[offset] = b;
        offset +=1;
        if (b>0)
            System.arraycopy(serialNumber, 0, baseBuffer, offset, serialNumber.length);
        
        return baseBuffer;
    }
}
