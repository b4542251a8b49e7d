/*
 * Line response with message type 258, one above the pickup request's 257, that adds a global call
 * handle split into a call manager part and a call ID part.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCallPickupResponse extends LineResponse {

	public int globalCallHandleCallManager;
	public int globalCallHandleCallID;

	private static final Field [] serializableFields = LineCallPickupResponse.calculateSerializableFields (LineCallPickupResponse.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	public LineCallPickupResponse (){
		super (258);	//message type
	}

	/**
	 * The two handle parts come before lineID and callID in the argument list, while lineID and
	 * callID go on to LineResponse.
	 */
	public LineCallPickupResponse (int lineResponseTag, int globalCallHandleCallManager_in, int globalCallHandleCallID_in, int lineID, int callID){
		super (258, lineResponseTag, lineID, callID);
        globalCallHandleCallManager = globalCallHandleCallManager_in;
        globalCallHandleCallID = globalCallHandleCallID_in;
	}
	
}
