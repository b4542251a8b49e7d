/*
 * Bundles the per-stream media description handed out through the extension interface: stream ID,
 * RTP properties, connection mode, media type, security indicator, and optional encryption key
 * info with a flag saying whether it is present. Every value is fixed by the package-private
 * constructor and read back unchanged by the final getters.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMultiMediaEncryptionKeyInfo;
import com.cisco.jtapi.extensions.CiscoMultiMediaProperties;
import com.cisco.jtapi.extensions.CiscoRTPProperties;

public class MultiMediaProperties implements CiscoMultiMediaProperties {

	public int streamId;
	public int multiMediaConnectionMode;
	public int multiMediaType;
	public CiscoRTPProperties rtpProperties;
	/**
	 * Stored as given, whatever the key-info reference holds; nothing here keeps the flag and a
	 * null or non-null key info consistent.
	 */
	public boolean isKeyInfoPresent;
	public CiscoMultiMediaEncryptionKeyInfo multiMediaEncryptionKeyInfo;
	public int securityIndicator;

	/**
	 * The parameter order differs from the field order: RTP properties come second, before
	 * connection mode and media type.
	 */
	MultiMediaProperties(int streamId, CiscoRTPProperties rtpProperties, int multiMediaConnectionMode,
			int multiMediaType, boolean isKeyInfoPresent, CiscoMultiMediaEncryptionKeyInfo multiMediaEncryptionKeyInfo, int securityIndicator) {
		this.streamId = streamId;
		this.rtpProperties = rtpProperties;
		this.multiMediaConnectionMode = multiMediaConnectionMode;
		this.multiMediaType = multiMediaType;
		this.isKeyInfoPresent = isKeyInfoPresent;
		this.multiMediaEncryptionKeyInfo = multiMediaEncryptionKeyInfo;
		this.securityIndicator = securityIndicator;
	}

	public final int getStreamId() {
		return this.streamId;
	}

	public final int getMultiMediaConnectionMode() {
		return this.multiMediaConnectionMode;
	}

	public final CiscoMultiMediaEncryptionKeyInfo getMultiMediaEncryptionKeyInfo() {
		return this.multiMediaEncryptionKeyInfo;
	}

	public final int getMultiMediaType() {
		return this.multiMediaType;
	}

	public final CiscoRTPProperties getRTPProperties() {
		return this.rtpProperties;
	}

	public final boolean isKeyInfoPresent() {
		return this.isKeyInfoPresent;
	}

	public final int getMultiMediaSecurityIndicator() {
		return this.securityIndicator;
	}

}
