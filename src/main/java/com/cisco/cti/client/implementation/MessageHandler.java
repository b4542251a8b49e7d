package com.cisco.cti.client.implementation;

import com.cisco.cti.protocol.Message;

/**
 *  Handles the messages of one session with the CTI server.
 */
public interface MessageHandler {
    // handle a single received message
    public void handleMessage(Object caller, Message message);

    // invoked after a receive thread has finished starting up
    void sessionStarted(Object caller);

    // when a receive thread is done processing messages
    public void sessionEnded(Object caller);
}
