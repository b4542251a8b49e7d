package com.cisco.jtapi;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import com.cisco.jtapi.extensions.CiscoPartyInfo;

import java.lang.reflect.Array;
import java.util.Hashtable;
import javax.telephony.Connection;

/**
 * Keeps currentCall in line with reports from the CTI Manager, turning each report into connection
 * changes and ending each handler with flushEvents().
 */
public final class CallManager {
	ProviderImpl provider;

	CallImpl currentCall;

// the connections of this call, keyed by address
    Hashtable connectionsByAddress = new Hashtable();

    private final Hashtable addressTable = new Hashtable();

    EventVector pendingEvents = new EventVector();

    TransferManager transferManager = null;
    ConferenceManager conferenceManager = null;
    boolean callFlag = false;
    AddressImpl callAddresses[] = null;
    int callTypes [] = null;

	/**
	 * Handles a report of another party relevant to a call from the CTI Manager
	 * 
	 * @param ccnCall the CCN internal call establishing the link to the CTI Manager service
	 * @param callingNumber a String indicating the number of the calling party
	 * @param callingName a String indicating the name of the calling party
	 * @param calledNumber a String indicating the number of the called party
	 * @param calledName a String indicating the name of the called party
	 * @param reason an int reflecting the particular report being generated
	 * @param info a CallInfo holding additional information regarding the report
	 * @param reversed indicates if the endpoint type applies to the called party instead of the calling party
	 * @param endpointType the endpoint type of the party selected by reversed
	 */
	final void callId(ICCNCall ccnCall, String callingNumber, String callingName, String calledNumber,
					  String calledName, int reason, JTAPICallInfo info, boolean reversed,
					  int endpointType) {
		AddressImpl otherAddress = null;
		String parkNumber = null;

		// a party info change without a called party is ignored
		if (reason == 10 &&
				(calledNumber == null || calledNumber.length() == 0)) {
			if (provider.jtapiImplDebugTraceEnabled()) {
				provider.jtapiImplDebugTrace("{" + currentCall + "} ignoring CallPartyInfoChange event with null called party ");
			}
			return;
		}

		// fill in arrays with the most recent information available from the call manager
		final AddressImpl addresses[] = new AddressImpl[2];
		final String names[] = new String[2];
		final boolean pis[] = new boolean[2];
		final boolean namePis[] = new boolean[2];
		final CiscoPartyInfo partyInfos[] = new CiscoPartyInfo[2];


		if (callingNumber != null && callingNumber.length() != 0) {
			if (reversed == false) {
				// reversed decides which party is resolved with endpointType; the other party
				// always uses endpoint type 1. For example, reversed false gives calling =
				// endpointType and called = 1.
				addresses[0] = this.findAddressByName(callingNumber, info.getCallingPartyPartition(), endpointType, callingName);
			} else {
				addresses[0] = this.findAddressByName(callingNumber, info.getCallingPartyPartition(), 1, callingName);
			}
			names[0] = callingName;
			pis[0] = info.getCallingPartyPi();
			namePis[0] = info.getCallingPartyNamePi();
			CCNPartyDnInfo caller = info.getCCNCallInfo().getCallingPartyDnInfo();
            CiscoUrlInfoImpl ciscoURLInfoCaller=null;
            if (caller != null && caller.unModifiedsipUrl != null) {
                ciscoURLInfoCaller=new CiscoUrlInfoImpl(caller.unModifiedsipUrl.host,caller.unModifiedsipUrl.user,caller.unModifiedsipUrl.port,caller.unModifiedsipUrl.transPortType,caller.unModifiedsipUrl.urlType);
            }
			partyInfos[0] = new CiscoPartyInfoImpl(ciscoURLInfoCaller, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(),this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), caller.getVoiceMailBox(), caller.getNumberType());

		} else {
			if (reversed == false) {
				addresses[0] = this.getDefaultAddress(endpointType);
			} else {
				addresses[0] = this.getDefaultAddress(1);
			}
			names[0] = "";
			pis[0] = info.getCallingPartyPi();
			namePis[0] = info.getCallingPartyNamePi();
			partyInfos[0] = null;
		}

