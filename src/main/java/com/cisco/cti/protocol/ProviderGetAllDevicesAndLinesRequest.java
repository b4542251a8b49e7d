/*
 * Builds a request that declares no payload fields of its own. The constructor passes the caller's
 * request id and the fixed code 282 to Request. A static block computes the serializable field
 * list once.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderGetAllDevicesAndLinesRequest extends Request {


    public ProviderGetAllDevicesAndLinesRequest(int requestID) {
        super(requestID, 282);
    }

    final Field[] getSerializableFields() {
        return serializableFields;
    }

    private static final Field[] serializableFields;

    static  {
        // Runs when the class is first initialized, before any instance exists; ownClass is null
        // at that point, so loadClass assigns it here.
        serializableFields = calculateSerializableFields(ProviderGetAllDevicesAndLinesRequest.ownClass == null ? (ProviderGetAllDevicesAndLinesRequest.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesRequest")) : ProviderGetAllDevicesAndLinesRequest.ownClass);
    }

    static  Class ownClass;

    static final Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            // Turns the checked lookup failure into an unchecked error, with the original as its
            // cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
