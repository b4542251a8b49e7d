package com.cisco.jtapi.extensions;

public interface CiscoTerminalProtocol {
    /**
     * Values returned by CiscoTerminal.getProtocol. PROTOCOL_NONE is 0.
     */
    int PROTOCOL_NONE = 0;

    /**
     * The SCCP protocol for the terminal Endpoint.
     */
    int PROTOCOL_SCCP = 1;

    /**
     * The SIP protocol for the terminal Endpoint.
     */
    int PROTOCOL_SIP  = 2;

    /**
     * The Cisco Remote Device protocol for the terminal Endpoint.
     */
    int PROTOCOL_CTI_REMOTE_DEVICE = 3;
}
