/*
 * Destination codes: -1 and 0 are both non-specific, 1 to 3 name specific kinds.
 */
package com.cisco.cti.client;

public abstract interface DESTINATIONTYPE
{
  public static final int INTERNAL_OR_UNKNOWN = -1;
  public static final int UNKNOWN = 0;
  public static final int IN_CLUSTER = 1;
  public static final int EXTERNAL = 2;
  public static final int SERVER_CALL = 3;
}
