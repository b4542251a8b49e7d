/*
 * Terminal event signalling that RTP output started for a call. It carries the output properties,
 * call ID, RTP handle and media connection mode, each returned as given.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoRTPHandle;
import com.cisco.jtapi.extensions.CiscoRTPOutputProperties;
import com.cisco.jtapi.extensions.CiscoRTPOutputStartedEv;

public final class CiscoRTPOutputStartedEvImpl extends TermEvImpl implements CiscoRTPOutputStartedEv {
   RTPOutputProperties rtpOutputProperties;

   CiscoCallID callID;

   RTPHandleImpl rtpHandle;

   int mediaConnectionMode;

   CiscoRTPOutputStartedEvImpl(TerminalImpl term, RTPOutputProperties addr, CiscoCallID callID, RTPHandleImpl rtpHandle, int mediaConnectionMode) {
      // Every instance passes the fixed cause 100 to TermEvImpl, as the other RTP events do.
      super("CiscoRTPOutputStartedEv", term, 100);
      this.rtpOutputProperties = addr;
      this.callID = callID;
      this.rtpHandle = rtpHandle;
      this.mediaConnectionMode = mediaConnectionMode;
   }

   public final int getID() {
      return 1073758211;
   }

   public final CiscoRTPOutputProperties getRTPOutputProperties() {
      // Properties arrive as the addr parameter and are returned through CiscoRTPOutputProperties,
      // which RTPOutputProperties must implement.
      return rtpOutputProperties;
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
