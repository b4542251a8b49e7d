/*
 * Declares no fields of its own; its single constructor passes only the code 283 to Response. A
 * static block caches the serializable field list when the class first initializes.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderGetAllDevicesAndLinesResponse extends Response {


    public ProviderGetAllDevicesAndLinesResponse() {
        super(283);
    }

    final Field[] getSerializableFields() {
        return serializableFields;
    }

    private static final Field[] serializableFields;

    static {
        // ownClass starts as null, so this call loads the class, stores it and computes its field
        // list once.
        serializableFields = calculateSerializableFields(ProviderGetAllDevicesAndLinesResponse.ownClass == null ? (ProviderGetAllDevicesAndLinesResponse.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesResponse")) : ProviderGetAllDevicesAndLinesResponse.ownClass);
    }

    static Class ownClass;

    static final Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            // Rethrown unchecked because a checked exception cannot escape the static block.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
