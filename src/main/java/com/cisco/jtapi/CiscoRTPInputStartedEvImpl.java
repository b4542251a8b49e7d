/*
 * Terminal event signalling that RTP input started for a call. It carries the input properties,
 * call ID, RTP handle and media connection mode, each returned unchanged.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoRTPHandle;
import com.cisco.jtapi.extensions.CiscoRTPInputProperties;
import com.cisco.jtapi.extensions.CiscoRTPInputStartedEv;

public final class CiscoRTPInputStartedEvImpl extends TermEvImpl implements CiscoRTPInputStartedEv {
   RTPInputProperties rtpInputProperties;

   CiscoCallID callID;

   RTPHandleImpl rtpHandle;

   int mediaConnectionMode;

   CiscoRTPInputStartedEvImpl(TerminalImpl term, RTPInputProperties addr, CiscoCallID callID, RTPHandleImpl rtpHandle, int mediaConnectionMode) {
      // Every instance passes the fixed cause 100 to TermEvImpl, matching the other RTP events
      // here.
      super("CiscoRTPInputStartedEv", term, 100);
      this.rtpInputProperties = addr;
      this.callID = callID;
      this.rtpHandle = rtpHandle;
      this.mediaConnectionMode = mediaConnectionMode;
   }

   public final int getID() {
      return 1073758209;
   }

   public final CiscoRTPInputProperties getRTPInputProperties() {
      // The constructor receives these properties as its addr parameter and exposes them through
      // the CiscoRTPInputProperties interface, which RTPInputProperties must implement.
      return rtpInputProperties;
   }

   public final CiscoCallID getCallID() {
      return callID;
   }

   public final CiscoRTPHandle getCiscoRTPHandle() {
      return rtpHandle;
   }

   public final int getMediaConnectionMode() {
      return mediaConnectionMode;
   }
}
