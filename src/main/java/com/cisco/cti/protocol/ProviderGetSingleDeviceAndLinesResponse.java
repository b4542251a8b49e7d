/*
 * Declares no fields of its own; its single constructor passes only the code 286 to Response. The
 * serializable field list is computed in a static block when the class first initializes.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderGetSingleDeviceAndLinesResponse extends Response {

	public ProviderGetSingleDeviceAndLinesResponse() {
		super(286);
	}

	final Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final Field[] serializableFields;

	static {
		// ownClass is null on the first pass, so loadClass fills it here and the computed list is
		// then reused.
		serializableFields = calculateSerializableFields(ProviderGetSingleDeviceAndLinesResponse.ownClass == null ? (ProviderGetSingleDeviceAndLinesResponse.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesResponse")) : ProviderGetSingleDeviceAndLinesResponse.ownClass);
	}

	static Class ownClass;

	static final Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}
}
