/*
 * Terminal event delivering media encryption key info and a security indicator for the RTP output
 * of one call. It mirrors the input key event field for field, differing only in name and event
 * ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoMediaEncryptionKeyInfo;
import com.cisco.jtapi.extensions.CiscoRTPHandle;
import com.cisco.jtapi.extensions.CiscoRTPOutputKeyEv;

public final class CiscoRTPOutputKeyEvImpl extends TermEvImpl implements CiscoRTPOutputKeyEv {
   CiscoCallID callID;

   RTPHandleImpl rtpHandle;

   int securityIndicator;

   MediaEncryptionKeyInfo encryptionKeyInfo;

   CiscoRTPOutputKeyEvImpl(TerminalImpl term, CiscoCallID callID, RTPHandleImpl rtpHandle, int securityIndicator, MediaEncryptionKeyInfo encryptionKeyInfo) {
      // Every instance passes the fixed cause 100 to TermEvImpl, and no constructor accepts a
      // different cause.
      super("CiscoRTPOutputKeyEv", term, 100);
      this.callID = callID;
      this.securityIndicator = securityIndicator;
      this.encryptionKeyInfo = encryptionKeyInfo;
      this.rtpHandle = rtpHandle;
   }

   public final int getID() {
      return 1073758215;
   }

   public final CiscoCallID getCallID() {
      return callID;
   }

   public final CiscoRTPHandle getCiscoRTPHandle() {
      // Returns the stored RTPHandleImpl through the CiscoRTPHandle interface, which RTPHandleImpl
      // must implement.
      return rtpHandle;
   }

   public final CiscoMediaEncryptionKeyInfo getCiscoMediaEncryptionKeyInfo() {
      // The stored MediaEncryptionKeyInfo is exposed as CiscoMediaEncryptionKeyInfo, which that
      // class must implement for this return to compile.
      return encryptionKeyInfo;
   }

   public final int getCiscoMediaSecurityIndicator() {
      return securityIndicator;
   }
}
