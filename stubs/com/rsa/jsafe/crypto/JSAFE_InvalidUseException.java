// A stand-in for the crypto kit's JSAFE_InvalidUseException (not served by any registry): an operation the kit refuses.
package com.rsa.jsafe.crypto;

public class JSAFE_InvalidUseException extends Exception {
    public JSAFE_InvalidUseException(String message) {
        super(message);
    }
}
