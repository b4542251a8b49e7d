package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoRegistrationException;
import com.cisco.jtapi.extensions.CiscoUnregistrationException;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;

/**
 * Logs caught exceptions to the provider's debug trace and rethrows them.
 */
public final class ExHandler {
    ProviderImpl provider;

    ExHandler(ProviderImpl prov) {
	provider = prov;
    }

    final void logAndRethrow(Object where, PlatformExceptionImpl ex) throws PlatformException {
	// The log line names the caller and the exception type; the same exception object is then
	// rethrown unchanged.
	provider.jtapiDebugTrace("[" + where + "]PlatformExceptionImpl caught: " + ex.getMessage());
	throw ex;
    }

    final void logAndRethrow(Object where, InvalidArgumentExceptionImpl ex) throws InvalidArgumentException {
	provider.jtapiDebugTrace("[" + where + "]InvalidArgumentExceptionImpl caught: " + ex.getMessage());
	throw ex;
    }

    final void logAndRethrow(Object where, InvalidStateExceptionImpl ex) throws InvalidStateException {
	provider.jtapiDebugTrace("[" + where + "]InvalidStateExceptionImpl caught: " + ex.getMessage());
	throw ex;
    }

    final void logAndRethrow(Object where, ResourceUnavailableExceptionImpl ex) throws ResourceUnavailableException {
	provider.jtapiDebugTrace("[" + where + "]ResourceUnavailableExceptionImpl caught: " + ex.getMessage());
	throw ex;
    }

    final void logAndRethrow(Object where, InvalidPartyExceptionImpl ex) throws InvalidPartyException {
	provider.jtapiDebugTrace("[" + where + "]InvalidPartyExceptionImpl caught: " + ex.getMessage());
	throw ex;
    }

    final void logAndRethrow(Object where, PrivilegeViolationExceptionImpl ex) throws PrivilegeViolationException {
	provider.jtapiDebugTrace("[" + where + "]PrivilegeViolationExceptionImpl caught: " + ex.getMessage());
	throw ex;
    }

    final void logAndRethrow(Object where, LineOpenFailedException ex) throws LineOpenFailedException {
	provider.jtapiDebugTrace("[" + where + "]LineOpenFailedException caught: " + ex.getMessage());
	throw ex;
    }

    final void logAndRethrow(Object where, ProviderUnavailableExceptionImpl ex) throws ProviderUnavailableException {
	provider.jtapiDebugTrace("[" + where + "]ProviderUnavailableExceptionImpl caught: " + ex.getMessage());
	throw ex;
    }

    final void logAndRethrow(Object where, CiscoRegistrationExceptionImpl ex) throws CiscoRegistrationException {
	provider.jtapiDebugTrace("[" + where + "]CiscoRegistrationExceptionImpl caught: " + ex.getMessage());
	throw ex;
    }

    final void logAndRethrow(Object where, CiscoUnregistrationExceptionImpl ex) throws CiscoUnregistrationException {
	provider.jtapiDebugTrace("[" + where + "]CiscoUnregistrationExceptionImpl caught: " + ex.getMessage());
	throw ex;
    }
}