		if (calledNumber != null && calledNumber.length() != 0) {
			if (reversed == true) {
				addresses[1] = this.findAddressByName(calledNumber, info.getCalledPartyPartition(), endpointType, calledName);
			} else {
				addresses[1] = this.findAddressByName(calledNumber, info.getCalledPartyPartition(), 1, calledName);
			}
			names[1] = calledName;
			pis[1] = info.getCalledPartyPi();
			namePis[1] = info.getCalledPartyNamePi();
			CCNPartyDnInfo called = info.getCCNCallInfo().getCalledPartyDnInfo();
            CiscoUrlInfoImpl ciscoURLInfoCalled=null;
            if (called != null && called.unModifiedsipUrl != null) {
                ciscoURLInfoCalled=new CiscoUrlInfoImpl(called.unModifiedsipUrl.host,called.unModifiedsipUrl.user,called.unModifiedsipUrl.port,called.unModifiedsipUrl.transPortType,called.unModifiedsipUrl.urlType);
            }
			partyInfos[1] = new CiscoPartyInfoImpl(ciscoURLInfoCalled, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(),this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(),this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), called.getVoiceMailBox(), called.getNumberType());
		} else {
			if (reversed == true) {
				addresses[1] = this.getDefaultAddress(endpointType);
			} else {
				addresses[1] = this.getDefaultAddress(1);
			}
			names[1] = "";
			pis[1] = info.getCalledPartyPi();
			namePis[1] = info.getCalledPartyNamePi();
			partyInfos[1] = null;
		}


		// find an address within the current call which no longer participates
		AddressImpl otherAddresses[] = this.currentCall.getAddresses();
		// Takes the first address of the call that is neither the calling nor the called address.
		// It stays null when every address matches one of them.
		for (int i = 0; i < otherAddresses.length; i++) {
			if (otherAddresses[i].equals(addresses[0]) == false && otherAddresses[i].equals(addresses[1]) == false) {
				otherAddress = otherAddresses[i];
				break;
			}
		}

		// figure out if its a park or a unpark, so we can generate a new connection for
		// the parkNumber
		int parkEndpointType = 1;

		if (calledName.equals("Park Number")) {
			if (calledNumber != null) {
				parkNumber = calledNumber;
			} else {
				parkNumber = "";
			}
			if (reversed == true) parkEndpointType = endpointType;
		} else if (callingName.equals("Park Number")) {
			if (callingNumber != null) {
				parkNumber = callingNumber;
			} else {
				parkNumber = "";
			}
			if (reversed == false) parkEndpointType = endpointType;


		}

		if (reason == 10) {
			// nothing to do if a park connection already exists
			if (this.currentCall.getAddressConnections(this.getAddressByName("Park Number", info.getCalledPartyPartition(), parkEndpointType)).size() > 0) {
				return;
			}

			if (otherAddress != null) {
				if (otherAddress.isInUse() == false) {
					this.addConnection(null,
							1, ccnCall,
							1, 100, 31,
							209, reason);
				}
			}

			AddressImpl parkingAddress = this.getAddressByName(parkNumber, info.getCalledPartyPartition(), parkEndpointType);
			// Marked before its connection is created and reported with state 20.
			parkingAddress.setAddElement(true);
			this.getOrCreateConnection(ccnCall, parkingAddress, "", 100, 31, 0, 10, false, true, true, null, null);
			this.addConnection(parkingAddress,
					1, ccnCall,
					20, 100, 31,
					209, reason);
			// Remembered so that a later reason 15 report can find the parked address.
			this.currentCall.setParkAddress(parkingAddress);

		} else if (reason == 15) {
			// Null when no reason 10 report recorded a park address on this call, in which case no
			// drop is reported.
			AddressImpl pickedUpAddress = this.currentCall.getParkAddress();

			if (pickedUpAddress != null) {
				this.addConnection(pickedUpAddress,
						1, ccnCall,
						1, 100, 31,
						209, reason);
			}

			// Only addresses with no connection in the call and not in use get a new connection
			// here.
			for (int i = 0; i < addresses.length; i++) {

			// if a connection already exists to this address, don't recreate
				AddressImpl address = addresses[i];

				if (this.currentCall.getAddressConnections(address).size() == 0) {
					if (address.isInUse() == false) {
						this.getOrCreateConnection(ccnCall, address, names[i], 100, 31, 0, 16, false, pis[i], namePis[i], partyInfos[i], null);
						// Two events in a row: state 2 with cause 209, then state 3 with cause
						// 100.
						this.addConnection(address,
								1, ccnCall,
								2, 100, 31,
								209, reason);
						this.addConnection(address,
								1, ccnCall,
								3, 100, 31,
								100, reason);
					}
				}
			}

		} else if (reason == 16) {

			// setup a connection to each address not yet in the call
			for (int i = 0; i < addresses.length; i++) {
			// if a connection already exists to this address, don't recreate
				AddressImpl address = addresses[i];

				if (this.currentCall.getAddressConnections(address).size() == 0) {
					if (address.isInUse() == false) {
						this.getOrCreateConnection(ccnCall, address, names[i], 100, 31, 0, 16, false, pis[i], namePis[i], partyInfos[i], null);
						// Reason 16 adds the missing parties with state 8 before dropping the
						// address that left.
						this.addConnection(address,
								1, ccnCall,
								8, 100, 31,
								209, reason);
					}
				}
			}

			// the address which no longer participates is removed from the call
			if (otherAddress != null) {
				if (otherAddress.isInUse() == false) {
					// Cleared before the address is reported with state 1.
					otherAddress.setAddElement(false);
					this.addConnection(otherAddress,
							1, ccnCall,
							1, 100, 31,
							209, reason);
				}
			}
		}

		// Both early returns above skip this, so anything queued before them stays unflushed until
		// a later handler runs.
		this.flushEvents();

	}


	/**
	 * Handles a report of a change to the participants of a call by the CTI Manager
	 * 
	 * @param ccnCall the CCN internal call holding the link
	 * @param thisParticipant the address of this party
	 * @param bridgingParticipant a participant appended after the list of participants
	 * @param participants an array of parsed parameters for all the participants associated with this call
	 * @param controlParticipant the participant whose address controls the conference
	 * @param reason the int describing the reason code being relayed
	 */
	final void callReason(ICCNCall ccnCall, AddressImpl thisParticipant,
						  JTAPICCNParticipantInfo bridgingParticipant,
						  JTAPICCNParticipantInfo participants[],
						  JTAPICCNParticipantInfo controlParticipant,
						  int reason) {
		AddressImpl addresses[] = null;
		JTAPICCNParticipantInfo allparticipants[] = null;

		// Built once and shared by every connection created for this report.
		JTAPICallInfo ciscoCallInfo = this.createCallInfo(ccnCall);

		// convert the participants into an array of addresses, if any, and
		// extract additional info from the array of participants for our form
		// of array in the addresses
		if ((participants != null) && (participants.length > 0)) {
			// One extra slot is reserved for the bridging participant; when there is none, the
			// last entry of both arrays stays null.
			addresses = new AddressImpl[participants.length + 1];
			allparticipants = new JTAPICCNParticipantInfo[participants.length + 1];

			// allindex advances exactly once per participant, so it stays equal to i here, and a
			// bridging participant always lands at index participants.length.
			int allindex = 0;

			for (int i = 0; i < participants.length; i++) {
				String dn = participants[i].number;

				// The array holds the caller's participant objects themselves, so the name and
				// hunt fields written below change the passed-in participants as well.
				allparticipants[allindex] = participants[i];
				if ((dn == null) || (dn.length() == 0)) {
					// Without a number, the default address for the endpoint type stands in and
					// the name is blanked.
					addresses[allindex] = this.getDefaultAddress(participants[i].endpointType);
					allparticipants[allindex].name = "";
					allparticipants[allindex].numberPI = participants[i].numberPI;
					allparticipants[allindex++].namePI = participants[i].namePI;
				} else {
					if ((participants[i].huntMemberDn != null) &&
							(participants[i].huntMemberDn.length() != 0)) {
						// Hunt participants are resolved by number and partition only; their
						// endpoint type and name are not used.
						addresses[allindex] = this.findAddressOrHunt(participants[i].number, participants[i].partition);
						allparticipants[allindex].huntMemberDn = participants[i].huntMemberDn;
						allparticipants[allindex++].huntMemberPartition = participants[i].huntMemberPartition;
					} else {
						addresses[allindex] = this.findAddressByName(dn, participants[i].partition, participants[i].endpointType, participants[i].name);
						allparticipants[allindex].huntMemberDn = null;
						allparticipants[allindex++].huntMemberPartition = null;
					}
				}
			}

			if (bridgingParticipant != null) {
				allparticipants[allindex] = bridgingParticipant;

				String dn = bridgingParticipant.number;
				if ((dn == null) || (dn.length() == 0)) {
					addresses[allindex] = this.getDefaultAddress(bridgingParticipant.endpointType);
					allparticipants[allindex].name = "";
					allparticipants[allindex].numberPI = bridgingParticipant.numberPI;
					allparticipants[allindex++].namePI = bridgingParticipant.namePI;
				} else {
					if ((bridgingParticipant.huntMemberDn != null) &&
							(bridgingParticipant.huntMemberDn.length() != 0)) {
						addresses[allindex] = this.findAddressOrHunt(bridgingParticipant.number, bridgingParticipant.partition);
						allparticipants[allindex].huntMemberDn = bridgingParticipant.huntMemberDn;
						allparticipants[allindex++].huntMemberPartition = bridgingParticipant.huntMemberPartition;
					} else {
						addresses[allindex] = this.findAddressByName(dn, bridgingParticipant.partition, bridgingParticipant.endpointType, bridgingParticipant.name);
						allparticipants[allindex].huntMemberDn = null;
						allparticipants[allindex++].huntMemberPartition = null;
					}
				}
			}

		}

		if (addresses != null) {
			Connection[] connections = this.currentCall.getConnections();
			// Starts with every connection of the call. Each one matched to a participant is
			// removed, and whatever remains afterwards is treated as having left the call.
			VectorLight connectionsToMark = new VectorLight(connections);

			AddressImpl cAddress = null;
			ICCNCall confctlCall = null;
			if (this.conferenceManager != null) {
				// A conference manager's control address takes precedence. Only without one is
				// controlParticipant consulted, so it must be non-null in that case.
				cAddress = this.conferenceManager.getControlAddress();
			} else {
				cAddress = this.findAddressByName(controlParticipant.number, controlParticipant.partition, controlParticipant.endpointType, controlParticipant.name);
			}
			if (cAddress != null && cAddress.isInUse()) {
				// The control connection is read from connectionsByAddress, not from the call.
				// confctlCall stays null unless the control address is in use.
				ConnectionImpl cconn = ((ConnectionImpl) connectionsByAddress.get(cAddress));
				confctlCall = cconn.getCCNCall();
			}

			for (int i = 0; i < addresses.length; i++) {

				// if the connection already exists, get it. otherwise create a new one
				ConnectionImpl con = null;
				CiscoPartyInfoImpl cpInfo = null;

				if (allparticipants[i] != null && allparticipants[i].partyDnInfo != null && allparticipants[i].partyDnInfo.unModifiedsipUrl != null) {
					CiscoUrlInfoImpl cURLInfo = new CiscoUrlInfoImpl(allparticipants[i].partyDnInfo.unModifiedsipUrl.host,
							allparticipants[i].partyDnInfo.unModifiedsipUrl.user, allparticipants[i].partyDnInfo.unModifiedsipUrl.port, allparticipants[i].partyDnInfo.unModifiedsipUrl.transPortType,
							allparticipants[i].partyDnInfo.unModifiedsipUrl.urlType);
					cpInfo = new CiscoPartyInfoImpl(cURLInfo, addresses[i], allparticipants[i].name, allparticipants[i].extraString, allparticipants[i].extraCode, allparticipants[i].numberPI, allparticipants[i].namePI, allparticipants[i].partyDnInfo.getVoiceMailBox(), allparticipants[i].partyDnInfo.getNumberType(), allparticipants[i].bridgeParticipantID);
				}

				if ((con = (ConnectionImpl) this.currentCall.getConnection(addresses[i])) == null) {
					// no connection associated with this call
					if (addresses[i].isInUse() == false) {
						con = this.createConferenceConnection(ccnCall, addresses[i], allparticipants[i].name,
								reason, ciscoCallInfo, allparticipants[i].numberPI, allparticipants[i].namePI, allparticipants[i].state, allparticipants[i].callId, cpInfo, cAddress);
						// Type 6 marks a hunt address. con is then cast to CiscoHuntConnectionImpl
						// and the agent named by huntMemberDn is linked to it.
						if (addresses[i] != null && addresses[i].getType() == 6) {
							if (allparticipants[i].huntMemberDn != null &&
									allparticipants[i].huntMemberDn.length() != 0) {
								AddressImpl agentAddress = this.getAddressByName(allparticipants[i].huntMemberDn, allparticipants[i].huntMemberPartition, allparticipants[i].endpointType);
								if (agentAddress != null && con != null) {
									// An agent address already in use is only linked to the hunt
									// connection, with no new connection or event.
									if (agentAddress.isInUse() == false) {
										ConnectionImpl agentCon = this.getOrCreateConnection(ccnCall, agentAddress, "", 100, 31, 0, reason, false, allparticipants[i].numberPI, allparticipants[i].namePI, cpInfo, allparticipants[i].callId);
										((CiscoHuntConnectionImpl) con).addAgentConnection(agentCon);
										agentCon.setCiscoHuntConnection((CiscoHuntConnection) con);
										this.addConnection(agentAddress,
												1, ccnCall,
												allparticipants[i].state, 100,
												31, 207, reason);
									} else {
										((CiscoHuntConnectionImpl) con).addAgentConnection(this.currentCall.getConnection(agentAddress));
									}
								}
							}
						}
					}
				} else {
					// a connection already exists in this call. we will just signal the
					// change with the cause being passed

					connectionsToMark.removeElement(con);

					// numberPI true maps to presentation 2, false to 3.
					con.setPresentation(allparticipants[i].numberPI == true ? 2 : 3);
					// A hunt address (type 6) brings its agent connections along, so those are
					// removed from the leftover list too and are not reported as dropped.
					if (((CiscoAddress) con.getAddress()).getType() == 6) {
						CiscoConnection agentConns[] = ((CiscoHuntConnection)con).getAgentConnections();
						for (int k = 0 ; (agentConns != null && k < agentConns.length); k++ ) {
							 connectionsToMark.removeElement(agentConns[k]);
						}
					}
					if (cAddress != null && cAddress.isInUse()) {
						con.setConfCtlCCNCall(confctlCall);
					}
					if (addresses[i].isInUse() == false) {
						con.clearPartyInfoWithNullCi();
						// Entries with a null call id are cleared first, and party info for this
						// call id is then added only once.
						if (con.partyInfoTable.containsValue(allparticipants[i].callId) == false) {
							con.addPartyInfo(cpInfo, allparticipants[i].callId);
						}
						this.addConnection(addresses[i],
								1, ccnCall,
								allparticipants[i].state, 100, 31,
								207, reason);
					} else {
						con.updatePartyInfo(cpInfo, allparticipants[i].callId);
					}
					con.setConferenceCI(allparticipants[i].callId);
				}
			}

			// Leftover connections are reported with cause 207, or with 100 when the reason is 39.
			int eventCause = 207;

			if (reason == 39)
				eventCause = 100;

			// report the remaining active connections which were not in the list of participants
			for (Iterator hosiers = connectionsToMark.elements();
				 hosiers != null && hosiers.hasMoreElements(); ) {
				ConnectionImpl conn = ((ConnectionImpl) hosiers.nextElement());
				if (conn != null) {
					if (conn.isActive() == true) {
						this.addConnection((AddressImpl) conn.getAddress(), 1, ccnCall,
								1,
								100,
								31,
								eventCause, reason);
					}
				}
			}


		}

		this.flushEvents();
	}

	/**
	 * Updates the connections of the current call from a list of participants.
	 */
	final void callRecordingType(ICCNCall ccnCall, AddressImpl thisparticipant,
								 JTAPICCNParticipantInfo bridgingParticipant,
								 JTAPICCNParticipantInfo participants[],
								 AddressImpl controlAddress
	) {
		CallImpl rawTransferCall = null;
		if (this.transferManager != null) {
			rawTransferCall = this.transferManager.getConsultCall();
		}

		JTAPICallInfo ciscoCallInfo = this.createCallInfo(ccnCall);
		// convert the participants into an array of addresses, if any, and
		// extract additional info from the array of participants for our form
		// of array in the addresses
		AddressImpl addresses[] = null;
		int states[] = null;
		JTAPICCNParticipantInfo allparticipants[] = null;

		if (participants != null && participants.length > 0) {
			allparticipants = new JTAPICCNParticipantInfo[participants.length + 1];
			addresses = new AddressImpl[participants.length + 1];
			// Same as new int[participants.length + 1]; states[i] lines up with addresses[i].
			states = (int[]) Array.newInstance(int.class, participants.length + 1);

			int allindex = 0;
			for (int i = 0; i < participants.length; i++) {
				String dn = participants[i].number;

				states[allindex] = participants[i].state;
				allparticipants[allindex] = participants[i];
				if (dn == null || dn.length() == 0) {
					addresses[allindex] = this.getDefaultAddress(participants[i].endpointType);
					allparticipants[allindex].name = "";
					allparticipants[allindex].numberPI = participants[i].numberPI;
					allparticipants[allindex++].namePI = participants[i].namePI;
				} else {
					if ((participants[i].huntMemberDn != null) &&
							(participants[i].huntMemberDn.length() != 0)) {
						addresses[allindex] = this.findAddressOrHunt(dn, participants[i].partition);
						allparticipants[allindex].huntMemberDn = participants[i].huntMemberDn;
						allparticipants[allindex++].huntMemberPartition = participants[i].huntMemberPartition;
					} else {
						addresses[allindex] = this.findAddressByName(dn, participants[i].partition, participants[i].endpointType, participants[i].name);
						allparticipants[allindex].huntMemberDn = null;
						allparticipants[allindex++].huntMemberPartition = null;
					}
					// allindex was already advanced, so allindex - 1 is the address just resolved.
					// Only participants with a number get a display name.
					addresses[allindex - 1].setDisplayName(participants[i].name);
				}
			}
			if (bridgingParticipant != null) {
				states[allindex] = bridgingParticipant.state;

				allparticipants[allindex] = bridgingParticipant;

				String dn = bridgingParticipant.number;
				if (dn == null || dn.length() == 0) {
					addresses[allindex] = this.getDefaultAddress(bridgingParticipant.endpointType);
					allparticipants[allindex].name = "";
					allparticipants[allindex].numberPI = bridgingParticipant.numberPI;
					allparticipants[allindex++].namePI = bridgingParticipant.namePI;
				} else {
					if ((bridgingParticipant.huntMemberDn != null) &&
							(bridgingParticipant.huntMemberDn.length() != 0)) {
						addresses[allindex] = this.findAddressOrHunt(dn, bridgingParticipant.partition);
						allparticipants[allindex].huntMemberDn = bridgingParticipant.huntMemberDn;
						allparticipants[allindex++].huntMemberPartition = bridgingParticipant.huntMemberPartition;
					} else {
						addresses[allindex] = this.findAddressByName(dn, bridgingParticipant.partition, bridgingParticipant.endpointType, bridgingParticipant.name);
						allparticipants[allindex].huntMemberDn = null;
						allparticipants[allindex++].huntMemberPartition = null;
					}
					addresses[allindex - 1].setDisplayName(bridgingParticipant.name);
				}
			}
		}
		// report the given address if it still has connections in this call but is no longer in use
		if ((controlAddress != null) && (this.currentCall.getAddressConnections(controlAddress).size()) > 0) {
			if (controlAddress.isInUse() == false) {
				addConnection(controlAddress,
						1, ccnCall,
						1, 100, 31,
						212, 2);
			}
		}

		if (addresses != null) {
			Connection[] connections = this.currentCall.getConnections();
			VectorLight connectionsToMark = new VectorLight(connections);

			for (int i = 0; i < addresses.length; i++) {
				ConnectionImpl con = null;
				CiscoPartyInfoImpl cpInfo = null;

				if (allparticipants[i] != null && allparticipants[i].partyDnInfo != null && allparticipants[i].partyDnInfo.unModifiedsipUrl != null) {
					CiscoUrlInfoImpl cURLInfo = new CiscoUrlInfoImpl(allparticipants[i].partyDnInfo.unModifiedsipUrl.host, allparticipants[i].partyDnInfo.unModifiedsipUrl.user, allparticipants[i].partyDnInfo.unModifiedsipUrl.port, allparticipants[i].partyDnInfo.unModifiedsipUrl.transPortType, allparticipants[i].partyDnInfo.unModifiedsipUrl.urlType);
					cpInfo = new CiscoPartyInfoImpl(cURLInfo, addresses[i], allparticipants[i].name, allparticipants[i].extraString, allparticipants[i].extraCode, allparticipants[i].numberPI, allparticipants[i].namePI, allparticipants[i].partyDnInfo.getVoiceMailBox(), allparticipants[i].partyDnInfo.getNumberType(), allparticipants[i].bridgeParticipantID);
				}

				// New connections are created with reason 2. Addresses in use get no connection
				// here.
				if (this.currentCall.getConnection(addresses[i]) == null) {
					if (addresses[i].isInUse() == false) {
						con = this.createConnection(ccnCall, addresses[i], 2, ciscoCallInfo, states[i], null, cpInfo, allparticipants[i].callId);
						con.setConferenceCI(allparticipants[i].callId);
						if (addresses[i] != null && addresses[i].getType() == 6) {
							if (allparticipants[i].huntMemberDn != null &&
									allparticipants[i].huntMemberDn.length() != 0) {
								AddressImpl agentAddress = this.getAddressByName(allparticipants[i].huntMemberDn, allparticipants[i].huntMemberPartition, allparticipants[i].endpointType);
								if (agentAddress != null) {
									if (agentAddress.isInUse() == false) {
										ConnectionImpl agentCon = this.getOrCreateConnection(ccnCall, agentAddress, "", 100, 31, 0, 2, false, allparticipants[i].numberPI, allparticipants[i].namePI, cpInfo, allparticipants[i].callId);
										((CiscoHuntConnectionImpl) con).addAgentConnection(agentCon);
										agentCon.setCiscoHuntConnection((CiscoHuntConnection) con);
										this.addConnection(agentAddress,
												1, ccnCall,
												allparticipants[i].state, 100,
												31, 212, 2);
									}
								}
							}
						}
					}
				} else {
					// a connection already exists in this call, so only its party info is updated

					if ((con = (ConnectionImpl) this.currentCall.getConnection(addresses[i])) != null) {
						connectionsToMark.removeElement(this.currentCall.getConnection(addresses[i]));
						if (((CiscoAddress) con.getAddress()).getType() == 6) {
							CiscoConnection agentConns[] = ((CiscoHuntConnection) con).getAgentConnections();
							for (int k = 0; (agentConns != null && k < agentConns.length); k++) {
								connectionsToMark.removeElement(agentConns[k]);
							}
						}
						if (addresses[i].isInUse() == false) {
							con.clearPartyInfoWithNullCi();
							if (con.partyInfoTable.containsValue(allparticipants[i].callId) == false) {
								con.addPartyInfo(cpInfo, allparticipants[i].callId);
							}
						} else {
							con.updatePartyInfo(cpInfo, allparticipants[i].callId);
						}
					}
				}
			}

			// report the remaining active connections which were not in the list of participants
			for (Iterator hosiers = connectionsToMark.elements();
				 hosiers != null && hosiers.hasMoreElements(); ) {
				ConnectionImpl conn = ((ConnectionImpl) hosiers.nextElement());

				if (conn != null) {
					if (conn.isActive() == true) {
						// Leftovers are always reported here with cause 212 and reason 2, whatever
						// the report.
						this.addConnection((AddressImpl) conn.getAddress(), 1, ccnCall,
								1,
								100,
								31,
								212, 2);
					}
				}
			}
		}

		this.flushEvents();
	}
}
