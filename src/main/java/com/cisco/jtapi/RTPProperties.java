/*
 * Holds the reception address and port, the transmission address and port, the payload type and
 * the maximum bit rate of an RTP stream. The constructor stores these values and getters expose
 * them. The fields are public, so a getter returns whatever value was last assigned, not
 * necessarily the constructor's.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoRTPProperties;

import java.net.InetAddress;

public class RTPProperties
    implements CiscoRTPProperties
{
    public InetAddress receptionAddress;
    public int receptionPort;
    public InetAddress transmissionAddress;
    public int transmissionPort;
    public int payloadType;
    public int maxBitRate;


    /**
     * The two address and port pairs have identical types, so passing the transmission pair in the
     * reception position still compiles.
     */
    public RTPProperties(InetAddress  raddr,
                            int rport,
                            InetAddress  taddr,
                            int tport,
                            int type,
                            int rate)
    {
        this.receptionAddress = raddr;
        this.receptionPort = rport;
        this.transmissionAddress = taddr;
        this.transmissionPort = tport;
        this.payloadType = type;
        this.maxBitRate = rate;
    }

    final public int getMaxBitRate()
    {
        return this.maxBitRate;
    }

    final public int getPayloadType()
    {
        return this.payloadType;
    }

    final public InetAddress getReceptionAddress()
    {
        return this.receptionAddress;
    }

   final public int getReceptionPort()
    {
        return receptionPort;
    }

    final public InetAddress getTransmissionAddress()
    {
        return this.transmissionAddress;
    }

    final public int getTransmissionPort()
    {
        return this.transmissionPort;
    }
}
