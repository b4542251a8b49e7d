/*
 * Tracks a single conference operation across the per-line start and end notifications from the
 * call layer, joining its consult calls and final call into one start event and one end event for
 * their observers. On the first start, conferenceStartedEvent resolves the calls and detects a
 * chain. It then resolves the control and origin addresses and counts the distinct lines of live
 * connections into confStartEndCount. It binds this manager to every call and calls
 * notifyConferenceStarted. Each conferenceEndedEvent, or each idle on a line that joined without
 * reporting a start, lowers the count. At zero, notifyConferenceEnded sends the end event and
 * unbinds the calls. In a chain, the count only tracks start and end requests, and the final end
 * just sets the completion signal.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.telephony.Connection;
import javax.telephony.TerminalConnection;

public final class ConferenceManager
{
	ProviderImpl			provider;
	CallFactory				callFactory;
	/**
	 * Lines whose end (or idle) is still awaited; zero before the first start selects the
	 * first-request branch, and in a chain it counts start/end requests instead of lines.
	 */
	int						confStartEndCount;
	int						conferenceType;
	AddressImpl				originAddress			= null;
	AddressImpl				controlAddress			= null;
	VectorLight				observers;
	TerminalImpl			controllerTerminal		= null;
	TerminalImpl			requestorTerminal		= null;

	/**
	 * Built from consultGCIDs; an entry is null when findCall knows no call for that ID, which is
	 * why every loop over it null-checks.
	 */
	CallImpl[]				consultCalls;
	CallImpl				finalCall;
	/**
	 * Address to ConnectionID of each consult-call connection, filled at start and set to null at
	 * end so getConferencedConnID then returns null.
	 */
	Hashtable				connectionIds			= new Hashtable();
	int						unusedCount				= 0;
	TerminalConnection[]	heldControllers			= null;
	TerminalConnection		talkingController		= null;
	ConnectionIDImpl		controllerConnectionId	= null;
	ConnectionIDImpl		requestorConnectionId	= null;
	/**
	 * Consult calls still not in state 34 after an end event and not cleared here; null when there
	 * are none.
	 */
	CallImpl[]				failedCalls				= null;
	boolean					conferenceFailed		= false;
	boolean					conferenceChain			= false;
	/**
	 * Distinct lines of non-dropped connections on the final and consult calls; its size seeds
	 * confStartEndCount.
	 */
	VectorLight				conferenceLines			= new VectorLight();
	/**
	 * Lines that reported a start and have not yet reported an end; handleIdleEventForConfCount
	 * uses it to tell these apart from lines that only joined.
	 */
	VectorLight				startedLines			= new VectorLight();
	/**
	 * Device name taken from the first start event, compared case-insensitively with terminal
	 * names to find the controller's terminal connections.
	 */
	String controllerTerminalName;

	ConferenceManager(ProviderImpl provider, int confType)
	{
		this.provider = provider;
		this.conferenceType = confType;
		this.callFactory = provider.getCallFactory();
		// A zero count makes the next start event take the first-request path.
		confStartEndCount = 0;
	}

	public final void conferenceStartedEvent(AddressCallObserver addrObserver, ICCNLine cline, int confStartedCount, String originatorDN,
			String consultGcidDeviceName, CCNGlobalCallID consultGCID, CCNGlobalCallID[] consultGCIDs, boolean confStartedFlag,
			String originPartition, String controlDN, String controlPartition,
			int callStateCauseCode, int[] accountCodeInfo, String partyDN,
			int callToBeConferenced, CCNPartyDnInfo controlDNInfo, String accountNumber,
			String controllerDeviceName)
	{
		ICCNCall		consultCCNCall = null;
		// Every start is recorded, repeats included, before the branch below, so later idle
		// handling can recognise lines that did report a start.
		startedLines.addElement(cline);
		//Return silently if the conference is a chain.
		// Second request is for entire conference and ignored.

		if (this.confStartEndCount < 1)
		{

			AddressImpl controllerAddress = null;
			if (consultGCIDs != null)
			{
				consultCalls = new CallImpl[consultGCIDs.length];
				for (int i = 0; i < consultGCIDs.length; i++)
				{
					consultCalls[i] = callFactory.findCall(consultGCIDs[i]);
				}
			}
			finalCall = callFactory.findCall(consultGCID);
			// A chain is flagged when value 1 appears twice across the cause code and the
			// account-code entries, or when any resolved call already holds a chain; then the
			// count becomes 1 and nothing else is set up, so later starts fall into the else
			// branch.
			conferenceChain = isConferenceChainScenario(callStateCauseCode, accountCodeInfo, finalCall, consultCalls);
			if (conferenceChain)
			{
				this.confStartEndCount = this.confStartEndCount + 1;
				return;
			}
			controllerTerminalName = controllerDeviceName;
			
			if (finalCall != null)
			{
				// The controller address comes from the final call's first terminal connection on
				// the controller device whose internal state is not 66, so it reflects that
				// device's actual connection rather than a DN lookup.
				Enumeration tcEnum = finalCall.callManager.terminalConnections();
				while (tcEnum != null && tcEnum.hasMoreElements())
				{
					TerminalConnectionImpl tc = (TerminalConnectionImpl) tcEnum.nextElement();
					String deviceName = tc.getTerminal().getName();
					if (deviceName != null && deviceName.equalsIgnoreCase(controllerDeviceName) && tc.internalState != 66)
					{
						 controllerAddress = (AddressImpl) tc.getConnection().getAddress();
						 break;
					}
				}
			}
			
			if (controllerAddress == null)
			{
				// Fallback when no controller connection was found: look both addresses up by DN
				// and partition on the first non-null consult call, or on the final call if it
				// exists.
				if (finalCall == null)
				{
					for (int i = 0; i < consultCalls.length; i++)
					{
						if (consultCalls[i] != null)
						{
							controlAddress = consultCalls[i].callManager.getAddressByName(controlDN, controlDNInfo.getPartition(), 1);
							originAddress = consultCalls[i].callManager.getAddressByName(originatorDN, originPartition, 1);
							break;
						}
					}
				}
				else
				{
					controlAddress = finalCall.callManager.getAddressByName(controlDN, controlDNInfo.getPartition(), 1);
					originAddress = finalCall.callManager.getAddressByName(originatorDN, originPartition, 1);
				}
			}
			else
			{
				controlAddress = controllerAddress;
				if (finalCall != null)
				{
					// With a controller connection found, only the origin is looked up, and only
					// when a final call exists.
					originAddress = finalCall.callManager.getAddressByName(originatorDN, originPartition, 1);
				}
			}
			int i = 0;
			// No final call object yet: the observed address's CCN call on the first consult call
			// that has one is replayed as a new call with cause 9, so the call factory can create
			// the final call.
			if (finalCall == null)
			{
				AddressImpl observee = addrObserver.getAddress();
				for (i = 0; consultCalls != null && i < consultCalls.length; i++)
				{
					if (consultCalls[i] != null)
					{
						consultCCNCall = consultCalls[i].getCCNCall(observee);
					}
					if (consultCCNCall != null)
					{
						break;
					}
				}

				if (consultCCNCall == null)
				{
					if (provider.jtapiImplDebugTraceEnabled())
					{
						provider.jtapiImplDebugTrace("{ConferenceStartedEvent:received at:C:" + observee + " ERROR !!  CCNCall for consult call in NULL}");
					}
					// Without such a CCN call nothing is bound and no start event is sent.
					return;
				}

				// The CCN call is tagged with the final call's ID only while newCall runs; the
				// line after the trace restores the ID of consult call i, where i is the index
				// that matched before the break.
				consultCCNCall.setGlobalCallID(consultGCID);
				addrObserver.newCall(consultCCNCall, consultCCNCall.getCallInfo(), consultCCNCall.getState(), consultCCNCall.getUserData(), consultCCNCall
						.getDestinationCallManagerID(), consultCCNCall.getDestinationType(), 9);
				finalCall = callFactory.findCall(consultGCID);

				if (finalCall != null)
				{
					// Marks the object as temporary; notifyConferenceEnded clears such a call when
					// the conference fails.
					finalCall.setTempFeatureCallObject(true);
				}
				if (provider.ctiDebugTraceEnabled())
				{
					provider.ctiDebugTrace("{ConferenceStartedEvent:received at:C:" + observee + " consultCallIndex=" + i + " |Call:"
							+ finalCall + "} MAKEUP NewCall [" + " state=" + CTITrace.callState(consultCCNCall.getState()) + " cause="
							+ "CALLSTATECAUSE.NOERROR" + " ]");
				}
				consultCCNCall.setGlobalCallID(consultGCIDs[i]);

			}
			else
			{
				// Collects each line of the final call's non-dropped connections once; e.g.
				// connections on lines A and B add two entries even if several addresses share
				// line A.
				AddressImpl[] addrs = finalCall.getAddressImpls();
				for (i = 0; addrs != null && i < addrs.length; i++)
				{
					if (addrs[i] != null && addrs[i].isInUse())
					{
						Connection[] conns = addrs[i].getConnections();
						for (int j = 0; conns != null && j < conns.length; j++)
						{
							if (conns[j].getCall() != null && conns[j].getCall().equals(finalCall)
									&& !((ConnectionImpl) conns[j]).isDropped())
							{

								ICCNCall[] tempCCNCalls = ((ConnectionImpl) conns[j]).getCCNCalls();

								for (int k = 0; k < tempCCNCalls.length; k++)
								{
									ICCNLine tempLine = tempCCNCalls[k].getLine();
									if (!conferenceLines.contains(tempLine))
									{
										conferenceLines.addElement(tempLine);
									}
								}
							}
						}
					}
				}
			}

			if (provider.jtapiDebugTraceEnabled())
			{
				provider.jtapiDebugTrace("final call count incremented = " + conferenceLines.size());
			}

			// The same collection for every consult call, adding only lines not yet seen.
			for (int i1 = 0; consultCalls != null && i1 < consultCalls.length; i1++)
			{
				if (consultCalls[i1] != null)
				{
					AddressImpl[] addrs = consultCalls[i1].getAddressImpls();
					for (i = 0; addrs != null && i < addrs.length; i++)
					{
						if (addrs[i] != null && addrs[i].isInUse())
						{
							Connection[] conns = addrs[i].getConnections();
							for (int j = 0; conns != null && j < conns.length; j++)
							{
								if (conns[j].getCall() != null && conns[j].getCall().equals(consultCalls[i1])
										&& !((ConnectionImpl) conns[j]).isDropped())
								{

									ICCNCall[] tempCCNCalls = ((ConnectionImpl) conns[j]).getCCNCalls();

									for (int k = 0; k < tempCCNCalls.length; k++)
									{
										ICCNLine tempLine = tempCCNCalls[k].getLine();
										if (!conferenceLines.contains(tempLine))
										{
											conferenceLines.addElement(tempLine);
											
										}
									}
								}
							}
						}
					}
				}

			}

			// Example: final call lines A and B, consult call lines B and C give conferenceLines
			// {A, B, C}, so three end or idle decrements are needed before the end event.
			confStartEndCount = conferenceLines.size();

			if (provider.jtapiDebugTraceEnabled())
			{
				provider.jtapiDebugTrace(this + " confStartEndCount for ConferenceManager = " + confStartEndCount);
			}

			// The controller terminal is resolved from the device name of the final call's CCN
			// call at the control address.
			ICCNCall finalCCNCall = finalCall.getCCNCall(controlAddress);
			if (finalCCNCall != null)
			{
				controllerTerminal = provider.findTerminal(finalCCNCall.getDeviceName());
			}

			// Consult calls and their call managers are bound to this manager here; the final call
			// is bound only after the external addresses are inserted.
			for (int i1 = 0; consultCalls != null && i1 < consultCalls.length; i1++)
			{
				if (consultCalls[i1] != null)
				{
					consultCalls[i1].callManager.setConferenceManager(true, this);
					consultCalls[i1].setConferenceManager(this);
				}
			}
			// Control or origin addresses that are ExtraProviderAddress objects are inserted into
			// every involved call.
			if (controlAddress instanceof ExtraProviderAddress)
			{
				if (finalCall != null)
				{
					finalCall.insertExternalAddress((ExtraProviderAddress) controlAddress);
				}

				for (int i1 = 0; consultCalls != null && i1 < consultCalls.length; i1++)
				{
					if (consultCalls[i1] != null)
					{
						consultCalls[i1].insertExternalAddress((ExtraProviderAddress) controlAddress);
					}
				}
			}
			if (originAddress instanceof ExtraProviderAddress)
			{
				if (finalCall != null)
				{
					finalCall.insertExternalAddress((ExtraProviderAddress) originAddress);
				}

				for (int i1 = 0; consultCalls != null && i1 < consultCalls.length; i1++)
				{
					if (consultCalls[i1] != null)
					{
						consultCalls[i1].insertExternalAddress((ExtraProviderAddress) originAddress);
					}
				}

			}
			finalCall.callManager.setConferenceManager(true, this);
			finalCall.setConferenceManager(this);
                                            
			notifyConferenceStarted();
			
		} // First Request
		else 
		{
			// On a non-chain conference, repeated starts only add to startedLines; in a chain each
			// one raises the count.
			if (isConferenceChain()) 
			{
				this.confStartEndCount = this.confStartEndCount + 1;
            }
        } // Second Request
    }

	/**
	 * Returns true when this event finishes handling (chain done or count reached zero) and false
	 * while more end events are awaited; the count is lowered before anything else.
	 */
	public final boolean conferenceEndedEvent(AddressImpl address, ICCNLine cline, int confEndedCount, boolean confEndedFlag,
			boolean accountCodeInfo, ICCNCall[] calls)
	{

		confStartEndCount--;
		if (this.startedLines != null)
		{
			// The line also leaves conferenceLines, so a later idle on it is not counted a second
			// time.
			startedLines.removeElement(cline);
			conferenceLines.removeElement(cline);
		}
		// return silently if Conference is a chain.
		// Second EndedEvent is for the entire conference and will be ignored.
		if (isConferenceChain() && this.confStartEndCount < 1)
		{
			// A finished chain only wakes whoever waits on the completion signal; no end event is
			// sent and no failure is recorded.
			if (finalCall != null && finalCall.completionSignal != null)
			{
				finalCall.completionSignal.set();
			}
			return true;
		}
		
		if (!conferenceFailed)
		{
			// Sticky: one end event with a false flag marks the whole conference as failed.
			conferenceFailed |= !confEndedFlag;
		}
		// Runs on every non-chain end event, so failedCalls reflects the latest one when the end
		// event is built.
		clearFailedCalls(address, calls);

		if (confStartEndCount < 1)
		{
			notifyConferenceEnded(!conferenceFailed);
			if (finalCall != null)
			{
				Connection[] conns = finalCall.getConnections();
				// more than two connections left in the final call: clear it locally
				if (conns != null && conns.length > 2)
				{
					finalCall.callManager.setCallControlState(true);
				}
			}
			
			 if (provider.jtapiImplDebugTraceEnabled())
			 {
			     provider.jtapiImplDebugTrace("{ConferenceEndedEvent:received at: "+address + "  ConferenceStatus = "+ (conferenceFailed ? "ConferenceFailed" : "ConferneceSuccessful"));
			 }
			return true;
		} // Last ended event
		else
		{
			if (provider.jtapiImplDebugTraceEnabled())
			{
				provider.jtapiImplDebugTrace("{ConferenceEndedEvent:received at:" + address
						+ " Ingoring this event as confStartEndCount = " + confStartEndCount + " }");
			}
			// The caller is told this event did not finish the conference.
			return false;
		}

	}

	/**
	 * Starts from the consult calls whose state is not 34. For an event at the control address,
	 * each reported CCN call that maps to a known call is removed from that list and cleared with
	 * a reason. Example: consults X and Y, with calls holding X's CCN call, clears X and leaves
	 * failedCalls as [Y].
	 */
	private final void clearFailedCalls(AddressImpl address, ICCNCall[] calls)
	{

		VectorLight confCalls = new VectorLight();

		for (int i = 0; consultCalls != null && i < consultCalls.length; i++)
		{
			if (consultCalls[i] != null)
			{
				if (consultCalls[i].getState() != 34)
				{
					confCalls.addElement(consultCalls[i]);
				}
			}
		}
		if (address.equals(this.controlAddress) && calls != null)
		{
			for (int i = 0; i < calls.length; i++)
			{
				if (calls[i] != null)
				{
					CallImpl tempCall = callFactory.findCall(calls[i].getGlobalCallID());
					if (tempCall != null)
					{
						confCalls.removeElement(tempCall);

						JTAPICallInfo jsi = tempCall.callManager.createCallInfo(calls[i]);
						tempCall.callManager.clearCallWithReason(calls[i],
								1, 100, address, (String) null, 9, jsi);
						provider.jtapiImplDebugTrace("ConfereceManager.processCallStateIdle: Clearing CCNCall " + calls[i]);

					}
				}
			}

		}

		if (confCalls.size() > 0)
		{
			failedCalls = new CallImpl[confCalls.size()];
			confCalls.copyInto(failedCalls);
		}
		else
		{
			if (provider.jtapiImplDebugTraceEnabled())
			{
				provider.jtapiImplDebugTrace("{ConferenceManager:ProcessCallStateIdle: There is no failed Calls}");
			}
			failedCalls = null;
		}
	} // clearFailedCalls

	/**
	 * Records connection IDs and picks the controller's terminal connections by device name: state
	 * 98 becomes the talking controller (last one found wins) and 99 is held. It then builds one
	 * start event, with or without the final call, and delivers it to the merged observers of all
	 * calls.
	 */
	private final void notifyConferenceStarted()
	{
		// A fresh observer set for each start; notifyConferenceEnded reuses it to reach the same
		// observers.
		observers = new VectorLight();
		setConnectionIDs();
		// setup the datastructs.
		VectorLight confHeldControllers = new VectorLight(); // tcs

		for (int i = 0; consultCalls != null && i < consultCalls.length; i++)
		{
			if (consultCalls[i] != null)
			{
				Enumeration tcEnum = consultCalls[i].callManager.terminalConnections();
				while (tcEnum != null && tcEnum.hasMoreElements())
				{
					TerminalConnectionImpl tc = (TerminalConnectionImpl) tcEnum.nextElement();
					String deviceName = tc.getTerminal().getName();
					if (deviceName != null && deviceName.equalsIgnoreCase(controllerTerminalName))
					{
						if (tc.getCallControlState() == 98)
						{
							talkingController = tc;
						}
						else if (tc.getCallControlState() == 99)
						{
							confHeldControllers.addElement(tc);
						}
					}
				}
			}
		}

		// The final call is scanned after the consult calls, so a talking connection found here
		// replaces one found on a consult call.
		if (finalCall != null)
		{
			Enumeration tcEnum = finalCall.callManager.terminalConnections();
			while (tcEnum != null && tcEnum.hasMoreElements())
			{
				TerminalConnectionImpl tc = (TerminalConnectionImpl) tcEnum.nextElement();
				String deviceName = tc.getTerminal().getName();
				if (deviceName != null && deviceName.equalsIgnoreCase(controllerTerminalName))
				{
					if (tc.getCallControlState() == 98)
					{
						talkingController = tc;
					}
					else if (tc.getCallControlState() == 99)
					{
						confHeldControllers.addElement(tc);
					}
				}
			}
		}

		// heldControllers stays null when no held controller connection exists.
		if (confHeldControllers.size() > 0)
		{
			heldControllers = new TerminalConnection[confHeldControllers.size()];
			confHeldControllers.copyInto(heldControllers);

		}

		if (provider.jtapiImplDebugTraceEnabled())
		{
			provider.jtapiImplDebugTrace(this.toString());
		}
		EventVector v = new EventVector();

		if (finalCall != null)
		{
			v
					.addElement(new CiscoConferenceStartEvImpl(finalCall, 100, 129,
							consultCalls, heldControllers, talkingController, originAddress, controlAddress, controllerTerminalName));
		}
		else
		{ // no final call: the event carries only the consult calls
			if (provider.jtapiImplDebugTraceEnabled())
			{
				for (int i = 0; consultCalls != null && i < consultCalls.length; i++)
				{
					provider.jtapiImplDebugTrace("[ ConsultCall[" + i + "] = " + consultCalls[i] + "]");
				}
				provider.jtapiImplDebugTrace("CiscoConferenceStartEv event.");
			}
			// Without a final call, the event carries only the consult calls.
			v
					.addElement(new CiscoConferenceStartEvImpl(100, 129, consultCalls,
							heldControllers, talkingController, originAddress, controlAddress, controllerTerminalName));
		}

		((EvImpl) v.firstElement()).setNewMetaEvent();
		if (provider.jtapiImplDebugTraceEnabled())
		{
			provider.jtapiImplDebugTrace("[Controller=" + originAddress + " Requestor=" + controlAddress + "] CiscoConferenceStartEv event.");
		}

		// Observer keys from the proxy map of every call are merged into one set.
		for (int i = 0; this.consultCalls != null && i < consultCalls.length; i++)
		{
			if (consultCalls[i] != null)
			{
				observers.addConditionally(consultCalls[i].proxyMap.keys());
			}
		}
		if (finalCall != null)
		{
			observers.addConditionally(finalCall.proxyMap.keys());
		}
		boolean isConsultExist=false;
		// Delivered once only, through the first non-null consult call or else the final call, so
		// each observer gets a single event set.
		for (int i = 0; this.consultCalls != null && i < consultCalls.length; i++)
		{
			if (consultCalls[i] != null)
			{
				this.consultCalls[i].deliverEvents(new JtapiCallEventSet(v.elements()), observers);
				isConsultExist=true;
				break;
			}
		}
		if(!isConsultExist){
		if(finalCall != null){
			finalCall.deliverEvents(new JtapiCallEventSet(v.elements()), observers);
		}
		}
	}

	/**
	 * On failure with a temporary final call, the whole final call is cleared with code 12.
	 * Otherwise, for a temporary final call with connections, every CCN call on them not in state
	 * 1 and carrying a different global call ID is cleared. It then sends the end event, signals
	 * completion and unbinds every call.
	 */
	private final void notifyConferenceEnded(boolean success)
	{

		if (provider.jtapiImplDebugTraceEnabled())
		{
			provider.jtapiImplDebugTrace("[ FinalCall=" + finalCall + " ]" + "CiscoConferenceEndEv event." + "Success=" + success);
		}
		
		if (this.finalCall != null && this.finalCall.getTempFeatureCallObject() && (success == false))
		{
			if (provider.jtapiImplDebugTraceEnabled())
			{
				provider.jtapiImplDebugTrace("ConferenceManager:SendConferenceEndEvent  Clearing the finalCall as no GCIDChangedEv is  received");
			}
			this.finalCall.callManager.clearCall(12);
		}
		else
		{
			if (this.finalCall != null && this.finalCall.getTempFeatureCallObject() && this.finalCall.callManager.connectionsByAddress.size() != 0)
			{
				Enumeration confConns = this.finalCall.callManager.connectionsByAddress.elements();
				while (confConns.hasMoreElements())
				{
					ConnectionImpl tempConn = (ConnectionImpl) confConns.nextElement();
					ICCNCall[] tempCalls = tempConn.getCCNCalls();
					for (int i = 0; tempCalls != null && i < tempCalls.length; i++)
					{
						if (tempCalls[i] != null && tempCalls[i].getState() != 1)
						{
							if (!tempCalls[i].getGlobalCallID().equals(this.finalCall.globalCallID))
							{
								this.finalCall.callManager.clearCallWithReason(tempCalls[i], 1, 100,
										(AddressImpl) tempConn.getAddress(), (String) null, 9, this.finalCall.callManager
												.createCallInfo(tempCalls[i]));
							}
						}
					}
				}

			}
		}

		// From here getConferencedConnID returns null.
		connectionIds = null;

		EventVector v = new EventVector();
		v.addElement(new CiscoConferenceEndEvImpl(finalCall, 100, 129, consultCalls, heldControllers,
				talkingController, originAddress, controlAddress, success, failedCalls));

		((EvImpl) v.firstElement()).setNewMetaEvent();

		// The end event goes out only when a start event built an observer set with members.
		if (observers != null && !observers.isEmpty())
		{
			if (provider.jtapiDebugTraceEnabled())
			{
				provider.jtapiDebugTrace("Sending conference end event to " + observers.size() + " observers.");
			}
			finalCall.deliverEvents(new JtapiCallEventSet(v.elements()), observers);
		}
		// The completion signal is set after delivery, so a waiter sees the end event already
		// dispatched.
		if (finalCall != null && finalCall.completionSignal != null)
		{
		    finalCall.completionSignal.set();
		}
		
		
		// Consult calls leave the conference and drop their link to this manager before the final
		// call does.
		if (consultCalls != null)
		{

			for (int ic = 0; ic < consultCalls.length; ic++)
			{
				if (consultCalls[ic] != null)
				{
					consultCalls[ic].inConference = false;
					consultCalls[ic].setConferenceManager((ConferenceManager) null);
					consultCalls[ic].callManager.setConferenceManager(false, (ConferenceManager) null);
				}

			}

		}

		finalCall.setConferenceManager((ConferenceManager) null);
		finalCall.callManager.setConferenceManager(false, (ConferenceManager) null);
	} // notifyConferenceEnded

	/**
	 * Only consult calls are scanned; when two consult calls share an address, the later one's
	 * ConnectionID overwrites the earlier.
	 */
	public final void setConnectionIDs()
	{
		if (consultCalls != null)
		{
			for (int i = 0; consultCalls != null && i < consultCalls.length; i++)
			{
				if (consultCalls[i] != null)
				{
					AddressImpl[] addrs = consultCalls[i].getAddressImpls();
					for (int j = 0; addrs != null && j < addrs.length; j++)
					{
						ConnectionImpl c = (ConnectionImpl) consultCalls[i].findConnection(addrs[j]);
						if (c != null)
						{
							connectionIds.put(addrs[j], c.getConnectionID());
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null after the end (table null), before any IDs were stored, or for an address with
	 * no entry.
	 */
	public final ConnectionIDImpl getConferencedConnID(AddressImpl controller)
	{
		if (connectionIds != null && !connectionIds.isEmpty())
		{
			return (ConnectionIDImpl) connectionIds.get(controller);
		}
		return null;
	}

	final AddressImpl getControlAddress()
	{
		return controlAddress;
	}

	/**
	 * Consult calls are appended without separators; held controllers are prefixed with "#" and
	 * their index.
	 */
	public final String toString()
	{
		StringBuffer buffer = new StringBuffer(256);
		buffer.append("CM:");
		buffer.append(" Consults=");
		if (consultCalls != null)
		{
			for (int i = 0; i < consultCalls.length; i++)
			{
				if (consultCalls[i] != null)
				{
					buffer.append(consultCalls[i].toString());
				}
			}
		}
		else
		{
			buffer.append("null");
		}

		buffer.append(" Final=");
		if (finalCall != null)
		{
			buffer.append(finalCall.toString());
		}
		else
		{
			buffer.append("null");
		}

		buffer.append(" HeldCtrls=");
		if (heldControllers != null)
		{
			for (int i = 0; i < heldControllers.length; i++)
			{
				if (heldControllers[i] != null)
				{
					buffer.append(" #" + i);
					buffer.append(heldControllers[i]);
				}
			}
		}
		else
		{
			buffer.append("null");
		}

		buffer.append(" TalkingCtrl=");
		if (talkingController != null)
		{
			buffer.append(talkingController);
		}
		else
		{
			buffer.append("null");
		}

		buffer.append(" CtrlAddr=");
		if (controlAddress != null)
		{
			buffer.append(controlAddress.toPrintString());
		}
		else
		{
			buffer.append("null");
		}

		buffer.append(" Orig=");
		if (originAddress != null)
		{
			buffer.append(originAddress.toPrintString());
		}
		else
		{
			buffer.append("null");
		}

		return buffer.toString();
	}

	/**
	 * Counts 1 for a first argument equal to 1 and 1 for each account-code entry equal to 1,
	 * returning true once the count reaches 2. The check runs only inside the loop, so a null or
	 * empty array never triggers it. Example: 1 with {0, 1} reaches 2 at index 1. Otherwise it
	 * returns true when the final call or any consult call already has a conference chain.
	 */
	public final boolean isConferenceChainScenario(int accountNumber, int[] accountCodeInfo, CallImpl finalCall, CallImpl[] consultCalls)
	{
		int count = 0;
		if (accountNumber == 1)
		{
			count++;
		}

		for (int i = 0; accountCodeInfo != null && i < accountCodeInfo.length; i++)
		{
			if (accountCodeInfo[i] == 1)
			{
				count++;
			}

			if (count == 2)
			{
				return true;
			}
		}
		if (finalCall != null && finalCall.getConferenceChain() != null)
		{
			return true;
		}
		for (int i = 0; consultCalls != null && i < consultCalls.length; i++)
		{
			if (consultCalls[i] != null && consultCalls[i].getConferenceChain() != null)
			{
				return true;
			}
		}

		return false;
	}

	public final boolean isConferenceChain()
	{
		return this.conferenceChain;
	}

	/**
	 * Decrements the count for an idle on a line that is in conferenceLines but never reported a
	 * start, and sends the end event once the count reaches zero.
	 */
	public final void handleIdleEventForConfCount(ICCNCall ccnCall)
	{
		// Nothing to track before any start event has been seen.
		if (conferenceLines.isEmpty() && startedLines.isEmpty())
		{
			return;
		}
		if (ccnCall!= null &&ccnCall.getLine() != null && conferenceLines.contains(ccnCall.getLine()) && !(startedLines.contains(ccnCall.getLine())))
		{
			if (confStartEndCount > 0)
            {
                confStartEndCount--;
				provider.jtapiDebugTrace("Conference Manager - decremented confStartEndCount to " + confStartEndCount);
            }
            if (confStartEndCount == 0)
            {
                notifyConferenceEnded(!conferenceFailed);
			}
		}
	}

}
