/*
 * Reacts only when a component becomes visible, passing the stored jtprefsFrame and the event to
 * static jtprefsFrame.secondComponentShown; hide, move and resize do nothing.
 */
package com.cisco.services.jtprefs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JtprefsFrameClosure3 extends ComponentAdapter {
    private final jtprefsFrame frame;

    JtprefsFrameClosure3(final jtprefsFrame frame) {
        this.frame = frame;
    }

    public final void componentShown(final ComponentEvent e) {
        jtprefsFrame.secondComponentShown(this.frame, e);
    }
}
