/*
 * Terminal event delivering media encryption key info and a security indicator for the RTP input
 * of one call. The call is identified by a call ID and an RTP handle, and all values are stored as
 * given.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoMediaEncryptionKeyInfo;
import com.cisco.jtapi.extensions.CiscoRTPHandle;
import com.cisco.jtapi.extensions.CiscoRTPInputKeyEv;

public final class CiscoRTPInputKeyEvImpl extends TermEvImpl implements CiscoRTPInputKeyEv {
   CiscoCallID callID;

   RTPHandleImpl rtpHandle;

   int securityIndicator;

   MediaEncryptionKeyInfo encryptionKeyInfo;

   CiscoRTPInputKeyEvImpl(TerminalImpl term, CiscoCallID callID, RTPHandleImpl rtpHandle, int securityIndicator, MediaEncryptionKeyInfo encryptionKeyInfo) {
      // Every instance passes the fixed cause 100 to TermEvImpl, and no constructor accepts a
      // different cause.
      super("CiscoRTPInputKeyEv", term, 100);
      this.callID = callID;
      this.securityIndicator = securityIndicator;
      this.encryptionKeyInfo = encryptionKeyInfo;
      this.rtpHandle = rtpHandle;
   }

   public final int getID() {
      return 1073758214;
   }

   public final CiscoCallID getCallID() {
      return callID;
   }

   public final CiscoRTPHandle getCiscoRTPHandle() {
      // Returns the stored RTPHandleImpl through the CiscoRTPHandle interface, which RTPHandleImpl
      // must implement for this to compile.
      return rtpHandle;
   }

   public final CiscoMediaEncryptionKeyInfo getCiscoMediaEncryptionKeyInfo() {
      // Likewise, the stored MediaEncryptionKeyInfo is exposed as CiscoMediaEncryptionKeyInfo,
      // which that class must implement.
      return encryptionKeyInfo;
   }

   public final int getCiscoMediaSecurityIndicator() {
      return securityIndicator;
   }
}
