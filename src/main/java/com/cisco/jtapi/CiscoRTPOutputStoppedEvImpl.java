/*
 * Terminal event signalling that RTP output stopped for a call. It holds the call ID, RTP handle
 * and media connection mode, but no output properties.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoRTPHandle;
import com.cisco.jtapi.extensions.CiscoRTPOutputStoppedEv;

public final class CiscoRTPOutputStoppedEvImpl extends TermEvImpl implements CiscoRTPOutputStoppedEv {
   CiscoCallID callID;

   RTPHandleImpl rtpHandle;

   int mediaConnectionMode;

   CiscoRTPOutputStoppedEvImpl(TerminalImpl term, CiscoCallID callID, RTPHandleImpl rtpHandle, int mediaConnectionMode) {
      // Uses the fixed cause 100, like the other RTP events, and no constructor accepts a
      // different value.
      super("CiscoRTPOutputStoppedEv", term, 100);
      this.callID = callID;
      this.rtpHandle = rtpHandle;
      this.mediaConnectionMode = mediaConnectionMode;
   }

   public final int getID() {
      return 1073758212;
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
