package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;

import javax.telephony.ResourceUnavailableException;

/**
 * Indicates that a resource is busy or unavailable when attempting to perform an operation.
 */
public class ResourceUnavailableExceptionImpl
        extends ResourceUnavailableException
        implements CiscoJtapiException {


    /**
     * The value is 0 unless a constructor that takes errCode is used.
     */
    int errorCode;

    /**
     * Constructor.
     *
     * @param id exceptionID. Consult
     *           <code>javax.telephony.Exception</code>
     */
    public ResourceUnavailableExceptionImpl( int id ) {
        super(id);

        // 0 is the default when no platform error code is supplied.
        errorCode = 0;
    }
    /**
     * Constructor.
     *
     * @param id      exceptionID. Consult
     *                <code>javax.telephony.Exception</code>
     * @param msg     String Message explaining this exception is to be generated
     */
    public ResourceUnavailableExceptionImpl( int id, String msg ) {
        super(id, msg);

        errorCode = 0;
    }
    /**
     * Constructor.
     *
     * @param id          exceptionID. Consult
     *                    <code>javax.telephony.Exception</code>
     * @param errCode     exception error code. Consult
     *                    <code>JTAPIDecoder</code>
     */
    public ResourceUnavailableExceptionImpl( int id, int errCode ) {
        super(id);
        // The JTAPI id and the error code are separate numbers. getErrorName() and
        // getErrorDescription() decode only the error code.
        errorCode = errCode;
    }
    /**
     * Constructor.
     *
     * @param id      exceptionID. Consult
     *                <code>javax.telephony.Exception</code>
     * @param msg     String Message explaining this exception is to be generated
     * @param errCode Integer exception error code.
     */
    public ResourceUnavailableExceptionImpl( int id, String msg, int errCode ) {
        super(id, msg);
        errorCode = errCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
    /**
     * The overloads that take an argument decode the given code and ignore this instance's own
     * errorCode.
     */
    public final String getErrorName( int errorCode ) {
        return JTAPIDecoder.getErrorName(errorCode);
    }
    public final String getErrorName() {
        return JTAPIDecoder.getErrorName(errorCode);
    }
    public final String getErrorDescription( int errorCode ) {
        return JTAPIDecoder.getErrorDescription(errorCode);
    }
    public final String getErrorDescription() {
        return JTAPIDecoder.getErrorDescription(errorCode);
    }
}//end com.cisco.jtapi.ResourceUnavailableExceptionImpl
