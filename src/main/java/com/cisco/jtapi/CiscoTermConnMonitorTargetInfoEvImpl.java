/*
 * Terminal-connection event carrying monitor target info and a transaction ID. It has the same
 * shape as the monitor initiator event, but exposes the info as CiscoMonitorTargetInfo.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMonitorTargetInfo;
import com.cisco.jtapi.extensions.CiscoTermConnMonitorTargetInfoEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnMonitorTargetInfoEvImpl extends TermConnEvImpl implements CiscoTermConnMonitorTargetInfoEv {
   CiscoMonitorTargetInfoImpl monitorTargetInfo;

   int transactionID;

   CiscoTermConnMonitorTargetInfoEvImpl(TerminalConnection term, int id, int state, int cause, CiscoMonitorTargetInfoImpl monitorTargetInfo, int transactionID) {
      // The id, state and cause go unchanged to TermConnEvImpl. The id is distinct from the
      // constant that getID returns.
      super("CiscoTermConnMonitorTargetInfoEv", term, id, state, cause);
      this.monitorTargetInfo = monitorTargetInfo;
      this.transactionID = transactionID;
   }

   final public CiscoMonitorTargetInfo getCiscoMonitorTargetInfo() {
      return monitorTargetInfo;
   }

   final public int getID() {
      return 1073762314;
   }

   public final int getTransactionID() {
      return transactionID;
   }
}
