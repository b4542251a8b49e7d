package com.cisco.jtapi;

/**
 * Internally used to have a Call's ID number and a <unique> id for it
 *   "(id)"
 */
public
class UniqueID extends ObjectContainerImpl {

  // the low 3 bytes of the int hold the "call id", the high byte holds extra
  // information, eg for a unique id, it contains the monitorType
  int value;
  String text;

  /**
   * Only the low 24 bits of id are kept and monitorType fills the top byte. For example, id
   * 0x01000005 with monitorType 2 gives 0x02000005.
   */
  UniqueID(int id, int monitorType) {

    value = (((id & 0x00FFFFFF) |
	      ((monitorType << 24) & 0xFF000000)));  

    // The text shows the full id, so two ids that differ above bit 23 print differently but have
    // the same value.
    text = id + "/" + monitorType;
  }

  public final int intValue() { return value; }

  public int hashCode() {  return intValue(); }
  /**
   * Casts without a type check, so a non-UniqueID argument throws ClassCastException.
   */
  public boolean equals( Object o ) { return value == ((UniqueID)o).value; }

  public final String toString() { return text; }
}
