package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoRTPOutputProperties;

import java.net.InetAddress;

/**
 * Settings of a downlink RTP stream. The fields are package-visible and unchecked, so ports,
 * sizes, precedence and rates are stored exactly as passed.
 */
public class RTPOutputProperties
    implements CiscoRTPOutputProperties
{
    InetAddress   remoteAddress;
    int           remotePort;
    int           packetSize;
    int           payloadType;
    int           precedenceValue;
    boolean     silenceSuppression;
    int           maxFramesPerPacket;
    int           bitRate;

    /**
     * precedValue, silenceSupp and maxFrame fill precedenceValue, silenceSuppression and
     * maxFramesPerPacket. Six int arguments sit close together, so swapping two of them compiles
     * silently; keep the declared order.
     */
    RTPOutputProperties(InetAddress remoteAddress,
                      int remotePort,
                      int packetSize,
                      int payloadType,
                      int precedValue,
                      boolean silenceSupp,
                      int maxFrame,
                      int bitRate)
    {
        this.remoteAddress = remoteAddress;
        this.remotePort = remotePort;
        this.packetSize = packetSize;
        this.payloadType = payloadType;
        this.precedenceValue = precedValue;
        this.silenceSuppression = silenceSupp;
        this.maxFramesPerPacket = maxFrame;
        this.bitRate = bitRate;
    }

    /**
     * Copies every field. remoteAddress refers to the same InetAddress object as old's, and a null
     * old throws NullPointerException.
     */
    RTPOutputProperties(RTPOutputProperties old)
    {
        this.remoteAddress = old.remoteAddress;
        this.remotePort = old.remotePort;
        this.packetSize = old.packetSize;
        this.payloadType = old.payloadType;
        this.precedenceValue = old.precedenceValue;
        this.silenceSuppression = old.silenceSuppression;
        this.maxFramesPerPacket = old.maxFramesPerPacket;
        this.bitRate = old.bitRate;
    }

    /**
     * Returns the IP address of the remote end of a downlink RTP stream
     *
     *
     * @return InetAddress      The IP address of the remote end of a downlink RTP stream
     */
    final public InetAddress getRemoteAddress()
    {
        return remoteAddress;
    }

    /**
     * Returns the port number on the remote end of a downlink RTP stream
     *
     *
     * @return int          The port number on the remote end of a downlink RTP stream
     */
    final public int getRemotePort()
    {
        return remotePort;
    }
    
    /**
     * Returns the packet size of the downlink RTP stream 
     *
     *
     * @return int          The packet size of the downlink RTP stream
     */
    final public int getPacketSize()
    {
        return packetSize;
    }

    /**
     * Returns the payload type of the downlink RTP stream 
     *
     *
     * @return int          The payload type of downlink RTP stream 
     */
    final public int getPayloadType()
    {
        return payloadType;
    }

    /**
     * Returns the precedence value of the downlink RTP stream 
     *
     *
     * @return int          The precedence value of downlink RTP stream 
     */
    final public int getPrecedenceValue()
    {
        return precedenceValue;
    }

    /**
     * Silence suppression value of the downlink RTP stream
     *
     *
     * @return boolean          The silence suppression value of downlink RTP stream
     */
    final public boolean getSilenceSuppression()
    {
        return silenceSuppression;
    }

    /**
     * Returns the maximum number of frames per packet value of the
     *                 downlink RTP stream 
     *
     *
     * @return int          The maximum number of frames per packet value
     *                 of the downlink RTP stream
     */
    final public int getMaxFramesPerPacket()
    {
        return maxFramesPerPacket;
    }

    /**
     * Returns the maximum bit rate value of the downlink RTP stream
     *
     *
     * @return int The maximum bit rate value of the downlink RTP stream
     */
    final public int getBitRate()
    {
        return bitRate;
    }
}
