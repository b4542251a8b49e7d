package com.cisco.jtapi.extensions;

/**
 * This event is delivered when the terminal device receives text or binary data.
 * @see CiscoTerminal#sendData(String)
 * @see CiscoTerminal#sendData(byte[])
 */
public interface CiscoTermDataEv extends CiscoTermEv {
    /**
     * Event id. Delivery of this event depends on CiscoTermEvFilter.setDeviceDataEnabled, so a
     * listener gets nothing while that setting is off.
     */
    int ID = 1073745922;

    /**
     * The event contains embedded data in addition to its text representation. This
     * method returns the embedded data; a call
     * to get the data as a String returns the text representation.
     *
     * @return the embedded data.
     */
    byte[] getTermData();
    /** 
     * Returns the String representation of the data associated with the event; the
     * data bytes themselves are accessible using the <CODE>getTermData</CODE> method.
     *
     * @return the data associated with the event as a String.
     */
    String getData();
}
