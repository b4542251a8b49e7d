/*
 * Gives callers one place to report a caught exception. Each method writes a line naming the
 * location, exception class and message to the provider's debug trace. It then throws the same
 * exception instance. Every typed wrapper delegates to logAndRethrow, so none of them returns
 * normally. A null provider makes every call fail with NullPointerException before the rethrow.
 */
package com.cisco.jtapi;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;

/**
 * Logs caught exceptions to the provider's debug trace and rethrows them.
 */
public final class ExHandler {
    ProviderImpl provider;

    ExHandler(ProviderImpl prov) {
	provider = prov;
    }

    final <T extends Throwable> void logAndRethrow(Object where, T ex) throws T {
	// For example, where "dial" and an InvalidStateException with message "busy" produce
	// "[dial]InvalidStateException caught: busy", with no space after the bracket.
	provider.jtapiDebugTrace("[" + where + "]" + ex.getClass().getSimpleName() + " caught: " + ex.getMessage());
	throw ex;
    }

    /**
     * Generic forms rethrow whatever type they receive, so the caller's throws clause must cover
     * that type.
     */
    final <T extends Throwable> void handleException(Object where, T ex) throws T { logAndRethrow(where, ex); }
    final <T extends Throwable> void report(Object where, T ex) throws T { logAndRethrow(where, ex); }
    final void throwInvalidArgumentException(Object where, InvalidArgumentException ex) throws InvalidArgumentException { logAndRethrow(where, ex); }
    final void throwInvalidPartyException(Object where, InvalidPartyException ex) throws InvalidPartyException { logAndRethrow(where, ex); }
    final void throwInvalidStateException(Object where, InvalidStateException ex) throws InvalidStateException { logAndRethrow(where, ex); }
    /**
     * No throws clause is needed because PlatformException is unchecked in JTAPI.
     */
    final void throwPlatformException(Object where, PlatformException ex) { logAndRethrow(where, ex); }
    final void throwPrivilegeViolationException(Object where, PrivilegeViolationException ex) throws PrivilegeViolationException { logAndRethrow(where, ex); }
    final void throwResourceUnavailableException(Object where, ResourceUnavailableException ex) throws ResourceUnavailableException { logAndRethrow(where, ex); }
}
