package com.cisco.cti.protocol;

/**
	This is a request from an application to a CTI server.
*/
public abstract class Request extends Message {
	public int sequenceNumber;


	// Internals below

	protected Request( int sequenceNumber, int messageID) {
		super( messageID);
		this.sequenceNumber = sequenceNumber;
	}
}
