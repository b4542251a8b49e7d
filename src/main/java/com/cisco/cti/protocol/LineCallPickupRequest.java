/*
 * Line request with message type 257 that carries a pickup type and a pickup group number along
 * with the tag, line ID and call ID handed to LineRequest.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCallPickupRequest extends LineRequest {
	public int pickupType ;
	public String pickupGroupNumber ;
	
	/**
	 * Computed once when the class initializes and shared by every instance.
	 */
	private static final Field [] serializableFields = LineCallPickupRequest.calculateSerializableFields (LineCallPickupRequest.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	public LineCallPickupRequest (){
		super (0, 257);	//message type
	}
	public LineCallPickupRequest (int tag, int lineID, int callID, int pickupType, String pickupGroupNumber){
		super (tag, 257, lineID, callID);
		this.pickupType = pickupType;
		this.pickupGroupNumber = pickupGroupNumber;
	}
		
}
