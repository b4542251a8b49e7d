/*
 * Two int codes for how a call is cleared: standard or quiet.
 */
package com.cisco.cti.client;

public interface CLEARTYPE {
  final static int STANDARD_CLEAR = 0;
  final static int QUIET_CLEAR = 1;
}
