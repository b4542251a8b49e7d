/*
 * When focus leaves its component, reads two text fields of the bound jtprefsFrame and asks that
 * frame to loadSecurityFor them; gaining focus does nothing.
 */
package com.cisco.services.jtprefs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class jtprefsFrame$IIDFocusLister extends FocusAdapter
{
    private final jtprefsFrame frame;

    jtprefsFrame$IIDFocusLister(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void focusGained(final FocusEvent e) {
    }

    public final void focusLost(final FocusEvent e) {
        // Argument order matters: userNameField's text is passed first and instanceIdField's text
        // second.
        final String InternalFrameID = this.frame.userNameField.getText();
        final String InternalFrameTitle = this.frame.instanceIdField.getText();
        this.frame.loadSecurityFor(InternalFrameID, InternalFrameTitle);
    }
}
