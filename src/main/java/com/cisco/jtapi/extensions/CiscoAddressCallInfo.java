/*
 * Value holder for the call counts that CiscoAddress.getAddressCallInfo returns: active and held
 * calls with their maximums, an optional CiscoCall array and a parked-call count. Three
 * constructors take progressively fewer arguments, filling the rest with defaults; all fields are
 * final and read only through final getters.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public class CiscoAddressCallInfo {
    private final int numActiveCalls;
    private final int maxActiveCalls;
    private final int numCallsOnHold;
    private final int maxCallsOnHold;
    private final CiscoCall[] calls;
    /**
     * Zero unless the six-argument constructor is used.
     */
    private final int numParkedCalls;

    public CiscoAddressCallInfo(int numActiveCalls, int maxActiveCalls, int numCallsOnHold, int maxCallsOnHold, CiscoCall[] calls, int numParkedCalls) {
        this.numActiveCalls = numActiveCalls;
        this.maxActiveCalls = maxActiveCalls;
        this.numCallsOnHold = numCallsOnHold;
        this.maxCallsOnHold = maxCallsOnHold;
        // The caller's array is stored by reference, not copied, so later writes to it show
        // through getCalls.
        this.calls = calls;
        this.numParkedCalls = numParkedCalls;
    }

    public CiscoAddressCallInfo(int numActiveCalls, int maxActiveCalls, int numCallsOnHold, int maxCallsOnHold, CiscoCall[] calls) {
        this.numActiveCalls = numActiveCalls;
        this.maxActiveCalls = maxActiveCalls;
        this.numCallsOnHold = numCallsOnHold;
        this.maxCallsOnHold = maxCallsOnHold;
        this.calls = calls;
        this.numParkedCalls = 0;
    }

    /**
     * Example: new CiscoAddressCallInfo(2, 4, 1, 2) gives getNumActiveCalls 2, getMaxActiveCalls
     * 4, getNumCallsOnHold 1, getMaxCallsOnHold 2, getCalls null and getNumParkedCalls 0.
     */
    public CiscoAddressCallInfo(int numActiveCalls, int maxActiveCalls, int numCallsOnHold, int maxCallsOnHold) {
        this.numActiveCalls = numActiveCalls;
        this.maxActiveCalls = maxActiveCalls;
        this.numCallsOnHold = numCallsOnHold;
        this.maxCallsOnHold = maxCallsOnHold;
        this.calls = null;
        this.numParkedCalls = 0;
    }

    @SuppressWarnings("unused")
    public final int getMaxActiveCalls() {
        return this.maxActiveCalls;
    }

    @SuppressWarnings("unused")
    public final int getMaxCallsOnHold() {
        return this.maxCallsOnHold;
    }

    @SuppressWarnings("unused")
    public final int getNumActiveCalls() {
        return this.numActiveCalls;
    }

    @SuppressWarnings("unused")
    public final int getNumCallsOnHold() {
        return this.numCallsOnHold;
    }

    /**
     * Returns the stored array itself, so writes to it are seen by every holder; null after the
     * four-argument constructor.
     */
    @SuppressWarnings("unused")
    public final CiscoCall[] getCalls() {
        return this.calls;
    }

    @SuppressWarnings("unused")
    public final int getNumParkedCalls() {
        return this.numParkedCalls;
    }
}
