/*
 * Terminal that registers for media with IPv4 address, port, capabilities, registration type,
 * media options, IPv6 address and addressing mode; getRegistrationType reads back the type.
 */
package com.cisco.jtapi.extensions;

import java.net.InetAddress;

import javax.telephony.PrivilegeViolationException;

@SuppressWarnings("unused")
public interface CiscoBaseMediaTerminal extends CiscoTerminal {
    /**
     * Registration type codes are 0, 1, 2, then 6 and 7.
     */
    int NO_MEDIA_REGISTRATION = 0;
    int STATIC_MEDIA_REGISTRATION = 1;
    int DYNAMIC_MEDIA_REGISTRATION = 2;
    int STATIC_MEDIA_REGISTRATION_FOR_GET_PORT_SUPPORT = 6;
    int DYNAMIC_MEDIA_REGISTRATION_FOR_GET_PORT_SUPPORT = 7;
    void register(InetAddress ipv4Address, int port, CiscoMediaCapability[] capabilities, int registrationType, int[] mediaOptions, InetAddress ipv6Address, int ipAddressingMode) throws CiscoRegistrationException, PrivilegeViolationException;
    int getRegistrationType();
}
