/*
 * Line request under the constant 43 carrying a global call manager ID and call ID, calling and
 * destination address strings, a raw userData byte array, a media device name and resource ID, and
 * a featurePriority int.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCallInitiateRequest extends LineRequest
{

    public int globalCallManagerID;
    public int globalCallID;
    public String callingAddress;
    public String destAddress;
    public byte userData[];
    public String mediaDeviceName;
    public int mediaResourceId;
    public int featurePriority;

    public LineCallInitiateRequest()
    {
	// 0 fills the requestID slot, the same slot the full constructor uses when it calls the
	// superclass.
	super( 0, 43 );
    }

    public LineCallInitiateRequest( int requestID, int sessionID, int appID, int globalCallManagerID, int globalCallID, String callingAddress, String destAddress, byte userData[], String mediaDeviceName, int mediaResourceId, int featurePriority )
    {
	super( requestID, 43, sessionID, appID );
	this.globalCallManagerID = globalCallManagerID;
	this.globalCallID = globalCallID;
	this.callingAddress = callingAddress;
	this.destAddress = destAddress;
	// The array is stored by reference, so any later changes the caller makes to it show up in
	// this request.
	this.userData = userData;
	this.mediaDeviceName = mediaDeviceName;
	this.mediaResourceId = mediaResourceId;
	this.featurePriority = featurePriority;
    }

    final Field[] getSerializableFields()
    {
	return serialFieldCache;
    }
    private static final Field[] serialFieldCache = calculateSerializableFields(LineCallInitiateRequest.class);
    
}
