/*
 * Exception for a message whose type code is unrecognized; it keeps the message, so its type and
 * session id can be read back and its serialized form dumped in hex by toString.
 */
package com.cisco.services.CAPFClient.protocol;

/**
 * This exception is thrown when a message type that is unknown is
 * encountered.
 */
public class UnknownMessageException extends Exception
{

    public UnknownMessageException(CAPFMessage message)
    {
        // The message must be non-null, since its fields are read while building this text.
        super("CAPF Unknown message " + "messageID= " + message.messageID + " SessionId=" +
                message.sessionId);
        this.message = message;
    }

    public final int getMessageID()
    {
        return message.messageID;
    }

    public final int getSessionId()
    {
        return message.sessionId;
    }

    private CAPFMessage message;

    public final String toString()
    {
        byte bytes[] = null;
        
        try
        {
            bytes = message.serialize();
        }
        catch(Exception ie)
        {
            // When serialization fails, the failure's own text is dumped in its place, so toString
            // still returns a dump.
            bytes = ie.toString().getBytes(); 
        }
           
        if(bytes == null) return super.toString();
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("\n Bytes:");
        for(int i = 0; i < bytes.length; i++)
        {
            if(i % 16 == 0) sb.append('\n');
            if(i % 4 == 0) sb.append(' ');
            char table[] =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
            };
            // For byte -1 (0xFF), >>> 4 yields 0x0FFFFFFF, which the mask reduces to 0xF, so both
            // digits print as 'F'.
            int high = bytes[i] >>> 4 & 0xf, low = bytes[i] & 0xf;
            sb.append(table[high]);
            sb.append(table[low]);
            sb.append(' ');
        }
        sb.append('\n');
        return sb.toString();
    }
}
