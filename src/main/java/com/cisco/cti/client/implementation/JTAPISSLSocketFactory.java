package com.cisco.cti.client.implementation;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the socket factory for TLS connections to the CTI service. The client key comes from the
 * key store the certificate client (CAPF) installs, or for SSO from the given client key store;
 * what happens is appended to the caller's log buffer.
 */
public final class JTAPISSLSocketFactory
{
	// same names and default passphrase as the certificate client's key store
	private static final String CLIENT_KEY_STORE = "JtapiClientKeyStore";
	private static final String DEFAULT_PASSPHRASE = "KEYSTORE_PASSPHRASE_PLACEHOLDER";

	private JTAPISSLSocketFactory()
	{
	}

	/**
	 * Uses the key store installed for userName/instanceId under certificatePath; it holds the
	 * client key and the chain the CAPF server issued, which are also trusted for the server.
	 */
	static SSLSocketFactory getFactoryInstance(String certificatePath, String passphrase, String capfServer,
			String userName, String instanceId, StringBuffer log, boolean fips) throws IOException
	{
		// certificatePath is joined with no separator, so it must end with one; null leaves a path
		// relative to the working directory. For example, "certs/", user "u1" and instance "2"
		// give "certs/JtapiClientKeyStore-u1-2".
		String path = (certificatePath == null ? "" : certificatePath) + CLIENT_KEY_STORE + "-" + userName + "-" + instanceId;
		// fips is only written to the log; nothing else in this method reads it.
		log.append(" JTAPISSLSocketFactory: client key store " + path + " (CAPF server " + capfServer + ", FIPS " + fips + ")");
		// A null passphrase falls back to the default. The same characters unlock both the store
		// and the key inside it.
		char[] pass = (passphrase == null ? DEFAULT_PASSPHRASE : passphrase).toCharArray();
		KeyStore keys = load("JKS", path, pass);
		// The client key store is also the trust store, so the server's chain must end at a
		// certificate held in that store.
		return create(keys, pass, keys, log);
	}

	/**
	 * SSO: clientCertificate is a PKCS#12 key store with the client key, serverCertificate an
	 * X.509 certificate file (DER or PEM) of the server or its issuer.
	 */
	static SSLSocketFactory getFactoryInstance(String passphrase, StringBuffer log, boolean fips,
			String serverCertificate, String clientCertificate) throws IOException
	{
		log.append(" JTAPISSLSocketFactory: client key store " + clientCertificate + ", server certificate " + serverCertificate + " (FIPS " + fips + ")");
		char[] pass = (passphrase == null ? DEFAULT_PASSPHRASE : passphrase).toCharArray();
		KeyStore keys = load("PKCS12", clientCertificate, pass);
		// When no server certificate is given, trust stays null and TrustManagerFactory.init(null)
		// uses the platform's default trust store.
		KeyStore trust = null;
		if (serverCertificate != null) {
			try (InputStream in = new FileInputStream(serverCertificate)) {
				Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
				trust = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with a null stream creates an empty store; setCertificateEntry fails on
				// a store that was never loaded.
				trust.load(null, null);
				trust.setCertificateEntry("server", cert);
			} catch (IOException e) {
				// I/O errors, such as a missing file, pass through unwrapped. Any other failure
				// becomes an IOException that carries the cause.
				throw e;
			} catch (Exception e) {
				throw new IOException("server certificate " + serverCertificate + ": " + e, e);
			}
		}
		return create(keys, pass, trust, log);
	}

	private static KeyStore load(String type, String path, char[] pass) throws IOException
	{
		try (InputStream in = new FileInputStream(path)) {
			KeyStore store = KeyStore.getInstance(type);
			store.load(in, pass);
			return store;
		} catch (IOException e) {
			// File errors pass through as they are. A wrong store type or a wrong passphrase is
			// wrapped with the path.
			throw e;
		} catch (Exception e) {
			throw new IOException("key store " + path + ": " + e, e);
		}
	}

	private static SSLSocketFactory create(KeyStore keys, char[] pass, KeyStore trust, StringBuffer log) throws IOException
	{
		try {
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			// Keys are unlocked with the store passphrase; a key with a different password makes
			// this call fail.
			kmf.init(keys, pass);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trust);
			SSLContext context = SSLContext.getInstance("TLS");
			// A null SecureRandom makes the context use the platform default.
			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			log.append(" JTAPISSLSocketFactory: TLS context ready");
			return context.getSocketFactory();
		} catch (Exception e) {
			throw new IOException("TLS context: " + e, e);
		}
	}
}
