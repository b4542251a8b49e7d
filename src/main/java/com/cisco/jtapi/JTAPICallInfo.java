/*
 * Wraps one ICCNCallInfo together with its provider and the call taken from it at construction.
 * Queries are answered by delegating to that call info. The number and partition getters for the
 * calling and called parties return the far-end line identity instead when the party name starts
 * with "Monitoring" or "Coaching". The other getters pass their values straight through. Plain
 * party getters return unmodified numbers, and separate getModified methods return the modified
 * ones.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNMultiMediaCapabilityInfo;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;

import java.net.InetAddress;

/**
 * Wraps an <code>ICCNCallInfo</code> and exposes the call and party
 * information it carries.
 */

public class JTAPICallInfo {

	

	/**
	 * The call is read from callInfo once and kept, so getCall does not ask the call info again. A
	 * null callInfo throws NullPointerException here.
	 */
	public JTAPICallInfo(
			ICCNCallInfo callInfo,
			ProviderImpl provider)
	{
		this.provider = provider;
		this.callInfo = callInfo;
		ccnCall = callInfo.getCall();
	}

	/**
	* This method gets the CCN call associated with this object. 
	* @return the CCNCall from the callInfo object.
	*/
	public final ICCNCall getCall() {
		return ccnCall ;
	}

	/**
	* This method gets the CCNCallInfo associated with this object. 
	* @return The current CCNCallInfo object
	*/
	public final ICCNCallInfo getCCNCallInfo() {
		return callInfo;
	}

	public final String getDeviceName() {
		return callInfo.getDeviceName();
	}

	/**
	 * Returns the unmodified original called party; getModifiedOriginalCalledParty returns the
	 * modified form.
	 */
	public final String getOriginalParty() {
        return callInfo.getUnModifiedOriginalCalledParty();
	}

	public final String getOriginalPartyName() {
		return callInfo.getOriginalPartyName();
	}

	/**
	 * If the calling party name starts with "Monitoring" or "Coaching", this returns the far-end
	 * line DN instead of the calling number. For example, a name of "Coaching desk" yields
	 * getFarEndLineIdDN().
	 */
	public final String getCallingParty() {

		if(callInfo.getCallingPartyName() != null)
			if((callInfo.getCallingPartyName().startsWith("Monitoring") == true) || (callInfo.getCallingPartyName().startsWith("Coaching") == true))
				return callInfo.getFarEndLineIdDN();

		// Default path, also taken when the name is null or has neither prefix.
		return callInfo.getUnModifiedCallingParty();
	}

	public final String getCallingPartyName() {
		return callInfo.getCallingPartyName();
	}

	/**
	 * Applies the same prefix test to the called party name. It matches getCalledPartyPartition,
	 * so the number and the partition always come from the same source.
	 */
	public final String getCalledParty() {

		if(callInfo.getCalledPartyName() != null)
			if((callInfo.getCalledPartyName().startsWith("Monitoring") == true) || (callInfo.getCalledPartyName().startsWith("Coaching") == true))
				return callInfo.getFarEndLineIdDN();

		return callInfo.getUnModifiedCalledParty();
	}

	public final String getCalledPartyName() {
		return callInfo.getCalledPartyName();
	}

	public final int getReason(){
		return callInfo.getReason();
	}

	public final int getOrigin(){
		return callInfo.getOrigin();
	}

	public final int getActiveTone(){
		return callInfo.getActiveTone();
	}

	public final String getLastRedirectedParty() {
		return callInfo.getUnModifiedLastRedirectedParty();
	}

	public final String getLastRedirectedPartyName() {
		return callInfo.getLastRedirectedPartyName();
	}

	public final String getCallingPartyDeviceName(){

		return callInfo.getCallingPartyDeviceName();
	}

	public final boolean isRemoteInUse() {
		return callInfo.isRemoteInUse();
	}

	public final boolean isPrivacyOn() {
		return callInfo.isPrivacyOn();
	}

	public final int getCallSelectStatus() {
		return callInfo.getCallSelectStatus();
	}

    /**
     * The modified forms come from the plain call info getters, while the unmodified forms above
     * use the getUnModified variants.
     */
    public final String getModifiedCallingParty() {
        return callInfo.getCallingParty();
    }

    public final String getModifiedCalledParty() {
        return callInfo.getCalledParty();
    }

    public final String getModifiedOriginalCalledParty() {
        return callInfo.getOriginalParty();
    }

    public final String getModifiedLastRedirectedParty() {
        return callInfo.getLastRedirectedParty();
    }

    /**
     * Presentation indicators for each party's number and name, passed through unchanged as
     * booleans.
     */
    public final boolean getCallingPartyPi() {
        return callInfo.getCallingPartyPi();
    }

    public final boolean getCallingPartyNamePi() {
        return callInfo.getCallingPartyNamePi();
    }

