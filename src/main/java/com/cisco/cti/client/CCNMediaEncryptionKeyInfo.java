/*
 * Holds a media encryption key with its algorithm ID, lengths, salt and key derivation settings.
 */
package com.cisco.cti.client;

public class CCNMediaEncryptionKeyInfo
{
    public CCNMediaEncryptionKeyInfo(int algorithmID, int keyLength, int saltLength, byte key[], byte salt[], int isMKIPresent, int keyDerivationRate)
    {
        this.algorithmID= algorithmID;
        // keyLength and saltLength are kept as given and never checked against the array lengths.
        this.keyLength = keyLength;
        this.saltLength = saltLength;
        // Stores the caller's arrays by reference without copying, so later changes to them, or to
        // the arrays that getKey and getSalt return, show through this object.
        this.key = key;
        this.salt= salt;
        this.isMKIPresent= isMKIPresent;
        this.keyDerivationRate= keyDerivationRate;
    }
    final public int getAlgorithmID()
    {
        return algorithmID;
    }
    final public int getKeyLength()
    {
        return keyLength;
    }
    final public int getSaltLength()
    {
        return saltLength;
    }
    final public byte[] getKey()
    {
        return key;
    }
    final public byte[] getSalt()
    {
        return salt;
    }
    
    final public int getIsMKIPresent()
    {
        return isMKIPresent;
    }
    
    final public int getKeyDerivationRate()
    {
        return keyDerivationRate;
    }

    public int algorithmID;
    public int keyLength;
    public int saltLength;
    public byte key[];
    public byte salt[];
    public int isMKIPresent;
    public int keyDerivationRate;
}
