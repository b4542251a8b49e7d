package com.cisco.jtapi;
import com.cisco.cti.client.ICCNCall;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;

public final class CallManager  {

    ProviderImpl CLEAR_SEMAPHORE;
    CallImpl callImpl;
    Hashtable entryTable = new Hashtable();
    private final Hashtable TYPE = new Hashtable();
    EventVector addConnection = new EventVector();
    TransferManager finalizeComplete = null;
    CallFactory callID;

    AddressImpl[] callReason = null;
    int[] callRecordingType = null;

    final AddressImpl getAddressByName(String deviceName, String dirNo, int capMask) {
	// A null or empty device name skips the provider lookup and returns the default address, which
	// can itself be null.
	if ((deviceName == null) || (deviceName.length() == 0)) return getDefaultAddress(capMask);

	AddressImpl addr = CLEAR_SEMAPHORE.findAddress(deviceName, dirNo, capMask);

	// Only addresses of the external kind are registered with the call.
	if (addr instanceof ExtraProviderAddress) 
	    callImpl.insertExternalAddress((ExtraProviderAddress)addr);

	return addr;
    }

    final AddressImpl getDefaultAddress(int capMask) {
	if (callImpl.defaultAddress != null) {
	    // A capMask of 0 or 1 sets mode 4 and any other value sets mode 3. The mode is written on
	    // the shared default address each time, so the latest caller's capMask stays on it.
	    int mediaCaps = (capMask == 0 || capMask == 1) ? 4 : 3;
	    callImpl.defaultAddress.setMode(mediaCaps);
	}
	return callImpl.defaultAddress;
    }

    private final AddressImpl getCallSelectStatus(String partitionName, int capMask) {
	if (callImpl.defaultAddress != null) {
	    // The partition stays on the shared default address after this call returns, not only for
	    // this lookup.
	    callImpl.defaultAddress.partition = partitionName;
	}
	return getDefaultAddress(capMask);
    }

    private final AddressImpl getCalledAddress(String deviceName, String dirNo, int capMask) {
	AddressImpl addr = CLEAR_SEMAPHORE.findExternalAddress(deviceName, dirNo, capMask);
	// This cast throws ClassCastException for any other AddressImpl subtype. A null passes it.
	callImpl.insertExternalAddress((ExtraProviderAddress)addr);
	return addr;
    }

    private final void getCalledParty(ICCNCall cCCNCall, int state, int causeValue, int mediaCap, int capMask) {
	// Returns without adding connections when either array is null.
	if ((callReason == null)||(callRecordingType == null)||(callReason.length <= 0)||(callReason.length <= 0))
	    return;

	for (int i = 0; i < callReason.length; i++) {
	    AddressImpl addr = callReason[i];
	    // Null slots and addresses already in use are skipped. callRecordingType[i] gives the type
	    // for callReason[i], so both arrays are read by the same index.
	    if ((addr != null) && (!addr.isInUse())) {
		addConnection(addr, 1, cCCNCall, 
		    callRecordingType[i], state, causeValue, mediaCap, capMask);
	    }
	}
    }

    final Enumeration getTerminalConnections2() {
	Enumeration tc = null;
	if ((TYPE) != null) {
	    tc = TYPE.elements();
	}
	return tc;
    }

    final void fireCallFeatureCancelled(ICCNCall cCCNCallFacilityInfo, ICCNCall cCCNCallReplaced) {
	addConnection.addElement(new CiscoCallFeatureCancelledEvImpl
	    (callImpl, 
	     100, 12, 
	     cCCNCallReplaced == null ? null : callID.findCall(cCCNCallReplaced.getGlobalCallID()))
	);
	// Every fire method appends its event to addConnection before calling getAgentConnections().
	getAgentConnections();
    }

    final void handleCallEventCode(ICCNCall cCCNCallFacilityInfo, int callEventCode) {}

    final void fireMediaStreamStarted(ICCNCall cCCNCallFacilityInfo, Address addr) {
	// The key is the device name followed directly by the address name, for example "SEP1" and
	// "2001" give "SEP12001". If nothing matches, tc is null and the event is still built with it.
	TerminalConnectionImpl tc = 
	    (TerminalConnectionImpl)TYPE.get(cCCNCallFacilityInfo.getDeviceName()
					     + addr.getName());

	CiscoMediaStreamStartedEvImpl msse = new CiscoMediaStreamStartedEvImpl(tc,
	    100, 100, 44);
	addConnection.addElement(msse);
	getAgentConnections();
    }

