/*
 * Terminal-connection event carrying monitor initiator info and a transaction ID. The id, state
 * and cause arguments go straight to TermConnEvImpl, and the info object is returned through its
 * CiscoMonitorInitiatorInfo interface.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMonitorInitiatorInfo;
import com.cisco.jtapi.extensions.CiscoTermConnMonitorInitiatorInfoEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnMonitorInitiatorInfoEvImpl extends TermConnEvImpl implements CiscoTermConnMonitorInitiatorInfoEv {
   CiscoMonitorInitiatorInfoImpl monitorInitiatorInfo;

   int transactionID;

   CiscoTermConnMonitorInitiatorInfoEvImpl(TerminalConnection term, int id, int state, int cause, CiscoMonitorInitiatorInfoImpl monitorInitiatorInfo, int transactionID) {
      // The int id passed here goes to the superclass and is separate from the fixed value getID
      // returns. This class never reads it itself.
      super("CiscoTermConnMonitorInitiatorInfoEv", term, id, state, cause);
      this.monitorInitiatorInfo = monitorInitiatorInfo;
      this.transactionID = transactionID;
   }

   final public CiscoMonitorInitiatorInfo getCiscoMonitorInitiatorInfo() {
      return monitorInitiatorInfo;
   }

   final public int getID() {
      return 1073762313;
   }

   public final int getTransactionID() {
      return transactionID;
   }
}
