package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.protocol.CAPFMessage;
import com.cisco.services.CAPFClient.protocol.UnknownMessageException;

/**
 *  Provides handling message of each session
 *
 */
public interface MessageHandler{
    // handle a single received message
    public void handleMessage(Object caller, CAPFMessage message) throws UnknownMessageException;

    // invoked after a receive thread has finished starting up
    void sessionStarted(Object caller);

    // when a receive thread is done processing messages
    public void sessionEnded(Object caller);


}
