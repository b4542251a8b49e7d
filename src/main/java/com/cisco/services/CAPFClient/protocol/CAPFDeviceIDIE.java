/*
 * Carries a device ID as raw bytes after the shared IE header. setBytes reads length bytes when
 * they fit the buffer and otherwise leaves deviceId unchanged.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFDeviceIDIE extends CAPFIE
{
	public byte[] deviceId;
	
	public CAPFDeviceIDIE()
	{
		super(CAPFIEID.DEVICE_ID_IE_ID);
	}

	public CAPFDeviceIDIE(byte[] bt, short s)
	{
		super(CAPFIEID.DEVICE_ID_IE_ID,s);
		deviceId = bt;
	}
	
    public final byte[] getBytes()
    {
        byte[] baseBuffer = super.getBytes();
        // The copy uses deviceId's own array length rather than the length field, unlike the other
        // byte-array IEs.
        System.arraycopy(deviceId, 0, baseBuffer, LENGTH_OF_IE, deviceId.length);
        return baseBuffer;
    }
    
    public final void setBytes(byte[] buffer, int offset)
    {
        super.setBytes(buffer,offset);
        offset +=LENGTH_OF_IE;

        if (length>0 && length <= buffer.length - offset)
        {
            deviceId = new byte[length];
            System.arraycopy(buffer,offset,deviceId,0,length);
        }
    }

}
