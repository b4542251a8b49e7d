/*
 * Tracks outstanding requests by sequence number so that a sender can wait for the matching
 * response. Before sending, a caller registers the sequence with expectResponse, which makes a
 * blocking entry, or expectEvent, which makes a non-blocking one. The receiving side calls
 * dispatchResponse, which stores the response in a blocking entry and signals its Condition, or
 * drops a non-blocking entry. waitForResponse waits on that Condition and then removes the entry.
 * failPendingRequests sends a ProviderOutOfServiceEvent to the handler and completes each entry
 * that has no response with a FailureResponse.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.ProviderOutOfServiceEvent;
import com.cisco.cti.protocol.Response;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.Token;
import com.cisco.services.tracing.Trace;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ResponseTable {
    /**
     * Maps an Integer sequence number to its ResponseInfo; the same map is read and changed from
     * the registering, dispatching and waiting paths.
     */
    private final Hashtable responses = new Hashtable();
    private final MessageHandler messageHandler;
    private final Trace trace;
    private final Token terminationToken = new Token();
    
    ResponseTable(MessageHandler messageHandler, Trace trace) {
        this.messageHandler = messageHandler;
        this.trace = trace;
    }
    
    /**
     * Registers the sequence before it is sent, so that dispatchResponse finds the entry and does
     * not log the response as unexpected.
     */
    final void expectEvent(int seq) {
        responses.put(new Integer(seq), new ResponseInfo(this, false, trace));
    }
    
    final void expectResponse(int seq) {
        responses.put(new Integer(seq), new ResponseInfo(this, true, trace));
    }
    
    /**
     * For a blocking entry the response is stored before the Condition is set, so the waiter reads
     * it once woken; the entry itself is left for waitForResponse to remove.
     */
    final void dispatchResponse(Response response) {
        Integer seq = new Integer(response.sequenceNumber);
        ResponseInfo info = (ResponseInfo) responses.get(seq);
        if (null != info) {
        		if (info.blocking) {
                info.response = response;
                info.condition.set();
        		} else {
        			responses.remove(seq); // non blocked waiting - just remove this item
        		}
        } else {
        	// A sequence that was never registered, or was already removed, is only traced; the
        	// response is dropped.
        	if (trace.isEnabled())
        		trace.println("ResponseTable: received unexpected response sequenceNumber #"+response.sequenceNumber);
        }
    }

    /**
     * The seq must already be registered with expectResponse, otherwise the lookup yields null. A
     * timeout of -1 selects the untimed waitTrue overload, and any other value is passed to the
     * timed one.
     */
    final Response waitForResponse(int seq, long timeout) {
        Integer i = new Integer(seq);
        try {
            ResponseInfo info = (ResponseInfo) responses.get(i);
            
            if (timeout == -1) {
                info.condition.waitTrue();	
            } else {
                info.condition.waitTrue(timeout);
            }

            return info.response;
            
        } finally {
            // Runs on every exit, including an exception from the wait, so that each waited
            // sequence leaves the table.
            responses.remove(i);
        }
    }
    
    final void failPendingRequests() {
        // The shutdown work runs only when terminationToken.take() returns true.
        if (terminationToken.take()) {
            messageHandler.handleMessage(this, new ProviderOutOfServiceEvent());

            // Hashtable's own methods lock this same monitor, so other threads' puts and removes
            // wait until the loop ends.
            synchronized (responses) {
                for (Enumeration e = responses.keys(); e.hasMoreElements(); ) {
                    Integer i = (Integer) e.nextElement();        
                    ResponseInfo info = (ResponseInfo) responses.get(i);
                    // Only entries still lacking a response are failed. The FailureResponse
                    // carries the entry's own sequence number, so dispatchResponse routes it back
                    // to that entry and wakes any thread blocked in waitForResponse.
                    if (info.response == null)
                        dispatchResponse(new FailureResponse(-1914896383, i.intValue(), "stream termination"));
                }
            }
        }
    }

    /**
     * Holds the state for one sequence number: the Condition a waiter blocks on, the response once
     * it arrives, and whether dispatch should keep the entry (blocking) or just remove it.
     */
    static final class ResponseInfo {
        final Condition condition;
    	Response response;
        final boolean blocking;
    	private final ResponseTable owner;
	
        ResponseInfo(ResponseTable owner, boolean blocking, Trace trace) {
            this.owner = owner;
    		this.condition = new Condition();
    		this.condition.setTrace(trace);
		
    		this.blocking = blocking;
        }
    }
}
