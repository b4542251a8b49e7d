/*
 * Identifies a pickup group by number and partition, with value equality over both fields.
 */
package com.cisco.cti.client;

public class CCNPickupGroup {
  public String pickupGroupNumber;
  public String pickupGroupPartition;
  public CCNPickupGroup()
  {

  }
  public CCNPickupGroup(String pickupGroupNumber,
                        String pickupGroupPartition)
  {
    this.pickupGroupNumber = pickupGroupNumber;
    this.pickupGroupPartition = pickupGroupPartition;
  }

  /**
   * Objects.equals treats two nulls as equal, so groups whose fields are both null match. hashCode
   * uses the same two fields through Objects.hash, which keeps the two methods consistent.
   */
  public boolean equals(Object o)
  {
    return o instanceof CCNPickupGroup
        && java.util.Objects.equals(pickupGroupNumber, ((CCNPickupGroup) o).pickupGroupNumber)
        && java.util.Objects.equals(pickupGroupPartition, ((CCNPickupGroup) o).pickupGroupPartition);
  }
  public int hashCode()
  {
    return java.util.Objects.hash(pickupGroupNumber, pickupGroupPartition);
  }
}
