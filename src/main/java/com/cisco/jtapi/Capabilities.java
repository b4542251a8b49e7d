/*
 * Abstract base holding one observable flag, set at construction and read through isObservable.
 */
package com.cisco.jtapi;

abstract public class Capabilities
{

    boolean observable;
    
    Capabilities(boolean obs)
    {
	observable = obs;
    }
    
    final public boolean isObservable()
    {	
	return observable;
    }
    
}
