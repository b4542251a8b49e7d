package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;

import javax.telephony.PrivilegeViolationException;

public class PrivilegeViolationExceptionImpl extends PrivilegeViolationException implements CiscoJtapiException {

	int errorCode;

	/**
	 * The bbSrvId argument goes to the JTAPI base exception; the error code is 0 unless one is
	 * given.
	 */
	public PrivilegeViolationExceptionImpl(int bbSrvId) {
		super(bbSrvId);
		this.errorCode = 0;
	}

	public PrivilegeViolationExceptionImpl(int bbSrvId, String message) {
		super(bbSrvId, message);
		this.errorCode = 0;
	}

	/**
	 * Use this when a server error code is known; getErrorName and getErrorDescription decode it
	 * through JTAPIDecoder.
	 */
	public PrivilegeViolationExceptionImpl(int bbSrvId, int errorCode) {
		super(bbSrvId);
		this.errorCode = errorCode;
	}

	public PrivilegeViolationExceptionImpl(int bbSrvId, String message, int errorCode) {
		super(bbSrvId, message);
		this.errorCode = errorCode;
	}

	/**
	 * Gets the errorCode attribute of the PrivilegeViolationExceptionImpl object
	 *
	 * @return    the errorCode value
	 */
	public final int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * Gets the errorName attribute of the PrivilegeViolationExceptionImpl object
	 *
	 * @param  errorCode  the error code to decode
	 * @return            the errorName value
	 */
	public final String getErrorName(int errorCode) {
		// Decodes the code passed in and ignores the one stored in this exception.
		return JTAPIDecoder.getErrorName(errorCode);
	}

	/**
	 * Gets the errorName attribute of the PrivilegeViolationExceptionImpl object
	 *
	 * @return    the errorName value
	 */
	public final String getErrorName() {
		return JTAPIDecoder.getErrorName(this.errorCode);
	}

	/**
	 * Gets the errorDescription attribute of the PrivilegeViolationExceptionImpl
	 * object
	 *
	 * @param  errorCode  the error code to decode
	 * @return            the errorDescription value
	 */
	public final String getErrorDescription(int errorCode) {
		return JTAPIDecoder.getErrorDescription(errorCode);
	}

	/**
	 * Gets the errorDescription attribute of the PrivilegeViolationExceptionImpl
	 * object
	 *
	 * @return    the errorDescription value
	 */
	public final String getErrorDescription() {
		return JTAPIDecoder.getErrorDescription(this.errorCode);
	}

}
