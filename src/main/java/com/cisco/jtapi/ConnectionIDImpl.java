package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallID;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoConnectionID;

/**
 * Connection identifier built either from a call-leg ID or from an external ID.
 */
public class ConnectionIDImpl extends UniqueID implements CiscoConnectionID {

    Object id;
 
    ConnectionImpl connection;
 
    ConnectionIDImpl(CCNCallID id, ConnectionImpl connection) {
	// The call-leg and manager IDs seed the base identifier that hashCode reads through intValue.
	super(id.callLegID, id.callManagerID);
	this.id = id;
	this.connection = connection;
    }
 
    ConnectionIDImpl(ExternalConnID id, ConnectionImpl connection) {
	// External IDs carry no numeric identity, so the base starts at zero and every external ID
	// hashes alike.
	super(0, 0);
	this.id = id;
	this.connection = connection;
    }
	
    public final CiscoConnection getConnection() {
	return connection;
    }

    final void setConnection(ConnectionImpl connection) {
	this.connection = connection;
    }	
    
    /**
     * Returns true if and only if the specified Object represents the
     * same call ID as this call ID; false otherwise.
     */
    public final boolean equals(Object obj) {
	// Equality goes by the wrapped id object alone; the bound connection plays no part.
	if (obj == null || !(obj instanceof ConnectionIDImpl))
	    return false;
	else
	    return id.equals( ((ConnectionIDImpl)obj).id );
    }

    /**
     * To be consistent with equals()
     */
    public final int hashCode() {
	return intValue();
    }
}