    final void fireMediaStreamEnded(ICCNCall cCCNCallFacilityInfo, Address addr, int facilityList) {
	TerminalConnectionImpl tc = 
	    (TerminalConnectionImpl)TYPE.get(cCCNCallFacilityInfo.getDeviceName()
					     + addr.getName());

	CiscoMediaStreamEndedEvImpl msee = new CiscoMediaStreamEndedEvImpl(tc, 
	    facilityList, 100, 100, 44);
	addConnection.addElement(msee);
	getAgentConnections();
    }

    final void fireTermConnMonitorUpdated(ICCNCall cCCNCallFacilityInfo, Address addr, int h323Tone, int sipUserAction) {
	TerminalConnectionImpl tc = 
	    (TerminalConnectionImpl)TYPE.get(cCCNCallFacilityInfo.getDeviceName()
					     + addr.getName());

	// The same tone and user action are copied to both states, and a null state is skipped. The
	// update event is queued even when tc is null.
	if (tc != null) {
	    if (tc.primaryState != null) {
		tc.primaryState.h323Tone = h323Tone;
		tc.primaryState.sipUserAction = sipUserAction;
	    }
	    if (tc.secondaryState != null) {
		tc.secondaryState.h323Tone = h323Tone;
		tc.secondaryState.sipUserAction = sipUserAction;
	    }
	}

	CiscoTermConnMonitorUpdatedEvImpl tcme = new CiscoTermConnMonitorUpdatedEvImpl
	    (tc, 100, 100, 12,
	     h323Tone, sipUserAction);

	addConnection.addElement(tcme);
	getAgentConnections();
    }

    /**
     * Returns the first hunt connection whose address matches the unmodified called or calling
     * party. Partitions are compared through getCallPtyInfoChg. If none matches, the result is
     * null when the call has no hunt connection.
     */
    final CiscoHuntConnection findHuntConnection(ICCNCall cCCNCallFacilityInfo) {
	Connection [] conns = callImpl.getConnections();
	CiscoHuntConnection hconn = null;
	for (int i = 0; i < conns.length; i++ ) {
	    if (conns[i] instanceof CiscoHuntConnection) {
		hconn = (CiscoHuntConnection)conns[i];

		AddressImpl connAddr = (AddressImpl)(hconn.getAddress());
		String connDn = hconn.getAddress().getName();
		String connPtn = connAddr.getPartition();
		String oldCdpn = cCCNCallFacilityInfo.getCallInfo().getUnModifiedCalledParty();
		String oldCdpnPtn = cCCNCallFacilityInfo.getCallInfo().getCalledPartyDnInfo().getPartition();

		String oldCgpn = cCCNCallFacilityInfo.getCallInfo().getUnModifiedCallingParty();
		String oldCgpnPtn = cCCNCallFacilityInfo.getCallInfo().getCallingPartyDnInfo().getPartition();

                if (((oldCdpn != null) && oldCdpn.equals(connDn) && getCallPtyInfoChg(oldCdpnPtn, connPtn))
		    || ((oldCgpn != null) && oldCgpn.equals(connDn) && getCallPtyInfoChg(oldCgpnPtn, connPtn))
                ) {
		    return hconn;
		} 
	    }
	}
	// No match: the last hunt connection seen, if any
	return hconn;
    }

