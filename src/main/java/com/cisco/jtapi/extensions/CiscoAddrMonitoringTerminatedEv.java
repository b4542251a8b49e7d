/*
 * Address event for an ended monitoring session: int transaction ID, target DN, partition and call
 * ID, and initiator device name.
 */
package com.cisco.jtapi.extensions;

    @SuppressWarnings("unused")
    public interface CiscoAddrMonitoringTerminatedEv extends CiscoAddrEv {
        int ID = 1073750026;
        int getTransactionID();
        String getMonitorTargetDN();
        String getMonitorTargetPartition();
        int getMonitorTargetCallID();
        String getMonitorInitiatorDeviceName();
    }
