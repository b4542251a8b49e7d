/*
 * Names a pickup group by its directory number and partition; two groups are equal when both
 * strings match, and hashCode hashes the toString text.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoPickupGroup;

public class CiscoPickupGroupImpl implements CiscoPickupGroup {
	String pickupGroupDN;
	String pickupGroupPartition;

	public CiscoPickupGroupImpl(String pickupGroupDN, String pickupGroupPartition) { 
		this.pickupGroupDN = pickupGroupDN;
		this.pickupGroupPartition = pickupGroupPartition;
	}

	/**
	 * The copy constructor requires a non-null group.
	 */
	public CiscoPickupGroupImpl(CiscoPickupGroup pickupGroup) {
		this.pickupGroupDN = pickupGroup.getPickupGroupDN();
		this.pickupGroupPartition = pickupGroup.getPickupGroupPartition();
	}

	public final String getPickupGroupDN() {
		return this.pickupGroupDN;
	}

	public final String getPickupGroupPartition() {
		return this.pickupGroupPartition;
	}

	public final boolean equals(Object obj) {
		boolean equal = false;
		if ((obj instanceof CiscoPickupGroup)) {
			CiscoPickupGroup otherGroup = (CiscoPickupGroup) obj;
			// This object's DN and partition must be non-null, since equals is called on them.
			equal = (this.pickupGroupDN.equals(otherGroup.getPickupGroupDN())) && (this.pickupGroupPartition.equals(otherGroup.getPickupGroupPartition()));
		}

		return equal;
	}

	public final int hashCode() {
		return toString().hashCode();
	}

	/**
	 * A null or empty DN yields No Pickup Group Defined, so all such groups share one hash.
	 * Otherwise DN 1234 with partition P1 gives 1234:P1, and a null partition gives 1234:null.
	 */
	public final String toString() {
		String str = "No Pickup Group Defined";

		if ((this.pickupGroupDN != null) && (!this.pickupGroupDN.equals(""))) {
			str = this.pickupGroupDN + ":" + this.pickupGroupPartition;
		}

		return str;
	}
}
