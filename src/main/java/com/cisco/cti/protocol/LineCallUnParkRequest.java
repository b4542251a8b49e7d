/*
 * Line request with message type 143 that names a parked call by its global call manager ID and
 * call ID, plus the calling address and the address it is parked at.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCallUnParkRequest extends LineRequest {
	public int globalCallManagerID;
    public int globalCallID;
    public String callingAddress;
    public String parkedAtAddress;
	
	private static final Field [] serializableFields = LineCallUnParkRequest.calculateSerializableFields (LineCallUnParkRequest.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	public LineCallUnParkRequest (){
		super (0, 143);	//message type
	}
	/**
	 * The tag is called lineRequestTag here but fills the same first LineRequest slot that tag
	 * fills in the other line requests.
	 */
	public LineCallUnParkRequest (int lineRequestTag, int lineID, int callID,  int globalCallManagerID, int globalCallID, String callingAddress, String parkedAtAddress){
		super (lineRequestTag, 143, lineID, callID);
		this.globalCallManagerID = globalCallManagerID;
        this.globalCallID = globalCallID;
        this.callingAddress = callingAddress;
        this.parkedAtAddress = parkedAtAddress;
	}
		
}