    final void getCalledPartyDnInfo() {
	// The trace string and its address lookups are built only when debug tracing is enabled.
	if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled()) {
	    CLEAR_SEMAPHORE.jtapiImplDebugTrace("CallInfo for = " + callImpl
		+ " CurIng :" + ( callImpl.getCurrentCallingAddress() != null ? ((AddressImpl)callImpl.getCurrentCallingAddress()).toPrintString() : "null" )
		+ " Cured :" + ( callImpl.getCurrentCalledAddress() != null ? ((AddressImpl)callImpl.getCurrentCalledAddress()).toPrintString() : "null" )
		+ " LRP :" + ( callImpl.getLastRedirectedAddress() != null ? ((AddressImpl)callImpl.getLastRedirectedAddress()).toPrintString() : "null" )
		+ " ing :" + ( callImpl.getCallingAddress() != null ? ((AddressImpl)callImpl.getCallingAddress()).toPrintString() : "null" )
		+ " ed :" + ( callImpl.getCalledAddress() != null ? ((AddressImpl)callImpl.getCalledAddress()).toPrintString() : "null" )
		+ " ModEd :" + ( callImpl.getModifiedCalledAddress() != null ? ((AddressImpl)callImpl.getModifiedCalledAddress()).toPrintString() : "null" )
		+ " Moding :" + ( callImpl.getModifiedCallingAddress() != null ? ((AddressImpl)callImpl.getModifiedCallingAddress()).toPrintString() : "null" ) );
	}
    }

    final void getCalledPartyMultiMediaBitMask() {
	if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled()) {
	    CLEAR_SEMAPHORE.jtapiImplDebugTrace("Curr Info for = " + callImpl
		+ " CurIng :" + ( callImpl.getCurrentCallingAddress() != null ? ((AddressImpl)callImpl.getCurrentCallingAddress()).toPrintString() : "null" )
		+ " Cured :" + ( callImpl.getCurrentCalledAddress() != null ? ((AddressImpl)callImpl.getCurrentCalledAddress()).toPrintString() : "null" )
		+ " LRP :" + ( callImpl.getLastRedirectedAddress() != null ? ((AddressImpl)callImpl.getLastRedirectedAddress()).toPrintString() : "null" ) );
	}
    }

    /**
     * Returns true when connCgpn matches the calling side and false when it matches the called
     * side. Calling checks run first, so an address matching both counts as calling. If nothing
     * matches, the result is false in states 2 and 3 and true in any other state.
     */
    final boolean matchesCallParties(AddressImpl connCgpn, ICCNCall cCCNCallFacilityInfo, JTAPICallInfo callInfo) {
	boolean defaultResult = true;

	// In states 2 and 3, a call whose calling and called party and partition are identical returns
	// false before any address is compared.
	if (cCCNCallFacilityInfo.getState() == 2 || cCCNCallFacilityInfo.getState() == 3) {
	    if (callInfo.getCallingParty().equals(callInfo.getCalledParty())
		   && callInfo.getCallingPartyPartition().equals(callInfo.getCalledPartyPartition())) {
		return false;
	    }
	    defaultResult = false;
	}
	
	// Pattern usage 4 matches first on the hunt member DN and partition with plain equals, then on
	// any agent address of the hunt connection.
	if (callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4) {
	    String cgpnHuntMemberDN = callInfo.getCCNCallInfo().getCgpnHuntMemberDN();
	    String cgpnHuntMemberPartition = callInfo.getCCNCallInfo().getCgpnHuntMemberPartition();
	    
	    if ((cgpnHuntMemberDN != null) && connCgpn.getName().equals(cgpnHuntMemberDN)
		  && connCgpn.getPartition().equals(cgpnHuntMemberPartition)) {
		return true;
	    }
	    if (callImpl.getHuntConnections() != null) {
                CiscoConnection [] agtConns = findHuntConnection(cCCNCallFacilityInfo).getAgentConnections();
                for (int k = 0 ; ((agtConns != null) && (k < agtConns.length)); k++) {
		    if (connCgpn.equals(agtConns[k].getAddress())) {
			return true;
		    }
                }
            }
	} else {
	    if ((connCgpn.getName().equals(callInfo.getCallingParty())
		  && getCallPtyInfoChg(connCgpn.getPartition(), callInfo.getCallingPartyPartition()))) {
		return true;
	    }
	}

	// Check whether the called party matches the address
	if (callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4) {
	    String cdpnHuntMemberDN = callInfo.getCCNCallInfo().getCdpnHuntMemberDN();
	    String cdpnHuntMemberPartition = callInfo.getCCNCallInfo().getCdpnHuntMemberPartition();
	    if ((cdpnHuntMemberDN != null) && connCgpn.getName().equals(cdpnHuntMemberDN)
		  && connCgpn.getPartition().equals(cdpnHuntMemberPartition)) {
		return false; // Address is the called hunt member
	    }
	    if (callImpl.getHuntConnections() != null) {
                CiscoConnection [] agtConns = findHuntConnection(cCCNCallFacilityInfo).getAgentConnections();
                for (int k = 0 ; ((agtConns != null) && (k < agtConns.length)); k++) {
		    if (connCgpn.equals(agtConns[k].getAddress())) {
			return false;
                    }
                }
	    }
	} else {
	    if ((connCgpn.getName().equals(callInfo.getCalledParty())
		  && getCallPtyInfoChg(connCgpn.getPartition(), callInfo.getCalledPartyPartition()))) {
		return false;
	    }
	}
	
	return defaultResult;
    }
    private final void getCalledPartyMultiMediaCapabilityInfo(AddressImpl connCgpn, AddressImpl connCdpn, ICCNCall cCCNCallFacilityInfo, int state, int causeValue) {
	if (connCgpn != null) {
	    CiscoConnection [] agtConns = null;
	    Connection conn = callImpl.findConnection(connCgpn);
	    
	    if (conn != null) {
		// The connection found for connCgpn must be a CiscoHuntConnection, or this cast throws.
		agtConns = ((CiscoHuntConnection)conn).getAgentConnections();
	    }
	    
	    for (int k = 0 ; ((agtConns != null) && (k < agtConns.length)); k++) {
		AddressImpl agentAddr = (AddressImpl)(agtConns[k].getAddress());
		// Agent addresses are added before connCgpn itself, and connCdpn is added last.
		addConnection(agentAddr, 1, cCCNCallFacilityInfo, 
		    1, 100, 31, causeValue, state);
	    }
	    
	    addConnection(connCgpn, 1, cCCNCallFacilityInfo, 
		1, 100, 31, causeValue, state);
	}
	if (connCdpn != null) {
	    addConnection(connCdpn, 1, cCCNCallFacilityInfo, 
		1, 100, 31, causeValue, state);
	}
    }

    final void fireAnnouncementStarted(ICCNCall cCCNCallFacilityInfo, String announcementID) {
	addConnection.addElement(new CiscoAnnouncementStartedEvImpl
	    (callImpl, announcementID, 
	    100, 0, 
	    50));
	getAgentConnections();
    }
    final void fireAnnouncementEnded(ICCNCall cCCNCallFacilityInfo, boolean broadcastMulticast, int announcementResult) {
	addConnection.addElement(new CiscoAnnouncementEndedEvImpl
	    (callImpl, broadcastMulticast, 
	    announcementResult,  100, 0, 
	    50));
	getAgentConnections();
    }
    final void fireAnnouncementError(ICCNCall cCCNCall, int errorCode) {
	addConnection.addElement(new CiscoAnnouncementErrorEvImpl
	    (callImpl, errorCode, 100, 0, 
	    50));
	getAgentConnections();
    }

    /*
      For JTAPI recording.
    */
    final void fireRecordingFailed(ICCNCall cCCNCall, AddressImpl addr, int result) {
	TerminalConnectionImpl tc = (TerminalConnectionImpl)TYPE.get(
	    cCCNCall.getDeviceName() + addr.getName());
	// Recorder info is cleared before the failure event is queued.
	tc.setCiscoRecorderInfo(null);
	addConnection.addElement(new CiscoTermConnRecordingFailedEvImpl(tc,
	    result, result, 
	    12));
	getAgentConnections();
    }

    /**
     * A null or empty terminal list gives true. Only a remote terminal whose type is not 635 makes
     * the result false.
     */
    public final boolean isAddrOnRemoteTermWithNoSharedLine(AddressImpl addr) {
	Terminal [] tm = addr.getTerminals();
	TerminalImpl addrTerm = null;
	boolean onRemoteTermAndNoShareLine = true;
	
	for (int i = 0; ((tm != null) && (i < tm.length)); i++ ) {
	    addrTerm = (TerminalImpl)tm[i];
	    try {
		if (addrTerm.isRemoteTerminal()) {
		    if (addrTerm.getType() != 635) {
			onRemoteTermAndNoShareLine = false;
		    }
		}
	    } catch (Exception e) {
		CLEAR_SEMAPHORE.jtapiDebugTrace("CallManager.isAddrOnRemoteTermWithNoSharedLine: handling Exception caught" + e);
	    }
	}
	CLEAR_SEMAPHORE.jtapiDebugTrace("[" + addr + "]: isAddrOnRemoteTermWithNoSharedLine :" + onRemoteTermAndNoShareLine);
	return onRemoteTermAndNoShareLine;
    }
}
