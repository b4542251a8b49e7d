/*
 * Directory-number type codes: unknown or intercom.
 */
package com.cisco.cti.client;

public interface CTIDNTYPE {
  final static int UNKNOWN = 0;
  final static int INTERCOM = 1;
}
