/*
 * Carries a call-forward type code and a destination string as a protocol element. Its public
 * fields are exposed through a field list computed once for the class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CtiCallForwardInformation extends ProtocolElement {
    
    // Call Forward Type
    public int CfwdType;
    
    // Call Forward Destination
    public String CallFwdDestination;

    public CtiCallForwardInformation() {    
    }

    private static final Field serializableFields[] = calculateSerializableFields( CtiCallForwardInformation.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
