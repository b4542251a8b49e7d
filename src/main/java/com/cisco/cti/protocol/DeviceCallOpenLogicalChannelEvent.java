/*
 * Carries a device event with code 163 naming a call by call manager ID and leg ID. It also holds
 * the packet size in milliseconds, the compression type, the media connection and IP addressing
 * modes, and whether RTP is required.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final
class DeviceCallOpenLogicalChannelEvent extends DeviceEvent
{
    public int callCallManagerID;
    public int callLegID;
    public int milliSecondPacketSize;
    public int compressionType;
    public int mediaConnectionMode;
    public int mediaIPAddressingMode;
    public boolean isRTPRequired;

    public DeviceCallOpenLogicalChannelEvent()
    {
        // Only the code is set here, so the device IDs and every payload field stay zero or false
        // until assigned.
        super( 163);
        
    }
    public DeviceCallOpenLogicalChannelEvent(
    int deviceCallManagerID,
    int deviceID,
    int callCallManagerID,
    int callLegID,
    int milliSecondPacketSize,
    int compressionType,
    int mediaConnectionMode,
    int mediaIPAddressingMode,
    boolean isRTPRequired)
    {
        // Event superclass constructors take the code before the device IDs and take no sequence
        // ID.
        super( 163, deviceCallManagerID, deviceID);
        this.callCallManagerID = callCallManagerID;
        this.callLegID = callLegID;
        this.milliSecondPacketSize = milliSecondPacketSize;
        this.compressionType = compressionType;
        this.mediaConnectionMode = mediaConnectionMode;
        this.mediaIPAddressingMode = mediaIPAddressingMode;
        this.isRTPRequired = isRTPRequired;
        
    }

    private static final Field serializableFields[] = calculateSerializableFields( DeviceCallOpenLogicalChannelEvent.class);
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
