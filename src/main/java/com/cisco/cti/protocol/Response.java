package com.cisco.cti.protocol;

/**
	This is a response to a Request. The sequence number links this to the Request.
*/
public abstract class Response extends Message {
	public int sequenceNumber;

	/**
		A CTI result code.
	*/
	public int result;


	// Internals below

	// Protected constructors for the use of subclasses

	protected Response( int messageID) {
		super( messageID);
	}

	protected Response( int messageID, int sequenceNumber) {
		super( messageID);
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * An unset result stays 0.
	 */
	protected Response( int messageID, int sequenceNumber, int result) {
		super( messageID);
		this.sequenceNumber = sequenceNumber;
		this.result = result;
	}
}
