package com.cisco.cti.protocol;

/**
 * Thrown by the reader for a message ID that no message class stands for.
 */
public class UnknownMessageException extends DeserializationException
{
	private final int messageID;

	public UnknownMessageException( int messageID, byte data[], int bytesConsumed, String reason)
	{
		// The text carries the ID and the reader's reason, as in "unknown message ID 7: no class".
		super( "unknown message ID " + messageID + ": " + reason);
		this.messageID = messageID;
		setMessageBytes( data, bytesConsumed);
	}

	public final int getMessageID()
	{
		return messageID;
	}
}
