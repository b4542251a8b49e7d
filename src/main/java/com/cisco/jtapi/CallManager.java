package com.cisco.jtapi;
import com.cisco.cti.client.ICCNCall;
import java.util.Hashtable;

public final class CallManager
{
   ProviderImpl provider;
   CallImpl currentCall;
   final boolean callTrackingEnabled;
   Hashtable connectionsByAddress = new Hashtable();
   Hashtable initialCauses = new Hashtable();
   private final Hashtable callTypes = new Hashtable();
   EventVector addConnection = new EventVector();
   int addElement = 136;
   boolean addPartyInfo = false;
   TransferManager transferManager = null;
   boolean callControlState = false;
    boolean append = false;
   ConferenceManager conferenceManager = null;
   boolean callAttributeType = true;
   boolean callCleared = false;
   CallFactory callFactory;
   int callCode;
   boolean callId = false;
   AddressImpl callReason[] = null;
   int callRecordingType[] = null;
   boolean callState = true;

   CallManager(ProviderImpl provider, CallImpl callImpl)
   {
      this.provider = provider;
      currentCall = callImpl;
      callFactory = provider.getCallFactory();
      callTrackingEnabled = provider.isCallTrackingEnabled();
   }

   final CallImpl getCallImpl ()
   {
      return currentCall;
   }

   final void clearCall(ICCNCall iccnCall, int id, int statusCode, AddressImpl addressImpl,
                        String macKey, JTAPICallInfo callInfo, int flag)
   {
      // Always passes -1, so the reason comes from callInfo and the flag argument is not used.
      clearCallState(iccnCall, id, statusCode, addressImpl, deliverEvents(statusCode),
                     decodeCallInfo(statusCode), macKey, -1, callInfo, currentCall.initialCause);
   }
   
   final void clearCallWithReason(ICCNCall iccnCall, int id, int statusCode, AddressImpl addressImpl,
                                  String macKey, int flag, JTAPICallInfo callInfo)
   {
      // The given flag is used as the reason unless it is -1.
      clearCallState(iccnCall, id, statusCode, addressImpl, deliverEvents(statusCode),
                     decodeCallInfo(statusCode), macKey, flag, callInfo, currentCall.initialCause);
   }

   // A flag of -1 means the reason is taken from the call info.
   final synchronized void clearCallState(ICCNCall iccnCall, int id, int statusCode,
                                    AddressImpl addressImpl, int deliverEvents, int decodedCallInfo,
                                    String macKey, int flag, JTAPICallInfo callInfo, int initialCause)
   {
      if (provider.miscDebugTraceEnabled() && callTrackingEnabled)
      {
      }

      // With -1, callInfo must not be null, because the reason is read from it.
      if (flag == -1)
         flag = callInfo.getReason();

      int callID = getCallID(decodedCallInfo, flag);
      Event event = EventList.getEvent(id);
      Assert.checkPostcondition(currentCall.getCallID(), event != null,
                                "event != null", provider);

      applyCause(iccnCall, id, statusCode, addressImpl, deliverEvents,
                 callID, macKey, flag, callInfo, initialCause);

      // Id 1 skips the error trace.
      if (id != 1)
         errorTrace(iccnCall, callInfo, addressImpl);

      // Call types are reset only after the cause has been applied.
      resetCallTypes();
      getCall();
   }

   private final int getPartyType(JTAPICallInfo callInfo, AddressImpl addressImpl)
   {
      AddressImpl calledAddress = (AddressImpl)currentCall.getCalledAddress();
      AddressImpl callingAddress = (AddressImpl)currentCall.getCallingAddress();
      // Stays 1 when callInfo or the address is null, or the address is neither the called nor the
      // calling one.
      int partyType = 1;
      if (callInfo != null && addressImpl != null)
      {
         // Called is checked before calling, so an address that is both uses the called party's
         // flag. The result is 2 when that party's flag is set and 3 when it is not.
         if (addressImpl.equals(calledAddress))
            partyType = callInfo.getCalledPartyPi() ? 2 : 3;
         else if (addressImpl.equals(callingAddress))
            partyType = callInfo.getCallingPartyPi() ? 2 : 3;
      }
      return partyType;
   }

}
