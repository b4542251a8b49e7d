package com.cisco.jtapi.extensions;

/**
 * The JTAPI 1.3 CTI-specific phone unregistration exception.
 * This exception indicates that the attempted phone
 * unregistration was unsuccesful.
 */
public class CiscoUnregistrationException extends Exception {

    /**
     * Creates the exception with no detail message.
     */
    public CiscoUnregistrationException() {
        super();
    }

    /**
     * The message s becomes the detail message that getMessage() returns.
     */
    public CiscoUnregistrationException(String s) {
        super(s);
    }
}
