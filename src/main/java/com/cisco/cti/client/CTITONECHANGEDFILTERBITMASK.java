/*
 * Bit flags choosing which tone changes are reported; 0 reports none.
 */
package com.cisco.cti.client;

public abstract interface CTITONECHANGEDFILTERBITMASK
{
  public static final int CTITONECHANGEDFILTERBITMASK_NOEVENT = 0;
  public static final int CTITONECHANGEDFILTERBITMASK_FACCMC = 1;
  public static final int CTITONECHANGEDFILTERBITMASK_CALLWAITING = 2;
  /**
   * -1 has all 32 bits set, so it includes every flag above.
   */
  public static final int CTITONECHANGEDFILTERBITMASK_ALLTONES = -1;
}
