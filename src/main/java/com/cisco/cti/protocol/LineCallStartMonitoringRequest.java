/*
 * Line request with message type 231 that carries what starting monitoring needs: a global call
 * identity made of a call manager ID and a call ID, calling and target addresses, a target device
 * name and call ID, a monitor mode and a tone direction.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCallStartMonitoringRequest extends LineRequest {
    public int globalCallManagerID;
    public int globalCallID;
    public String callingAddress;
    public String targetAddress;
    public String targetdeviceName;
    public int targetCallID;
    public int monitorMode;
    public int playToneDirection;
	
	private static final Field [] serializableFields = LineCallStartMonitoringRequest.calculateSerializableFields (LineCallStartMonitoringRequest.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	/**
	 * Only tag 0 and the message type are set; every declared field stays at its default (0 or
	 * null) until assigned.
	 */
	public LineCallStartMonitoringRequest (){
        super (0, 231);	//message type
	}
    public LineCallStartMonitoringRequest (int tag, int lineID, int callID, int globalCallManagerID, int globalCallID, String callingAddress, String targetAddress, String targetdeviceName, int targetCallID, int monitorMode, int playToneDirection){
        super (tag, 231, lineID, callID);
		this.globalCallManagerID = globalCallManagerID;
        this.globalCallID = globalCallID;
        this.callingAddress = callingAddress;
        this.targetAddress = targetAddress;
        this.targetdeviceName = targetdeviceName;
        this.targetCallID = targetCallID;
        this.monitorMode = monitorMode;
        this.playToneDirection = playToneDirection;
	}
		
}
