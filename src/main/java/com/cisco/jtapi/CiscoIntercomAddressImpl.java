package com.cisco.jtapi;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.implementation.Provider;
import com.cisco.jtapi.extensions.CiscoIntercomAddress;

import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;

//----------------------------------------------------------------
//	Class	:	CiscoIntercomAddressImpl
//	Extends	:	IntraProviderAddress
//	Description	:	CiscoIntercomAddress implementation
//----------------------------------------------------------------

public class CiscoIntercomAddressImpl extends IntraProviderAddress
		implements CiscoIntercomAddress {

	/**
	 * The line may be replaced later through setLine or updateLine. Every intercom query and
	 * request goes through the current line.
	 */
	public CiscoIntercomAddressImpl(String address, String name, ProviderImpl provider, ICCNLine line){
		super (address, name, provider);
		this.line = line;
	}

	/**
	 * Sets primary line
	 * @param line ICCNLine
	 */
	public final void setLine(ICCNLine line)
	{
		this.line = line;
	}

	/**
	 * Sets line
	 * @param line ICCNLine
	 */
	public final void updateLine(ICCNLine line)
	{
		// Same effect as setLine: the stored line is simply replaced.
		setLine(line);
	}

	/**
    * Sets the Intercom Information on the line.
    *
    * @param targetNumber
    *        Target to be set for intercom.
    * @param asciiLabel
    *        Ascii Label to be set.
    * @param unicodeLabel
    *        Unicode Label to be set.
    * @exception InvalidPartyException if the line rejects the target.
    * @exception InvalidStateException if the CiscoIntercomAddress isn't in service.
    */
    public final void setIntercomTarget(String targetNumber, String asciiLabel, String unicodeLabel)
		throws InvalidPartyException, InvalidStateException {
		// Fails before the line is touched when the address is out of service.
		checkInService();
		try{
			// Any failure from the line is logged with the CTI provider before it is mapped to a
			// JTAPI exception.
			line.setIntercomInfo(targetNumber, asciiLabel, unicodeLabel);
		}catch(Exception e){
			((Provider)(provider.getCCNProvider())).logApplicationException(e);
			// Only CCNException carries a result code. Codes with no case here are reported as a
			// platform exception with that code and its decoded description.
			if(e instanceof CCNException){
				int hr = ((CCNException)e).getHResult();
				switch (hr) {
					// There is no break between these cases, so each branch counts on the handler
					// call leaving the method. If a call returns, control falls into the next case
					// and then into the platform exception below.
					case -1932787492:
						provider.getExHandler().throwInvalidPartyException(this, new InvalidPartyExceptionImpl(0, JTAPIDecoder.getErrorDescription(hr), hr));
					case -1932787493:
						provider.getExHandler().throwInvalidStateException(this, new InvalidStateExceptionImpl(this, 4, 0, JTAPIDecoder.getErrorDescription(hr)));
				}
				provider.getExHandler().throwPlatformException(this, new PlatformExceptionImpl(JTAPIDecoder.getErrorDescription(hr), hr));
			} else {
				provider.getExHandler().throwPlatformException(this, new PlatformExceptionImpl("Exception other than CCNException: "+e));
			}
		}
	}

    /**
    * Resets the Intercom target on the line.
    *
    * @exception InvalidPartyException if the line rejects the target.
    * @exception InvalidStateException if the CiscoIntercomAddress isn't in service.
    */
    public final void resetIntercomTarget() throws InvalidPartyException, InvalidStateException {
		// Fails before the line is touched when the address is out of service.
		checkInService();
		try{
			line.resetIntercomTarget();
		}catch(Exception e){
			if(e instanceof CCNException){
				int hr = ((CCNException)e).getHResult();
				switch (hr) {
					// This follows the same code-to-exception mapping and fall-through as
					// setIntercomTarget. Unlike that method, it does not log the failure with the
					// CTI provider before mapping it.
					case -1932787492:
						provider.getExHandler().throwInvalidPartyException(this, new InvalidPartyExceptionImpl(0, JTAPIDecoder.getErrorDescription(hr), hr));
					case -1932787493:
						provider.getExHandler().throwInvalidStateException(this, new InvalidStateExceptionImpl(this, 4, 0, JTAPIDecoder.getErrorDescription(hr)));
				}
				provider.getExHandler().throwPlatformException(this, new PlatformExceptionImpl(JTAPIDecoder.getErrorDescription(hr), hr));
			} else {
				provider.getExHandler().throwPlatformException(this, new PlatformExceptionImpl("Exception other than CCNException: "+e));
			}
		}
	}

    /**
    * Returns whether the intercom target is set or not.
    *
    * @return whether intercom target is set or not
    */
    public final boolean isIntercomTargetSet() {
		// This and the getters below read the line directly, with no in-service check.
		return line.isIntercomTargetSet();
	}


    /**
    * Returns Intercom Information for the Address. This method returns
    * the Target Number for Intercom call.
    *
    * @return the Target number
    */
    public final String getIntercomTargetNumber() {
		return line.getIntercomTargetNumber();
	}


    /**
    * Returns Intercom Information for the Address. This method returns
    * the Intercom Target AsciiLabel for Intercom call.
    *
    * @return the Target AsciiLabel
    */
    public final String getIntercomTargetAsciiLabel() {
		return line.getIntercomTargetAsciiLabel();
	}

    /**
    * Returns Intercom Information for the Address. This method returns
    * the Intercom Target UnicodeLabel for Intercom call.
    *
    * @return the Target UnicodeLabel
    */
    public final String getIntercomTargetUnicodeLabel() {
		return line.getIntercomTargetUnicodeLabel();
	}

	/** Returns the default/base Intercom Target number for the Address.
      *
      * @return the Target number
      */

      public final String getDefaultIntercomTargetNumber(){
		  return line.getDefaultIntercomTargetNumber();
	  }

    /**
    * Returns the default/base Intercom Target AsciiLabel for the Address.
    *
    * @return the Target AsciiLabel
    */
     public final String getDefaultIntercomTargetAsciiLabel(){
			return line.getDefaultIntercomTargetAsciiLabel();
	  	}

    /**
    * Returns the default/base Intercom Target UnicodeLabel for the Address.
    *
    * @return the Target UnicodeLabel
    */
      	public final String getDefaultIntercomTargetUnicodeLabel(){
			return line.getDefaultIntercomTargetUnicodeLabel();
      	}


    /**
     * This method connects to intercom target.
     *
     * @param terminal the terminal on which the Intercom Address is provisioned
     * @param targetNumber the target number for Intercom
     * @return the connection objects created as a result of Intercom call
     * @exception ResourceUnavailableException if connection cannot be created
     * @exception InvalidArgumentException if the intercom address is not on
     *            the terminal specified
     * @exception InvalidPartyException if the target is rejected.
     * @exception InvalidStateException if the CiscoIntercomAddress isn't in service.
     * @exception PrivilegeViolationException if the request is not permitted.
     */
     public final Connection[] connectIntercom(Terminal terminal, String targetNumber)
          throws ResourceUnavailableException, InvalidPartyException, InvalidArgumentException, InvalidStateException, PrivilegeViolationException {

		if( provider.jtapiImplDebugTraceEnabled() )
			provider.jtapiImplDebugTrace("["+this+"]Request: ConnectIntercom "+ "IntercomTarget = "+targetNumber);

		// The terminal check runs before the service check. A request for the wrong terminal
		// therefore reports InvalidArgumentException even when the address is also out of service.
		if(!getTerminal(line).equals(terminal)){
			throw new InvalidArgumentException(""+this+" is not on this terminal "+terminal);
		}else
			checkInService();

		CCNGlobalCallID cgid = null;
		Connection carray[] = null;
		try{
			// Each intercom connect gets a new global call ID, and the call looked up by that ID
			// performs the connect.
			cgid = provider.getCCNProvider().CreateGlobalCallID();
			carray = provider.getCallManager().getCall(cgid).connect(terminal,this, targetNumber);
		}catch (Exception e){
			// JTAPI exceptions raised by the connect are passed to the handler unchanged. Only
			// CCNException result codes are translated.
			if(e instanceof PrivilegeViolationExceptionImpl){
				provider.getExHandler().throwPrivilegeViolationException(this ,(PrivilegeViolationExceptionImpl)e);
			}else if (e instanceof ResourceUnavailableExceptionImpl){
				provider.getExHandler().throwResourceUnavailableException(this ,(ResourceUnavailableExceptionImpl)e);
			}else if (e instanceof InvalidStateExceptionImpl){
				provider.getExHandler().throwInvalidStateException(this ,(InvalidStateExceptionImpl)e);
			}else if (e instanceof CCNException){
				int hr = ((CCNException)e).getHResult();
				switch(hr){
					// This one result code maps to InvalidArgumentException. Every other code
					// falls through to a platform exception.
					case -1932787475:
						provider.getExHandler().throwInvalidArgumentException(this, new InvalidArgumentExceptionImpl(JTAPIDecoder.getErrorDescription(hr), hr));
				}
				provider.getExHandler().throwPlatformException(this, new PlatformExceptionImpl(JTAPIDecoder.getErrorDescription(hr), hr));
			}else{
				provider.getExHandler().throwPlatformException(this, new PlatformExceptionImpl("connect Intercom request failed with cause : "+e));
			}
		}
		// This holds null if the connect failed and the exception handler returned instead of
		// throwing.
		return carray;
     }

	//------------------------------------------------------
	//		Private Data Members
	//------------------------------------------------------

	private ICCNLine line = null;
}
