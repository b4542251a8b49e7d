package com.cisco.services.CAPFClient;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.client.CAPFReason;
import com.cisco.services.CAPFClient.client.CAPFServerEv;
import com.cisco.services.CAPFClient.client.CAPFServerInt;
import com.rsa.jsafe.JSAFE_AsymmetricCipher;
import com.rsa.jsafe.JSAFE_KeyPair;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_PublicKey;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_Signature;
import com.rsa.jsafe.crypto.CryptoJ;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.security.auth.x500.X500Principal;

/**
 * The CAPF event handler class
 *
 * This class is the default implementation of the <code>CAPFServerEv</code>
 * interface.
 */

public class CAPFEventHandler implements CAPFServerEv {

	private CAPFServerInt m_capfServer;
	private JSAFE_KeyPair 		keyPair;
	private final String m_clientKeyStoreName = "JtapiClientKeyStore";
	private char[] m_passphrase = "KEYSTORE_PASSPHRASE_PLACEHOLDER".toCharArray();
	public CAPFEventHandler () {
		super();
		initialize();
	}
	public CAPFEventHandler (String password) {
		super();
		// Keep the default passphrase when none is given
		if(password != null && password.length() != 0)
			m_passphrase = password.toCharArray();
		initialize();
	}

	/**
	 * The passphrase the application set on the client for its key store, else the one given
	 * to the constructor.
	 */
	private char[] passphrase(CAPFClientMgr capfClient) {
		String passphrase = capfClient.getCertStorePassphrase();
		return (passphrase != null && passphrase.length() != 0) ? passphrase.toCharArray() : m_passphrase;
	}

	public final void initialize(){
            try {
                CryptoJ.setMode(1);
            } catch (Throwable e) {
            }
	}

    /**
 	 * Authenticate the JTAPI CTI to the Call Manager
     */
    public final void autherizationEv(Object source, int capfSessionID, byte capfProtocolVersion, byte authType,
                                byte[] autherizationString){


	    if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		(CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".autherizationEv: " + "received event [ " +
		    "sessionId=" + capfSessionID + "," +
		    "version=" + capfProtocolVersion + "," +
		    "authType=" + authType + " ]");
	}

	m_capfServer = (CAPFServerInt)source;
	CAPFClientMgr capfClient = (CAPFClientMgr)source;

