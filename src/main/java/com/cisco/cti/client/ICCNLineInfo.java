package com.cisco.cti.client;

/*
 * Represents information about the line.
*/
public interface ICCNLineInfo
{
    /* Returns the line to which the info object applies */
    public ICCNLine getLine();

    /*
     * Returns the maximum number of calls that the line object
     * can handle before it will start to reject calls
     */
    public int getMaxActiveCalls();

    /*
     * Returns the maximum number of calls that the line object
     * can have on HOLD.
     */
    public int getMaxCallsOnHold();

    /*
     * Returns the maximum number of calls that the line object can
     * have in a HOLD_PENDING state.
     */
    public int getMaxHoldPending();

    /*
     * Indicates whether the line object can transfer calls
     */
    public boolean CanTransfer();

    /*
     * Indicates whether the line object can transfer a call
     * blindly.
     */
    public boolean CanBlindTransfer();

    /*
     * Indicates whether the line object can place calls on hold
     */
    public boolean CanHold();

    /*
     * Indicates whether the line object can park calls
     */
    public boolean CanPark();

    /*
     * Indicates whether a conference on the line is possible
     */
    public boolean CanConference();

    /*
     * Indicates whether a call can be put into the completion queue
     */
    public boolean CanCompleteCall();

    /*
     * Indicates whether a line can allow forwarding of calls
     */
    public boolean CanForward();

    /*
     * Returns the number of calls on the line that are currently
     * in an active, known, talking state.
     */
    public int getNumActiveCalls();

    /*
     * Returns the number of calls on the line that are currently
     * on hold.
     */
    public int getNumCallsOnHold();

    /*
     * Returns the number of calls on the line that are currently
     * trying to be put on hold.
     */
    public int getNumHoldPending();

    /*
     * Returns an enumerator of the calls hanging off 
     * this line.
     */
    public java.util.Enumeration EnumerateCalls();
    /*
     * Returns an enumerator of the global call IDs on the line.
     */
    public java.util.Enumeration EnumerateGlobalCallIDs();

    /*
     * Returns the lamp mode for the Message Waiting on the line
     */
    public int getMessageWaitingLampMode();
    /*
     * Returns a hash table with the call forwarding information of
     * the line.
     */
    public java.util.Hashtable getCtiForwardInfo();
    /*
     * Returns the number of calls on the line that are currently
     * in a parked state
     */
    public int getNumParkedCalls();
}
