/*
 * Properties table from mnemonic keys to message templates, where {0} marks an inserted value.
 */
package com.cisco.jtapi;

import java.util.Properties;

public class JTAPIMnemonicMap extends Properties {

	public JTAPIMnemonicMap() {
		super();

		// Global error.
		put("DUMMY", 				"This is dummy message.");
		
		//Provider

		put("PROOSE",				"Provider out of Service Exception caught: {0}.");

		// Error.
		put("INVSE",				"Invalid State Exception caught: {0}.");

	}
}
