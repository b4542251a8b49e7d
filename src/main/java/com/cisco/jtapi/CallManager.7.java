package com.cisco.jtapi;
import com.cisco.cti.client.ICCNCall;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import com.cisco.jtapi.extensions.CiscoMultiMediaCapabilityInfo;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import javax.telephony.Connection;

public final class CallManager {

    ProviderImpl CLEAR_SEMAPHORE;

    EventVector addConnection = new EventVector();

    TransferManager transferManager = null;

    CallImpl currentCall;

    ConferenceManager bridgeParticipantID = null;

    boolean callAttributeType = true;

    boolean callCleared = false;

    boolean callId = false;

    /**
     * Merges a partial multimedia update into existing info. Each set bit of bitMask overwrites
     * one field, and unset bits keep the value from cmci, or -1 when cmci is null. With cmci
     * (1,2,3), arguments (7,8,9) and bitMask 0x5, the result is (7,2,9).
     */
    private CiscoMultiMediaCapabilityInfoImpl callAttributeType(int bitMask, int videoCapability, int telepresenceInfo, int screenCount, CiscoMultiMediaCapabilityInfo cmci) {
        int n_videoCapability = -1;
        int n_telepresenceInfo = -1;
        int n_screenCount = -1;
        CiscoMultiMediaCapabilityInfoImpl cmciimpl = null;
        if (cmci != null) {
            n_videoCapability = cmci.getVideoCapability();
            n_telepresenceInfo = cmci.getTelepresenceInfo();
            n_screenCount = cmci.getScreenCount();
        }
        if ((bitMask & 0x1) == 1) n_videoCapability = videoCapability;
        if ((bitMask & 0x2) == 2) n_telepresenceInfo = telepresenceInfo;
        if ((bitMask & 0x4) == 4) n_screenCount = screenCount;
        cmciimpl = new CiscoMultiMediaCapabilityInfoImpl(n_videoCapability, n_telepresenceInfo, n_screenCount);
        return cmciimpl;
    }

