/*
 * Value holder for recording details: an address, a terminal name, a recording type, a media
 * forking device type and name, a protocol reference GUID and a media forking cluster ID. All are
 * set by the constructor and read through final getters. There are no setters, though the
 * package-private fields can still be written by code in the same package.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoRecorderInfo;

public class CiscoRecorderInfoImpl implements CiscoRecorderInfo {
	CiscoAddress address;
	String terminalName;
	int recordingType;
	int mediaForkingDeviceType;
	String mediaForkingDeviceName;
	String protocolReferenceGUID;
	String mediaForkingClusterID;

	/**
	 * Arguments are stored as given with no checks, so nulls pass straight through to the getters.
	 * The parameter order matches the field order, with the two ints third and fourth.
	 */
	public CiscoRecorderInfoImpl(CiscoAddress address, String terminalName, int recordingType,
			int mediaForkingDeviceType, String mediaForkingDeviceName,
			String protocolReferenceGUID, String mediaForkingClusterID) {
		this.address = address;
		this.terminalName = terminalName;
		this.recordingType = recordingType;
		this.mediaForkingDeviceType = mediaForkingDeviceType;
		this.mediaForkingDeviceName = mediaForkingDeviceName;
		this.protocolReferenceGUID = protocolReferenceGUID;
		this.mediaForkingClusterID = mediaForkingClusterID;

	}

	final public CiscoAddress getAddress() {
		return address;
	}

	final public String getTerminalName() {
		return terminalName;
	}

	final public int getRecordingType() {
		return recordingType;
	}

	final public int getMediaForkingDeviceType() {
		return mediaForkingDeviceType;
	}

	final public String getMediaForkingDeviceName() {
		return mediaForkingDeviceName;
	}

	final public String getProtocolReferenceGUID() {
		return protocolReferenceGUID;
	}

	final public String getMediaForkingClusterID() {
		return mediaForkingClusterID;
	}
}
