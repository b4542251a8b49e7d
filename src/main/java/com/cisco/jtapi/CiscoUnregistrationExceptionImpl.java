package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;
import com.cisco.jtapi.extensions.CiscoUnregistrationException;

/**
 *
 * @see com.cisco.jtapi.extensions.CiscoUnregistrationException
 * @see com.cisco.jtapi.extensions.CiscoJtapiException
 */
public class CiscoUnregistrationExceptionImpl
    extends CiscoUnregistrationException
    implements CiscoJtapiException {

    /**
     * cisco extended error code.
     */
    int errorCode;

    /**
     * Constructs an empty <tt>CiscoUnregistrationExceptionImpl</tt> 
     * object with error code <tt>0</tt>.
     */
    public CiscoUnregistrationExceptionImpl() {
	super();
	// Code 0 is used whenever no error code is given.
	this.errorCode = 0;
    }

    /**
     * Constructs a <tt>CiscoUnregistrationExceptionImpl</tt> object 
     * with the 
     * specified detail message.
     *
     * @param message the detail message.
     */
    public CiscoUnregistrationExceptionImpl(String message) {
	super(message);
	this.errorCode = 0;
    }

    /**
     * Constructs an empty <tt>CiscoUnregistrationExceptionImpl</tt> 
     * object with the 
     * specified error code.
     *
     * @param errorCode the error code.
     */
    public CiscoUnregistrationExceptionImpl(int errorCode) {
	super();
	this.errorCode = errorCode;
    }

    /**
     * Constructs a <tt>CiscoUnregistrationExceptionImpl</tt> object 
     * with the specified detail message and error code.
     *
     * @param message the detail message.
     * @param errorCode the error code.
     */
    public CiscoUnregistrationExceptionImpl(String message, int errorCode) {
	super(message);
	this.errorCode = errorCode;
    }

    public final int getErrorCode() {
	return this.errorCode;
    }

    /**
     * This overload looks up whatever code is passed in through JTAPIDecoder and ignores this
     * exception's own code.
     */
    public final String getErrorName(int errorCode) { 
	return JTAPIDecoder.getErrorName(errorCode); 
    }

    /**
     * Same lookup as the overload above, but for the code this exception was built with.
     */
    public final String getErrorName() { 
	return JTAPIDecoder.getErrorName(this.errorCode); 
    }

    public final String getErrorDescription(int errorCode) { 
	return JTAPIDecoder.getErrorDescription(errorCode); 
    }

    public final String getErrorDescription() { 
	return JTAPIDecoder.getErrorDescription(this.errorCode); 
    }
}
