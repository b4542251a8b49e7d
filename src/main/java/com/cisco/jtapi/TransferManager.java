/*
 * Tracks one call transfer between a consult call and a final call, keyed by its transaction ID in
 * the transfer factory, and decides when to report the transfer's start and end to call observers.
 * transferStartedEvent sets things up: it picks the two calls and the controller, counts the lines
 * expected to report an end (txCount) and the party additions still pending (pendingPtyAdds),
 * registers itself on both calls and sends the start event. handleConferenceStateChanged can do
 * part of that setup when conference state arrives first. transferEndedEvent,
 * handleConferenceStateChanged, handleIdleEventForTxCount and setTransferEnded each lower those
 * counts. When transferEnded is set and both counts are zero, the end event is sent and
 * releaseResources unregisters the manager. For conference chains no end event is built; waiting
 * threads on the calls are woken and the manager is released.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.telephony.Connection;
import javax.telephony.TerminalConnection;

/*
 * Each pair of consult call/final call participates in a transfer.
 * The consult call and the final call is managed by TransferManager.
 */
public final class TransferManager
{
    // Provider that owns this transfer
    ProviderImpl provider;

    /**
     * Taken from the provider in the constructor; every later lookup of a call by its global call
     * ID goes through it.
     */
    CallFactory callFactory;
    /**
     * Factory that holds this manager; releaseResources removes the entry stored under
     * transactionId from it.
     */
    TransferFactory transferFactory;

    // Keeps track of the number of outstanding transfer call according to the scenario.
    int txCount;

    // Transaction Id of the call
    int transactionId;

    // Controlling Connection|Call Filter property information updated
    boolean callPtyInfoChg = false;

    // Keeps track of the pending number of conference state changed events
    // for party addition to the final call.
    int pendingPtyAdds = -1;

    // Keeps track of the TransferEnd event is received for a transfer
    boolean transferEnded = false;

    // Transfer Started is sent to Application or not
    boolean transferStarted = false;

    // Hold the reference to the consult call. 
    CallImpl consultCall;

    // Hold the reference to the final call where the controlling 
    // Terminal register the observer
    CallImpl finalCall;

    // Hold the current controlling TerminalConnections.
    TerminalConnection[] txControllerConnections;

    // Hold the primary TerminalConnection in the transfer.
    TerminalConnection transferControllerConnection = null;

    // Hold the primary Address in the transfer.
    AddressImpl transferControllerAddress;

    // Hold the all the Observers present on the consult call and final call
    VectorLight observerProxies;

    // Hold the status of hold form outbound
    boolean outboundHold;

    // Stores the controller terminal found in the final call when the
    // transfer is detected from a conference state change.
    TerminalImpl controllerTerminal;

    // Hold the connectionIDs for all the connections on the consult call after the 
    // transfer started, to be used as the calling address in the transfer end.
    Hashtable connectionIds = new Hashtable();

    // Keeps the information for whether the consult call's information can be used 
    // in a Transfer|Conference End
    boolean callNoLongerObservable = false;

    /**
     * Set once any transfer-end report carries a false success flag, and never cleared; the end
     * event then reports failure.
     */
    boolean transferFailed = false;

    /**
     * True when the start flags or an existing conference chain on either call mark this transfer
     * as a chain; a chain is released without building an end event.
     */
    boolean conferenceChain = false;

    /**
     * Start-event flags as stored after the swap check: when swapNeeded is true the two incoming
     * flags are stored crossed.
     */
    int firstFlag = 0;

    /**
     * Second stored start flag; it is crossed with firstFlag in the same way.
     */
    int secondFlag = 0;

    /**
     * Per-line count of party additions still expected, kept by addLineToHash and
     * removeLineFromHash. At the end of transferStartedEvent, pendingPtyAdds is reset to the sum
     * of its values.
     */
    Hashtable lineCounts = new Hashtable();

    /**
     * Lines expected to send a transfer end. Its size becomes txCount, and a line leaves it on a
     * transfer end or on an idle event.
     */
    VectorLight expectedLines = new VectorLight();

    /**
     * Lines that have sent a transfer start. An idle line still in this list is left for its own
     * transfer end to count.
     */
    VectorLight startedLines = new VectorLight();

    /**
     * Target name from the start report. It is stored in both the chain and non-chain paths and
     * passed into the start event.
     */
    String conferenceChainName;

    // CCMCIDs as present in the TransferStartEvent 
    CCNCallID controllerCallID;

    /**
     * Call ID of the other call. It pairs with controllerCallID and is crossed the same way when
     * the start flags ask for a swap.
     */
    CCNCallID otherCallID;

    /**
     * Lock object handed out by getTransferTimerLock; it is final, so it never changes.
     */
    private final Object transferTimerLock = new Object();

    /**
     * Timer started when a hunt connection defers the start event. It is created at most once, and
     * releaseResources sets its condition.
     */
    private TransferManager$TxTimer txTimer = null;

    /**
     * Cleared when sendTransferStartEvent finds a hunt connection. While it is false neither the
     * start nor the end event is built here, and nothing sets it back to true.
     */
    boolean directEvents = true;

    /**
     * Final-call global ID saved when the final call was unknown at start and a hunt connection
     * existed; transferEndedEvent looks the call up with it.
     */
    CCNGlobalCallID finalCallId = null;

    //Constructor

    TransferManager(ProviderImpl provider, int transactionId,
            TransferFactory transferFactory)
    {
        this.provider = provider;
        this.transactionId = transactionId;
        this.transferFactory = transferFactory;
        // Cached once, so later lookups do not go back through the provider.
        callFactory = provider.getCallFactory();

        // no outstanding transfer ends yet
        txCount = 0;
    }

