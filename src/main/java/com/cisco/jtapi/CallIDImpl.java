package com.cisco.jtapi;

import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallID;

/**
 * A call ID that pairs the global call ID with its call. Equality uses the global ID only.
 */
public class CallIDImpl extends UniqueID implements CiscoCallID
{

    //
    // Private data
    //
    CCNGlobalCallID globalCallId;
    CiscoCall call;
    
    /**
     * Constructs a CallIDImpl with a specified ID value.
     */
    public CallIDImpl(CCNGlobalCallID callID, CiscoCall c)
    {
        // Throws if callID is null.
        super(callID.callID, callID.callManagerID);
        globalCallId = callID;
        call = c;
    }
    
    /**
     * Returns the call to which this call ID has been assigned
     */
    public final CiscoCall getCall() {
    	return call;
    }
    
    /**
     * Compares this CallID with the specified object for equality.
     *
     * @param obj The object to compare this CallID against
     *
     * @return <code>true</code> if both values are equal
     *         <code>false</code> otherwise
     */
    public final boolean equals(Object obj)
    {
        if(obj == null) return false;
        if(obj instanceof CallIDImpl) {
        	// Equal IDs may still have different call references, since the call is not compared.
        	return(globalCallId.equals(((CallIDImpl)obj).globalCallId));
        }
        else {
        	return false;
        }
    }

    public final int hashCode() {
        // Equal objects must share a hash code, so this relies on intValue() being derived from
        // the same global ID.
        return(intValue());
    }
    	/**
  	 * Gets the call manager ID portion of the global call ID
  	 * @return the call manager ID as an int
  	 */
        public final int getCallManagerID() {
  		return globalCallId.callManagerID;
  	}
    	/**
  	 * Gets the global call ID portion of the global call ID
  	 * @return the call ID as an int
  	 */
  	public final int getGlobalCallID() {
  		return globalCallId.callID;
  	}
}
