/*
 * Abstract base for call-control address events, passing its arguments straight to AddrEvImpl.
 */
package com.cisco.jtapi;

public abstract
class    CallCtlAddrEvImpl
extends  AddrEvImpl
{
    CallCtlAddrEvImpl(String classname, IntraProviderAddress ipa, int meta) {

	super(classname, ipa, meta);
    }
}
