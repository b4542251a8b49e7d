package com.cisco.jtapi.extensions;

/**
 * This event is delivered when a button is pressed on the terminal.
 */
public interface CiscoTermButtonPressedEv extends CiscoTermEv {
    /**
     * The fixed ID for this event type; keep the value unchanged.
     */
    int ID = 1073745936;

    /**
     * @return the button that was pressed.
     */
    int getButtonPressed();
}
