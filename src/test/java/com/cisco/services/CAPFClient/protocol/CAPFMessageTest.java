/*
 * Checks that CAPF messages survive being written by CAPFMessageOutputStream and read by
 * CAPFMessageInputStream, and that malformed frames are refused. roundTrip writes a server
 * message, checks the 8-byte header, reads it back as the same class with the same session ID and
 * writes it again to the same bytes. Client messages are only written, and their elements are
 * parsed from the bytes at known offsets. Certificates for the store message are made with Bouncy
 * Castle.
 */
package com.cisco.services.CAPFClient.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

public class CAPFMessageTest {

    /**
     * Serializes one message into memory through the output stream.
     */
    private static byte[] write(CAPFMessage m) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new CAPFMessageOutputStream(bytes).write(m);
        return bytes.toByteArray();
    }

    /**
     * Parses exactly one message from the given bytes.
     */
    private static CAPFMessage read(byte[] bytes) throws Exception {
        return new CAPFMessageInputStream(new ByteArrayInputStream(bytes)).readMessage();
    }

    /** Written, read back as the same class, and written again to the same bytes. */
    private static <T extends CAPFMessage> T roundTrip(T m) throws Exception {
        // A fixed session ID, so that the read message can be checked to carry it back.
        m.sessionId = 0x12345678;
        byte[] bytes = write(m);
        // Header layout: byte 0 is 'U' and byte 1 is the message ID.
        assertEquals('U', bytes[0]);
        assertEquals(m.messageID, bytes[1]);
        // Bytes 6 and 7 hold, high byte first, the count of bytes after the 8-byte header; a
        // 20-byte frame, for example, holds 12.
        assertEquals(bytes.length - 8, ((bytes[6] & 0xFF) << 8) | (bytes[7] & 0xFF));
        CAPFMessage back = read(bytes);
        assertSame(m.getClass(), back.getClass());
        assertEquals(0x12345678, back.sessionId);
        // Writing what was read must give the same bytes, so every field that is read is also
        // written.
        assertArrayEquals(bytes, write(back));
        // The unchecked cast holds because the class was compared above.
        return (T) back;
    }

    /**
     * A self-signed 1024-bit RSA certificate valid for one day, so the store message carries real
     * DER encodings.
     */
    private static X509Certificate certificate(String cn) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair k = g.generateKeyPair();
        X500Principal name = new X500Principal("CN=" + cn);
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.TEN,
                new Date(), new Date(System.currentTimeMillis() + 86400000L), name, k.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(k.getPrivate())));
    }

    @Test
    public void serverMessagesSurviveWriteAndRead() throws Exception {
        CAPFServerAutherizationReq auth = new CAPFServerAutherizationReq();
        auth.version = new CAPFVersionIE((byte) 1, (short) 1);
        auth.authType = new CAPFAuthenticationTypeIE((byte) 2, (short) 1);
        auth.random = new CAPFRandomIE(new byte[] { 1, 2, 3, 4 }, (short) 4);
        auth = roundTrip(auth);
        assertEquals(2, auth.authType.authType);
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, auth.random.random);

        CAPFServerKeyGenerationReq keyGen = new CAPFServerKeyGenerationReq();
        keyGen.keySize = new CAPFKeySizeIE((short) 2048, (short) 2);
        assertEquals(2048, roundTrip(keyGen).keySize.keySize);

        CAPFServerDecryptReq decrypt = new CAPFServerDecryptReq();
        decrypt.dataIE = new CAPFDataBlockIE(new byte[300], (short) 300);
        // A 300-byte block needs both bytes of the element's length.
        assertEquals(300, roundTrip(decrypt).dataIE.dataBlock.length);

        X509Certificate[] chain = { certificate("CTI-1"), certificate("CA") };
        CAPFServerStoreCertReq store = new CAPFServerStoreCertReq();
        store.certType = new CAPFCertificateTypeIE((byte) 1, (short) 1);
        // The element length counts one byte, then each certificate as a two-byte length plus its
        // encoding; encodings of 500 and 480 bytes give 1 + 2 + 500 + 2 + 480 = 985.
        store.cert = new CAPFCertificateIE(chain, (short) (1 + 2 + chain[0].getEncoded().length + 2 + chain[1].getEncoded().length));
        // The certificates read back must equal the originals, in order.
        assertArrayEquals(chain, roundTrip(store).cert.certs);

        CAPFServerDeleteCertReq delete = new CAPFServerDeleteCertReq();
        delete.certID = new CAPFCertificateIDIE(new byte[] { 9, 9 }, new byte[] { 7 }, (short) 6);
        delete.reason = new CAPFReasonIE((byte) 1, (short) 1);
        delete.reasonInfo = new CAPFReasonInfoIE("x".getBytes(), (short) 1);
        delete = roundTrip(delete);
        assertArrayEquals(new byte[] { 9, 9 }, delete.certID.issuerName);
        assertArrayEquals(new byte[] { 7 }, delete.certID.serialNumber);

        CAPFServerRetryLaterEv retry = new CAPFServerRetryLaterEv();
        retry.delay = new CAPFDelayIE((short) 30, (short) 2);
        assertEquals(30, roundTrip(retry).delay.delay);

        // Messages without elements still round trip as a bare header.
        roundTrip(new CAPFServerStatusEnquiryReq());
        roundTrip(new CAPFServerAbortProcReq());
    }

    @Test
    public void clientMessagesCarryTheirElements() throws Exception {
        byte[] status = write(new CAPFClientStatusEnquiryRes(5, new CAPFReasonIE((byte) 8, (short) 1),
                new CAPFReasonInfoIE("busy".getBytes(), (short) 4)));
        // Elements follow the 8-byte header, so the reason element is parsed from offset 8.
        assertEquals(CAPFMessageID.STATUS, status[1]);
        CAPFReasonIE reason = new CAPFReasonIE();
        reason.setBytes(status, 8);
        assertEquals(8, reason.reason);
        CAPFReasonInfoIE info = new CAPFReasonInfoIE();
        // The reason element takes 4 bytes here, so reasonInfo starts at offset 12.
        info.setBytes(status, 8 + 4);
        assertEquals("busy", new String(info.reasonInfo));

        byte[] abort = write(new CAPFClientAbortProcRes(5));
        // The abort response has no elements: its frame is the bare 8-byte header.
        assertEquals(8, abort.length);
        assertEquals(CAPFMessageID.ABORT_PROC_RES, abort[1]);
    }

    @Test
    public void badFramesAreRefused() throws Exception {
        CAPFServerEndSessionEv end = new CAPFServerEndSessionEv();
        end.reason = new CAPFReasonIE((byte) 7, (short) 1);
        byte[] good = write(end);
        // Four broken copies of one good frame; the last lacks its final byte.
        byte[][] bad = { good.clone(), good.clone(), good.clone(), java.util.Arrays.copyOf(good, good.length - 1) };
        bad[0][0] = 'X';      // protocol discriminator
        bad[1][1] = 22;       // message ID past the last
        bad[2][8] = 0x30;     // unknown information element
        // Each broken frame must raise DeserializationException rather than return a message.
        for (byte[] b : bad) {
            try {
                read(b);
                fail("read " + b[0] + "," + b[1]);
            } catch (DeserializationException expected) {
            }
        }
    }
}
