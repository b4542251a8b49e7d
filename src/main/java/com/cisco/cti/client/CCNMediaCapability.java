/*
 * Holds a payload type, maximum frames per packet and bit rate for one media capability; the
 * fields are public and writable, so the getters return the latest direct assignment.
 */
package com.cisco.cti.client;

public class CCNMediaCapability
{
    public CCNMediaCapability(int payloadType, int maxFramesPerPacket, int bitRate)
    {
        this.payloadType = payloadType;
        this.maxFramesPerPacket = maxFramesPerPacket;
        this.bitRate = bitRate;
    }
    /**
     * get the payload type.
     */
    final public int getPayloadType()
    {
        return payloadType;
    }
    /**
     * get the max frames per packet.
     */
    final public int getMaxFramesPerPacket()
    {
        return maxFramesPerPacket;
    }

    final public int getBitRate()
    {
        return bitRate;
    }

    public int payloadType;
    public int maxFramesPerPacket;
    public int bitRate;
}
