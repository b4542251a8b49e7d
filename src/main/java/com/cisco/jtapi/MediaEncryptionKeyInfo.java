package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMediaEncryptionKeyInfo;

/**
 * The key and salt arrays are stored and returned as the same references, so a caller's changes
 * show through. The length fields are not checked against the array sizes.
 */
public class MediaEncryptionKeyInfo implements CiscoMediaEncryptionKeyInfo
{
    // The length of the encryption key.
    int keyLength;

    // The length of the salt.
    int saltLength;

    // Key bytes.
    byte[] key;

    // Salt bytes.
    byte[] salt;

    // The algorithm Id used for the security key.
    int algorithmId;

    // Indicates whether an MKI is present.
    int isMkiPresent;

    // The rate at which the keys need to be derived.
    int derivationRate;


/**
 * Note the argument order: algorithmId comes first, then the two lengths, then the two arrays.
 */
MediaEncryptionKeyInfo(int algorithmId, int keyLength, int saltLength,
                                 byte[] key, byte[] salt, int isMkiPresent, int derivationRate)
{
	this.algorithmId = algorithmId;
	this.keyLength  = keyLength;
	this.saltLength  = saltLength;
	this.key = key;
	this.salt = salt;
	this.isMkiPresent = isMkiPresent;
	this.derivationRate = derivationRate;
}

public final int getKeyLength()
{
	return keyLength;
}


public final int getSaltLength()
{
	return saltLength;
}


public final byte[] getKey()
{
	return key;
}


public final byte[] getSalt()
{
	return salt;
}


public final int getAlgorithmID()
{
	return algorithmId;
}


/**
 * The MKI flag is held as an int, not a boolean.
 */
public final int 	getIsMKIPresent()
{
	return isMkiPresent;
}


public final int keyDerivationRate()
{
	return derivationRate;
}
}
