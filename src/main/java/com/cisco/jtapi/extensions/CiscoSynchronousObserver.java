/*
 * Empty marker interface that declares no methods or constants.
 */
package com.cisco.jtapi.extensions;

public interface CiscoSynchronousObserver {}
