/*
 * Platform exception that also carries a numeric error code, which is 0 when none is given. The
 * name and description for a code come from JTAPIDecoder.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;

import javax.telephony.PlatformException;

public class PlatformExceptionImpl extends PlatformException implements CiscoJtapiException {

	int errorCode;

	public PlatformExceptionImpl() {
		this.errorCode = 0;
	}

	public PlatformExceptionImpl(String message) {
		super(message);
		this.errorCode = 0;
	}

	/**
	 * No message is passed, so the superclass's no-argument constructor runs.
	 */
	public PlatformExceptionImpl(int errorCode) {
		this.errorCode = errorCode;
	}

	public PlatformExceptionImpl(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public final int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * The overloads that take an argument decode whatever code they are given and ignore this
	 * exception's own code.
	 */
	public final String getErrorName(int errorCode) {
		return JTAPIDecoder.getErrorName(errorCode);
	}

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
