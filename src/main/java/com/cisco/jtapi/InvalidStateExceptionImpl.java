package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;

import javax.telephony.InvalidStateException;

/*
 * Class:        InvalidStateExceptionImpl
 * Extends:      InvalidStateException
 */
public class InvalidStateExceptionImpl extends InvalidStateException implements CiscoJtapiException {

    //--------------------------------------------------------
    // Public Constructors
    //--------------------------------------------------------

	/**
	 * If Error code needs to be obtained then use getErrorDescription
	 */
    public InvalidStateExceptionImpl(Object oevt, int state, int message) {
        // The object, state and message values go to the superclass unchanged; the error code
        // stays 0.
        super(oevt, state, message);
        errorCode = 0;
    }

	/**
	 * If Error code needs to be obtained then use getErrorDescription
	 */
    public InvalidStateExceptionImpl(Object oevt, int state, int message, String apiMessage) {
        // Same as the three-value form, adding the message text; the error code stays 0.
        super(oevt, state, message, apiMessage);
        errorCode = 0;
    }

	/**
	 * If Error code needs to be obtained then use getErrorDescription
	 */
    public InvalidStateExceptionImpl(Object oevt, int state, int message, int ec) {
        // Keeps the error code, so getErrorCode and the description calls refer to it.
        super(oevt, state, message);
        errorCode = ec;
    }

	/**
	 * If Error code needs to be obtained then use getErrorDescription
	 */
    public InvalidStateExceptionImpl(Object oevt, int state, int message, String apiMessage, int ec) {
        // The full form: all superclass values plus an error code.
        super(oevt, state, message, apiMessage);
        errorCode = ec;
    }

    //--------------------------------------------------------
    // Public Methods
    //--------------------------------------------------------

	/**
	 * use getErrorDescription method
	 */
	public final int getErrorCode() { return errorCode; }
	
	/**
	 * use getErrorDescription method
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
        // Depends only on the argument, so any code can be described through any instance.
        return JTAPIDecoder.getErrorDescription(ec);
    }

	/**
	 * Returns a string which describes this exception.
	 * @return A string which describes this exception.
	 */
    public final String getErrorDescription() {
        // Description of the code kept at construction.
        return JTAPIDecoder.getErrorDescription(errorCode);
    }

    //----------------------------------------------------------------------
    // Data
    //----------------------------------------------------------------------

    int errorCode;
}
