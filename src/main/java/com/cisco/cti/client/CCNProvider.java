/*
 * Exposes Provider in this package, handing it the trace module.
 */
package com.cisco.cti.client;

import com.cisco.cti.client.implementation.Provider;

public class CCNProvider extends Provider {
  public CCNProvider(CTITraceModule traceModule) throws CCNException {
    super(traceModule);
  }
}