    public final boolean getCalledPartyPi() {
        return callInfo.getCalledPartyPi();
    }

    public final boolean getCalledPartyNamePi() {
        return callInfo.getCalledPartyNamePi();
    }

    public final boolean getOriginalCalledPartyPi() {
        return callInfo.getOriginalCalledPartyPi();
    }

    public final boolean getOriginalCalledPartyNamePi() {
        return callInfo.getOriginalCalledPartyNamePi();
    }

    public final boolean getLastRedirectingPartyPi() {
        return callInfo.getLastRedirectingPartyPi();       
    }
    
    public final boolean getLastRedirectingPartyNamePi() {
        return callInfo.getLastRedirectingPartyNamePi();
    }
    
	// Methods to get unicode Display names
    public final String getCurrentCalledPartyUnicodeDisplayName() {
        return callInfo.getUnicodeUnModifiedCalledPartyDisplayName();
    }

	// Current calling party's display name in unicode format
    public final String getCurrentCallingPartyUnicodeDisplayName() {
        return callInfo.getUnicodeUnModifiedCallingPartyDisplayName();
    }

	//Methods to get the locale values
    public final int getCurrentCalledPartyUnicodeDisplayNamelocale() {
        return callInfo.getCalledPartyLocale();
    }

    public final int getCurrentCallingPartyUnicodeDisplayNamelocale() {
        return callInfo.getCallingPartyLocale();
    }
       
    public final CCNPartyDnInfo getLrpDnInfo() {
        return callInfo.getlastRedirectingPartyDnInfo();
    }   

	/**
	 * Reads the partition through the original called party DN info, so a null DN info throws
	 * NullPointerException.
	 */
	public final String getOriginalCalledPartyPartition (){
		return callInfo.getOriginalCalledPartyDnInfo().getPartition();
	}
  
    /**
     * Uses the same prefix test as getCallingParty, so the partition matches the number that
     * method returns. That is the far-end partition for a monitoring or coaching name, and
     * otherwise the calling party DN info partition.
     */
    public final String getCallingPartyPartition() {

		if(callInfo.getCallingPartyName() != null)
			if((callInfo.getCallingPartyName().startsWith("Monitoring") == true) || (callInfo.getCallingPartyName().startsWith("Coaching") == true))
				return callInfo.getFarEndLineIdPartition();

        return callInfo.getCallingPartyDnInfo().getPartition();
    }

    /**
     * Mirrors getCalledParty: the far-end partition for a "Monitoring" or "Coaching" called name,
     * and otherwise the called party DN info partition.
     */
    public final String getCalledPartyPartition() {

		if(callInfo.getCalledPartyName() != null)
			if((callInfo.getCalledPartyName().startsWith("Monitoring") == true) || (callInfo.getCalledPartyName().startsWith("Coaching") == true))
				return callInfo.getFarEndLineIdPartition();

        return callInfo.getCalledPartyDnInfo().getPartition();
    }
    
    /**
     * Reads from the same DN info object that getLrpDnInfo returns.
     */
    public final String getLastRedirectedPartyPartition() {
        return callInfo.getlastRedirectingPartyDnInfo().getPartition();
    }    
    
    public final String getfwdDestinationPartyPartition() {
        return callInfo.getfwdDestinationPartyDnInfo().getPartition();
    }

	public final String getPrefixCode() {
		return callInfo.getPrefixCode();
	}

    public final InetAddress getCallingPartyIpAddr(){
		return callInfo.getCallingPartyIpAddr();
	}	

	public final String getGlobalizedCallingParty() {
		return callInfo.getGlobalizedCallingParty();
	}

	public final boolean getCallPresentable() {
		return callInfo.getCallPresentable();
	}

	public final int getFeaturePriority() {
		return callInfo.getFeaturePriority();
	}

	public final InetAddress getCallingPartyIpAddr_v6() {
		return callInfo.getCallingPartyIpAddr_v6();
	}

	public final int getCallingPartyMultiMediaBitMask() {
		return callInfo.getCallingPartyMultiMediaBitMask();
	}

	public final int getCalledPartyMultiMediaBitMask() {
		return callInfo.getCalledPartyMultiMediaBitMask();
	}

	public final CCNMultiMediaCapabilityInfo getCallingPartyMultiMediaCapabilityInfo() {
		return callInfo.getCallingPartyMultiMediaCapabilityInfo();
	}

	public final CCNMultiMediaCapabilityInfo getCalledPartyMultiMediaCapabilityInfo() {
		return callInfo.getCalledPartyMultiMediaCapabilityInfo();
	}
	
	private final ProviderImpl provider;
	/**
	 * Captured from callInfo in the constructor and never refreshed.
	 */
	private final ICCNCall ccnCall;
	private final ICCNCallInfo callInfo;

}
