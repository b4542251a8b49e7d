// A stand-in for the crypto kit's JSAFE_AsymmetricCipher (not served by any registry): RSA decryption on the JDK.
package com.rsa.jsafe;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;

/**
 * "RSA/PKCS1Block01Pad": the block is raised to the private exponent ("RSA/ECB/NoPadding", since the
 * JDK's PKCS1Padding takes only block type 2 when decrypting), then the 00 01 FF..FF 00 padding is removed.
 */
public final class JSAFE_AsymmetricCipher {
    private Cipher cipher;
    private final ByteArrayOutputStream input = new ByteArrayOutputStream();

    private JSAFE_AsymmetricCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    public static JSAFE_AsymmetricCipher getInstance(String transformation, String device) throws GeneralSecurityException {
        // Only this one transformation, and only for decryption, is offered here; the kit's class
        // also encrypts and takes other paddings.
        if (!"RSA/PKCS1Block01Pad".equals(transformation))
            throw new GeneralSecurityException("unsupported transformation " + transformation);
        return new JSAFE_AsymmetricCipher(Cipher.getInstance("RSA/ECB/NoPadding"));
    }

    public void decryptInit(JSAFE_PrivateKey key) throws GeneralSecurityException {
        cipher.init(Cipher.DECRYPT_MODE, key.key);
        input.reset();
    }

    /** Collects the input; the output comes from decryptFinal. */
    public int decryptUpdate(byte[] in, int inOffset, int inLength, byte[] out, int outOffset) {
        input.write(in, inOffset, inLength);
        return 0;
    }

    /** Writes the data of the type 1 block to out at outOffset and returns its length. */
    public int decryptFinal(byte[] out, int outOffset) throws GeneralSecurityException {
        byte[] block = cipher.doFinal(input.toByteArray());
        input.reset();
        int i = 2;
        if (block.length < 11 || block[0] != 0 || block[1] != 1)
            throw new BadPaddingException("not a PKCS#1 block type 1");
        while (i < block.length && block[i] == (byte) 0xFF)
            i++;
        if (i < 10 || i == block.length || block[i] != 0)
            throw new BadPaddingException("bad PKCS#1 block type 1 padding");
        int length = block.length - i - 1;
        System.arraycopy(block, i + 1, out, outOffset, length);
        return length;
    }

    public void clearSensitiveData() {
        cipher = null;
        input.reset();
    }
}
