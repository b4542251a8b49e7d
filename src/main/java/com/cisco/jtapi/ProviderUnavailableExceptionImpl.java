/*
 * Carries two separate codes: the cause code handed to the JTAPI superclass, and this class's
 * errorCode, which JTAPIDecoder turns into a name and description.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;

import javax.telephony.ProviderUnavailableException;

/** 
 * An exception thrown when a <code>Provider</code> becomes unavailable.
 */
public class ProviderUnavailableExceptionImpl extends  ProviderUnavailableException implements CiscoJtapiException
{
    /**
     * Constructors that take no errorCode argument leave this at 0.
     */
    int errorCode = 0;

    public ProviderUnavailableExceptionImpl()
    {
        super();
    }

    public ProviderUnavailableExceptionImpl(String a)
    {
        super(a);
    }

    public ProviderUnavailableExceptionImpl(String a, int code)
    {
        super(a);
        errorCode = code;
    }

    /**
     * Here code goes to the superclass as the cause, not into errorCode, so getErrorCode returns
     * 0.
     */
    public ProviderUnavailableExceptionImpl(int code)
    {
        super(code);
    }

    public ProviderUnavailableExceptionImpl(int code, int errorCode)
    {
        super(code);
        this.errorCode = errorCode;
    }

    public ProviderUnavailableExceptionImpl(int code, String message)
    {
        super(code, message);
    }

    public ProviderUnavailableExceptionImpl(int code, String message, int errorCode)
    {
        super(code, message);
        this.errorCode = errorCode;
    }

    public final int getErrorCode()
    {
        return errorCode;
    }

    /**
     * The overloads that take an argument decode that argument and ignore this exception's
     * errorCode field.
     */
    public final String getErrorName(int errorCode)
    {
        return JTAPIDecoder.getErrorName(errorCode);
    }

    public final String getErrorName()
    {
        return JTAPIDecoder.getErrorName(errorCode);
    }

    public final String getErrorDescription(int errorCode)
    {
        return JTAPIDecoder.getErrorDescription(errorCode);
    }

    public final String getErrorDescription()
    {
        return JTAPIDecoder.getErrorDescription(errorCode);
    }
}
