/*
 * Answers which call-control actions a connection supports. Every can-method follows one pattern.
 * It returns false unless the stored address is an IntraProviderAddress. If it is, the method
 * defers to the held connection's own permission check, or returns true when no connection is
 * held. Address and connection are fixed when the instance is built.
 */
package com.cisco.jtapi;

import javax.telephony.callcontrol.capabilities.CallControlConnectionCapabilities;
import javax.telephony.capabilities.ConnectionCapabilities;

public final class ConnectionCapabilitiesImpl implements
    ConnectionCapabilities, CallControlConnectionCapabilities {

    AddressImpl address;
    ConnectionImpl connection;
    
    /**
     * Leaves both fields null, so every can-method on such an instance returns false, because null
     * never matches instanceof.
     */
    ConnectionCapabilitiesImpl() {
    }
    
    ConnectionCapabilitiesImpl(ConnectionImpl conn) {
	connection = conn;
	// The cast requires a non-null address to be an AddressImpl; any other address type throws
	// ClassCastException here.
	address = (AddressImpl)conn.getAddress();
    }
    
    public final boolean canDisconnect() {
	boolean b = false;
	if (address instanceof IntraProviderAddress) {
	    // The true fallback covers an address set without a connection, which neither constructor
	    // produces.
	    if (connection != null)
	    	b = connection.isDisconnectAllowed();
	    else 
		b = true;
	}
	return b;
    }

    public final boolean canRedirect() {
	boolean b = false;
	if (address instanceof IntraProviderAddress) {
	    if (connection != null)
	    	b = connection.isRedirectAllowed();
	    else 
		b = true;
	}
	return b;
    }

    public final boolean canAddToAddress() {
	boolean b = false;
	if (address instanceof IntraProviderAddress) {
	    if (connection != null)
	    	b = connection.isAddToAddressAllowed();
	    else 
		b = true;
	}
	return b;
    }

    public final boolean canAccept() {
	boolean b = false;
	if (address instanceof IntraProviderAddress) {
	    if (connection != null)
	    	b = connection.isAcceptAllowed();
	    else 
		b = true;
	}
	return b;
    }

    public final boolean canReject() {
	boolean b = false;
	if (address instanceof IntraProviderAddress) {
	    if (connection != null)
	    	b = connection.isAcceptAllowed();
	    else 
		b = true;
	}
	return b;
    }

    public final boolean canPark() {
	boolean b = false;
	if (address instanceof IntraProviderAddress) {
	    if (connection != null)
	    	b = connection.isParkAllowed();
	    else 
		b = true;
	}
	return b;
    }

}
