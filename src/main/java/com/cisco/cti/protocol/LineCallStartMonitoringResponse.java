/*
 * Response with message type 232, one above the monitoring request's 231, carrying a call manager
 * ID and a call leg ID that both start at 0, since the only constructor sets neither.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCallStartMonitoringResponse extends LineResponse {
    public int callManagerID;
    public int callLegID;

	private static final Field [] serializableFields = LineCallStartMonitoringResponse.calculateSerializableFields (LineCallStartMonitoringResponse.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	public LineCallStartMonitoringResponse (){
		super (232);	//message type
	}

	
}
