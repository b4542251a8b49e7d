/*
 * Terminal event signalling that RTP input stopped for a call. It holds the call ID, RTP handle
 * and media connection mode, but no properties, unlike the started event.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoRTPHandle;
import com.cisco.jtapi.extensions.CiscoRTPInputStoppedEv;

public final class CiscoRTPInputStoppedEvImpl extends TermEvImpl implements CiscoRTPInputStoppedEv {
   CiscoCallID callID;

   RTPHandleImpl rtpHandle;

   int mediaConnectionMode;

   CiscoRTPInputStoppedEvImpl(TerminalImpl term, CiscoCallID callID, RTPHandleImpl rtpHandle, int mediaConnectionMode) {
      // Uses the same fixed cause 100 as the other RTP events, with no constructor taking another
      // value.
      super("CiscoRTPInputStoppedEv", term, 100);
      this.callID = callID;
      this.rtpHandle = rtpHandle;
      this.mediaConnectionMode = mediaConnectionMode;
   }

   public final int getID() {
      return 1073758210;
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
