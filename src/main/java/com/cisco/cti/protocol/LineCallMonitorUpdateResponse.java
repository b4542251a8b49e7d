/*
 * Response under the constant 274 that adds no fields and has only a no-argument constructor,
 * unlike the other responses here.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCallMonitorUpdateResponse extends Response
{

    public LineCallMonitorUpdateResponse()
    {
	super( 274 );
    }

    final Field[] getSerializableFields()
    {
	return serialFieldCache;
    }
    private static final Field[] serialFieldCache = calculateSerializableFields(LineCallMonitorUpdateResponse.class);
    
}
