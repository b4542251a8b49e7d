package com.cisco.services.CAPFClient.client;

/**
 * Authentication type selected for subsequent message flow.
 */
public interface CAPFAuthenticationType {

    /**
     * Wire value sent as the authentication type byte; these three values are the only ones
     * defined here.
     */
    public final byte NOAUTHENTICATION =0;

    public final byte DIGITALSIGNATURE =1;

    public final byte AUTHENTICATIONSTRING =2;
}
