/*
 * Routes each action event from the component it is registered on, with the bound jtprefsFrame, to
 * static jtprefsFrame.secondActionPerformed.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JtprefsFrameClosure9 implements ActionListener
{
    private final jtprefsFrame frame;

    JtprefsFrameClosure9(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(final ActionEvent e) {
        jtprefsFrame.secondActionPerformed(this.frame, e);
    }
}
