/*
 * Holds a media resource id and its raw device bytes. The array is stored and returned without
 * copying, so changes on either side are visible to the other.
 */
package com.cisco.cti.client;

public class MediaResourceInfo{
    private final int mediaResourceId;
    private final byte[] deviceData;
    
    
    public MediaResourceInfo(int mediaResourceId, 
                             byte[] deviceData)
    {
    	this.mediaResourceId = mediaResourceId;
    	this.deviceData = deviceData;
    	}	

    public final int getMediaResourceId()
    {
    	return mediaResourceId;
    }
    
    public final byte[] getDeviceData()
    {
        return deviceData;
    }

    /**
     * No separator follows the id, so id 7 with bytes for "ab" prints "mediaResourceId=
     * 7deviceData= ab". new String(byte[]) decodes with the platform default charset and throws
     * NullPointerException if deviceData is null.
     */
    public final String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("mediaResourceId= ");
        buff.append(mediaResourceId);
        buff.append("deviceData= ");
        buff.append(new String(deviceData));
        return buff.toString();
    }
	


}
