// A stand-in for the switch maker's CCMAsymmetricEncryption (not served by any registry): a fresh AES key encrypts the text, RSA (the key of the server's certificate) wraps that key, all with the JDK.
package com.cisco.ccm.security;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CCMAsymmetricEncryption
{
	private static final SecureRandom random = new SecureRandom();
	private final IAsymEncLogger logger;

	public CCMAsymmetricEncryption(IAsymEncLogger logger)
	{
		this.logger = logger;
	}

	/**
	 * A fresh 128-bit AES key, as 32 hex digits.
	 */
	public String getKey()
	{
		byte[] key = new byte[16];
		random.nextBytes(key);
		return HexFormat.of().formatHex(key);
	}

	/**
	 * AES/CBC/PKCS5Padding of the UTF-8 text under the hex key from getKey; the 16-byte IV comes
	 * first in the result.
	 */
	public byte[] encryptText_symmetric(String text, String key) throws Exception
	{
		byte[] iv = new byte[16];
		random.nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(key), "AES"), new IvParameterSpec(iv));
		byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		byte[] out = new byte[iv.length + body.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(body, 0, out, iv.length, body.length);
		logger.debug("CCMAsymmetricEncryption: encrypted " + text.length() + " characters symmetrically");
		return out;
	}

	/**
	 * RSA/ECB/PKCS1Padding of the UTF-8 text with the public key of the DER (or PEM) X.509
	 * certificate. The FIPS flag only picks the same JDK cipher here.
	 */
	public byte[] encryptText_asymmetric(String text, byte[] certificate, boolean fips) throws Exception
	{
		if (certificate == null || certificate.length == 0) {
			logger.fatal("CCMAsymmetricEncryption: no certificate to encrypt with");
			throw new IllegalArgumentException("no certificate");
		}
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
			.generateCertificate(new ByteArrayInputStream(certificate));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, cert.getPublicKey());
		byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		logger.info("CCMAsymmetricEncryption: wrapped key with certificate of " + cert.getSubjectX500Principal().getName() + (fips ? " (FIPS mode)" : ""));
		return out;
	}
}
