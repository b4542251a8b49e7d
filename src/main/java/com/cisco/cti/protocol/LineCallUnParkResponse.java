/*
 * Response with message type 144, one above the unpark request's 143, that adds no fields of its
 * own; unlike its neighbours, this class is not final.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class LineCallUnParkResponse extends LineResponse {

	private static final Field [] serializableFields = LineCallUnParkResponse.calculateSerializableFields (LineCallUnParkResponse.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

    public LineCallUnParkResponse (){
        super (144);	//message type
    }
    public LineCallUnParkResponse (int lineResponseTag, int lineID, int callID){
        super (144, lineResponseTag, lineID, callID);
    }    

}
