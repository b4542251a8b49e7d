/*
 * Identifies a call by call manager ID and leg ID as a protocol element. The no-argument
 * constructor leaves both at zero, and the other sets them directly.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CtiCallHandle extends ProtocolElement {
    
    // Call Manager ID
    public int callManagerID;
    
    // Call Leg ID
    public int callLegID;

    public CtiCallHandle() {    
    }
    
    public CtiCallHandle(int callManagerID, int callLegID) {    
        this.callManagerID = callManagerID;
        this.callLegID = callLegID;
    }
    
    /**
     * Computed once at class initialization, so every instance returns this same array.
     */
    private static final Field serializableFields[] = calculateSerializableFields( CtiCallHandle.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
