package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CtiGlobalCallHandle extends ProtocolElement {
    
    // Global call id- call manager id
    public int callManagerID;
    
    // Global call id- call id 
    public int callID;

    public CtiGlobalCallHandle() {    
    }
    
    /**
     * No constructor sets the IDs, so both stay 0 until assigned directly.
     */
    private static final Field serializableFields[] = calculateSerializableFields( CtiGlobalCallHandle.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
