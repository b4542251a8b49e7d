/*
 * Adapts window events for one jtprefsFrame: only windowClosing is overridden, passing the stored
 * frame and event to static jtprefsFrame.handleWindowClosing.
 */
package com.cisco.services.jtprefs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JtprefsFrameClosure extends WindowAdapter
{
    private final jtprefsFrame frame;

    JtprefsFrameClosure(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void windowClosing(final WindowEvent e) {
        jtprefsFrame.handleWindowClosing(this.frame, e);
    }
}
