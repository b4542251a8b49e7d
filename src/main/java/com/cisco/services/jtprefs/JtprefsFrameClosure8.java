/*
 * Routes each action event from the component it is registered on, with the bound jtprefsFrame, to
 * static jtprefsFrame.firstActionPerformed.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JtprefsFrameClosure8 implements ActionListener
{
    private final jtprefsFrame frame;

    JtprefsFrameClosure8(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(final ActionEvent e) {
        jtprefsFrame.firstActionPerformed(this.frame, e);
    }
}
