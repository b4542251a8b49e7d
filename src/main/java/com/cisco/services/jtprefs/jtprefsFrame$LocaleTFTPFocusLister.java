package com.cisco.services.jtprefs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This class stores the language TFTP server IP address
 * when the field loses focus.
 */
class jtprefsFrame$LocaleTFTPFocusLister extends FocusAdapter
{
    private final jtprefsFrame frame;

    /** Creates a new LocaleTFTPFocusLister */
    jtprefsFrame$LocaleTFTPFocusLister(jtprefsFrame frame)
    {
        this.frame = frame;
    }

    public final void focusGained(FocusEvent fe)
    {
    }

    public final void focusLost(FocusEvent fe)
    {
      //update the locale IP address...
      String tftpIP =
          frame.languageTftpField.getText();
      // Stores the field text as-is on every focus loss, including an empty string; no format
      // check is made here.
      frame.properties.setLanguageTFTPServerIP(tftpIP);
    }
}
