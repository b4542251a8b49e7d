package com.cisco.jtapi.extensions;

/**
 * This event is delivered when a terminal comes in service.
 */
public interface CiscoTermInServiceEv extends CiscoTermEv {
    /**
     * Event id. The values this event reports are a snapshot taken when service resumed.
     */
    public static final int ID = 1073745923;
    /**
    * @return an integer value indicating the encoding used for alphanumeric data on
    * this device. The integer value should be matched against the encoding
    * constants defined in <CODE>CiscoTerminal</CODE>.
    */
    int getSupportedEncoding();
    /**
    * @return an integer value indicating the locale settings this terminal
    * is currently using.
    */
    int getLocale();
    /**
    * @return boolean value indicating whether Do Not Disturb has been set for this terminal.
    */
    boolean getDNDStatus();
    /**
    * @return an integer value indicating the Do Not Disturb option set for this terminal.
    * Defined values are: DND_OPTION_NONE, DND_OPTION_RINGER_OFF and DND_OPTION_CALL_REJECT.
    */
    int getDNDOption();
}
