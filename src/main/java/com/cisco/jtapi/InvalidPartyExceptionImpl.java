package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;

import javax.telephony.InvalidPartyException;

/*
 * Class:        InvalidPartyExceptionImpl
 * Extends:      InvalidPartyException
 */
public class InvalidPartyExceptionImpl extends InvalidPartyException implements CiscoJtapiException {

	//--------------------------------------------------------
	// Public Constructors
	//--------------------------------------------------------

	/**
	 * Use getErrorDescription() method
	 */
    public InvalidPartyExceptionImpl(int partyeffect) {
        // Builds without an error code, so getErrorCode gives 0; the party effect goes to the
        // superclass.
        super(partyeffect);
        errorCode = 0;
    }

	/**
	 * Use getErrorDescription() method
	 */
    public InvalidPartyExceptionImpl(int partyeffect, String message) {
        // Keeps the message and the party effect but no error code, which stays 0.
        super(partyeffect, message);
        errorCode = 0;
    }

	/**
	 * Use getErrorDescription() method
	 */
    public InvalidPartyExceptionImpl(int partyeffect, int ec) {
        // Keeps the error code, with no message.
        super(partyeffect);
        errorCode = ec;
    }

	/**
	 * Use getErrorDescription() method
	 */
    public InvalidPartyExceptionImpl(int partyeffect, String message, int ec) {
		// The full form: party effect and message go to the superclass and the code is kept here.
		super(partyeffect, message);
		errorCode = ec;
	}

	//--------------------------------------------------------
	// Public Methods
	//--------------------------------------------------------

	/**
	 * use getErrorDescription() method
	 */
	public final int getErrorCode() {
		// Gives 0 unless a constructor taking an error code was used.
		return errorCode;
	}
	
	/**
	 * use getErrorDescription() method
	 */
	public final String getErrorName(int ec) {
		// Decodes the argument, not this exception's own code.
		return JTAPIDecoder.getErrorName(ec);
	}
	
	/**
	 * use getErrorDescription() method
	 */
	public final String getErrorName() {
		// Name of this exception's own code; for code 0 it is whatever the decoder gives for 0.
		return JTAPIDecoder.getErrorName(errorCode);
	}
	
	/**
	 * Returns a string which describes this exception.
	 * @param ec Error code.
	 * @return A string which describes this exception.
	 */
	public final String getErrorDescription(int ec){
		return JTAPIDecoder.getErrorDescription(ec);
	}

	/**
	 * Returns a string which describes the exception
	 * @return A string which describes the exception
	 */
	public final String getErrorDescription() {
		// Description of this exception's own code, as kept at construction.
		return JTAPIDecoder.getErrorDescription(errorCode);
	}


    //----------------------------------------------------------------------
    // Data
    //----------------------------------------------------------------------

    int errorCode;
}
