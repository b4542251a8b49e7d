/*
 * Integer trace mnemonics and their short string codes. INVSE and PROOSE match keys in
 * JTAPIMnemonicMap, and UNK or any unlisted value yields "UNK".
 */
package com.cisco.jtapi;

/** Trace mnemonic codes and their string forms. */

public final class JTAPITraceMnemonicMap {

// Trace Mnemonics - Global.

	public final static int UNK 	= 1;
	public final static int TIMEOUT			= 2;
	public final static int INVALID_STATE_EXCEPTION			= 3;
	public final static int PROVIDER_OUT_OF_SERVICE_EXCEPTION		= 4;

	public final static String mnemonicToString(int Mnemonic) {

		switch (Mnemonic) {

        	case TIMEOUT:		return "TMOT";
        	case INVALID_STATE_EXCEPTION:		return "INVSE";
        	case PROVIDER_OUT_OF_SERVICE_EXCEPTION:		return "PROOSE";

			// Unknown.
			default: return "UNK";
		}
	}
}
