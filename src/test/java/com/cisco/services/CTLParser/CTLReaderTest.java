/*
 * Builds a CTL file in a temporary folder from two certificates made by keytool, runs ParseTest on
 * it in a separate JVM with that folder as the working directory, and checks its output and the
 * one keystore it writes per record. The second test feeds short byte arrays straight to CTLRecord
 * and SignedFile, whose ReadRecord must return false on a wrong tag, a wrong length or early end
 * of input. Fields are written as one tag byte, a two-byte big-endian length and the value.
 */
package com.cisco.services.CTLParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CTLReaderTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String java(String tool)
	{
		// Tools come from the running JDK, so PATH does not matter.
		return new File(System.getProperty("java.home"), "bin/" + tool).getPath();
	}

	private static String run(File dir, String... command) throws Exception
	{
		// Output is read to its end before waitFor, so a full pipe cannot block the child, and
		// stderr is merged so that failures show it.
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(20, TimeUnit.SECONDS));
		assertEquals(out, 0, p.exitValue());
		return out;
	}

	/** A self-signed certificate made by keytool. */
	private static Certificate certificate(File dir, String cn) throws Exception
	{
		File store = new File(dir, cn + ".p12");
		// keytool writes a PKCS12 store that is loaded and then deleted, so only the parser's
		// files remain in dir.
		run(dir, java("keytool"), "-genkeypair", "-alias", "k", "-keyalg", "EC", "-dname", "CN=" + cn + ", O=Test",
			"-validity", "2", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "secret");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store))
		{
			ks.load(in, "secret".toCharArray());
		}
		store.delete();
		return ks.getCertificate("k");
	}

	private static void field(DataOutputStream out, int tag, byte[] value) throws Exception
	{
		out.writeByte(tag);
		out.writeShort(value.length);
		out.write(value);
	}

	/** A CTL record: tag 0x01 with the record length, then function, certificate and IP address. */
	private static void record(DataOutputStream out, int function, Certificate cert) throws Exception
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream b = new DataOutputStream(body);
		// The function is written as two bytes with the high byte zero.
		field(b, 0x04, new byte[] { 0, (byte) function });
		field(b, 0x09, cert.getEncoded());
		field(b, 0x0A, "127.0.0.1".getBytes(StandardCharsets.US_ASCII));
		out.writeByte(0x01);
		out.writeShort(2);
		// The record length counts these 5 bytes as well, so a 600-byte body gives 605.
		out.writeShort(5 + body.size());
		out.write(body.toByteArray());
	}

	@Test
	public void parseTestWritesOneKeyStorePerRecord() throws Exception
	{
		File dir = tmp.getRoot();
		Certificate tftp = certificate(dir, "tftp-1");
		Certificate capf = certificate(dir, "capf-1");

		ByteArrayOutputStream file = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(file);
		byte[] signer = "CN=signer".getBytes(StandardCharsets.US_ASCII);
		field(out, 0x01, new byte[] { 1, 2 });
		// The header length covers the three header fields: 3 + 2, 3 + 2 and 3 + signer.length,
		// which is 22 for the 9-byte signer.
		field(out, 0x02, new byte[] { 0, (byte) (5 + 5 + 3 + signer.length) });
		field(out, 0x03, signer);
		record(out, 2, tftp);
		record(out, 4, capf);
		Files.write(new File(dir, "CTLFile.tlv").toPath(), file.toByteArray());

		// The child JVM's class path is the location ParseTest was loaded from.
		String classes = new File(ParseTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		String output = run(dir, java("java"), "-cp", classes, ParseTest.class.getName());
		// The payload is everything after the header, here file.size() - 22.
		assertTrue(output, output.contains("Size of pay load: " + (file.size() - 13 - signer.length)));
		assertFalse(output, output.contains("Exception"));

		// Function 2 gives alias CCM-TFTP and function 4 gives CAPF; each file is named by the
		// alias followed by the certificate's CN.
		String[][] expected = { { "CCM-TFTP", "CCM-TFTP-tftp-1" }, { "CAPF", "CAPF-capf-1" } };
		Certificate[] certs = { tftp, capf };
		for (int i = 0; i < 2; i++)
		{
			assertTrue(output, output.contains("CertFileName:" + expected[i][1]));
			KeyStore ks = KeyStore.getInstance("JKS");
			try (InputStream in = new FileInputStream(new File(dir, expected[i][1])))
			{
				ks.load(in, "jtapiCtlRecord".toCharArray());
			}
			// Each store holds only its own record's certificate, under the alias.
			assertEquals(1, ks.size());
			assertEquals(certs[i], ks.getCertificate(expected[i][0]));
		}
	}

	@Test
	public void badTagOrLengthEndsTheRecords() throws Exception
	{
		// In order: a wrong record tag, a record length of 0, and empty input.
		assertFalse(new CTLRecord(CAPFClientMgr.OUT).ReadRecord(new ByteArrayInputStream(new byte[] { 0x02, 0, 2, 0, 9 })));
		assertFalse(new CTLRecord(CAPFClientMgr.OUT).ReadRecord(new ByteArrayInputStream(new byte[] { 0x01, 0, 2, 0, 0 })));
		assertFalse(new CTLRecord(CAPFClientMgr.OUT).ReadRecord(new ByteArrayInputStream(new byte[0])));

		SignedFile signed = new SignedFile(CAPFClientMgr.OUT);
		// A first tag other than 0x01 ends SignedFile's reading at once.
		assertFalse(signed.ReadRecord(new ByteArrayInputStream(new byte[] { 0x02, 0, 1, 9 })));
		// a header without its length field runs into the end of the file
		assertFalse(signed.ReadRecord(new ByteArrayInputStream(new byte[] { 0x01, 0, 2, 1, 2, 0x03, 0, 1, 'x' })));
	}
}
