package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;

import javax.telephony.InvalidArgumentException;

/*
 * Class:        InvalidArgumentExceptionImpl
 * Extends:      InvalidArgumentException
 */
public class InvalidArgumentExceptionImpl extends InvalidArgumentException implements CiscoJtapiException {

    //--------------------------------------------------------
    // Public Constructors
    //--------------------------------------------------------

    public InvalidArgumentExceptionImpl() {
        super();
        // With no code given, the error code is 0, and the name and description lookups are done
        // with 0.
        errorCode = 0;
    }

    /**
     * The code is kept only on this object; the superclass is built without a message.
     */
    public InvalidArgumentExceptionImpl(int ec) {
        super();
        errorCode = ec ;
    }

    /**
     * Keeps both the message and the error code, so the description calls answer for this code
     * rather than 0.
     */
    public InvalidArgumentExceptionImpl(String message, int ec) {
        super(message);
        errorCode = ec;
    }

    public InvalidArgumentExceptionImpl(String message) {
        super(message) ;
        errorCode = 0 ;
    }

    //--------------------------------------------------------
    // Public Methods
    //--------------------------------------------------------

	
	/**
     * use getErrorDescription() mehod
     */
    public final int getErrorCode() { return errorCode; }

	/**
     * use getErrorDescription() mehod
     */
    public final String getErrorName(int ec) { return JTAPIDecoder.getErrorName(ec); }

	/**
     * use getErrorDescription() mehod
     */
    public final String getErrorName() { return JTAPIDecoder.getErrorName(errorCode); }

	/**
     * Returns a string which describes this exception.
     * @param ec Error code.
     * @return A string which describes this exception.
     */
    public final String getErrorDescription(int ec) {
        // Looks up any code passed in, not this exception's own code; the result depends only on
        // that argument.
        return JTAPIDecoder.getErrorDescription(ec);
    }

    /**
	 * Returns a string which describes this exception.
	 * @return A string which describes this exception.
	 */    
    public final String getErrorDescription() {
        // Looks up the code this exception was built with.
        return JTAPIDecoder.getErrorDescription(errorCode);
    }

    //----------------------------------------------------------------------
    // Data
    //----------------------------------------------------------------------

    int errorCode;
}
