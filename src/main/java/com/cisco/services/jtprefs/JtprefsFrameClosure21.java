/*
 * Reacts only when a component becomes visible, passing the stored jtprefsFrame and the event to
 * static jtprefsFrame.fourthComponentShown; hide, move and resize do nothing.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JtprefsFrameClosure21 extends ComponentAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure21(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void componentShown(final ComponentEvent e) {
        jtprefsFrame.fourthComponentShown(this.frame, e);
    }
}
