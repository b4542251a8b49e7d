package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoRTPInputProperties;

import java.net.InetAddress;

/**
 * Settings of an uplink RTP stream. The fields are package-visible and unchecked, so the port,
 * packet size and bit rate are stored exactly as passed.
 */
public class RTPInputProperties
    implements CiscoRTPInputProperties
{
    InetAddress   localAddress;
    int           localPort;
    int           packetSize;
    int           payloadType;
    boolean       echoCancellation; // boolean
    int           bitRate;

    /**
     * Several int arguments sit next to each other, so swapping two of them still compiles; keep
     * the order port, packetSize, payloadType, then bitRate last.
     */
    RTPInputProperties(InetAddress addr,
                       int port,
                       int packetSize,
                       int payloadType,
                       boolean echoCancel, // boolean
                       int bitRate)
    {
        this.localAddress = addr;
        this.localPort = port;
        this.packetSize = packetSize;
        this.payloadType = payloadType;
        this.echoCancellation = echoCancel;
        this.bitRate = bitRate;
    }

    /**
     * Copies every field. The copy refers to the same InetAddress object as old, and a null old
     * throws NullPointerException.
     */
    RTPInputProperties(RTPInputProperties old)
    {
        this.localAddress = old.localAddress;
        this.localPort = old.localPort;
        this.packetSize = old.packetSize;
        this.payloadType = old.payloadType;
        this.echoCancellation = old.echoCancellation;
        this.bitRate = old.bitRate;
    }

    /**
     * Returns the local IP address of an uplink RTP stream
     *
     *
     * @return InetAddress  The local IP address of an uplink RTP stream
     */
    final public InetAddress getLocalAddress()
    {
        return localAddress;
    }

    /**
     * Returns the local port number of an uplink RTP stream
     *
     *
     * @return int          The local port number of an uplink RTP stream
     */
    final public int getLocalPort()
    {
        return localPort;
    }
    
    /**
     * Returns the packet size of an uplink RTP stream 
     *
     *
     * @return int          The packet size of an uplink RTP stream 
     */
    final public int getPacketSize()
    {
        return packetSize;
    }

    /**
     * Returns the payload type of an uplink RTP stream 
     *
     *
     * @return int          The payload type of an uplink RTP stream 
     */
    final public int getPayloadType()
    {
        return payloadType;
    }
    /**
     * Returns the echo cancellation boolean status
     *
     *
     * @return boolean          The echo cancellation boolean status
     */
    final public boolean getEchoCancellation()
    {
        return echoCancellation;
    }

    /**
     * Returns the maximum bit rate of an uplink RTP stream. 
     *
     *
     * @return int          The maximum bit rate of an uplink RTP stream. 
     */
    final public int getBitRate()
    {
        return bitRate;
    }
}
