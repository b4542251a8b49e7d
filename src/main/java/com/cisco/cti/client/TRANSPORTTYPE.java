package com.cisco.cti.client;

/*
Message Queue Transport Type 
*/

public interface TRANSPORTTYPE
{
	/**
	 * 0 means unknown, so an int field left at its default reads as unknown.
	 */
	int TRANSPORT_TYPE_UNKNOWN				= 0; // No Transport type available
	int TRANSPORT_TYPE_TCP					= 1; // TCP transport
	int TRANSPORT_TYPE_UDP					= 2; // UDP transport	
	int TRANSPORT_TYPE_TLS					= 3; // TLS transport	
}
