package com.cisco.jtapi.extensions;

/**
 * An interface to represent a Pickup Group.
 * 
 *
 */
public interface CiscoPickupGroup  {

    /**
     * Returns the Directory Number  of the Pickup group.
     */
    public String getPickupGroupDN();
    /**
     * Returns the Partition of the Pickup group.
     */
    public String getPickupGroupPartition();
}
