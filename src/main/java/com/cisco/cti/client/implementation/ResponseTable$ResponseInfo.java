package com.cisco.cti.client.implementation;

import com.cisco.cti.protocol.Response;
import com.cisco.cti.util.Condition;
import com.cisco.services.tracing.Trace;

/**
 * One pending request. The blocking flag decides whether a reply is kept and signalled or just
 * dropped.
 */
final class ResponseInfo {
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
