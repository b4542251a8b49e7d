/*
 * Pairs an int value with the CiscoConnection it belongs to.
 */
package com.cisco.jtapi.extensions;

public interface CiscoConnectionID extends CiscoObjectContainer {

	public int intValue();

	public CiscoConnection getConnection();

}
