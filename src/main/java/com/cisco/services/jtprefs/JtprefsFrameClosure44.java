/*
 * Routes each action event from the component it is registered on, with the bound jtprefsFrame, to
 * static jtprefsFrame.fifthActionPerformed.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JtprefsFrameClosure44 implements ActionListener
{
    private final jtprefsFrame frame;

    JtprefsFrameClosure44(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(final ActionEvent e) {
        jtprefsFrame.fifthActionPerformed(this.frame, e);
    }
}
