/*
 * Answers call capability queries. When built with a call, the call-dependent questions are
 * delegated to it; without a call, connect, drop, transfer and consult default to true, while
 * conference and conference-enable default to false. The remaining answers are fixed whatever the
 * call is.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.capabilities.CallControlCallCapabilities;
import javax.telephony.capabilities.CallCapabilities;

public final
class    CallCapabilitiesImpl
extends  Capabilities
implements  CallCapabilities,
            CallControlCallCapabilities
{
  CallImpl call;
  Terminal terminal;
  Address address;

  CallCapabilitiesImpl()
  {
    super(true);
  }

  CallCapabilitiesImpl(CallImpl call1)
  {
    this();
    call = call1;
  }

  /**
   * terminal and address are used only by canConnect, which passes them to the call.
   */
  CallCapabilitiesImpl(CallImpl call1, Terminal terminal1, Address address1)
  {
    this(call1);
    terminal = terminal1;
    address = address1;
  }

  public final boolean canConnect()
  {
      if (call!=null) {
          return call.canConnect(terminal,address);
      } else {
          return true;
      }
  }

  public final boolean canDrop()
  {
      if (call!=null) {
          return call.canDrop();
      } else {
          return true;
      }
  }

  public final boolean canOffHook(){return true;}

  public final boolean canSetConferenceController(){return true;}
  public final boolean canSetTransferController(){return true;}

  public final boolean canSetTransferEnable(){return false;}

  public final boolean canSetConferenceEnable()
  {
      // supported unless the call rejects the check with an exception
      if(call !=  null){
      	
    	  // Whatever the call returns is ignored; only whether it throws matters, and a throw is
    	  // traced through the call's provider before false is returned.
    	  boolean supported = false;
	      try {
		      call.canSetConferenceEnable();
		      supported = true;
	      } catch (Exception e) {
		      call.provider.jtapiImplDebugTrace("caught exception in canSetConferenceEnable "+e.toString());
	      }
	      return supported;
      }else
    	  return false;
  }

  public final boolean canTransfer()
  {
      return canTransfer(call);
  }

  /**
   * The argument is ignored; this overload and canTransfer(String) both ask the bound call's
   * canTransfer().
   */
  public final boolean canTransfer(Call call1)
  {
      if(call!=null){
    	  return call.canTransfer();
      }else
    	  return true;
  }

  public final boolean canTransfer(String s)
  {
      if(call!=null){
    	  return call.canTransfer();
      }else
    	  return true;
  }

  public final boolean canConference()
  {
      if(call!=null){
    	  return call.canConference();
      }else
    	  return false;
  }

  public final boolean canAddParty(){return false;}

  public final boolean canConsult()
  {
      if (call!=null){
    	  return call.canConsult();
      } else {
    	  return true;
      }
  }

  /**
   * Like canConsult(), both overloads ignore their arguments and ask the bound call.
   */
  public final boolean canConsult(TerminalConnection terminalconnection, String s)
  {
      if(call!=null){
    	  return call.canConsult();
      }else
    	  return true;
  }

  public final boolean canConsult(TerminalConnection terminalconnection)
  {
      if(call!=null){
    	  return call.canConsult();
      }else
    	  return true;
  }

}