        // Only the authentication string type (2) is supported
        if(authType != 2){
		if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		    (CAPFClientMgr.OUT).capfDebugTrace(this +
			".autherizationEv: " + "invalid autherization type requested by CAPF Server");
		}
        }


		String autherizationStr = capfClient.getAutherizationString();
		String errorInfo = new String("JTAPI successful response to Autherization request");

		String  contentInfo = new String("CTI-" + (capfClient.getInstanceID()));
        	m_capfServer.sendAuthRes(capfSessionID,capfClient.getCAPFProtocolVersion(),(byte) 1,errorInfo,contentInfo,autherizationStr);


    }

    /**
     * Generates the RSA key pair of the client and sends its public key.
     */
    public final void keyGenerationEv(Object source, int capfSessionID, short keySize){

	    if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		(CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".keyGenerationEv: " + "received event [ " +
		    "sessionId=" + capfSessionID + "," +
		    "keySize=" + keySize + " ]");
	    }
	    m_capfServer = (CAPFServerInt)source;
            JSAFE_PublicKey pubKey = null;
	    try {
	     JSAFE_SecureRandom			random = null;
	     // Generate the seed:
	     random = (JSAFE_SecureRandom)JSAFE_SecureRandom.getInstance("SHA1Random", "Java");
	     random.seed (random.generateSeed (20));
	     keyPair = JSAFE_KeyPair.getInstance ("RSA", "Java");
	     int[] keyParams = {keySize, 17};
	     if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		(CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".keyGenerationEv: " + "Modulus size:  " + keyParams[0]);
		(CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".keyGenerationEv: " + "Public Exponent:  " + keyParams[1]);
	     }
	     keyPair.generateInit (null, keyParams, random);

	     if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		(CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".keyGenerationEv: " + "Generating the RSA keypair...");
	     }
	     keyPair.generate();
             pubKey = keyPair.getPublicKey();
	    } catch (Exception e) {
		 ((CAPFClientMgr.OUT)).errorTrace(this +
			 ".keyGenerationEv " + " caught exception " + e);
		 ((CAPFClientMgr.OUT)).logException(e);
	     }

	     String errorInfo  = new String("Key generation successful");

	     m_capfServer.sendKeyGenRes(capfSessionID,(byte) 1,errorInfo,pubKey);
    }

    /**
     * Signs the given data block with the private key of the client.
     */
    public final void encryptionEv(Object source, int capfSessionID, byte[] inputData ){

	    if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		(CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".encryptionEv: " + "received event [ " +
		    "sessionId=" + capfSessionID +  " ]");
	    }
	    m_capfServer = (CAPFServerInt)source;
		// The same generated private key will be used to
		// encrypt the signed data block

	    byte[] encryptedData = null;
	    try {
		// RNG passed to the signing operation
	     JSAFE_SecureRandom			random = null;
	     // Generate the seed:
	     random = (JSAFE_SecureRandom)JSAFE_SecureRandom.getInstance("SHA1Random", "Java");
	     random.seed (random.generateSeed (20));
		JSAFE_PrivateKey			privKey = null;
	     JSAFE_Signature				sig = null;
	     // Get private key:
	     privKey = keyPair.getPrivateKey();

	     // Do the signature:
	     sig = JSAFE_Signature.getInstance("NoDigest/RSA/PKCS1Block01Pad", "Java");
	     sig.signInit(privKey, random);
	     sig.signUpdate(inputData, 0, inputData.length);
	     encryptedData = sig.signFinal();
	     sig.clearSensitiveData();

	     if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		(CAPFClientMgr.OUT).capfDebugTrace(this +
			 ".encryptionEv: " + "Encrypted data bytes lenth:" + ((encryptedData != null) ? encryptedData.length  : 0));
	     }
	    } catch (Exception e) {
		 ((CAPFClientMgr.OUT)).errorTrace(this +
			 ".encryptionEv " + " caught exception " + e);
		 ((CAPFClientMgr.OUT)).logException(e);
	     }

             String errorInfo = new String("successfully encrypted datablock");

	     m_capfServer.sendEncryptRes(capfSessionID,(byte) 1, errorInfo,encryptedData);
    }

    /**
     * Decrypts the given data block with the private key of the client.
     */
    public final void decryptionEv(Object source, int capfSessionID,byte[] encryptedData){
	    if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		 (CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".decryptionEv: " + "received event [ " +
		    "sessionId=" + capfSessionID +  " ]");
	    }

	    m_capfServer = (CAPFServerInt)source;
	    byte[] decryptedData = null;
	    try {
	     JSAFE_PrivateKey			privateKey = null;
	     int				decLength;
	     // Get the private key out of the key pair:
	     privateKey = keyPair.getPrivateKey ();
	     byte[] inBuffer = encryptedData;
	     // Decrypt with RSA and PKCS #1 block type 01 padding
	     JSAFE_AsymmetricCipher		enc = null;
	     enc = JSAFE_AsymmetricCipher.getInstance ("RSA/PKCS1Block01Pad","Java");
	     enc.decryptInit (privateKey);

		 decryptedData = new byte[inBuffer.length];

	     decLength = enc.decryptUpdate (inBuffer,  0,
			 inBuffer.length, decryptedData,
			 0);
	     decLength += enc.decryptFinal (decryptedData, decLength);
	     decryptedData = Arrays.copyOf(decryptedData, decLength);
	     enc.clearSensitiveData ();
	     if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		 (CAPFClientMgr.OUT).capfDebugTrace(this +
			 ".decryptionEv: " + "Decrypted data (" + decLength + " bytes):");
	     }

	    } catch (Exception e) {
		 ((CAPFClientMgr.OUT)).errorTrace(this +
			 ".decryptionEv " + " caught exception " + e);
		 ((CAPFClientMgr.OUT)).logException(e);
	     }
             String errorInfo = new String("successful decrypted datablock");

	     m_capfServer.sendDecryptRes(capfSessionID,(byte) 1, errorInfo,decryptedData);
    }

    /**
     * Stores the received certificate chain with the private key in a key store file.
     */
    public final void storeCertEv(Object source, int capfSessionID, byte certType,X509Certificate[] certChain ){

	    if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		 (CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".storeCertEv: " + "received event [ " +
		    "sessionId=" + capfSessionID + "," +
		    "certType=" + certType  + 
		    " certLength=" + certChain.length + " ]" 
		    + " Cert=" + certChain[0] );
	    }

	    m_capfServer = (CAPFServerInt)source;
	    CAPFClientMgr capfClient = (CAPFClientMgr)source;
	    String instanceId = capfClient.getInstanceID();
        String userName = capfClient.getUserName();
		// Get the certificate path
		String filePath = capfClient.getCertificatePath();
		char[] passphrase = passphrase(capfClient);
	    FileOutputStream fileOut = null;
		KeyStore clientCertStore = null;
		// Only the first private key encoding is used
		byte [] clientPrivateKeyInfo = null;
		byte result = CAPFReason.CAPF_REASON_SUCCESS;
	    try {
		    // Define the keyStoreName so that when we will save the key store to file
			// it will be accessible to the client
			String keyStoreName = filePath + m_clientKeyStoreName + "-" + userName + "-" + instanceId;
			clientCertStore = KeyStore.getInstance("JKS");
			// Initialize the client key store object
			clientCertStore.load(null, passphrase);
	    	//Store the client certificate + private key
	    	clientPrivateKeyInfo = keyPair.getPrivateKey ().getKeyData ("RSAPrivateKeyBER")[0];
			// Constructs a private RSA key
			PKCS8EncodedKeySpec privKeySpecs = new PKCS8EncodedKeySpec(clientPrivateKeyInfo);
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PrivateKey privKey = kf.generatePrivate(privKeySpecs);
	    	clientCertStore.setKeyEntry(userName + instanceId,privKey, passphrase,certChain);
		
	    	if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
	    		(CAPFClientMgr.OUT).capfDebugTrace(this +
	    				".storeCertEv: " + "StorePath=" + keyStoreName);
	    	}
		// Open a new file and save the key store into it then close the file
		fileOut = new FileOutputStream(keyStoreName);
		clientCertStore.store(fileOut, passphrase);
		fileOut.close();
		keyPair.clearSensitiveData ();
	    } catch (Exception e) {
		 ((CAPFClientMgr.OUT)).errorTrace(this +
			 ".storeCertEv " + " caught exception " + e);
		 ((CAPFClientMgr.OUT)).logException(e);
		 result = CAPFReason.CAPF_REASON_CERT_UPDATE_FAIL;
		 if (e instanceof KeyStoreException) {
		 } else if (e instanceof FileNotFoundException) {
		 }
	     } finally {
	    	 try {
	    		 if(fileOut != null) fileOut.close();
	    	 } catch(Exception e){
	    		 ((CAPFClientMgr.OUT)).errorTrace(this +
	    				 ".storeCertEv " + " caught exception " + e);
	    	 }
	     }

             String errorInfo = new String(result == CAPFReason.CAPF_REASON_SUCCESS
		     ? "successfully stored the certificate" : "could not store the certificate");
	     m_capfServer.sendStoreCertRes(capfSessionID,result,errorInfo);
    }

    /**
     * Looks up the certificate with the given issuer and serial number in the key store.
     */
    public final void fetchCertEv(Object source, int capfSessionID, byte[] issuerName, byte[] serialNo){
	    if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		 (CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".fetchCertEv: " + "received event [ " +
		    "sessionId=" + capfSessionID +  " ]");
	    }

	    m_capfServer = (CAPFServerInt)source;
	    CAPFClientMgr capfClient = (CAPFClientMgr)source;
        String userName = capfClient.getUserName();
        String instanceId = capfClient.getInstanceID();
		
		// Get the certificate path
		String filePath = capfClient.getCertificatePath();
		// Define the keyStoreName so that when we will
		// open the key store it will know which one to open
		String keyStoreName = filePath + m_clientKeyStoreName + "-" + userName + "-" + instanceId;
		Certificate[] certChain = null;
		KeyStore keyStore = null;
		FileInputStream fis = null;
		try {
			// Open the file holding the key store
			// where we get the Key Pair and Certificate
			fis = new FileInputStream(keyStoreName);
			// Get the key store instance JKS
			keyStore = KeyStore.getInstance("JKS");
			// Load in the key store
			keyStore.load(fis, passphrase(capfClient));
		} catch (Exception e) {
		 ((CAPFClientMgr.OUT)).errorTrace(this +
			 ".fetchCertReq " + " caught exception " + e);
		 ((CAPFClientMgr.OUT)).logException(e);
		 if(e instanceof KeyStoreException) {
		 } else if(e instanceof FileNotFoundException) {
		 } else if(e instanceof IOException) {
		 }
		} finally {
	    	 try {
	    		 if(fis != null) fis.close();
	    	 } catch(Exception e){
	    		 ((CAPFClientMgr.OUT)).errorTrace(this +
	    				 ".fetchCertReq " + " caught exception " + e);
	    	 }
	     }


		     ////Find out whether serialNo and Issuer Name constitute an
			 ////an identifier for the client certificate
		     X500Principal name = new X500Principal(issuerName);
			 BigInteger serialNumber = new BigInteger(serialNo);

			 // Find out if we have a bunch of certificate under this instance name & DirNum
			 try {
				if (keyStore != null) {
					certChain = keyStore.getCertificateChain(userName + instanceId);
				}
			 	} catch(KeyStoreException e){
		    		 ((CAPFClientMgr.OUT)).errorTrace(this +
		    				 ".fetchCertReq " + " caught exception " + e);
		    		 ((CAPFClientMgr.OUT)).logException(e);
			 	}
			 // No chain when the key store could not be loaded or holds no such entry
			 if (certChain == null) {
				 certChain = new Certificate[0];
			 }

			 // Find out if this chain contains the certificate we are looking for
			 X509Certificate[] certs = new X509Certificate[certChain.length];
			 X509Certificate certToSearch = null;
			 X500Principal certIssuer = null;
			 BigInteger certSerialNum = null;

			 int j = 0;
			 for(int i = 0; i < certChain.length; i++) {
				 certToSearch = (X509Certificate)certChain[i];
				 certSerialNum = certToSearch.getSerialNumber();
				 certIssuer = certToSearch.getIssuerX500Principal();
				 if(certIssuer.equals(name) && certSerialNum.equals(serialNumber)){
					 certs[j++] = (X509Certificate)certChain[i];
				 }
			 }

		 // Was the certificate found by the CAPF client or simply not found?
		 X509Certificate[] certsFound = null;
		 	if(j > 0){
		 		certsFound = new X509Certificate[j];
		 		System.arraycopy(certs,0,certsFound,0,j);
		 		 if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
					 (CAPFClientMgr.OUT).capfDebugTrace(this +
						 ".fetchCertReq: " + "Requested certificate found");
				 }
		 		 String errorInfo  = new String("Requested certificate found");
		 		 m_capfServer.sendFetchCertRes(capfSessionID,(byte) 1,errorInfo,(byte) 1,certsFound);
		 	} else{
		 		if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
					 (CAPFClientMgr.OUT).capfDebugTrace(this +
						 ".fetchCertReq: " + "Requested certificate not found");
				 }
		 		String errorInfo  = new String("Requested certificate not found");
		 		m_capfServer.sendFetchCertRes(capfSessionID,(byte) 3,errorInfo,(byte) 1,null);
		 	}
    }

    /**
     * Deletes the key store file of the client.
     */
    public final void deleteCertEv(Object source, int capfSessionID, byte[] issuerName, byte[] serialNo, byte purpose, String userName){
	    if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		 (CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".deleteCertEv: " + "received event [ " +
		    "sessionId=" + capfSessionID + "," +
		    "reason=" + purpose + "," +
		    "reasonInfo=" + userName + " ]");
	    }
	    m_capfServer = (CAPFServerInt)source;
	    CAPFClientMgr capfClient = (CAPFClientMgr)source;
	    String usrName = capfClient.getUserName();
        String instanceId = capfClient.getInstanceID();
		
		// Get the client certificate path
		String filePath = capfClient.getCertificatePath();
		// Name of the key store file to delete
		String keyStoreName = filePath + m_clientKeyStoreName + "-" + usrName + "-" + instanceId;
		File f = new File(keyStoreName);
		f.delete();
		m_capfServer = (CAPFServerInt)source;
	     String errorInfo  = new String("certificate deleted");
         m_capfServer.sendDelCertRes(capfSessionID,issuerName,serialNo,(byte) 1,errorInfo);
    }

    /**
     * Acknowledges the abort request of the CAPF server.
     */
    public final void abortProcessEv(Object source, int capfSessionID){
	    if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
		 (CAPFClientMgr.OUT).capfDebugTrace(this +
		    ".abortProcessEv: " + "received event [ " +
		    "sessionId=" + capfSessionID +  " ]");
	    }
	    m_capfServer = (CAPFServerInt)source;
	    m_capfServer.sendAbortProcRes(capfSessionID);
    }

    /**
     * Aborts the certificate installation when the session ends.
     */
    public final void endSessionEv(Object source, int capfSessionID, byte reason, String reasonInfo){
        if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
            (CAPFClientMgr.OUT).capfDebugTrace(this +
                    ".endSessionEv: " + "received event [ " +
                    "sessionId=" + capfSessionID + "," +
                    "reason=" + reason + "," +
                    "reasonInfo=" + reasonInfo + " ]");
        }
        CAPFClientMgr client = (CAPFClientMgr)source;
        client.abortInstallCertificate();
    }

    /**
     * Postpones the certificate installation by the delay requested by the server.
     */
    public final void retryLaterEv(Object source, int capfSessionID, short delayInSec) {
        if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
            (CAPFClientMgr.OUT).capfDebugTrace(this +
                    ".retryLaterEv: " + "received event [ " +
                    "sessionId=" + capfSessionID + "," +
                    "delay=" + delayInSec + " ]");
        }
        CAPFClientMgr clientMgr = (CAPFClientMgr)source;
        // Default delay when the server gives none
        long delay = 90000L;
        if(delayInSec != 0) {
            delay = (long)delayInSec;
        }
        clientMgr.delayInstallCertificate(delay);
    }

    /**
     * Reports to the server that the client is busy.
     */
    public final void statusEnquiryEv(Object source, int capfSessionID) {
        if ((CAPFClientMgr.OUT).capfDebugTraceEnabled()) {
            (CAPFClientMgr.OUT).capfDebugTrace(this +
                    ".statusEnquiryEv: " + "received event [ " +
                    "sessionId=" + capfSessionID + " ]");
        }
        m_capfServer = (CAPFServerInt)source;
        String errorInfo = new String("Client is busy in current operation");
        m_capfServer.sendStatusRes(capfSessionID,(byte) 8,errorInfo);
    }
}
