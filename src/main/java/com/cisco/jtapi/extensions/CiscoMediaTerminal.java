package com.cisco.jtapi.extensions;

import java.net.InetAddress;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.PrivilegeViolationException;

/**
 * This class controls media streams associated with the terminal. 
 */

public interface CiscoMediaTerminal extends CiscoTerminal {
    /**
     * Registers the terminal with the given media address, port and
     * media capabilities.
     */
    public void register(
            InetAddress address,
            int rtcpPort,
            CiscoMediaCapability[] capabilties)
    throws CiscoRegistrationException;

    /**
     * Registers the terminal with the given media address and port.
     * 
     * @see #register(InetAddress, int, CiscoMediaCapability[])
     */
    public void register(
            InetAddress address, 
            int rtcpPort)
    throws CiscoRegistrationException;

    /**
     * Registers the terminal with the given media address, port, media
     * capabilities and RTCP intervals.
     *
     * @see #register(InetAddress, int, CiscoMediaCapability[])
     */
    public void register(
            InetAddress address, 
            int rtcpPort,
            CiscoMediaCapability[] capabilties, 
            int[] rtcpInterval)
    throws CiscoRegistrationException, PrivilegeViolationException;

    /**
     * Registers the terminal with the given media address, port, media
     * capabilities, RTCP intervals and an end node address and port.
     *
     * @see #register(InetAddress, int, CiscoMediaCapability[], int[])
     */
    public void register(
            InetAddress address,
            int rtcpPort,
            CiscoMediaCapability[] capabilties,
            int[] rtcpInterval, InetAddress
            endNodeIPAddress, int endNodeRtcpPort)
    throws CiscoRegistrationException, PrivilegeViolationException;

    /**
     * Registers the terminal with the given media capabilities, without
     * specifying a media address.
     */
    public void register(CiscoMediaCapability[] capabilties)
    throws CiscoRegistrationException;

    /**
     * Registers the terminal with the given media capabilities and RTCP
     * intervals, without specifying a media address.
     *
     * @see #register(CiscoMediaCapability[])
     */
    public void register(
            CiscoMediaCapability[] capabilties, 
            int[] rtcpInterval)
    throws CiscoRegistrationException, PrivilegeViolationException;

    /**
     * Registers the terminal with the given media capabilities, RTCP
     * intervals and srtp support indication, without specifying a media
     * address.
     *
     * @see #register(CiscoMediaCapability[], int[])
     */
    public void register(
            CiscoMediaCapability[] capabilties,
            int[] rtcpInterval,
            int srtp)
    throws CiscoRegistrationException, PrivilegeViolationException;

    /**
     * Sets the RTP parameters for the stream identified by the given handle.
     */
    public void setRTPParams(
            CiscoRTPHandle rtpOutgoingParams,
            CiscoRTPParams rtpParams)
    throws InvalidStateException,
            InvalidArgumentException,
            PrivilegeViolationException;

    /**
     * Unregister the Media Terminal.
     *
     */
    public void unregister() throws CiscoUnregistrationException;

    /**
     * Returns true if the MediaTerminal is currently registered.
     * @see #isRegisteredByThisApp()
     */
    public boolean isRegistered();

    /**
     * Returns true if the MediaTerminal is registered by this application.
     * @see #isRegistered()
     */
    public boolean isRegisteredByThisApp();
}
