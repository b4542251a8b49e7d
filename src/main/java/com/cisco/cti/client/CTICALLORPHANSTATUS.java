/*
 * Two int codes for whether an orphaned call is resumed or paused.
 */
package com.cisco.cti.client;

public interface CTICALLORPHANSTATUS {
  final static int CTICALLORPHANSTATUS_RESUMED = 0;
  final static int CTICALLORPHANSTATUS_PAUSED = 1;
}
