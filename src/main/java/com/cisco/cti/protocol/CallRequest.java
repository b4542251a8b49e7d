package com.cisco.cti.protocol;

/**
 * Super-class for call request messages that include the device, call manager ID and call leg ID in the request body.
 */
public abstract class CallRequest extends LineRequest {
    public CallRequest(int invokeID, int requestType) {
        // Leaves both leg fields at 0 for messages decoded after construction.
        super(invokeID, requestType);
    }

    public CallRequest(int invokeID, int requestType, int callManagerID, int deviceID, int callLegCallManagerID, int callLegID) {
        super(invokeID, requestType, callManagerID, deviceID);
        this.callLegCallManagerID = callLegCallManagerID;
        this.callLegID = callLegID;
    }

    public int callLegCallManagerID;

    public int callLegID;
}