    /**
     * Applies a party info change seen at address. It updates multimedia info and terminals, then,
     * depending on reason and state, hands off to callId, rebuilds connections, or does the
     * transfer rebuild.
     */
    final void callPartyInfoChanged(AddressImpl address, ICCNCall call, JTAPICallInfo ci, boolean isDiverter, boolean isRemoteAddress, int patternParty) {
        String oldCallingPartyID = ci.getCallingParty();
        String oldCallingPartyName = ci.getCallingPartyName();
        String oldCalledPartyID = ci.getCalledParty();
        String oldCalledPartyName = ci.getCalledPartyName();
        int reason = ci.getReason();
        boolean done = false;
        // Stays 100 unless the rebuild branch decodes it from the reason.
        int callCtlCause = 100;
        boolean isCallingPartyPattern = this.matchesCallParties(address, call, ci);
        boolean isDeviceDiverted = false;
        equals(ci, ci.getCallingParty(), ci.getCallingPartyName(), ci.getCalledParty(), ci.getCalledPartyName(), ci.getModifiedCallingParty(), ci.getModifiedCalledParty(), address, patternParty, ci.getCallingPartyPartition(), ci.getCalledPartyPartition(), ci.getCallingPartyPartition(), ci.getCalledPartyPartition(), ci.getGlobalizedCallingParty(), isCallingPartyPattern);
        // Each side is merged only when ci carries info for it, and fields its bit mask leaves
        // unset keep their current value.
        if (ci.isRemoteInUse() == false) {
            if (ci.getCallingPartyMultiMediaCapabilityInfo() != null) {
                currentCall.setCallingTerminalMultiMediaCapabilityInfo(callAttributeType(ci.getCallingPartyMultiMediaBitMask(), ci.getCallingPartyMultiMediaCapabilityInfo().getVideoCapability(), ci.getCallingPartyMultiMediaCapabilityInfo().getTelepresenceInfo(), ci.getCallingPartyMultiMediaCapabilityInfo().getScreenCount(), currentCall.getCallingTerminalMultiMediaCapabilityInfo()));
            }
            if (ci.getCalledPartyMultiMediaCapabilityInfo() != null) {
                currentCall.setCalledTerminalMultiMediaCapabilityInfo(callAttributeType(ci.getCalledPartyMultiMediaBitMask(), ci.getCalledPartyMultiMediaCapabilityInfo().getVideoCapability(), ci.getCalledPartyMultiMediaCapabilityInfo().getTelepresenceInfo(), ci.getCalledPartyMultiMediaCapabilityInfo().getScreenCount(), currentCall.getCalledTerminalMultiMediaCapabilityInfo()));
            }
        }
        // Terminals are reassigned on every change, before any of the early returns.
        currentCall.callingTerminal = ctiDebugTraceEnabled(call.getCurrentCallingDeviceName());
        currentCall.calledTerminal = ctiDebugTraceEnabled(call.getCurrentCalledDeviceName());
        if (call == null || ci == null) {
        } else {
            // An empty or blank calling party on call type 8192 marks the call diverted, which
            // skips every rebuild below.
            if (call.getCtiCallType() == 8192) {
                if (ci.getCallingParty() == null || ci.getCallingParty().trim().equals("")) {
                    if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled()) CLEAR_SEMAPHORE.jtapiImplDebugTrace("CallPartyInfoChanged: {Address:" + address.toPrintString() + " Call:" + currentCall + "} This is a DVO call, do not create extra external connection");
                    isDeviceDiverted = true;
                }
            }
            if (call.getCtiCallType() == 16384) currentCall.specialCtiCallType = true;
        }
        // Runs only when the call is not diverted and both old names fail callStateChanged; reason
        // 14 overrides the name check. Otherwise done is set and nothing is rebuilt.
        if (!isDeviceDiverted && (!this.callStateChanged(oldCallingPartyName) && !this.callStateChanged(oldCalledPartyName) || reason == 14)) {
            // Reason 9 on a conference ends the conference flag and clears the bridge participant
            // ID of every party on every connection.
            if (currentCall != null && currentCall.isConference() && 9 == reason) {
                currentCall.setConference(false);
                Connection[] allConnections = currentCall.getConnections();
                for (int i = 0; (allConnections != null && i < allConnections.length); ++i) {
                    CiscoPartyInfo[] remotePartyOfConnection = ((ConnectionImpl) allConnections[i]).getPartyInfo();
                    for (int q = 0; q < remotePartyOfConnection.length; ++q) {
                        ((CiscoPartyInfoImpl) remotePartyOfConnection[q]).setBridgeParticipantID(null);
                    }
                }
            }
            // Reasons 10, 15 and 16 are handed to callId and end processing here. Reason 16 also
            // queues a CiscoCallInfoChangedEvImpl with cause 100.
            if (10 == reason || 16 == reason || 15 == reason) {
                this.callId(call, oldCallingPartyID, oldCallingPartyName, oldCalledPartyID, oldCalledPartyName, reason, ci, isCallingPartyPattern, patternParty);
                if (16 == reason) {
                    addConnection.addElement(new CiscoCallInfoChangedEvImpl(currentCall, address.getTerminal(call.getLine()), address, 100, getCallPresentable(reason)));
                    getAgentConnections();
                }
                return;
            }
            // This branch skips the rebuild. It is taken when a "Park Number:(" name does not
            // combine with reason 2 or 24, the reason is not 28 or 29, and either reason 2 arrives
            // with a transfer manager but no hunt connections, or the call state is 4 or 5 and the
            // reason is not 11. Reason 2 then falls through to the transfer handling below, and
            // any other reason stops.
            if ((!oldCallingPartyName.startsWith("Park Number:(") && !oldCalledPartyName.startsWith("Park Number:(") || reason != 2 && reason != 24) && reason != 29 && reason != 28 && (reason == 2 && (reason != 2 || transferManager != null) && (reason != 2 || transferManager == null || currentCall.getHuntConnections() == null) || (call.getState() == 5 || call.getState() == 4) && reason != 11)) {
                if (reason != 2) {
                    done = true;
                }
            } else {
                // Rebuilds from the party IDs and names captured on entry.
                callCtlCause = JTAPIDecoder.getCallCtlCauseFromReason(reason);
                AddressImpl controllerAddress = null, opposingAddress = null;
                AddressImpl newAddr1 = null, newAddr2 = null;
                // The side named by isCallingPartyPattern is looked up with 1. The other side
                // takes patternParty unless its usage is 3, which also forces 1. Usage 4 on either
                // side goes through findAddressOrHunt instead.
                if (isCallingPartyPattern == true) {
                    if (ci.getCCNCallInfo().getCgpnPatternUsage() != 4) {
                        controllerAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                    } else controllerAddress = this.findAddressOrHunt(oldCallingPartyID, ci.getCallingPartyPartition());
                    if (ci.getCCNCallInfo().getCdpnPatternUsage() != 4) {
                        if (ci.getCCNCallInfo().getCdpnPatternUsage() == 3) opposingAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), 1, oldCalledPartyName);
                         else opposingAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), patternParty, oldCalledPartyName);
                    } else opposingAddress = this.findAddressOrHunt(oldCalledPartyID, ci.getCalledPartyPartition());
                } else {
                    if (ci.getCCNCallInfo().getCgpnPatternUsage() != 4) {
                        if (ci.getCCNCallInfo().getCgpnPatternUsage() == 3) controllerAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                         else controllerAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), patternParty, oldCallingPartyName);
                    } else controllerAddress = this.findAddressOrHunt(oldCallingPartyID, ci.getCallingPartyPartition());
                    if (ci.getCCNCallInfo().getCdpnPatternUsage() != 4) opposingAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), 1, oldCalledPartyName);
                     else opposingAddress = this.findAddressOrHunt(oldCalledPartyID, ci.getCalledPartyPartition());
                }
                // Non-empty hunt member DNs add newAddr2 for the called side and newAddr1 for the
                // calling side, always looked up with 1.
                if (ci.getCCNCallInfo().getCdpnHuntMemberDN() != null && ci.getCCNCallInfo().getCdpnHuntMemberDN().length() > 0) {
                    newAddr2 = this.findAddressByName(ci.getCCNCallInfo().getCdpnHuntMemberDN(), ci.getCCNCallInfo().getCdpnHuntMemberPartition(), 1, oldCalledPartyName);
                }
                if (ci.getCCNCallInfo().getCgpnHuntMemberDN() != null && ci.getCCNCallInfo().getCgpnHuntMemberDN().length() > 0) {
                    newAddr1 = this.findAddressByName(ci.getCCNCallInfo().getCgpnHuntMemberDN(), ci.getCCNCallInfo().getCgpnHuntMemberPartition(), 1, oldCallingPartyName);
                }
                AddressImpl firstObserverAddress = null;
                String firstObserverName = new String("");
                boolean firstObserverPI = true;
                boolean firstObserverNamePI = true;
                // The first observer is the party opposite the address that received the change,
                // and its presentation flags follow it.
                if (address.equals(controllerAddress)) {
                    firstObserverAddress = opposingAddress;
                    firstObserverName = oldCalledPartyName;
                    firstObserverPI = ci.getCalledPartyPi();
                    firstObserverNamePI = ci.getCalledPartyNamePi();
                } else {
                    firstObserverAddress = controllerAddress;
                    firstObserverName = oldCallingPartyName;
                    firstObserverPI = ci.getCallingPartyPi();
                    firstObserverNamePI = ci.getCallingPartyNamePi();
                }
                AddressImpl[] allObservers = currentCall.getObserverAddresses();
                AddressImpl newAddr2a = null, newAddr2b = null;
                // With hunt lists enabled, the first of controller, opposing, newAddr1 and
                // newAddr2 that has no connection on the call becomes the first observer. If all
                // of them have one, the choice above stands.
                if (CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled()) {
                    if (currentCall.findConnection(controllerAddress) == null) {
                        firstObserverAddress = controllerAddress;
                        firstObserverName = oldCallingPartyName;
                        firstObserverPI = ci.getCallingPartyPi();
                        firstObserverNamePI = ci.getCallingPartyNamePi();
                    } else if (currentCall.findConnection(opposingAddress) == null) {
                        firstObserverAddress = opposingAddress;
                        firstObserverName = oldCalledPartyName;
                        firstObserverPI = ci.getCalledPartyPi();
                        firstObserverNamePI = ci.getCalledPartyNamePi();
                    } else if (newAddr1 != null && currentCall.findConnection(newAddr1) == null) {
                        firstObserverAddress = newAddr1;
                        firstObserverName = oldCallingPartyName;
                        firstObserverPI = ci.getCallingPartyPi();
                        firstObserverNamePI = ci.getCallingPartyNamePi();
                    } else if (newAddr2 != null && currentCall.findConnection(newAddr2) == null) {
                        firstObserverAddress = newAddr2;
                        firstObserverName = oldCalledPartyName;
                        firstObserverPI = ci.getCalledPartyPi();
                        firstObserverNamePI = ci.getCalledPartyNamePi();
                    }
                }
                // Observers that are none of the four addresses and are not in use are collected.
                // The last one of type 6 becomes newAddr2a and the last other one newAddr2b, each
                // later match overwriting an earlier one.
                if (allObservers != null) {
                    for (int i = 0; i < allObservers.length; ++i) {
                        if (!(allObservers[i].equals(controllerAddress)) && !(allObservers[i].equals(opposingAddress)) && !(allObservers[i].equals(newAddr1)) && !(allObservers[i].equals(newAddr2)) && (!(allObservers[i].isInUse()))) {
                            if (allObservers[i] != null && allObservers[i].getType() == 6) newAddr2a = allObservers[i];
                             else newAddr2b = allObservers[i];
                        }
                    }
                }
                // The property only swaps the order of the two calls. Both always run with the
                // same arguments.
                if (CLEAR_SEMAPHORE.getJTAPIProperties().getDiscConnBeforeCreatingInCPIC()) {
                    getCalledPartyMultiMediaCapabilityInfo(newAddr2a, newAddr2b, call, reason, callCtlCause);
                    callCleared(address, call, ci, patternParty, oldCallingPartyID, oldCallingPartyName, oldCalledPartyID, oldCalledPartyName, reason, callCtlCause, controllerAddress, opposingAddress, firstObserverAddress, firstObserverName, firstObserverPI, firstObserverNamePI, newAddr2b);
                } else {
                    callCleared(address, call, ci, patternParty, oldCallingPartyID, oldCallingPartyName, oldCalledPartyID, oldCalledPartyName, reason, callCtlCause, controllerAddress, opposingAddress, firstObserverAddress, firstObserverName, firstObserverPI, firstObserverNamePI, newAddr2b);
                    getCalledPartyMultiMediaCapabilityInfo(newAddr2a, newAddr2b, call, reason, callCtlCause);
                }
                done = true;
                // Reasons 11 and 29 also queue a CiscoCallInfoChangedEvImpl after the rebuild.
                if (11 == reason || 29 == reason) {
                    addConnection.addElement(new CiscoCallInfoChangedEvImpl(currentCall, address.getTerminal(call.getLine()), address, 100, getCallPresentable(reason)));
                    getAgentConnections();
                }
            }
        } else {
            done = true;
        }
        if (done) {
            return;
        }
        // Only reason 2 reaches this point. Transfer handling needs a transfer manager and no hunt
        // connections; otherwise the method ends at the trace below.
        if (transferManager != null && currentCall.getHuntConnections() == null) {
            AddressImpl transferControllerAddress = transferManager.getTransferControllerAddress();
            // Calls matching either transfer call ID return without changes.
            if (!call.getCallID().equals(transferManager.firstCallID) && !call.getCallID().equals(transferManager.secondCallID)) {
                // only the first party info change of a transfer rebuilds its connections
                if (transferManager.getCallPtyInfoChg()) {
                    return;
                }
                // Set before any connection is created, so later changes for the same transfer
                // return at the check above.
                transferManager.setCallPtyInfoChg(true);
                if (transferControllerAddress != null && !transferControllerAddress.isInUse()) {
                    // Runs before the called and calling connections are created.
                    addConnection(null, 1, call, 1, 100, 31, 212, reason);
                }
                AddressImpl callingAddress;
                AddressImpl calledAddress;
                // With hunt lists enabled, lookup matches the rebuild branch, except that under a
                // calling pattern the called side takes patternParty even for usage 3. Without
                // hunt lists, usage codes are ignored: the pattern side takes 1 and the other side
                // patternParty.
                if (CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled()) {
                    if (isCallingPartyPattern) {
                        if (ci.getCCNCallInfo().getCgpnPatternUsage() != 4) {
                            callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                        } else callingAddress = this.findAddressOrHunt(oldCallingPartyID, ci.getCallingPartyPartition());
                        if (ci.getCCNCallInfo().getCdpnPatternUsage() != 4) {
                            calledAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), patternParty, oldCalledPartyName);
                        } else calledAddress = this.findAddressOrHunt(oldCalledPartyID, ci.getCalledPartyPartition());
                    } else {
                        if (ci.getCCNCallInfo().getCgpnPatternUsage() != 4) {
                            if (ci.getCCNCallInfo().getCgpnPatternUsage() == 3) callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                             else callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), patternParty, oldCallingPartyName);
                        } else callingAddress = this.findAddressOrHunt(oldCallingPartyID, ci.getCallingPartyPartition());
                        if (ci.getCCNCallInfo().getCdpnPatternUsage() != 4) calledAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), 1, oldCalledPartyName);
                         else calledAddress = this.findAddressOrHunt(oldCalledPartyID, ci.getCalledPartyPartition());
                    }
                } else {
                    if (isCallingPartyPattern) calledAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), patternParty, oldCalledPartyName);
                     else calledAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), 1, oldCalledPartyName);
                    if (isCallingPartyPattern) callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                     else callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), patternParty, oldCallingPartyName);
                }
                // Runs before the in-use check, so such an address gets it even when already in
                // use.
                if (isAddrOnRemoteTermWithNoSharedLine(calledAddress)) {
                    bridgeParticipantID(call, calledAddress, 2, ci, JTAPIMapper.toConnectionState(call.getState()), null, null, null, true);
                }
                // When the new called connection has a type 6 address and a called hunt member DN
                // exists, the member is linked both ways. A member connection is created only if
                // none exists and the member address is not in use.
                if (!calledAddress.isInUse()) {
                    ConnectionImpl connection = this.createConnection(call, calledAddress, 2, ci, JTAPIMapper.toConnectionState(call.getState()), null, null, null);
                    if (connection != null && ((CiscoAddress) connection.getAddress()).getType() == 6 && ci.getCCNCallInfo().getCdpnHuntMemberDN() != null && ci.getCCNCallInfo().getCdpnHuntMemberDN().length() > 0) {
                        AddressImpl memberAddress = this.findAddress(ci.getCCNCallInfo().getCdpnHuntMemberDN(), ci.getCCNCallInfo().getCdpnHuntMemberPartition(), 1);
                        ConnectionImpl memberConnection = (ConnectionImpl) currentCall.findConnection(memberAddress);
                        if (memberConnection == null && !memberAddress.isInUse()) {
                            memberConnection = this.createMemberConnection(call, memberAddress, null, 100, 212, 0, reason, false, ci.getCalledPartyPi(), ci.getCallingPartyPi(), null, null);
                            addConnection(memberAddress, 1, call, 8, 100, 31, callCtlCause, reason);
                        }
                        if (memberConnection != null) {
                            ((CiscoHuntConnectionImpl) connection).setMemberConnection(memberConnection);
                            memberConnection.setCiscoHuntConnection((CiscoHuntConnection) connection);
                        }
                    }
                }
                // The calling side only links an existing member connection and never creates one.
                if (!callingAddress.isInUse()) {
                    ConnectionImpl connection = this.createConnection(call, callingAddress, 2, ci, JTAPIMapper.toConnectionState(call.getState()), null, null, null);
                    if (connection != null && ((CiscoAddress) connection.getAddress()).getType() == 6 && ci.getCCNCallInfo().getCgpnHuntMemberDN() != null && ci.getCCNCallInfo().getCgpnHuntMemberDN().length() > 0) {
                        AddressImpl memberAddress = this.findAddress(ci.getCCNCallInfo().getCgpnHuntMemberDN(), ci.getCCNCallInfo().getCgpnHuntMemberPartition(), 1);
                        ConnectionImpl memberConnection = (ConnectionImpl) currentCall.findConnection(memberAddress);
                        if (memberConnection != null) {
                            ((CiscoHuntConnectionImpl) connection).setMemberConnection(memberConnection);
                            memberConnection.setCiscoHuntConnection((CiscoHuntConnection) connection);
                        }
                    }
                }
                return;
            }
            // Transfer call IDs stop here without the error trace.
            return;
        }
        // Reached when the transfer manager is null or the call has hunt connections.
        if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled()) CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} ERROR: Transfer manager is null");
    }
} // CallManager
