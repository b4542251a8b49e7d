/*
 * Carries a list of X.509 certificates after the IE header: a count byte, then for each
 * certificate a two-byte length and its encoding. setBytes parses each entry with
 * CertificateFactory, and getBytes writes each certificate's getEncoded output in the same layout.
 * Failures are reported through CAPFClientMgr.OUT instead of being thrown, and parsing or writing
 * stops at the first bad entry.
 */
package com.cisco.services.CAPFClient.protocol;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.util.Endian;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CAPFCertificateIE extends CAPFIE
{

    public X509Certificate[] certs;

    public CAPFCertificateIE()
    {
        super(CAPFIEID.CERT_IE_ID);
    }

    public CAPFCertificateIE(
            X509Certificate[] crts,
            short             length)
    {
        super(CAPFIEID.CERT_IE_ID, length);
        certs = crts;
    }

    public final void setBytes(byte[] buffer, int offset)
    {
        super.setBytes(buffer, offset);
        offset +=LENGTH_OF_IE;
        // The count is masked to 0 to 255; each certificate then has a two-byte length.
        int numberofCerts = buffer[offset] & 0xFF;
        offset+=1;

        // The array is sized from the count before any certificate is read, so its length always
        // equals the count.
        certs = new X509Certificate[numberofCerts];

        try
        {
            for (int i=0; i<numberofCerts; i++)
            {
                // The two length bytes must remain; when they do not, the rest of certs stays null.
                if (offset + 2 > buffer.length)
                {
                    CAPFClientMgr.OUT.errorTrace(this +".setBytes() : certificate header exceeds buffer");
                    break;
                }
                short certLength = Endian.shortfromUnswappedArray(buffer,offset);
                offset+=2;
                // certLength is a signed short, so a length of 32768 or more reads as negative and
                // is rejected. The upper bound keeps the stream inside the buffer.
                if (certLength < 0 || certLength > buffer.length - offset)
                {
                    CAPFClientMgr.OUT.errorTrace(this +".setBytes() : invalid certificate length " + certLength);
                    break;
                }
                System.out.println("numberof certs=" + numberofCerts + "certLength="+certLength );
                // The stream is limited to this entry's certLength bytes, so the factory cannot
                // read into the next entry.
                ByteArrayInputStream bis = new ByteArrayInputStream(buffer, offset, certLength);
                CertificateFactory cf = CertificateFactory.getInstance("X.509");

                X509Certificate cret = (X509Certificate)cf.generateCertificate(bis);
                // offset moves by the declared length, not by what the factory consumed.
                offset+=certLength;
                certs[i] = cret;
            }
        }
        catch(CertificateException ce)
        {
            CAPFClientMgr.OUT.errorTrace(this +".setBytes() : caught exception " + ce);
            CAPFClientMgr.OUT.logException(ce);
        }

    }

    public final byte[] getBytes()
    {
        byte[] baseBuffer = super.getBytes();
        int offset = LENGTH_OF_IE;

        // With null certs, nothing follows the header, not even a count byte.
        if (certs!=null)
        {
            // A two-byte length before each certificate, as setBytes reads it.
            baseBuffer[offset]=(byte)certs.length;
            offset +=1;

            int i=0;
            try
            {
                while(i < certs.length)
                {
                    byte[] ba = certs[i].getEncoded();
                    // i advances before the null check, so an entry with a null encoding is
                    // skipped and writes neither length nor bytes.
                    i = i+1;
                    if (ba!=null)
                    {
                        Endian.shortToUnswappedArray((short)ba.length, baseBuffer, offset);
                        offset+=2;
                        System.arraycopy(ba,0,baseBuffer, offset,ba.length);
                        offset += ba.length;
                    }
                }
            }
            catch(CertificateEncodingException cee)
            {
                CAPFClientMgr.OUT.errorTrace(this +".getBytes() : caught exception " + cee);
                CAPFClientMgr.OUT.logException(cee);
            }
        }

        return baseBuffer;
    }
}
