/*
 * Reports which operations a terminal connection supports, for the core, call-control and media
 * capability interfaces. Playing, joining, leaving, URL and default-device checks are fixed
 * answers, DTMF detection and generation always report true, and answer, hold, unhold and
 * recording ask the wrapped connection. The answers given without a connection differ: answer,
 * hold and unhold fall back to true, while start and stop recording fall back to false.
 */
package com.cisco.jtapi;

import javax.telephony.callcontrol.capabilities.CallControlTerminalConnectionCapabilities;
import javax.telephony.capabilities.TerminalConnectionCapabilities;
import javax.telephony.media.capabilities.MediaTerminalConnectionCapabilities;

public final class TermConnCapabilitiesImpl
  implements TerminalConnectionCapabilities,
             CallControlTerminalConnectionCapabilities,
             MediaTerminalConnectionCapabilities {

  /**
   * Connection whose state answers the dynamic checks; left null by the no-argument constructor,
   * which makes every check return its fallback value.
   */
  TerminalConnectionImpl connection;

  TermConnCapabilitiesImpl() {
     super();
  }
  
  /**
   * Binds the capabilities to one terminal connection, so the dynamic checks reflect that
   * connection's state each time they are called.
   */
  TermConnCapabilitiesImpl(TerminalConnectionImpl tc) {
    this();
    connection=tc;
  }
  
  // Without a terminal connection the capability is reported as available
  public final boolean canAnswer() { 
    boolean canAnswer = true;
    if(connection != null) 
      canAnswer = connection.isAnswerAllowed();
     
    return  canAnswer;
  }     

  public final boolean canJoin()    { return false; }

  public final boolean canLeave()   { return false; } 

  public final boolean canStartPlaying()    { return false; }

  public final boolean canStopPlaying()     { return false; }

  /**
   * With no connection this returns false, unlike the hold and answer checks, which return true.
   */
  public final boolean canStartRecording()  {
        boolean canStartRecording = false;

        if (connection != null) 
           canStartRecording = connection.isStartRecordingAllowed();   
        
        return canStartRecording;
  }

  public final boolean canStopRecording()   { 
        boolean canStopRecording = false;

        if (connection != null) 
           canStopRecording = connection.isStopRecordingAllowed();   
        
        return canStopRecording;
        
  }

  /**
   * Both DTMF checks answer true whether or not a connection is bound.
   */
  public final boolean canDetectDtmf()	{ return true; }

  public final boolean canGenerateDtmf()  { return true; }

  public final boolean canUsePlayURL()	{ return false; }

  public final boolean canUseRecordURL()  { return false; }

  public final boolean canUseDefaultMicrophone()	{ return false; }

  public final boolean canUseDefaultSpeaker()	{ return false; }

  /**
   * Hold and unhold share the answer check's fallback: true without a connection, otherwise the
   * connection's own ruling.
   */
  public final boolean canHold()    { 
        boolean canHold = true;
        
        if (connection != null) 
           canHold = connection.isHoldAllowed();

        return canHold;
  }

  public final boolean canUnhold()    { 
        boolean canUnhold = true;
        
        if (connection != null) 
           canUnhold = connection.isUnholdAllowed();

        return canUnhold;
  }

}
