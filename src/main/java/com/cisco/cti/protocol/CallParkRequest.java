/*
 * Holds a request with code 141 that carries a park type and a park address string, on top of the
 * invoke, object, client and connection ids and extension data it passes to CallRequest. The list
 * of serializable fields is computed when the class is initialized.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class CallParkRequest extends CallRequest {
    public int callParkType;
    public String ParkAtAddress;
    
    public CallParkRequest() {
        // Passes 0 in the invokeId slot and the code second, which is the reverse of the Response
        // and event subclasses, where the code comes first.
        super(0, 141);
    }
    
    public CallParkRequest(int invokeId, int objectId, int clientId, int connectionId, int extensionData, int callParkType, String ParkAtAddress) {
        super(invokeId, 141, objectId, clientId, connectionId, extensionData);
        this.callParkType = callParkType;
        // ParkAtAddress is stored as given; nothing here checks it for null.
        this.ParkAtAddress = ParkAtAddress;
    }
    
    /**
     * Final even though the class is not, so a subclass would return this class's field list.
     */
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    
    
    static Class callParkRequestClass;
    private final static Field[] serializableFields = calculateSerializableFields(callParkRequestClass == null ? (callParkRequestClass = loadClass("com.cisco.cti.protocol.CallParkRequest")) : callParkRequestClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
