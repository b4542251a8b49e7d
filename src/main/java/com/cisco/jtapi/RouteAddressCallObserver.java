/*
 * Watches calls at a route address and keeps one route session per routed connection, in a table
 * keyed by call ID plus connection. A state change for a call the factory has not seen only
 * creates that call. Otherwise the call manager clears the call, and then state 2 opens a route
 * session while state 1 ends the matching one. Each new session runs on its own thread. Sessions
 * leave the table through removeRouteSession, either one at a time or all together when every
 * route callback ends.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.telephony.MethodNotSupportedException;
import javax.telephony.callcenter.RouteCallback;
import javax.telephony.callcenter.RouteSession;

public final class RouteAddressCallObserver extends AddressCallObserver 
{
  /**
   * Maps ConnectionIDImpl keys to RouteSessionImpl values. Hashtable synchronizes each single put,
   * get and remove, but not sequences of them.
   */
  Hashtable addRouteSession = new Hashtable();

  RouteAddressCallObserver(RouteAddressImpl addr) 
  {
    super(addr);
  }

  private final RouteAddressImpl getRouteAddress() 
  {
    return (RouteAddressImpl)address;
  }

  public final void callStateChanged(ICCNCall ccCall, ICCNCallInfo ccCallInfo,
                                           int state, int detail, 
                                           String calledURL, int cause) 
  {
    CCNGlobalCallID gcid = ccCall.getGlobalCallID();
      
    CallManager cm = null;
    // The first event for an unknown call only registers the call and returns, so that event's
    // state is not acted on.
    if ( callFactory.findCall(gcid) == null ) 
    {
      callFactory.createCall(gcid);
      return;
    }
          
    cm = getCallManager(ccCall);
    cm.clearCall(ccCall, state, detail, 
                       address,calledURL,new JTAPICallInfo(ccCallInfo,provider),cause);
      
    // Both branches build their key from cm.addElement(address). The lookup in callCleared
    // therefore finds the session added here only if ConnectionIDImpl compares equal by call ID
    // and connection.
    if ( state == 2 ) 
    {
      addRouteSession(cm.getCallImpl(), cm.addElement(address), ccCall);
    } 
    else if ( state == 1 ) 
    {
      callCleared(new ConnectionIDImpl(ccCall.getCallID(), 
                            cm.addElement(address)), ccCallInfo.getReason());
    }
  }

  public final void callCleared(ConnectionIDImpl callingConnectionID, int reason) 
  {
    if ( callingConnectionID != null ) 
    { // might have a routeSession for this call
      RouteSessionImpl routeSession =  (RouteSessionImpl)addRouteSession.get(callingConnectionID);
      if ( routeSession != null) 
                routeSession.endSession(reason);
    }
  }

  public final void callClosed( ICCNCall ccCall, int reason ) 
  {
    CallManager cm = getCallManager(ccCall);
    if ( cm == null ) 
    {
      provider.jtapiImplDebugTrace("RouteAddressCallObserver.callClosed(): CallManager not found");
      return;
    }
    // The final call state is made up before any session is ended. With no CallManager, the method
    // only traces.
    cm.makeupCallState(ccCall, address, reason);
    callCleared(new ConnectionIDImpl(ccCall.getCallID(), 
                           cm.addElement(address)), reason);
  }

  public final void addRouteSession( CallImpl call, ConnectionImpl usedByThisConnection, ICCNCall ccCall ) 
  {
    RouteCallback[] rcs = null;
    try 
    { 
      rcs = getRouteAddress().getRouteCallback();
    } 
    catch (MethodNotSupportedException e)
    {
      if (provider.miscDebugTraceEnabled()) 
          provider.miscDebugTrace(this+": exception to getRouteCallback "+e);
    }
        
    // Without a registered route callback, no session is created, even for state 2.
    if ( rcs != null ) 
    {
        
      // The check uses the ConnectionIDImpl key the entries are stored under at the put below.
      if ( !addRouteSession.containsKey(new ConnectionIDImpl(ccCall.getCallID(), usedByThisConnection))) 
      {
                RouteSessionImpl rs = new RouteSessionImpl(call, getRouteAddress(), usedByThisConnection);
        if ( rs != null ) 
        {
          ConnectionIDImpl cid = new ConnectionIDImpl(ccCall.getCallID(), 
                                                          usedByThisConnection); 
          addRouteSession.put(cid, rs);
          // The session runs on a new thread named after it, so this observer returns without
          // waiting for routing.
          Thread t = new Thread(rs, rs.getName());
          t.start();
        }
      }
    } 
    else 
    {
      if (provider.miscDebugTraceEnabled()) 
          provider.miscDebugTrace(this+": no callback registered for Routing");
    }
  }

  public final RouteSession[] getRouteSessions() 
  {
    int sz = addRouteSession.size();
    // Returns null rather than an empty array when there are no sessions. The size is read before
    // the values are enumerated into the array.
    if (sz > 0) 
    {
      Enumeration e = addRouteSession.elements();
      RouteSession []rss = new RouteSession[sz];
      for (int i=0 ; e.hasMoreElements() ; i++)
              rss[i]=(RouteSession)e.nextElement();
      return rss; 
    } 
    else 
    {
      return null;
    }
  }
  public final void removeRouteSession(RouteSessionImpl rs) 
  {
    // Removal uses the session's current connection ID as the key, so it finds the entry only if
    // that ID equals the key stored when the session was created.
    addRouteSession.remove(rs.getCurrentConnection().getConnectionID());
    rs = null;
  }

  public final void allRouteCallbackEnded() 
  {
    if (addRouteSession.size() > 0 ) 
    {
      // Each session is terminated first and then removed from the table while the table's values
      // are enumerated.
      Enumeration e = addRouteSession.elements();
      while (e.hasMoreElements()) 
      {
          RouteSessionImpl rs = (RouteSessionImpl)e.nextElement();
          rs.terminate();
          removeRouteSession(rs);
          rs=null;
      }
    }
  }

  public final void endRouteSession(RouteSessionImpl rs) 
  {
    removeRouteSession(rs);
    rs = null;
  }

}