    /**
     * Handles each transfer-start report for this transaction. Only the first report does the full
     * setup: it orders the call IDs, finds both calls and the controller, counts expected ends and
     * pending party adds, registers on the calls and sends the start event. Later reports only
     * record their line and, in a conference chain, raise txCount.
     */
    public final void transferStartedEvent(AddressCallObserver acObserver,
            ICCNLine line,
            int transactionId,
            String uniqueDeviceName,
            String callingDeviceName,
            CCNGlobalCallID finalCallID,
            CCNGlobalCallID consultCallID,
            int firstFlag,
            int secondFlag,
            boolean swapFlag,
            String callPartition,
            String transferTargetName,
            CCNCallID ccmCallID1,
            CCNCallID ccmCallID2)
    {
        // Every reporting line is recorded, repeat reports included, so that an idle event can
        // tell a started line from one that will never start.
        startedLines.addElement(line);

        // Setup runs once per manager. Conference-state handling can also set transferStarted, in
        // which case this report only adds its line.
        if (transferStarted)
        {
            if (isConferenceChain())
            {
                txCount++;
            }

            return;
        }

        // Example: flags 0 and 1 swap, so the incoming consult ID becomes the final call ID and
        // the second call ID becomes controllerCallID. Flags 1 and 0, or 1 and 1, keep the
        // incoming order.
        boolean swap = swapNeeded(firstFlag, secondFlag);

        if (swap)
        {
            CCNGlobalCallID tempCallId = finalCallID;
            finalCallID = consultCallID;
            consultCallID = tempCallId;
            // The stored flags are crossed together with the IDs, while the local parameters keep
            // their incoming order for the checks below.
            this.firstFlag = secondFlag;
            this.secondFlag = firstFlag;
            controllerCallID = ccmCallID2;
            otherCallID = ccmCallID1;
        }
        else
        {
            this.firstFlag = firstFlag;
            this.secondFlag = secondFlag;
            controllerCallID = ccmCallID1;
            otherCallID = ccmCallID2;
        }

        // Look up the calls by their global call IDs
        consultCall = callFactory.findCall(consultCallID);
        // Either lookup can return null when the call is not known yet; the code below handles a
        // null final call and a null consult call on separate paths.
        finalCall = callFactory.findCall(finalCallID);

        // Uses the incoming flag order, not the stored one.
        conferenceChain = isConferenceChainScenario(firstFlag, secondFlag,
                finalCall, consultCall);

        // A conference chain skips the controller lookup and the line counting. txCount counts
        // start reports and pendingPtyAdds is zero, so each start report needs one matching
        // transfer end before the chain is released.
        if (conferenceChain)
        {
            txCount++;
            transferStarted = true;
            pendingPtyAdds = 0;

            if (finalCall != null)
            {
                finalCall.callManager.setTransferManager(true, this);
                finalCall.setTransferManager(this);
            }

            if (consultCall != null)
            {
                consultCall.callManager.setTransferManager(true, this);
                consultCall.setTransferManager(this);
            }

            conferenceChainName = transferTargetName;

            return;
        }

        // Look for the transfer target among the terminal connections of the final call

        AddressImpl transferTargetAddress = null;

        conferenceChainName = transferTargetName;

        if (finalCall != null)
        {
            Enumeration connEnum = finalCall.callManager.terminalConnections();
            String addressName = null;

            // Scans the final call's terminal connections for one whose terminal name matches the
            // target name, ignoring case, and whose internal state is not 66. The first match
            // supplies the controller address.
            while (connEnum != null && connEnum.hasMoreElements())
            {
                TerminalConnectionImpl termConnImpl = (TerminalConnectionImpl) connEnum.nextElement();

                addressName = termConnImpl.getTerminal().getName();

                if (addressName != null
                        && addressName.equalsIgnoreCase(transferTargetName)
                        && termConnImpl.internalState != 66)
                {
                    transferTargetAddress = (AddressImpl) termConnImpl.getConnection()
                            .getAddress();
                    break;
                }
            }
        }

        // There is no address present in the final call with the 
        // conferenceChainName, so search for the controller from the 
        // deviceName and callPartition.

        if (transferTargetAddress == null)
        {
            // Falls back to an address lookup by device name and partition, through the final call
            // when it is known and otherwise through the consult call. With neither call known,
            // the controller address stays unset.
            if (finalCall != null)
            {
                transferControllerAddress = finalCall.callManager.getAddressByName(uniqueDeviceName,
                        callPartition, 1);
            }
            else
            {
                if (consultCall != null)
                {
                    transferControllerAddress = consultCall.callManager.getAddressByName(uniqueDeviceName,
                            callPartition, 1);
                }
            }
        }
        else
        // An address have been found in the final call with the 
        // conferenceChainName

        {
            transferControllerAddress = transferTargetAddress;
        }

        // The controller's terminal connections come from its connection on the final call;
        // without a final call there are none, and the primary connection is not resolved.
        if (finalCall != null)
        {
            ConnectionImpl connection = (ConnectionImpl) finalCall.getConnection(transferControllerAddress);

            if (connection != null)
            {
                txControllerConnections = connection.getTerminalConnections();
            }

            // Resolve the Primary TerminalConnection in the transfer 
            resolveTransferController();
        }
        else
        {
            txControllerConnections = null;
        }

        // With an unknown final call there are two paths. If a hunt connection exists, only the
        // final ID is kept for a later lookup. Otherwise a final call is made up from the consult
        // call's data and reported as a new call.
        if (finalCall == null)
        {
            if (hasHuntConnection())
            {
                this.finalCallId = finalCallID;
            }
            else
            {
                // The final call is not known yet, so make up a final call
                // using the information from the consult call and send to the application.
                AddressImpl addr = acObserver.getAddress();

                // Reuses the consult call's call object for the observed address. Its global ID is
                // set to the final ID for the new-call report and restored to the consult ID
                // afterward, so the consult call keeps its own ID.
                ICCNCall attrObj = consultCall.getCCNCall(addr);

                if (attrObj != null)
                {
                    attrObj.setGlobalCallID(finalCallID);

                    // Create the new event to the application.

                    acObserver.newCall(attrObj, attrObj.getCallInfo(),
                            attrObj.getState(), attrObj.getUserData(),
                            attrObj.getDestinationCallManagerID(),
                            attrObj.getDestinationType(),
                            2);

                    // After the new-call report the factory can resolve the final ID. The
                    // temporary mark lets sendTransferEndEvent clear this call if the transfer
                    // fails.
                    finalCall = callFactory.findCall(finalCallID);

                    if (finalCall != null)
                    {
                        finalCall.setTempFeatureCallObject(true);
                    }

                    if (provider.ctiDebugTraceEnabled())
                    {
                        provider.ctiDebugTrace("{"
                                + "TransferStartedEvent:received at:C:" + addr
                                + "|Call:" + (finalCall != null ? finalCall.toString(attrObj) : "null")
                                + "}" + " MAKEUP NewCall [" + " state="
                                + CTITrace.callState(attrObj.getState())
                                + " cause="
                                + "CALLSTATECAUSE.NOERROR" + " ]");
                    }
                    // Reset the GlobalCallID to the original GlobalCallID of the 
                    // call object which was passed to newCall method.
                    attrObj.setGlobalCallID(consultCallID);
                }
                else
                {
                    if (provider.jtapiDebugTraceEnabled())
                    {
                        provider.jtapiDebugTrace("Error : FinalCall is null, consult CCNCall is also null");
                    }
                }
            }
        }
        else
        //FinalCall is not null

        {
            // pendingPtyAdds still holds its initial -1 unless conference-state handling ran first
            // and set it. In the first case, each call on the final call's lines other than the
            // controller's adds one expected party. In the second case, the controller's calls are
            // subtracted instead, because conference handling already counted every call-filter
            // line.
            boolean shouldSkipRemove = (pendingPtyAdds < 0) ? true : false;

            AddressImpl[] addresses = finalCall.getAddresses();

            // Count all lines of the final call that take part in the transfer.

            for (int i = 0; addresses != null && i < addresses.length; i++)
            {
                // Only internal addresses carry lines to count. Null and external entries are
                // skipped, as are connections that belong to another call or are disconnected.
                if (addresses[i] == null || !addresses[i].isInternal())
                {
                    continue;
                }

                Connection[] conns = addresses[i].getConnections();

                for (int j = 0; conns != null && j < conns.length; j++)
                {
                    if ((conns[j].getCall() == null)
                            || !conns[j].getCall().equals(finalCall)
                            || ((ConnectionImpl) conns[j]).isDisconnected())
                    {
                        continue;
                    }

                    ICCNCall[] calls = ((ConnectionImpl) conns[j]).getCCNCalls();

                    for (int k = 0; k < calls.length; k++)
                    {
                        ICCNLine ccnLine = calls[k].getLine();

                        // expectedLines holds each line once, however many calls that line has
                        // across the two calls.
                        if (!expectedLines.contains(ccnLine))
                        {
                            expectedLines.addElement(ccnLine);
                        }

                        if (shouldSkipRemove)
                        {
                            if (controllerCallID != null
                                    && !controllerCallID.equals(calls[k].getCallID()))
                            {
                                addLineToHash(ccnLine, lineCounts, 1);
                            }
                        }
                        else
                        {
                            if (controllerCallID != null
                                    && controllerCallID.equals(calls[k].getCallID()))
                            {
                                removeLineFromHash(ccnLine, lineCounts);
                                pendingPtyAdds--;
                            }
                        }
                    }
                }
            }
        }

        // Each internal consult-call line joins expectedLines, and every call on it except the
        // other call ID adds one pending party.
        if (consultCall != null)
        {
            AddressImpl[] addresses = consultCall.getAddresses();

            for (int i = 0; addresses != null && i < addresses.length; i++)
            {
                if (addresses[i] == null || !addresses[i].isInternal())
                {
                    continue;
                }

                Connection[] conns = addresses[i].getConnections();

                for (int j = 0; conns != null && j < conns.length; j++)
                {
                    if ((conns[j].getCall() == null)
                            || !conns[j].getCall().equals(consultCall)
                            || ((ConnectionImpl) conns[j]).isDisconnected())
                    {
                        continue;
                    }

                    ICCNCall[] calls = ((ConnectionImpl) conns[j]).getCCNCalls();

                    for (int k = 0; calls != null && k < calls.length; k++)
                    {
                        ICCNLine ccnLine = calls[k].getLine();

                        if (!expectedLines.contains(ccnLine))
                        {
                            expectedLines.addElement(ccnLine);
                        }

                        if (otherCallID != null
                                && !otherCallID.equals(calls[k].getCallID()))
                        {
                            addLineToHash(ccnLine, lineCounts, 1);
                        }
                    }
                }
            }
        }
        // pendingPtyAdds becomes the sum of all per-line counts, negative entries included.
        // Example: counts L1=1, L2=2 and L3=-1 give 2.
        Enumeration ele = lineCounts.elements();

        pendingPtyAdds = 0;

        while (ele.hasMoreElements())
        {
            Integer i = (Integer) ele.nextElement();
            pendingPtyAdds += i.intValue();
        }

        // One transfer end is expected for each distinct line.
        txCount = expectedLines.size();

        if (provider.jtapiDebugTraceEnabled())
        {
            provider.jtapiDebugTrace(this + " txStartEndCount for TM =  "
                    + txCount + " CCSC Count = " + pendingPtyAdds);
        }

        // If the final call is a conference call, count only the calls on the
        // consult call's lines and wait for the conference state changes
        // to wrap up the transfer.

        if (isFinalCallConferenceCall(firstFlag, secondFlag)
                && (pendingPtyAdds > 0))
        {
            // Reached only when the final call is a conference and parties are still to be added.
            // txCount is then recounted as the consult-call calls found on the call-filter lines
            // of its internal addresses. Without a consult call it is one or zero, depending on
            // whether the controller address is internal.
            if (consultCall != null)
            {
                txCount = 0;

                AddressImpl[] addresses = consultCall.getAddresses();

                for (int i = 0; addresses != null && i < addresses.length; i++)
                {
                    if (addresses[i] != null && addresses[i].isInternal())
                    {
                        Iterator it = ((IntraProviderAddress) addresses[i]).getCallFilterElements();

                        while (it.hasMoreElements())
                        {
                            ICCNLine filterLine = (ICCNLine) it.nextElement();

                            for (Enumeration e = filterLine.EnumerateCalls(); e.hasMoreElements();)
                            {
                                ICCNCall call = (ICCNCall) e.nextElement();

                                // Each filter-line call is matched against this address's calls on
                                // the consult call; a match adds one expected end and stops the
                                // inner search.
                                ICCNCall[] calls = ((ConnectionImpl) consultCall.getConnection(addresses[i])).getCCNCalls();

                                for (int k = 0; k < calls.length; k++)
                                {
                                    if (call.equals(calls[k]))
                                    {
                                        txCount++;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // On this path transferControllerAddress is dereferenced, so it must have been set
                // above.
                if (transferControllerAddress.isInternal())
                {
                    txCount = 1;
                }
                else
                {
                    txCount = 0;
                }
            }
            // The line lists are emptied, so later started, ended and idle reports no longer find
            // lines in them; from here the transfer completes through txCount and the pending
            // party adds.
            clearExceptedActualTxEnds();
        }
        else
        {
            // Otherwise no party additions are awaited and the transfer counts as ended, so the
            // end event goes out as soon as txCount reaches zero.
            pendingPtyAdds = 0;
            lineCounts.clear();
            transferEnded = true;
        }

        // Register this transfer manager with both calls
        if (consultCall != null)
        {
            // Registering on both calls routes their later events to this manager;
            // releaseResources undoes each registration.
            consultCall.callManager.setTransferManager(true, this);
            consultCall.setTransferManager(this);
        }

        if (finalCall != null)
        {
            finalCall.callManager.setTransferManager(true, this);
            finalCall.setTransferManager(this);
        }

        // An external controller address is inserted into each known call.
        if (transferControllerAddress instanceof ExtraProviderAddress)
        {
            if (finalCall != null)
            {
                finalCall.insertExternalAddress((ExtraProviderAddress) transferControllerAddress);
            }

            if (consultCall != null)
            {
                consultCall.insertExternalAddress((ExtraProviderAddress) transferControllerAddress);
            }
        }

        // TransferStart Event

        sendTransferStartEvent();
    }

    // Initialize TransferStarted Event and Recipients, then deliver 
    // to event dispatcher if appropriate

    public final void sendTransferStartEvent()
    {
        // Marks the transfer as started before anything else, so later start reports skip setup.
        transferStarted = true;

        // Release any thread waiting for an answer on the consult call
        releaseAnswerThreads();

        EventVector eventVector = new EventVector();
        // Replaced on every call. It collects the observer proxies of both calls and is reused
        // when the end event is sent.
        observerProxies = new VectorLight();

        if (provider.jtapiDebugTraceEnabled())
        {
            provider.jtapiDebugTrace("[" + consultCall
                    + "]CiscoTransferStartEv event." + "TransferController="
                    + transferControllerConnection);
        }

        if ((finalCall != null))
        {
            // With a hunt connection the start event is not built. directEvents is cleared and the
            // timer is started once instead.
            if (hasHuntConnection())
            {
                directEvents = false;
                if (txTimer == null)
                {
                    txTimer = new TransferManager$TxTimer(this, 3);
                    txTimer.start();
                }
            }
            else
            {
                // The event carries the final call only when that call is known; the other
                // constructor is used otherwise.
                eventVector.addElement(new CiscoTransferStartEvImpl(finalCall,
                        100, 129,
                        consultCall,
                        txControllerConnections, transferControllerAddress,
                        transferControllerConnection, conferenceChainName));
            }
        }
        else
        {
            if (hasHuntConnection())
            {
                directEvents = false;
                if (txTimer == null)
                {
                    txTimer = new TransferManager$TxTimer(this, 3);
                    txTimer.start();
                }
            }
            else
            {

                eventVector.addElement(new CiscoTransferStartEvImpl(100,
                        129, consultCall,
                        txControllerConnections, transferControllerAddress,
                        transferControllerConnection, conferenceChainName));
            }
        }
        // directEvents stays true only in the branches that add the start event, so the vector is
        // not empty here.
        if (directEvents)
        {
            ((EvImpl) eventVector.firstElement()).setNewMetaEvent();
        }
        // Collect call observers

        if (consultCall != null)
        {
            // Proxies of both calls are gathered so that observers of either call receive the
            // start event and, later, the end event.
            observerProxies.addConditionally((consultCall.proxyMap.keys()));
        }

        if (finalCall != null)
        {
            observerProxies.addConditionally((finalCall.proxyMap.keys()));
        }

        // Snapshot of consult-call connection IDs taken at start time; getTransferredConnID reads
        // it.
        setConnectionIDs();

        if (consultCall != null)
        {
            // Delivered through the consult call when it is known, otherwise through the final
            // call. With neither call known, nothing is delivered.
            consultCall.deliverEvents(new JtapiCallEventSet(eventVector.elements()),
                observerProxies);
        }
        else if (finalCall != null)
        {
            finalCall.deliverEvents(new JtapiCallEventSet(eventVector.elements()),
                observerProxies);
        }
    }

    // To handle Transfer End Event 

    public final void transferEndedEvent(AddressImpl transferControllerAddress,
            ICCNLine line,
            int flag1,
            boolean flag2,
            boolean flag3,
            ICCNCall[] calls)
    {
        // The final call may have been left unresolved at start when a hunt connection existed, so
        // its saved global ID is tried again now.
        if (finalCall == null)
        {
            finalCall = callFactory.findCall(finalCallId);
        }

        if (startedLines.contains(line))
        {
            startedLines.removeElement(line);
        }

        if (expectedLines.contains(line))
        {
            expectedLines.removeElement(line);
        }

        // One failed report makes the whole transfer fail.
        transferFailed = transferFailed || !flag2;

        // txCount never drops below zero; extra end reports leave it at zero.
        if (txCount > 0)
        {
            txCount--;
        }

        // A conference chain completes when no start report is left unmatched and no party
        // additions are pending. Threads waiting on both calls are woken, and the manager
        // unregisters without sending an end event.
        if (isConferenceChain() && pendingPtyAdds == 0 && txCount == 0)
        { // Wake up threads.
            if ((finalCall != null) && (finalCall.eventCondition != null))
            {
                finalCall.eventCondition.set();
            }

            if ((consultCall != null) && (consultCall.eventCondition != null))
            {
                consultCall.eventCondition.set();
            }
            releaseResources();
        }

        // Example: with transferEnded true and pendingPtyAdds 0, txCount going from 1 to 0 sends
        // the end event, which reports success unless an earlier report failed.
        if (transferEnded && pendingPtyAdds == 0 && txCount == 0)
        {
            sendTransferEndEvent(!transferFailed);

            releaseResources();

            provider.jtapiImplDebugTrace("TransferManager.transferEndedEvent: TransferManger is deleted: TransactioID ="
                    + flag1
                    + "  TransferStatus = "
                    + (transferFailed ? "TransferFailed"
                            : "TransferSuccessful"));
        }
        else
        {
            provider.jtapiImplDebugTrace("TransferManager.transferEndedEvent: "
                    + " TransactioID=" + flag1 + " transferEnded="
                    + transferEnded + " txStartEndCount=" + txCount
                    + " numOfConfStChgEvForPtyAdd=" + pendingPtyAdds);
        }
    }

    final void releaseResources()
    {
        // Sets the timer's condition, detaches this manager from both calls and their call
        // managers, and removes it from the factory by transaction ID.
        if (txTimer != null && txTimer.condition != null)
            txTimer.condition.set();

        if (consultCall != null)
        {
            consultCall.callManager.setTransferManager(false, (TransferManager) null);
            consultCall.setTransferManager((TransferManager) null);
        }

        if (finalCall != null)
        {
            finalCall.callManager.setTransferManager(false, (TransferManager) null);
            finalCall.setTransferManager((TransferManager) null);
        }

        transferFactory.removeTransferManager(transactionId);
    }

    /**
     * Processes conference state changes for this transfer. Before a transfer start it may record
     * the controller and the counts itself, or start the transfer. Afterward, each party-added
     * state lowers pendingPtyAdds, and the same completion checks as transferEndedEvent run.
     */
    final void handleConferenceStateChanged(ICCNCall confCCNCall,
            AddressImpl addr,
            int callState,
            CCNGlobalCallID feature,
            int confState,
            JTAPICCNParticipantInfo connectedPtyInfo,
            JTAPICCNParticipantInfo[] allPtiesArray,
            JTAPICCNParticipantInfo conferenceCtrlInfo,
            int partySelectableMask)
    {
        provider.jtapiImplDebugTrace("TransferManager.ConferenceStateChangedEv: Processing the event");

        if (!transferStarted)
        {

            // Determine the TransferInitiating Controller for sending the transfer start 
            finalCall = callFactory.findCall(confCCNCall.getGlobalCallID());

            // State 2: the connected party names the controller. Its terminal, its terminal
            // connections and the call-filter lines of every internal final-call address are
            // recorded. transferStarted stays false here, so a later start report still runs the
            // full setup.
            if (confState == 2)
            {
                if (finalCall != null)
                {
                    transferControllerAddress = finalCall.callManager.getAddressByName(connectedPtyInfo.number,
                            connectedPtyInfo.partition,
                            1);

                    ICCNCall attrObj = finalCall.getCCNCall(transferControllerAddress);

                    if (attrObj != null)
                    {
                        controllerTerminal = provider.findTerminal(attrObj.getDeviceName());
                    }
                    else
                    {
                        provider.jtapiImplDebugTrace("TransferManager: Controller CCNCall in FinalCall is null, possible Error !!");
                    }

                    ConnectionImpl connection = (ConnectionImpl) finalCall.getConnection(transferControllerAddress);

                    if (connection != null)
                    {
                        txControllerConnections = connection.getTerminalConnections();
                    }
                    else
                    {
                        provider.jtapiImplDebugTrace("TransferManager: Controller Connnection in FinalCall is null, possible Error !!");
                    }

                    finalCall.callManager.setTransferManager(true, this);
                    finalCall.setTransferManager(this);

                    int totalLines = 0;

                    AddressImpl[] addresses = finalCall.getAddresses();

                    for (int i = 0; addresses != null && i < addresses.length; i++)
                    {
                        if ((addresses[i] != null) && addresses[i].isInternal())
                        {
                            IntraProviderAddress addr1 = (IntraProviderAddress) addresses[i];
                            Iterator it = addr1.getCallFilterElements();

                            while (it.hasMoreElements())
                            {
                                ICCNLine line = (ICCNLine) it.nextElement();
                                addLineToHash(line, lineCounts, 1);
                            }

                            // Adds the address's reported filter size to the total, next to the
                            // per-line counts added just above.
                            totalLines += addr1.getCallFilterSize();
                        }
                    }

                    pendingPtyAdds = totalLines;
                }
                else
                {
                    provider.jtapiImplDebugTrace("TransferManager.ConferenceStateChangedEv: FinalCall is null, possible Error !!");
                    // Without a final call nothing is counted, and the event is dropped.
                    return;
                }
            }
            else
            {
                // Other states: the connected party is looked up as the target through whichever
                // call is known.
                AddressImpl transferTargetAddress = null;

                if (finalCall != null)
                {
                    transferTargetAddress = finalCall.callManager.getAddressByName(connectedPtyInfo.number,
                            connectedPtyInfo.partition,
                            1);
                }
                else if (consultCall != null)
                {
                    transferTargetAddress = consultCall.callManager.getAddressByName(connectedPtyInfo.number,
                            connectedPtyInfo.partition,
                            1);
                }

                // A connected number starting with "cbn" marks a conference chain. It is started
                // here with no pending party adds.
                if (connectedPtyInfo.number != null
                        && connectedPtyInfo.number.startsWith("cbn"))
                {
                    conferenceChain = true;

                    transferStarted = true;

                    if (finalCall != null)
                    {
                        finalCall.callManager.setTransferManager(true, this);
                        finalCall.setTransferManager(this);
                    }

                    pendingPtyAdds = 0;
                }
                else
                {
                    // If the target or the controller address is internal, one transfer end is
                    // still expected. Otherwise the start event is sent now and no end is awaited.
                    if ((transferTargetAddress != null
                            && transferTargetAddress.isInternal())
                            || (transferControllerAddress != null && transferControllerAddress.isInternal()))
                    {
                        txCount = 1;
                    }
                    else
                    {
                        provider.jtapiImplDebugTrace("TransferManager.ConferenceStateChangedEv: Sending TransferStartedEv "
                                + " TransactioID="
                                + transactionId
                                + " transferEnded="
                                + transferEnded
                                + " txStartEndCount="
                                + txCount
                                + " numOfConfStChgEvForPtyAdd="
                                + pendingPtyAdds);
                        sendTransferStartEvent();
                        txCount = 0;
                    }

                    // The line lists are cleared, as in the start path.
                    clearExceptedActualTxEnds();
                }
            }
        }

        // State 1 with parties pending counts one added party, and it lowers the count of the
        // call's line when that line is tracked.
        if (confState == 1 && pendingPtyAdds > 0)
        {
            pendingPtyAdds--;
            provider.jtapiImplDebugTrace("TransferManager.conferenceStateChanged - decrementing numOfConfStChgEvForPtyAdd, is a party as added. "
                    + "numOfConfStChgEvForPtyAdd= "
                    + pendingPtyAdds);
            if (confCCNCall != null
                    && confCCNCall.getLine() != null
                    && lineCounts.containsKey(confCCNCall.getLine()))
            {
                removeLineFromHash(confCCNCall.getLine(), lineCounts);
                provider.jtapiImplDebugTrace("TransferManager.conferenceStateChanged - removing line from hashtable, as a party is added. "
                        + "line= " + confCCNCall.getLine());
            }
        }

        // The same chain completion check as in transferEndedEvent.
        if (isConferenceChain() && pendingPtyAdds == 0 && txCount == 0)
        { // Wake up threads.
            if ((finalCall != null) && (finalCall.eventCondition != null))
            {
                finalCall.eventCondition.set();
            }

            if ((consultCall != null) && (consultCall.eventCondition != null))
            {
                consultCall.eventCondition.set();
            }
            releaseResources();
        }

        if (transferEnded && pendingPtyAdds == 0 && txCount == 0)
        {
            // Unlike transferEndedEvent, completion here always reports success.
            sendTransferEndEvent(true);

            releaseResources();

            provider.jtapiImplDebugTrace("TransferManager.ConferenceStateChangedEv: TransferManger is deleted: TransactionID="
                    + transactionId);
        }
        else
        {
            provider.jtapiImplDebugTrace("TransferManager.ConferenceStateChangedEv: "
                    + " TransactioID="
                    + transactionId
                    + " transferEnded="
                    + transferEnded
                    + " txStartEndCount="
                    + txCount
                    + " numOfConfStChgEvForPtyAdd="
                    + pendingPtyAdds);
        }
    }

    public final void setTransferEnded(boolean flag)
    {
        // Setting the flag to true can complete the transfer at once when both counts are already
        // zero.
        this.transferEnded = flag;

        provider.jtapiImplDebugTrace("TransferManager.SetTransferEnded: "
                + " TransactioID=" + transactionId + " transferEnded="
                + transferEnded + " txStartEndCount=" + txCount
                + " numOfConfStChgEvForPtyAdd=" + pendingPtyAdds);
        if (transferEnded && pendingPtyAdds == 0 && txCount == 0)
        {
            sendTransferEndEvent(true);

            releaseResources();

            provider.jtapiImplDebugTrace("TransferManager.SetTransferEnded: TransferManger is deleted: TransactioID="
                    + transactionId);
        }
    }

    public final boolean isTransferControllerObserved()
    {
        // True once conference-state handling has found the controller's terminal on the final
        // call.
        return controllerTerminal != null;
    }

    public final boolean getIsCallNoLongerObservable()
    {
        return callNoLongerObservable;
    }

    public final void setIsCallNoLongerObservable(boolean flag)
    {
        this.callNoLongerObservable = flag;
    }

    /**
     * Cleans up the final call, builds and delivers the end event for non-chain direct transfers,
     * wakes waiting threads, and ends observation for collected proxies that are no longer on the
     * final call. Each caller in this class follows it with releaseResources.
     */
    public final void sendTransferEndEvent(boolean success)
    {
        if (provider.jtapiDebugTraceEnabled())
        {
            provider.jtapiDebugTrace("[ FinalCall=" + finalCall
                    + "]TransferManager:sendTransferEndEvent event." + "success="
                    + success);
        }

        // If finalCall is marked as temporary and transferEnd
        // is not successful clear the final call

        if (finalCall != null
                && finalCall.getTempFeatureCallObject() && !success)
        {
            // A temporary final call is cleared with reason 12 when the transfer failed.
            if (provider.jtapiImplDebugTraceEnabled())
            {
                provider.jtapiImplDebugTrace("TransferManager:sendTransferEndEvent "
                        + " Clearing the finalCall as no GCIDChangedEv is "
                        + " received");
            }

            // Remove the call record from the ControllingProvider | Address records
            finalCall.callManager.clearCall(12);
        }
        else
        {
            // Report the calls of the final call's connections that no longer
            // carry the final call's global call ID.

            if (finalCall != null && finalCall.callManager.connectionsByAddress.size() != 0)
            {
                // Otherwise, every call on a final-call connection whose state is not 1 and whose
                // global ID no longer matches the final call is cleared with its own call info.
                ICCNCall[] calls = null;
                int length = 0;

                for (Enumeration en2 = finalCall.callManager.connectionsByAddress.elements(); en2.hasMoreElements();)
                {
                    ConnectionImpl connImpl = (ConnectionImpl) en2.nextElement();

                    calls = connImpl.getCCNCalls();

                    length = (calls != null) ? calls.length : 0;

                    // length is zero when getCCNCalls returns null, so calls is non-null whenever
                    // length is non-zero.
                    for (int k = 0; k < length; k++)
                    {
                        if (calls[k] != null
                                && calls[k].getState() != 1
                                && !calls[k].getGlobalCallID().equals(
                                        finalCall.globalCallID))
                        {

                            // The call's own address and call info are passed, so each cleared
                            // call is reported against the connection it belonged to.
                            finalCall.callManager.clearCallWithReason(calls[k],
                                    1,
                                    100,
                                    (AddressImpl) connImpl.getAddress(),
                                    null,
                                    9,
                                    finalCall.callManager.createCallInfo(calls[k]));
                        }
                    }
                }
            }
        }

        // No end event is built for conference chains, or when a hunt connection cleared
        // directEvents.
        if (!isConferenceChain() && directEvents)
        {
            EventVector eventVector = new EventVector();

            eventVector.addElement(new CiscoTransferEndEvImpl(finalCall,
                    100, 129,
                    consultCall,
                    txControllerConnections, transferControllerAddress,
                    transferControllerConnection, success));

            ((EvImpl) eventVector.firstElement()).setNewMetaEvent();

            // After this, getTransferredConnID returns null for every address.
            connectionIds = null;

            // Delivered only through the final call, and only when observers were collected at
            // start.
            if (finalCall != null && observerProxies != null
                    && !observerProxies.isEmpty())
            {
                finalCall.deliverEvents(new JtapiCallEventSet(eventVector.elements()),
                    observerProxies);
            }

            // Wake up the threads

            if ((finalCall != null) && finalCall.eventCondition != null)
            {
                finalCall.eventCondition.set();
            }

            if ((consultCall != null) && (consultCall.eventCondition != null))
            {
                consultCall.eventCondition.set();
            }
        }

        // Proxies still on the final call's map keep observing it. The rest are sent
        // observation-ended through the final call.
        if (finalCall != null && observerProxies != null && !observerProxies.isEmpty())
        {
            ProxyMap map = finalCall.proxyMap;

            VectorLight removeList = new VectorLight();

            for (Enumeration almList = observerProxies.elements(); almList.hasMoreElements();)
            {
                ObserverProxy proxy = (ObserverProxy) almList.nextElement();
                if (map.containsProxy(proxy))
                    removeList.addElement(proxy);
            }

            for (Enumeration en = removeList.elements(); en.hasMoreElements();)
            {
                observerProxies.removeElement((en.nextElement()));
            }

            if (!observerProxies.isEmpty())
            {
                finalCall.sendObservationEnded(observerProxies);
            }
        }

    }

    // Set the ConnectionIDs for the connections on the consult call.

    public final void setConnectionIDs()
    {
        // Maps each consult-call address to its connection ID. Addresses without a connection get
        // no entry, and a repeat call replaces existing entries for the same address.
        AddressImpl[] addresses = null;
        ConnectionImpl connection = null;

        // Set the connectionId of each address in the consult call of a transfer
        // to be used as the CallingAddress in CiscoTransferEndEvImpl

        if (consultCall != null)
        {
            addresses = consultCall.getAddresses();

            for (int i = 0; addresses != null && i < addresses.length; i++)
            {
                connection = (ConnectionImpl) consultCall.getConnection(addresses[i]);

                if (connection != null)
                {
                    connectionIds.put(addresses[i], connection.getConnectionID());
                }
            }
        }
    }

    /**
     * Returns the connection ID captured at start for the address, or null when the address is
     * null, nothing was captured, or the end event has already been built.
     */
    public final ConnectionIDImpl getTransferredConnID(AddressImpl addr)
    {
        if ((connectionIds == null) || connectionIds.isEmpty()
                || (addr == null))
        {
            return null;
        }
        else
        {
            return (ConnectionIDImpl) connectionIds.get(addr);
        }
    }

    public final void setConsultCall(CallImpl consultCall)
    {
        this.consultCall = consultCall;
    }

    public final CallImpl getConsultCall()
    {
        return consultCall;
    }

    public final void setFinalCall(CallImpl finalCall)
    {

        this.finalCall = finalCall;
    }

    public final CallImpl getFinalCall()
    {
        return finalCall;
    }

    /**
     * Replaces the controller's terminal connections without resolving
     * transferControllerConnection again.
     */
    public final void setTransferController(TerminalConnection[] txControllerConnections)
    {

        this.txControllerConnections = txControllerConnections;
    }

    public final AddressImpl getTransferControllerAddress()
    {
        return transferControllerAddress;
    }

    public final boolean isOutboundHold()
    {
        return outboundHold;
    }

    /**
     * For each consult-call connection, releases the answer thread of the first terminal
     * connection that has one; the break stops after one per connection.
     */
    private final void releaseAnswerThreads()
    {
        if (consultCall != null)
        {
            Connection[] conns = consultCall.getConnections();

            if (conns != null)
            {
                for (int i = 0; i < conns.length; i++)
                {
                    TerminalConnection[] termConn = conns[i].getTerminalConnections();

                    if (termConn != null)
                    {
                        for (int j = 0; j < termConn.length; j++)
                        {
                            if (((TerminalConnectionImpl) termConn[j]).answerThread == null)
                            {
                                continue;
                            }
                            else
                            {
                                provider.jtapiDebugTrace("TransferManager.java: Releasing thread for answer request");
                                ((TerminalConnectionImpl) termConn[j]).releaseAnswerThread();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public final String toString()
    {
        // Builds a one-line summary of both calls, the controller terminal connections and the
        // controller address, printing null for each unset part; debug traces use it.
        StringBuffer retval = new StringBuffer(256);

        retval.append("TM:");
        retval.append(" Consult= ");

        if (consultCall != null)
        {
            retval.append(consultCall.toString());
        }
        else
        {
            retval.append("null");
        }
        retval.append(" Final= ");

        if (finalCall != null)
        {
            retval.append(finalCall.toString());
        }
        else
        {
            retval.append("null");
        }

        retval.append(" TxCtrller= ");

        if (txControllerConnections != null)
        {
            for (int i = 0; i < txControllerConnections.length; i++)
            {
                retval.append(txControllerConnections[i]);
                retval.append(" ");
            }
        }
        else
        {
            retval.append("null");
        }

        retval.append(" TxCtrlAddr= ");

        if (transferControllerAddress != null)
        {
            retval.append(transferControllerAddress.toPrintString());
        }
        else
        {
            retval.append("null");
        }

        return retval.toString();
    }

    public final int getTransactionID()
    {
        return transactionId;
    }

    public final boolean getCallPtyInfoChg()
    {
        return this.callPtyInfoChg;
    }

    public final void setCallPtyInfoChg(boolean flag)
    {
        this.callPtyInfoChg = flag;
    }

    /**
     * Decides whether an external party may be dropped. In a conference chain it refuses only when
     * the given call still has another internal participant. Otherwise, with the final call known,
     * any other call may drop; for the final call it refuses when the final call or the consult
     * call has another internal participant.
     */
    public final boolean getCanDropExternal(CallImpl call, ICCNCall attrObj)
    {
        if (isConferenceChain())
        {
            if (provider.jtapiDebugTraceEnabled())
            {
                provider.jtapiDebugTrace("TransferManager:getCanDropExternal()"
                        + " called for call=" + call);
            }

            if (call != null && isInternalAddressesPresent(call, attrObj))
            {
                return false;
            }
        }
        else
        {
            if ((finalCall != null) && !finalCall.equals(call))
            {
                return true;
            }
            else if ((finalCall != null) && (isInternalAddressesPresent(finalCall, attrObj)))
            {
                return false;
            }

            if ((consultCall != null) && (isInternalAddressesPresent(consultCall, attrObj)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks for a live internal connection on the call with a terminal connection whose call ID is
     * neither transfer call ID nor attrObj's. attrObj is read only once such a terminal connection
     * is reached, so it must be non-null by then.
     */
    public final boolean isInternalAddressesPresent(CallImpl call, ICCNCall attrObj)
    {
        if (provider.jtapiImplDebugTraceEnabled())
        {
            provider.jtapiImplDebugTrace("TransferManager:isInternalAddressesPresent "
                    + " Call=" + call);
        }

        if (call != null)
        {
            Connection[] conns = call.getConnections();

            for (int i = 0; conns != null && i < conns.length; i++)
            {
                AddressImpl address = (AddressImpl) conns[i].getAddress();

                if (!((ConnectionImpl) conns[i]).isDisconnected()
                        && (address != null)
                        && (address.isInternal()))
                {
                    TerminalConnection[] termConn = conns[i].getTerminalConnections();

                    for (int j = 0; termConn != null && j < termConn.length; j++)
                    {
                        CCNCallID callID = ((TerminalConnectionImpl) termConn[j]).getCCNCall()
                                .getCallID();

                        if (!callID.equals(controllerCallID) && !callID.equals(otherCallID) && !callID.equals(attrObj.getCallID()))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // Determining whether there is a swap of call IDs
    public final boolean swapNeeded(int flag1, int flag2)
    {
        // Only flags 0 then 1 ask for a swap; for example, 1 then 0 returns false.
        if (flag1 == 0 && flag2 == 1)
        { return true; }

        return false;
    }

    // Determining whether it is a conference chain scenario
    public final boolean isConferenceChainScenario(int flag1,
            int flag2,
            CallImpl finalCall,
            CallImpl consultCall)
    {
        // Both flags set to 1, or an existing conference chain on either call, marks a chain.
        if ((flag1 == 1) && (flag2 == 1))
        {
            return true;
        }
        else if ((finalCall != null) && (finalCall.getConferenceChain() != null))
        {
            return true;
        }
        else if ((consultCall != null)
                && (consultCall.getConferenceChain() != null))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    // Determining the final call is a conference call or not
    public final boolean isFinalCallConferenceCall(int flag1, int flag2)
    {
        // Either flag set to 1 marks the final call as a conference; for example, 0 and 0 returns
        // false.
        if ((flag1 == 1) || (flag2 == 1))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public final boolean isTransferStarted()
    {
        return transferStarted;
    }

    /**
     * Chooses the primary controller terminal connection. The final call's own choice comes first,
     * then the first non-null controller connection in state 67, then the first array element.
     */
    private void resolveTransferController()
    {
        if (txControllerConnections == null)
        {
            transferControllerConnection = null;
        }

        if (finalCall != null)
        {
            transferControllerConnection = finalCall.getTransferController();
        }

        // If we haven't found one yet, use the state of the txController
        // to determine which TC is primary
        if (transferControllerConnection == null
                && (txControllerConnections != null))
        {
            for (int i = 0; i < txControllerConnections.length; i++)
            {
                if (txControllerConnections[i] == null)
                {
                    continue;
                }

                if (txControllerConnections[i].getState() == 67)
                {
                    transferControllerConnection = txControllerConnections[i];
                    return;
                }
            }
            // still not able to determine
            transferControllerConnection = txControllerConnections[0];
        }
    }

    public final boolean isConferenceChain()
    {
        return conferenceChain;
    }

    /**
     * Accounts for a line that went idle during the transfer. Its pending party addition is
     * dropped. If it was expected to end but never started, its expected transfer end is dropped
     * as well, and then the end check runs.
     */
    public final void handleIdleEventForTxCount(ICCNCall callControlTerminalConnection)
    {
        // After clearExceptedActualTxEnds both lists are empty, so idle events change nothing.
        if (expectedLines.isEmpty() && startedLines.isEmpty())
        {
            return;
        }

        if (callControlTerminalConnection == null
                || callControlTerminalConnection.getLine() == null)
        {
            return;
        }

        // removeLineFromHash lowers the line's count by one, and pendingPtyAdds is decremented in
        // step, but never below zero.
        if (lineCounts.containsKey(callControlTerminalConnection.getLine()))
        {
            removeLineFromHash(callControlTerminalConnection.getLine(),
                    lineCounts);

            if (pendingPtyAdds > 0)
            {
                pendingPtyAdds--;
                provider.jtapiDebugTrace("Transfer Manager - decremented numOfConfStChgEvForPtyAdd to "
                        + pendingPtyAdds);

            }
        }

        // A started line will still send its own transfer end, so only an expected line that never
        // started lowers txCount here.
        if ((expectedLines.contains(callControlTerminalConnection.getLine()))
                && (!startedLines.contains(callControlTerminalConnection.getLine())))
        {
            expectedLines.removeElement(callControlTerminalConnection.getLine());
            if (txCount > 0)
            {
                txCount--;
                provider.jtapiDebugTrace("Transfer Manager - decremented txStartEndCount to "
                        + txCount);
            }

            if (transferEnded && pendingPtyAdds == 0 && txCount == 0)
            {
                sendTransferEndEvent(!transferFailed);
                releaseResources();

                provider.jtapiImplDebugTrace("TransferManager.transferEndedEvent: TransferManger is deleted: TransactioID ="
                        + transactionId
                        + "  TransferStatus = "
                        + (transferFailed ? "TransferFailed"
                                : "TransferSuccessful"));
            }
            else
            {
                provider.jtapiImplDebugTrace("TransferManager.transferEndedEvent: "
                        + " TransactioID=" + transactionId + " transferEnded="
                        + transferEnded + " txStartEndCount=" + txCount
                        + " numOfConfStChgEvForPtyAdd=" + pendingPtyAdds);

            }
        }
    }

    public final void clearExceptedActualTxEnds()
    {
        provider.jtapiDebugTrace(this
                + "Transfer Manager - clearing expected and actual tx ends");

        // Once both lists are empty, handleIdleEventForTxCount returns at once and
        // transferEndedEvent finds no lines to remove.
        expectedLines.removeAllElements();
        startedLines.removeAllElements();
    }

    /**
     * Adds count to the line's entry, creating the entry when it is absent; a null line is
     * ignored. Example: an absent line with count 1 becomes 1, and a second call makes it 2.
     */
    public final void addLineToHash(ICCNLine line, Hashtable ht, int count)
    {
        if (line == null)
        {
            return;
        }

        if (ht.containsKey(line))
        {
            int newCount = ((Integer) (ht.get(line))).intValue() + count;
            ht.remove(line);
            ht.put(line, new Integer(newCount));
        }
        else
        {
            ht.put(line, new Integer(count));
        }
    }

    /**
     * Lowers the line's entry by one and drops it at zero; an absent line gets -1, so a removal
     * that comes before its add still cancels in the summed count. Example: 2 becomes 1, then the
     * entry is removed.
     */
    public final void removeLineFromHash(ICCNLine line, Hashtable ht)
    {
        if (line == null)
        {
            return;
        }

        if (ht.containsKey(line))
        {
            int newCount = ((Integer) (ht.get(line))).intValue() - 1;
            ht.remove(line);

            if (newCount != 0)
            {
                ht.put(line, new Integer(newCount));
            }
        }
        else
        {
            ht.put(line, new Integer(-1));
        }
    }

    /**
     * True only when hunt lists are enabled in the properties and either call has at least one
     * hunt connection.
     */
    public final boolean hasHuntConnection()
    {
        boolean ret = false;
        if (provider.getJTAPIProperties().getHuntListEnabled())
        {
            if (finalCall != null
                    && finalCall.getHuntConnections() != null
                    && finalCall.getHuntConnections().length > 0)
            {
                ret = true;
            }

            if (consultCall != null
                    && consultCall.getHuntConnections() != null
                    && consultCall.getHuntConnections().length > 0)
            {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Returns the lock created with this manager; every call returns the same instance.
     */
    public final Object getTransferTimerLock()
    {
        return transferTimerLock;
    }
}
