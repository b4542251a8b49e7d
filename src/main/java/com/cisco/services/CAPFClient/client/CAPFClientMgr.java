package com.cisco.services.CAPFClient.client;

import com.cisco.services.CAPFClient.CAPFClient;

/**
 * This interface lays down the constants used to manage a secure CAPF (Certificate Authority Proxy Function)
 * communication between a server and a client.
 *
 */
public interface CAPFClientMgr extends CAPFClient {

    /**
     * The tcp port number on which CAPF server will be running by default
     */
    public final int CAPF_SERVER_PORT =3804;


    /**
     * The timeout value for events to be received from CAPF server.
     * The default timeout is 90 sec.
     */
    public final long EVENT_TIMEOUT =90 * 1000;

    // constant used to specify the reconnect timeout value in [msec].
    public final long RECONNECT_TIMEOUT =90 * 1000;

    /**
     * Shared trace module; every class in this client writes its debug and error traces through
     * it.
     */
    public static final CAPFTraceModule OUT = new CAPFTraceModule("CAPF");

    /**
     * Provides the CAPF protocol version.
     * @return byte
     */
    public byte getCAPFProtocolVersion();

    /**
     * Provides the passphrase set with setCertStorePassphrase for the client key store.
     * @return the passphrase, or null when none is set
     */
    public String getCertStorePassphrase();
}
