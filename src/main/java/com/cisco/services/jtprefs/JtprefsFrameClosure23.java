/*
 * Routes each action event from the component it is registered on, with the bound jtprefsFrame, to
 * static jtprefsFrame.thirdActionPerformed.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JtprefsFrameClosure23 implements ActionListener
{
    private final jtprefsFrame frame;

    JtprefsFrameClosure23(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(final ActionEvent e) {
        jtprefsFrame.thirdActionPerformed(this.frame, e);
    }
}
