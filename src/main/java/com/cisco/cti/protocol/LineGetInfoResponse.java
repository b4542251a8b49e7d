/*
 * Carries the answer, type 46, to a line information request. It holds the device name and line
 * directory number, and the current and maximum counts of active, held and hold-pending calls. It
 * also holds the calls themselves, the features the line permits, the message-waiting lamp mode,
 * the forwarding settings, the partition and the parked-call count. The full constructor copies
 * each argument into its field, while the invoke ID, error code and status go to LineResponse. The
 * no-argument constructor leaves every field at its default.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineGetInfoResponse extends LineResponse {

        public LineGetInfoResponse() {
                super(46);
        }

        /**
         * Argument order differs from field order: errorCode and status sit between fwdInfo and
         * linePartition. Several names also change (numActive becomes numActiveCalls, parkedCalls
         * becomes numParkedCalls), so callers must match arguments by position with care.
         */
        public LineGetInfoResponse(
                        int invokeID,
                        String deviceName,
                        String lineDir, int numActive, int maxActive,
                        int numOnHold, int maxOnHold, int numHoldPending, int maxHoldPending,
                        CtiCallHandle[] calls,
                        boolean canTransfer, boolean canBlindTransfer, boolean canHold,
                        boolean canPark, boolean canConference, boolean canCompleteCall,
                        boolean canForward, int messageWaitingLampMode,
                        CtiForwardInfo[] fwdInfo,
                        int errorCode, int status,
                        String linePartition,
                        int parkedCalls) {
                super(46, invokeID, errorCode, status);
                this.deviceName = deviceName;
                this.lineDir = lineDir;
                this.numActiveCalls = numActive;
                this.maxActiveCalls = maxActive;
                this.numCallsOnHold = numOnHold;
                this.maxCallsOnHold = maxOnHold;
                this.numHoldPending = numHoldPending;
                this.maxHoldPending = maxHoldPending;
                // Both calls and fwdInfo are kept by reference, so the arrays stay shared with the
                // caller. This constructor does not compare calls.length with the counts above.
                this.calls = calls;
                this.canTransfer = canTransfer;
                this.canBlindTransfer = canBlindTransfer;
                this.canHold = canHold;
                this.canPark = canPark;
                this.canConference = canConference;
                this.canCompleteCall = canCompleteCall;
                this.canForward = canForward;
                this.messageWaitingLampMode = messageWaitingLampMode;
                this.fwdInfo = fwdInfo;
                this.linePartition = linePartition;
                this.numParkedCalls = parkedCalls;
        }

public String deviceName;
public String lineDir;
public int numActiveCalls;
public int maxActiveCalls;
public int numCallsOnHold;
public int maxCallsOnHold;
public int numHoldPending;
public int maxHoldPending;
public CtiCallHandle[] calls;

public boolean canTransfer;
public boolean canBlindTransfer;
public boolean canHold;
public boolean canPark;
public boolean canConference;
public boolean canCompleteCall;
public boolean canForward;
public int messageWaitingLampMode;
public CtiForwardInfo[] fwdInfo;
public String linePartition;

public int numParkedCalls;

    static Class cachedClass;
    /**
     * Built once when the class initialises and shared by all instances through
     * getSerializableFields.
     */
    private static final Field[] serializableFields =
        calculateSerializableFields(cachedClass != null ? cachedClass : (cachedClass = classForName("com.cisco.cti.protocol.LineGetInfoResponse")));
    final Field[] getSerializableFields() { return serializableFields; }
    static final Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
