/*
 * Holds a request id and a result as a provider event with code 284. Its only constructor takes no
 * arguments, so both fields are assigned after construction. The class is not final, and the field
 * list is cached at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class ProviderGetAllDevicesAndLinesCompletedEvent extends ProviderEvent {
    public int requestId;  

    public int result;  


    
    public ProviderGetAllDevicesAndLinesCompletedEvent() {
        super(284);
    }

    final Field[] getSerializableFields()
    {
        return serializableFields;
    }

    /**
     * Evaluated once at class initialization; the conditional both loads the class and stores it
     * in ownClass.
     */
    private static final Field[] serializableFields = calculateSerializableFields(
               ProviderGetAllDevicesAndLinesCompletedEvent.ownClass == null ? (ProviderGetAllDevicesAndLinesCompletedEvent.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesCompletedEvent")) : ProviderGetAllDevicesAndLinesCompletedEvent.ownClass);

    static Class ownClass;

    static final Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException classnotfoundexception) {
            // Keeps the lookup failure as the cause of an unchecked error so it can leave the
            // static initializer.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
