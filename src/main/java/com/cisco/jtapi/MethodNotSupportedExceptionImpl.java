/*
 * A JTAPI method-not-supported exception that also carries a numeric error code, which is 0 unless
 * a constructor is given one. Lookups of the error's name and description are passed to
 * JTAPIDecoder, either for the stored code or for a code passed in.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;

import javax.telephony.MethodNotSupportedException;

public
class MethodNotSupportedExceptionImpl
extends MethodNotSupportedException
implements CiscoJtapiException
{
    int errorCode;

public
MethodNotSupportedExceptionImpl()
{
    this.errorCode = 0;
}

public
MethodNotSupportedExceptionImpl(
String msg)
{
    super(msg);
    this.errorCode = 0;
}

/**
 * Only the code is set; the message stays at the superclass default.
 */
public
MethodNotSupportedExceptionImpl(
int errorCode)
{
    this.errorCode = errorCode;
}

public
MethodNotSupportedExceptionImpl(
String msg,
int errorCode)
{
    super(msg);
    this.errorCode = errorCode;
}

public final
int getErrorCode()
{
    return this.errorCode;
}

/**
 * This overload ignores the instance's own code and decodes the code passed in.
 */
public final
String getErrorName(
int errorCode)
{
    return JTAPIDecoder.getErrorName(errorCode);
}

public final
String getErrorName()
{
    return JTAPIDecoder.getErrorName(this.errorCode);
}

public final
String getErrorDescription(
int errorCode)
{
    return JTAPIDecoder.getErrorDescription(errorCode);
}

public final
String getErrorDescription()
{
    return JTAPIDecoder.getErrorDescription(this.errorCode);
}

} // class com.cisco.jtapi.MethodNotSupportedExceptionImpl
