/*
 * Describes a directory number by its name, permanent line ID and partition as a protocol element.
 * The three-argument constructor stores each value as given, while the empty one leaves the
 * strings null and the ID zero.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DNInfo extends ProtocolElement {
    
    // Directory Number
    public String name;
    
    // the ID permanently assigned to the DN
    public int permanentLineID;
    
    // Partition
    public String partition;
    
    public DNInfo() {    
    }
    
    public DNInfo(String name, int permanentLineID, String partition)
    {
        this.name = name;
        this.permanentLineID = permanentLineID;
        this.partition = partition;
    }
    
    private static final Field serializableFields[] = calculateSerializableFields( DNInfo.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
