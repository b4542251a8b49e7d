/*
 * Defines int media connection modes; TRANSMIT_AND_RECEIVE (3) equals RECEIVE_ONLY |
 * TRANSMIT_ONLY.
 */
package com.cisco.cti.client;

public interface CTIMEDIACONNECTIONMODE {

    static final int NONE = 0;
    static final int RECEIVE_ONLY = 1;
    static final int TRANSMIT_ONLY = 2;
    static final int TRANSMIT_AND_RECEIVE = 3;
}
