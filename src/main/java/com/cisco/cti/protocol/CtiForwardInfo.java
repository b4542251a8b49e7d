/*
 * Holds a forward type and a destination as a protocol element. It is built either from both
 * values or empty, with type zero and a null destination.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CtiForwardInfo extends ProtocolElement {
    
    // Forward type
    public int fwdType;
    
    // Forward destination
    public String fwdDestination;

    public CtiForwardInfo(int fwdType, String fwdDestination) {    
        this.fwdType = fwdType;
        this.fwdDestination = fwdDestination;
    }
    
    public CtiForwardInfo() {
    }
    
    /**
     * Computed once from this class by reflection and shared by every instance through
     * getSerializableFields.
     */
    private static final Field serializableFields[] = calculateSerializableFields( CtiForwardInfo.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
