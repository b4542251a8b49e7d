/*
 * Common contract for event batches: each method returns the batch's events filtered for one
 * listener category as an Object array, and the shown implementations return null when nothing
 * applies.
 */
package com.cisco.jtapi;

public 
interface JtapiEventSet 
{
    public
    Object[]    getCoreEvents(
		    boolean incL);

    public
    Object[]    getCallControlEvents(
		    boolean incL);

    public
    Object[]    getCallCenterEvents(
		    boolean incL);

    public
    Object[]    getCallCtlCallCenterEvents(
		    boolean incL);

    public 
    Object[]    getAllEvents(
    		    boolean incL);

} // interface com.cisco.jtapi.JtapiEventSet
