package com.cisco.jtapi.extensions;

/**
 * Properties of a single multimedia stream.
 * 
 *
 */
public interface CiscoMultiMediaProperties {

    /** Stream identification. */
    public int getStreamId();

    /** CiscoRTPProperties, provides RTP Properties for the stream. */
    public CiscoRTPProperties getRTPProperties();

    /** Connection Mode of the stream. */
    public int getMultiMediaConnectionMode();

    /** Type of the stream. */
    public int getMultiMediaType();

    /** Availability of Key info for an encrypted stream. */
    public boolean isKeyInfoPresent();

    /** Key Info associated with the stream if encrypted. */
    public CiscoMultiMediaEncryptionKeyInfo getMultiMediaEncryptionKeyInfo();

    /**
     * Security indicator of the stream.
     */
    public int getMultiMediaSecurityIndicator();
}
