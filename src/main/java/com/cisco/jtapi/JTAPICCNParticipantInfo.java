package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNPartyDnInfo;

/**
 * JTAPICCNParticipantInfo class. 
 * This class represents a call participant and holds its number, name, partition
 * and related properties.
 */
public final class JTAPICCNParticipantInfo { 

	/**
	 * JTAPICCNParticipantInfo class constructor.
	 * This constructor creates new JTAPICCNParticipantInfo instance.
	 * @param modifiedNumber string that contains a modified representation of a call participant number 
	 * @param number string that contains the unmodified number of a call participant
	 * @param name string that contains the display name of a call participant
	 * @param numberPI boolean that indicates if call participant number is presented or restricted
	 * @param namePI boolean that indicates if call participant display name is presented or restricted
	 * @param endpointType integer that indicates CCN endpoint type
	 * @param state integer that indicates the state of the call participant in the call
	 * @param partition string that indicates the partition of the paricipant number
	 * @param extraString string
	 * @param extraCode integer
	 * @param partyDnInfo CCNPartyDnInfo instance that represents the DnInfo property of a call participant  
	 * @param callId CCNCallID instance that represents the CallID property of a call participant  
	 * @param huntMemberDn string that indicates the DN of the hunt member for the call participant
	 * @param huntMemberPartition string that indicates the DN partition of the hunt member for the call participant
	 * @param bridgeParticipantID string that indicates the bridge participant ID string for the call participant
	 * @see #equals
	 */
	public JTAPICCNParticipantInfo(String modifiedNumber,
							       String number,
							       String name,
							       boolean numberPI,
							       boolean namePI,
							       int endpointType,
							       int state,
							       String partition,
							       String extraString,
							       int extraCode,
							       CCNPartyDnInfo partyDnInfo,
							       CCNCallID callId,
							       String huntMemberDn, 
							       String huntMemberPartition,
								   String bridgeParticipantID) {
		// The fields are stored as given, with no copies and no null checks; any of the object
		// values may be null.
		this.modifiedNumber = modifiedNumber;
		this.number = number;
		this.name = name;
		this.numberPI = numberPI;
		this.namePI = namePI;
		this.endpointType = endpointType;
		this.state = state;
		this.partition = partition;
		this.extraString = extraString;
		this.extraCode = extraCode;
		this.partyDnInfo = partyDnInfo;
		this.callId = callId;
		this.huntMemberDn = huntMemberDn; 
		this.huntMemberPartition = huntMemberPartition;
		this.bridgeParticipantID = bridgeParticipantID;
	}

	/**
	 * Compares the equality of this JTAPICCNParticipantInfo instance with the input object. 
	 * @param o Object that will be compared with the instance.
	 * @return true if objects are equal
	 * @see #hashCode
	 */
	public final boolean equals(Object o) {
        // Two participants count as equal by number with partition, name, DN info, call id, hunt
        // member DN and partition, endpoint type and both presentation flags; state, modified
        // number, extra values and bridge id play no part.
        if (o == null) return false;
		if ( !(o instanceof JTAPICCNParticipantInfo )) return false;
        JTAPICCNParticipantInfo p = (JTAPICCNParticipantInfo)o;

		// The partitions are compared only when this number is not null, and then a null partition
		// equals only a null partition.
		boolean numberEquals = number == null ? p.number == null : (number.equals(p.number) && (partition == null ? p.partition == null : partition.equals(p.partition)));
		if (numberEquals == false) return false;
		
		boolean nameEquals = name == null ? p.name == null : name.equals(p.name);
		if (nameEquals == false) return false;

		// Each nullable field counts as equal when both sides hold null.
		boolean partyDnInfoEquals = this.partyDnInfo == null ? p.partyDnInfo == null : this.partyDnInfo.equals(p.partyDnInfo);
		boolean callIdEquals = this.callId == null ? p.callId == null : this.callId.equals(p.callId);

		boolean huntMemberDnEquals = this.huntMemberDn == null ? p.huntMemberDn == null : this.huntMemberDn.equals(p.huntMemberDn);
		boolean huntMemberPartEquals = this.huntMemberPartition == null ? p.huntMemberPartition == null : this.huntMemberPartition.equals(p.huntMemberPartition);
		
		return (partyDnInfoEquals && callIdEquals && huntMemberDnEquals & huntMemberPartEquals && endpointType == p.endpointType
				&& numberPI == p.numberPI && namePI == p.namePI);
	}


	/**
	 * Returns a hash code.
	 * @return Returns a hash code
	 * @see #equals
	 */
	public final int hashCode() {
		// Uses only the number, which equals compares, so equal participants hash alike; all
		// participants with no number share the hash 1.
		return number != null ? number.hashCode() : 1;
	}

	/**
	 * The fields are public and can be changed after construction, which alters equals and
	 * hashCode.
	 */
	public String number;										// Unmodified number of a call participant
	public String modifiedNumber;
	public String name;											// Display name of a call participant

	public boolean numberPI;
	public boolean namePI;
	public int endpointType;
	public int state;

    public String partition;                                    // Partition of the participant number
	public CCNPartyDnInfo partyDnInfo;
	public CCNCallID callId;

    /**
     * Package-private, so only this package reads the extra values.
     */
    String extraString;
	int extraCode;
	public String huntMemberDn;									// DN of the hunt member
	public String huntMemberPartition;							// DN partition of the hunt member

	public String bridgeParticipantID;
}
